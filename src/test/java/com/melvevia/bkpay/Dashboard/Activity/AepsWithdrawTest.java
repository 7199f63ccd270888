/*
 * Follows the AEPS tile from the dashboard into the library's screens and back, checking the
 * withdrawal form's limits and the receipt screens that the dashboard opens from returned results.
 * openEgram signs in, taps the tile, stores the dashboard in home and returns the intent it
 * started. Each test then passes results back one hop at a time with receiveResult, because
 * Robolectric does not run the chain of activities itself.
 */
package com.melvevia.bkpay.Dashboard.Activity;

import static maha.CashWithdrawTest.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.bkpay.ApiHits.ApiUtilMethods;
import com.melvevia.bkpay.R;
import com.melvevia.bkpay.testsupport.TestServer;

import org.egram.aepslib.DashboardActivity;
import org.egram.aepslib.aeps.iciciAeps.IciciCashWithdrawActivity;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The AEPS tile opens the eGram screens; an ICICI withdrawal comes back as a receipt screen. */
@RunWith(RobolectricTestRunner.class)
public class AepsWithdrawTest {

    /**
     * Set by openEgram and later used to deliver results to the dashboard.
     */
    private HomeDashActivity home;

    /** Ravi's dashboard taps AEPS and returns the eGram screen it starts. */
    private Intent openEgram() throws Exception {
        TestServer.start();
        // These location fields are static, so they are set before the dashboard is built and stay
        // set for the rest of the process.
        ApiUtilMethods.getLattitude = 28.6;
        ApiUtilMethods.getLongitude = 77.2;
        TestServer.signIn(RuntimeEnvironment.getApplication(), "9876543210", "pass@123");
        home = Robolectric.buildActivity(HomeDashActivity.class).setup().get();
        RecyclerView services = home.findViewById(R.id.utilityRecyclerView);
        TestServer.waitFor(() -> services.getAdapter() != null);
        HomeDashActivityTest.tap(home.getWindow().getDecorView(), "AEPS");
        // Peeking leaves the intent queued; the get call below then takes it.
        TestServer.waitFor(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
        return shadowOf(home).getNextStartedActivityForResult().intent;
    }

    @Test
    public void iciciChecksAmountAndAadharThenTheDashboardShowsTheReceipt() throws Exception {
        Intent egram = openEgram();
        assertEquals("BC1001", egram.getStringExtra("BcId"));

        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, egram).setup().get();
        dashboard.findViewById(R.id.aepsIciciButton).performClick();
        Intent withdraw = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        IciciCashWithdrawActivity icici = Robolectric.buildActivity(IciciCashWithdrawActivity.class, withdraw).setup().get();
        // The cases trace the limits: 99.5 falls below the floor of 100 and 10000.5 above the
        // ceiling of 10000; the refused card number differs from the accepted one only in its last
        // digit, so spacing is allowed and the digits themselves are checked.
        assertEquals("Amount should be more than \u20B9100!", submit(icici, "99.5", "234567890125"));
        assertEquals("Amount should be less than \u20B910000!", submit(icici, "10000.5", "234567890125"));
        assertEquals("Please enter valid Aadhar Number!", submit(icici, "500", "2345 6789 0124"));
        // A refused entry keeps the form open; only the valid one finishes it with a result.
        assertFalse(icici.isFinishing());
        submit(icici, "500", "2345 6789 0125");
        assertTrue(icici.isFinishing());

        // The result passes from the form to the library dashboard, which then finishes, and from
        // there to home, which opens a receipt with the amount and the card number masked down to
        // its last four digits.
        shadowOf(dashboard).receiveResult(withdraw, shadowOf(icici).getResultCode(), shadowOf(icici).getResultIntent());
        assertTrue(dashboard.isFinishing());
        shadowOf(home).receiveResult(egram, shadowOf(dashboard).getResultCode(), shadowOf(dashboard).getResultIntent());
        Intent receipt = shadowOf(home).getNextStartedActivity();
        assertEquals(AEPSRecriptActivity.class.getName(), receipt.getComponent().getClassName());
        assertEquals("CW", receipt.getStringExtra("TransactionType"));
        JSONObject data = new JSONObject(receipt.getStringExtra("ResponseData"));
        assertEquals("500", data.getString("Amount"));
        assertEquals("XXXXXXXX0125", data.getString("AadharNumber"));
    }

    @Test
    public void eachReceiptOfAWithdrawalOpensAScreenShowingIt() throws Exception {
        Intent egram = openEgram();
        JSONArray receipts = new JSONArray()
                .put(new JSONObject().put("BankName", "ICICI Bank").put("Amount", "2500").put("TransactionId", "TX1"))
                .put(new JSONObject().put("BankName", "Kotak Bank").put("Amount", "700").put("TransactionId", "TX2"));
        shadowOf(home).receiveResult(egram, Activity.RESULT_OK,
                new Intent().putExtra("TransactionType", "CW").putExtra("Response", receipts.toString()));
        // One receipt screen is started for each array entry, in array order.
        String[][] shownFields = {{"ICICI Bank", "2500", "TX1"}, {"Kotak Bank", "700", "TX2"}};
        for (int i = 1; i >= 0; i--) { // the latest started first
            AEPSRecriptActivity screen = Robolectric.buildActivity(AEPSRecriptActivity.class,
                    shadowOf(home).getNextStartedActivity()).setup().get();
            List<String> shown = HomeDashActivityTest.texts(screen.getWindow().getDecorView());
            // Each value is read as the text shown just after its field label, so label and value
            // must be neighbouring text views.
            assertEquals(List.of(shownFields[i]), List.of(shown.get(shown.indexOf("BankName") + 1),
                    shown.get(shown.indexOf("Amount") + 1), shown.get(shown.indexOf("TransactionId") + 1)));
        }
    }
}
