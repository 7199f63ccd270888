/*
 * Validates the ICICI cash withdrawal form on click and submits only when every check passes. The
 * amount is checked against the activity's minimum, then its maximum, then the Aadhar number is
 * checked, and the first failing check shows its own error snackbar.
 */
package maha;

import android.view.View;

import org.egram.aepslib.aeps.iciciAeps.IciciCashWithdrawActivity;

public class IciciWithdrawClickListener implements View.OnClickListener {
    public final IciciCashWithdrawActivity activity;

    public IciciWithdrawClickListener(IciciCashWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Strict comparisons let an amount exactly equal to the minimum or maximum pass.
        if (IciciCashWithdrawActivity.getMinAmount(activity) > (Validator.amount(IciciCashWithdrawActivity.getAmountField(activity).getText().toString()))) {

            new SnackBarHelper().showSnackBar(IciciCashWithdrawActivity.getSnackBarLayout(activity), "Amount should be more than \u20B9" + AmountLimitsProvider.getInstance().getMinAmountText() + "!", MessageStyle.ERROR);

        } else if (IciciCashWithdrawActivity.getMaxAmount(activity) < (Validator.amount(IciciCashWithdrawActivity.getAmountField(activity).getText().toString()))) {

            new SnackBarHelper().showSnackBar(IciciCashWithdrawActivity.getSnackBarLayout(activity), "Amount should be less than \u20B9" + AmountLimitsProvider.getInstance().getMaxAmountText() + "!", MessageStyle.ERROR);
        } else if (Validator.isValidAadhar(IciciCashWithdrawActivity.getAadharField(activity).getText().toString().replace(" ", ""))) {

            activity.submitWithdraw();
        } else {
            new SnackBarHelper().showSnackBar(IciciCashWithdrawActivity.getSnackBarLayout(activity), "Please enter valid Aadhar Number!", MessageStyle.ERROR);
        }

    }
}
