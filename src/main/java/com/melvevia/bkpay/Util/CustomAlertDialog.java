/*
 * Builds the app's dialogs on a given Activity: yes/no confirmations, a logout prompt, grids of
 * services or operators, area and FOS lists, and a report form. The grid dialogs all go through
 * listDialog, which puts an adapter in a RecyclerView inside an AlertDialog and returns the shown
 * dialog. Each item tap dismisses that dialog before passing the item to the caller's callback.
 * Results come back only through the callback interfaces declared at the end.
 */
package com.melvevia.bkpay.Util;

import android.app.Activity;
import android.content.Intent;

import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.bkpay.Api.Object.AreaMaster;
import com.melvevia.bkpay.Api.Object.AssignedOpType;
import com.melvevia.bkpay.Api.Object.FosDetail;
import com.melvevia.bkpay.Api.Object.IndustryWiseOpType;
import com.melvevia.bkpay.Api.Object.OperatorList;
import com.melvevia.bkpay.Api.Response.AppGetAMResponse;
import com.melvevia.bkpay.Api.Response.LoginResponse;
import com.melvevia.bkpay.ApiHits.ApiUtilMethods;
import com.melvevia.bkpay.AppUser.Activity.ChannelReportActivity;
import com.melvevia.bkpay.Dashboard.Adapter.HomeOptionIndustryWiseListAdapter;
import com.melvevia.bkpay.Dashboard.Adapter.HomeOptionListAdapter;
import com.melvevia.bkpay.Dashboard.Interface.ClickIndustryTypeOption;
import com.melvevia.bkpay.FastagIssue.Adapter.FasTagIssuenceOptionListAdapter;
import com.melvevia.bkpay.R;

import java.util.ArrayList;

/**
 * The app's confirmation and choice dialogs.
 */
public class CustomAlertDialog {
    /**
     * Every dialog is built on this Activity except the logout prompt, which uses the activity
     * passed to it.
     */
    Activity mContext;

    public CustomAlertDialog(Activity context) {
        this.mContext = context;
    }

    /**
     * Either button calls the callback; when cancelable is true, back or an outside tap closes the
     * dialog without calling either method.
     */
    public void WarningWithCallBack(String message, String title, String positiveText, boolean cancelable, DialogCallBack callBack) {
        new AlertDialog.Builder(mContext)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(positiveText, (dialog, which) -> callBack.onPositiveClick())
                .setNegativeButton("Cancel", (dialog, which) -> callBack.onNegativeClick())
                .show();
    }

    public interface DialogCallBack {
        void onPositiveClick();

        void onNegativeClick();
    }

    // dashboard
    /** Asks to confirm; on yes tells the server, clears the signed-in state and opens the sign-in screen. */
    public void Successfullogout(CustomLoader loader, String message, Activity activity, LoginResponse login, String deviceId, String serial, AppPreferences prefs) {
        // The server logout call runs only on the Logout button; Cancel has no listener and just
        // closes the dialog.
        new AlertDialog.Builder(activity).setTitle("Logout").setMessage(message).setCancelable(true)
                .setPositiveButton("Logout", (d, w) -> ApiUtilMethods.INSTANCE.Logout(activity, loader, login, deviceId, serial, prefs))
                .setNegativeButton("Cancel", null).show();
    }

    /**
     * Builds the grid in code with the given column count and returns the dialog already shown, so
     * callers can dismiss it from an item tap.
     */
    private AlertDialog listDialog(String title, RecyclerView.Adapter<?> adapter, int columns) {
        RecyclerView recyclerView = new RecyclerView(mContext);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, columns));
        recyclerView.setAdapter(adapter);
        return new AlertDialog.Builder(mContext).setTitle(title).setView(recyclerView).setNegativeButton("Cancel", null).show();
    }

    public void serviceListDialog(int parentID, String service, ArrayList<AssignedOpType> subOpTypes, int columns, DialogServiceListCallBack callBack) {
        // A one-element array lets the anonymous click handler refer to the dialog, which exists
        // only after listDialog returns, while the captured variable stays effectively final.
        AlertDialog[] dialog = new AlertDialog[1];
        dialog[0] = listDialog(service, new HomeOptionListAdapter(subOpTypes, mContext, new HomeOptionListAdapter.ClickView() {
            @Override
            public void onClick(AssignedOpType item) {
                // Dismissing before the callback means the list is already closed when the
                // callback moves on to another screen or dialog.
                dialog[0].dismiss();
                callBack.onIconClick(item);
            }

            @Override
            public void onPackageUpgradeClick(boolean fromAdditionalService, int opTypeId) {
                dialog[0].dismiss();
                callBack.onUpgradePackage(fromAdditionalService, opTypeId);
            }
        }, R.layout.adapter_dashboard_option_grid, columns), columns);
    }

    public void serviceIndustryWiseListDialog(String type, String title, String color, String service, ArrayList<IndustryWiseOpType> serviceList, DialogServiceIndustryWiseListCallBack callBack) {
        AlertDialog[] dialog = new AlertDialog[1];
        // This grid is fixed at three columns and its title comes from the title argument.
        dialog[0] = listDialog(title, new HomeOptionIndustryWiseListAdapter.OpTypeAdapter(mContext, serviceList, type, color, new ClickIndustryTypeOption() {
            @Override
            public void onClick(IndustryWiseOpType item, String type, String title, String color) {
                dialog[0].dismiss();
                callBack.onIconClick(item);
            }

            @Override
            public void onPackageUpgradeClick(boolean fromAdditionalService, int opTypeId) {
                dialog[0].dismiss();
                callBack.onUpgradePackage(fromAdditionalService, opTypeId);
            }
        }), 3);
    }

    public void fastagIssuenceListDialog(String title, ArrayList<OperatorList> operators, OperatorCallBack callBack) {
        // The position reported by operatorListDialog is dropped; only the operator reaches the
        // caller.
        operatorListDialog(title, operators, (operator, pos) -> callBack.onClick(operator));
    }

    public void dmtListDialog(String title, ArrayList<OperatorList> operators, OperatorCallBack callBack) {
        operatorListDialog(title, operators, (operator, pos) -> callBack.onClick(operator));
    }

    public void accountOpenOPListDialog(String type, int serviceId, ArrayList<OperatorList> operators, OperatorPositionCallBack callBack) {
        // Passes the callback straight through, so the caller also receives the operator's index.
        operatorListDialog(type, operators, callBack);
    }

    private void operatorListDialog(String title, ArrayList<OperatorList> operators, OperatorPositionCallBack callBack) {
        AlertDialog[] dialog = new AlertDialog[1];
        dialog[0] = listDialog(title, new FasTagIssuenceOptionListAdapter(mContext, operators, data -> {
            dialog[0].dismiss();
            // indexOf returns the first equal element's index, so with duplicate operators the
            // caller gets the earlier position.
            callBack.onClick(data, operators.indexOf(data));
        }, R.layout.adapter_dashboard_option), 3);
    }

    public void showMessagePES(String title, String message) {
        new AlertDialog.Builder(mContext).setTitle(title).setMessage(message).setPositiveButton("OK", null).show();
    }

    public void channelAreaListDialog(ArrayList<AreaMaster> areas) {
        // The names array runs parallel to areas, so the tapped index which maps back to the same
        // AreaMaster.
        String[] names = new String[areas.size()];
        for (int i = 0; i < names.length; i++)
            names[i] = areas.get(i).getArea();
        // A tap opens ChannelReportActivity with that area's id and name.
        new AlertDialog.Builder(mContext).setTitle("Areas").setItems(names, (dialog, which) -> mContext.startActivity(
                new Intent(mContext, ChannelReportActivity.class).putExtra("AreaID", areas.get(which).getAreaID())
                        .putExtra("Area", names[which]))).setNegativeButton("Close", null).show();
    }

    /** Lists the channel's FOS users, fetched from the server. */
    public void channelFosListDialog(CustomLoader loader, LoginResponse login, String deviceId, String serial) {
        // The dialog is built inside the request callback, so it appears only once the list has
        // been fetched.
        ApiUtilMethods.INSTANCE.GetFosList(mContext, loader, login, deviceId, serial, result -> {
            ArrayList<FosDetail> fos = ((AppGetAMResponse) result).getFosList();
            // A null FOS list gives a zero-length array and the dialog opens with no entries.
            String[] names = new String[fos == null ? 0 : fos.size()];
            for (int i = 0; i < names.length; i++)
                names[i] = fos.get(i).getName() + " (" + fos.get(i).getMobileNo() + ")";
            new AlertDialog.Builder(mContext).setTitle("FOS List").setItems(names, null).setNegativeButton("Close", null).show();
        });
    }

    /** A form with the mobile number (prefilled) and a message; type 3 is a call-back request. */
    public void sendReportDialog(int type, String mobile, SendReportCallBack callBack) {
        LinearLayout form = new LinearLayout(mContext);
        form.setOrientation(LinearLayout.VERTICAL);
        // 16 dp converted to pixels; at density 2 the sides get 32 px and the top 16 px.
        int pad = (int) (16 * mContext.getResources().getDisplayMetrics().density);
        form.setPadding(pad, pad / 2, pad, 0);
        EditText mobileEt = new EditText(mContext);
        mobileEt.setHint("Mobile number");
        mobileEt.setInputType(InputType.TYPE_CLASS_PHONE);
        mobileEt.setText(mobile);
        EditText messageEt = new EditText(mContext);
        messageEt.setHint("Message");
        form.addView(mobileEt);
        form.addView(messageEt);
        // Only type 3 gets the call-back title; every other type gets "Send report".
        AlertDialog dialog = new AlertDialog.Builder(mContext).setTitle(type == 3 ? "Request a call back" : "Send report").setView(form)
                .setPositiveButton("Submit", null).setNegativeButton("Cancel", null).show();
        // The positive listener is replaced after show(), because the builder's listener always
        // closes the dialog; this one can return early and keep it open. getButton works only once
        // the dialog is shown.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            // The mobile number is trimmed before the check, so spaces alone count as empty; the
            // message may be left blank.
            if (mobileEt.getText().toString().trim().isEmpty()) {
                mobileEt.setError(mContext.getString(R.string.err_empty_field));
                return;
            }
            dialog.dismiss();
            // Both values are passed trimmed.
            callBack.onSubmit(mobileEt.getText().toString().trim(), messageEt.getText().toString().trim());
        });
    }

    public interface DialogServiceListCallBack {
        void onIconClick(AssignedOpType opType);

        void onUpgradePackage(boolean fromAdditionalService, int opTypeId);
    }

    public interface DialogServiceIndustryWiseListCallBack {
        void onIconClick(IndustryWiseOpType opType);

        void onUpgradePackage(boolean fromAdditionalService, int opTypeId);
    }

    public interface OperatorCallBack {
        void onClick(OperatorList operator);
    }

    public interface OperatorPositionCallBack {
        void onClick(OperatorList operator, int pos);
    }

    public interface SendReportCallBack {
        void onSubmit(String mobile, String message);
    }
}
