/*
 * Stand-in for the eGram AEPS SDK's OTP screen, which no registry serves: a plain screen that the
 * customer registration opens with "Activity", "TransactionType", "edit_mobile_verify" and "Name".
 */
package org.egram.aepslib.aeps;

import android.app.Activity;
import android.os.Bundle;

import com.melvevia.bkpay.R;

public class OtpTestingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.aeps_otp);
    }
}
