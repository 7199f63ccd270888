/*
 * Stand-in for the eGram AEPS SDK's Kotak cash withdrawal screen (Aadhaar or VID), which no registry serves; see CashWithdrawActivity.
 */
package org.egram.aepslib.aeps.kotakAeps;

import android.os.Bundle;
import android.view.View;

import com.melvevia.bkpay.R;

import org.egram.aepslib.aeps.CashWithdrawActivity;

import maha.KotakWithdrawClickListener;

public class KotakCashWithdrawActivity extends CashWithdrawActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.aeps_kotak_withdraw);
    }

    @Override
    protected View.OnClickListener submitListener() {
        return new KotakWithdrawClickListener(this);
    }

    @Override
    protected String bankName() {
        return "Kotak Mahindra Bank";
    }
}
