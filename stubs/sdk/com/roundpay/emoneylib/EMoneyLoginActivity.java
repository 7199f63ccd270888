/*
 * Stand-in for the RoundPay EMoney SDK's login screen, which no registry serves; the real one signs
 * the outlet in and drives a biometric device or card reader and the bank. This one takes the
 * customer's Aadhaar number and, on Proceed, returns the result extras of a successful transaction
 * for the "SERVICE_TYPE" it was started with: 22 (AEPS balance enquiry) or 44 (micro-ATM).
 * Back press cancels (RESULT_CANCELED, no data).
 */
package com.roundpay.emoneylib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.melvevia.bkpay.R;

import java.util.ArrayList;

public class EMoneyLoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emoney_login);
        EditText aadharField = findViewById(R.id.emoneyAadhar);
        findViewById(R.id.emoneyProceed).setOnClickListener(v -> {
            Intent data = new Intent()
                    .putExtra("TRANS_STATUS", true)
                    .putExtra("STATUS_CODE", "1")
                    .putExtra("ERROR_CODE", 0)
                    .putExtra("ERROR_MSG", "Success");
            if (getIntent().getIntExtra("SERVICE_TYPE", 0) == 44) {
                data.putExtra("MESSAGE", "Success");
            } else {
                String aadhar = aadharField.getText().toString();
                data.putExtra("AADHAR_NUM", aadhar.length() > 4 ? "XXXXXXXX" + aadhar.substring(aadhar.length() - 4) : aadhar)
                        .putExtra("BANK_NAME", "Stand-in bank")
                        .putExtra("DEVICE_NAME", "Stand-in device")
                        .putExtra("TYPE", 1)
                        .putExtra("BALANCE_AMOUNT", 0d)
                        .putExtra("MINI_STATEMENT_LIST", new ArrayList<String>());
            }
            setResult(RESULT_OK, data);
            finish();
        });
    }
}
