/*
 * Stand-in for the eGram AEPS SDK's dashboard screen, which no registry serves. It offers customer
 * registration and ICICI and Kotak cash withdrawal, and hands a finished withdrawal back to its
 * caller: RESULT_OK with "TransactionType" and "Response", a JSON array of receipts.
 */
package org.egram.aepslib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.melvevia.bkpay.R;

import org.egram.aepslib.aeps.CustomerRegisterActivity;
import org.egram.aepslib.aeps.iciciAeps.IciciCashWithdrawActivity;
import org.egram.aepslib.aeps.kotakAeps.KotakCashWithdrawActivity;

public class DashboardActivity extends Activity {

    private static final int REQUEST_WITHDRAW = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aeps_dashboard);
        EditText mobileField = findViewById(R.id.aepsCustomerMobile);
        findViewById(R.id.aepsRegisterButton).setOnClickListener(v -> startActivity(new Intent(this, CustomerRegisterActivity.class)
                .putExtra("TransactionType", "CR")
                .putExtra("edit_mobile_verify", mobileField.getText().toString().trim())));
        findViewById(R.id.aepsIciciButton).setOnClickListener(v -> startActivityForResult(new Intent(this, IciciCashWithdrawActivity.class)
                .putExtra("TransactionType", "CW"), REQUEST_WITHDRAW));
        findViewById(R.id.aepsKotakButton).setOnClickListener(v -> startActivityForResult(new Intent(this, KotakCashWithdrawActivity.class)
                .putExtra("TransactionType", "CW"), REQUEST_WITHDRAW));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_WITHDRAW && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
