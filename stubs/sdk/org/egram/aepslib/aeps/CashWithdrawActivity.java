/*
 * Stand-in for what the eGram AEPS SDK's cash withdrawal screens share, which no registry serves:
 * amount and Aadhaar fields, a submit button checked by the bank's maha listener, and in place of
 * the fingerprint device and the bank, a withdrawal that ends with its receipt as the screen's result.
 */
package org.egram.aepslib.aeps;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.melvevia.bkpay.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import maha.AmountLimitsProvider;

public abstract class CashWithdrawActivity extends Activity {

    private float minAmount;
    private float maxAmount;
    private ViewGroup snackBarLayout;
    private EditText amountField;
    private EditText aadharField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aeps_cash_withdraw);
        minAmount = AmountLimitsProvider.getInstance().getMinAmount();
        maxAmount = AmountLimitsProvider.getInstance().getMaxAmount();
        snackBarLayout = findViewById(R.id.aepsWithdrawLayout);
        amountField = findViewById(R.id.aepsAmount);
        aadharField = findViewById(R.id.aepsAadhar);
        findViewById(R.id.aepsWithdrawSubmit).setOnClickListener(submitListener());
    }

    protected abstract View.OnClickListener submitListener();

    protected abstract String bankName();

    /** Ends the withdrawal: the result carries "TransactionType" and the receipt list as "Response". */
    public void submitWithdraw() {
        String aadhar = aadharField.getText().toString().replace(" ", "");
        JSONObject receipt = new JSONObject();
        try {
            receipt.put("BankName", bankName())
                    .put("Amount", amountField.getText().toString())
                    .put("AadharNumber", "XXXXXXXX" + aadhar.substring(aadhar.length() - 4))
                    .put("TransactionId", String.valueOf(System.currentTimeMillis()))
                    .put("Status", "Success");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        setResult(RESULT_OK, new Intent()
                .putExtra("TransactionType", getIntent().getStringExtra("TransactionType"))
                .putExtra("Response", new JSONArray().put(receipt).toString()));
        finish();
    }

    public static float getMinAmount(CashWithdrawActivity activity) {
        return activity.minAmount;
    }

    public static float getMaxAmount(CashWithdrawActivity activity) {
        return activity.maxAmount;
    }

    public static EditText getAmountField(CashWithdrawActivity activity) {
        return activity.amountField;
    }

    public static EditText getAadharField(CashWithdrawActivity activity) {
        return activity.aadharField;
    }

    public static ViewGroup getSnackBarLayout(CashWithdrawActivity activity) {
        return activity.snackBarLayout;
    }
}
