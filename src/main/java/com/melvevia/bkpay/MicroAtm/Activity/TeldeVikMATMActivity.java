package com.melvevia.bkpay.MicroAtm.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melvevia.bkpay.Api.Object.SDKDetail;
import com.melvevia.bkpay.ApiHits.ApiUtilMethods;
import com.melvevia.bkpay.R;
import com.melvevia.bkpay.Util.AppPreferences;
import com.melvevia.bkpay.Util.Utility;
import com.teldevik.microatmlib.activities.HostActivity;

/**
 * The Teldevik micro-ATM screen the dashboard opens after the onboarding: takes an amount, starts
 * the micro-ATM module's HostActivity for a balance enquiry or a cash withdrawal with the
 * merchant's SDK details, and shows the outcome it returns.
 */
public class TeldeVikMATMActivity extends AppCompatActivity {

    /**
     * Request code used to recognise the micro-ATM result in onActivityResult; results for any
     * other code are ignored.
     */
    private static final int INTENT_MATM_HOST = 9100;
    /**
     * Both extras arrive in the launching Intent, as "SDKDetails" and "OID". The SDK details must
     * be present before either button is tapped.
     */
    private SDKDetail mSdkDetail;
    /**
     * Passed to the host activity as referenceNumber.
     */
    private String oid;
    private EditText amountEt;
    private TextView statusTv, messageTv, transAmountTv, balanceTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teldevik_matm);
        setTitle(R.string.matm_title);
        mSdkDetail = (SDKDetail) getIntent().getSerializableExtra("SDKDetails");
        oid = getIntent().getStringExtra("OID");
        amountEt = findViewById(R.id.amountEt);
        statusTv = findViewById(R.id.statusTv);
        messageTv = findViewById(R.id.messageTv);
        transAmountTv = findViewById(R.id.transAmountTv);
        balanceTv = findViewById(R.id.balanceTv);
        // The balance-enquiry button skips the amount check and sends an amount of "0".
        findViewById(R.id.balanceEnquiryBtn).setOnClickListener(v -> startTransaction("BE"));
        findViewById(R.id.cashWithdrawBtn).setOnClickListener(v -> startTransaction("CW"));
    }

    private void startTransaction(String transactionType) {
        String amount = "0";
        // Only a withdrawal checks the amount: "abc" fails to parse and counts as 0, and "-5" or
        // "0" are rejected too. "250" passes and goes through as that trimmed text, not as the
        // parsed double.
        if (transactionType.equals("CW")) {
            amount = amountEt.getText().toString().trim();
            double value = 0;
            try {
                value = Double.parseDouble(amount);
            } catch (NumberFormatException e) {
                value = 0;
            }
            if (value <= 0) {
                amountEt.setError(getString(R.string.matm_enter_amount));
                return;
            }
        }
        // Preferences are read at tap time, so the device id and the login fallback reflect the
        // current session.
        AppPreferences prefs = ApiUtilMethods.INSTANCE.getAppPreferences(this);
        // The merchant's details are mapped as the dashboard's onboarding maps them; the mobile
        // number falls back to the signed-in user's.
        String mobile = mSdkDetail.getApiOutletMob();
        // The login response is read only when the outlet mobile is null or empty.
        if (mobile == null || mobile.isEmpty())
            mobile = ApiUtilMethods.INSTANCE.getLoginResponse(prefs).getData().getMobileNo();
        // The remark is a localised string picked by transaction type. The coordinates are the
        // values ApiUtilMethods holds at this moment, turned into strings.
        Intent intent = new Intent(this, HostActivity.class)
                .putExtra("partnerId", mSdkDetail.getApiPartnerID())
                .putExtra("apiKey", mSdkDetail.getServiceOutletPIN())
                .putExtra("merchantCode", mSdkDetail.getApiOutletID())
                .putExtra("subMerchantId", mSdkDetail.getApiOutletID())
                .putExtra("transactionType", transactionType)
                .putExtra("amount", amount)
                .putExtra("remarks", getString(transactionType.equals("CW") ? R.string.matm_cash_withdraw : R.string.matm_balance_enquiry))
                .putExtra("mobileNumber", mobile)
                .putExtra("referenceNumber", oid)
                .putExtra("latitude", "" + ApiUtilMethods.getLattitude)
                .putExtra("longitude", "" + ApiUtilMethods.getLongitude)
                .putExtra("imei", ApiUtilMethods.INSTANCE.getDeviceId(prefs));
        // The result comes back through onActivityResult with this request code.
        startActivityForResult(intent, INTENT_MATM_HOST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != INTENT_MATM_HOST)
            return;
        // Both lines are cleared first, so figures from an earlier run never stay next to a new
        // status.
        transAmountTv.setText("");
        balanceTv.setText("");
        if (resultCode == RESULT_OK && data != null) {
            // Success needs the status extra to equal "true" in any letter case; any other value,
            // including a missing one, shows the failed status.
            statusTv.setText("true".equalsIgnoreCase(data.getStringExtra("status")) ? R.string.matm_success : R.string.matm_failed);
            messageTv.setText(data.getStringExtra("message"));
            String transAmount = data.getStringExtra("data:transAmount");
            String balAmount = data.getStringExtra("data:balAmount");
            // Each amount line is filled only when the host returned that extra, so a balance
            // enquiry can show just the balance.
            if (transAmount != null)
                transAmountTv.setText(getString(R.string.matm_trans_amount, Utility.INSTANCE.formatedAmountWithRupees(transAmount)));
            if (balAmount != null)
                balanceTv.setText(getString(R.string.matm_balance, Utility.INSTANCE.formatedAmountWithRupees(balAmount)));
        } else {
            // Reached when the result is not RESULT_OK or has no data, for example when the user
            // backs out of the host screen.
            statusTv.setText(R.string.matm_failed);
            messageTv.setText(R.string.matm_canceled);
        }
    }
}
