/*
 * Handles the server's reply to a customer registration request. A network failure, a non-200
 * status or a non-success first entry shows an error snackbar and leaves the user on the
 * registration screen. A first entry whose status code is "001" opens the OTP screen with the
 * registration screen's extras and replaces that screen. The progress dialog passed in is
 * dismissed on every path.
 */
package maha;

import android.app.Dialog;
import android.content.Intent;

import java.util.ArrayList;

import org.egram.aepslib.aeps.CustomerRegisterActivity;
import org.egram.aepslib.aeps.OtpTestingActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomerRegisterCallback implements Callback<ArrayList<ApiResponse>> {

    /**
     * Progress dialog shown while the request runs; the caller owns showing it and this callback
     * only dismisses it.
     */
    public final Dialog dialog;
    public final CustomerRegisterActivity activity;

    public CustomerRegisterCallback(CustomerRegisterActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Call<ArrayList<ApiResponse>> call, Throwable t) {
        // The dialog is closed before the snackbar so the error is not hidden behind it.
        dialog.dismiss();
        new SnackBarHelper()
                .showSnackBar(
                        CustomerRegisterActivity.getSnackBarLayout(activity),
                        "Connection Problem.Please try again later.",
                        MessageStyle.ERROR);
    }

    @Override
    public void onResponse(Call<ArrayList<ApiResponse>> call, Response<ArrayList<ApiResponse>> response) {

        int statusCode = response.code();
        if (statusCode == 200) {
            try {
                String message = "Server Error.Please try again later";
                // Only the first entry of the list is read; a null or empty body falls through to
                // the generic server error message.
                if (response.body() != null && !response.body().isEmpty()) {
                    String code = response.body().get(0).getStatusCode();
                    // A null status code throws here and is reported by the catch block below as
                    // the generic "Something went wrong" message.
                    if (code.equalsIgnoreCase("001")) {
                        dialog.dismiss();

                        Intent intent = new Intent(CustomerRegisterActivity.getContext(activity), OtpTestingActivity.class);
                        intent.putExtra("Activity", "CustOtp");
                        intent.putExtra("TransactionType", activity.getIntent().getStringExtra("TransactionType"));
                        intent.putExtra("edit_mobile_verify", activity.getIntent().getStringExtra("edit_mobile_verify"));
                        // Trims the name and collapses runs of spaces, so " Ram   Kumar " becomes
                        // "Ram Kumar".
                        intent.putExtra("Name", CustomerRegisterActivity.getNameField(activity).getText().toString().trim().replaceAll(" +", " "));
                        // Forward-result passes the OTP screen's result back to whichever activity
                        // started this screen for a result, since this screen finishes right
                        // after.
                        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                        activity.startActivity(intent);
                        activity.finish();
                        new SnackBarHelper()
                                .animateTransition(activity);
                    } else {
                        // The empty-string prefix turns a null message into the text "null"
                        // instead of throwing.
                        new SnackBarHelper().showSnackBar(CustomerRegisterActivity.getSnackBarLayout(activity), "" + response.body().get(0).getMessage(), MessageStyle.ERROR);
                    }
                } else {
                    new SnackBarHelper().showSnackBar(CustomerRegisterActivity.getSnackBarLayout(activity), message, MessageStyle.ERROR);
                }
            } catch (Exception ex) {
                new SnackBarHelper().showSnackBar(CustomerRegisterActivity.getSnackBarLayout(activity), "Something went wrong.Please try again later.", MessageStyle.ERROR);
                ex.printStackTrace();
            }

        } else {
            new SnackBarHelper().showSnackBar(CustomerRegisterActivity.getSnackBarLayout(activity), "Server Error.Please try again later", MessageStyle.ERROR);
        }
        // Runs on every response path, including after the success branch has already dismissed
        // the dialog.
        dialog.dismiss();
    }
}
