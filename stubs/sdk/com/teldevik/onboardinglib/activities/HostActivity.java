/*
 * Stand-in for the Teldevik onboarding SDK's HostActivity (com.teldevik.onboardinglib), which can't be
 * had here. It checks the merchant details it is given (pId, pApiKey, mCode, a 10-digit mobile)
 * and answers at once with RESULT_OK and "status" (boolean), "response" (int) and "message".
 */
package com.teldevik.onboardinglib.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class HostActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        String mobile = in.getStringExtra("mobile");
        String message = null;
        if (TextUtils.isEmpty(in.getStringExtra("pId")) || TextUtils.isEmpty(in.getStringExtra("pApiKey"))
                || TextUtils.isEmpty(in.getStringExtra("mCode")))
            message = "Merchant details are incomplete";
        else if (mobile == null || !mobile.matches("\\d{10}"))
            message = "Invalid mobile number";
        boolean ok = message == null;
        setResult(RESULT_OK, new Intent()
                .putExtra("status", ok)
                .putExtra("response", ok ? 1 : 0)
                .putExtra("message", ok ? "Merchant onboarded" : message));
        finish();
    }
}
