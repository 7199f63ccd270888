/*
 * Validates the Kotak cash withdrawal form on click and submits only when the amount is within the
 * activity's limits and the number field passes the Aadhar check. The amount is checked against
 * the minimum, then the maximum, and only then the number field. A failing number gets an Aadhar
 * or VID error depending on its length.
 */
package maha;

import android.view.View;

import org.egram.aepslib.aeps.kotakAeps.KotakCashWithdrawActivity;

public class KotakWithdrawClickListener implements View.OnClickListener {
    public final KotakCashWithdrawActivity activity;

    public KotakWithdrawClickListener(KotakCashWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An amount equal to the minimum passes, since only a strictly lower amount is rejected.
        if (KotakCashWithdrawActivity.getMinAmount(activity) > (Validator.amount(KotakCashWithdrawActivity.getAmountField(activity).getText().toString()))) {

            new SnackBarHelper().showSnackBar(KotakCashWithdrawActivity.getSnackBarLayout(activity), "Amount should be more than \u20B9" + AmountLimitsProvider.getInstance().getMinAmountText() + "!", MessageStyle.ERROR);
        } else if (KotakCashWithdrawActivity.getMaxAmount(activity) < (Validator.amount(KotakCashWithdrawActivity.getAmountField(activity).getText().toString()))) {

            new SnackBarHelper().showSnackBar(KotakCashWithdrawActivity.getSnackBarLayout(activity), "Amount should be less than \u20B9" + AmountLimitsProvider.getInstance().getMaxAmountText() + "!", MessageStyle.ERROR);
        } else if (Validator.isValidAadhar(KotakCashWithdrawActivity.getAadharField(activity).getText().toString().replace(" ", ""))) {
            activity.submitWithdraw();
        } else if (KotakCashWithdrawActivity.getAadharField(activity).getText().toString().replace(" ", "").length() == 12) {

            new SnackBarHelper().showSnackBar(KotakCashWithdrawActivity.getSnackBarLayout(activity), "Please enter valid Aadhar Number!", MessageStyle.ERROR);
        } else {
            new SnackBarHelper().showSnackBar(KotakCashWithdrawActivity.getSnackBarLayout(activity), "Please enter valid VID!", MessageStyle.ERROR);
        }
    }
}
