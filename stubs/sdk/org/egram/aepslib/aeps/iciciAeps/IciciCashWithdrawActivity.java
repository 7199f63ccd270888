/*
 * Stand-in for the eGram AEPS SDK's ICICI cash withdrawal screen, which no registry serves; see CashWithdrawActivity.
 */
package org.egram.aepslib.aeps.iciciAeps;

import android.os.Bundle;
import android.view.View;

import com.melvevia.bkpay.R;

import org.egram.aepslib.aeps.CashWithdrawActivity;

import maha.IciciWithdrawClickListener;

public class IciciCashWithdrawActivity extends CashWithdrawActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.aeps_icici_withdraw);
    }

    @Override
    protected View.OnClickListener submitListener() {
        return new IciciWithdrawClickListener(this);
    }

    @Override
    protected String bankName() {
        return "ICICI Bank";
    }
}
