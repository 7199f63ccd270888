/*
 * Tests the micro-ATM withdrawal screen under Robolectric, with TestServer answering its network
 * calls. screen() builds the screen from an SDKDetail and intent extras. withdraw() types an
 * amount, clicks, and starts the HostActivity the screen asked for. cardReader() then plays the
 * SDK's card-reader screen and feeds its answer back to HostActivity. shown() hands HostActivity's
 * result to the screen and reads what it displays. The two maps, keyed by HostActivity, carry
 * state from withdraw() to cardReader(), so withdraw() must run first for each host.
 */
package com.melvevia.bkpay.MicroAtm.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.fingpay.microatmsdk.MicroAtmLoginScreen;
import com.google.gson.Gson;
import com.melvevia.bkpay.Api.Object.SDKDetail;
import com.melvevia.bkpay.R;
import com.melvevia.bkpay.testsupport.TestServer;
import com.teldevik.microatmlib.activities.HostActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** The micro-ATM screen runs the module's HostActivity against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TeldeVikMATMActivityTest {

    /** The card-reader screen each HostActivity opened (started activities are listed app-wide). */
    private final Map<HostActivity, Intent> readerRequests = new HashMap<>();
    /** The controller of each HostActivity, to pause or recreate it as the system would. */
    private final Map<HostActivity, ActivityController<HostActivity>> controllers = new HashMap<>();

    @Before
    public void setUp() {
        // Runs before each test, so every screen's calls are answered by a freshly started
        // TestServer.
        TestServer.start();
    }

    private TeldeVikMATMActivity screen(String partnerId, String apiKey, String merchantCode) {
        // The apiKey argument is written into serviceOutletPIN;
        // wrongApiKeyReturnsTheServersMessage passes "0000" there to get a refusal. The outlet
        // mobile is fixed for every test.
        SDKDetail detail = new Gson().fromJson("{\"apiPartnerID\":\"" + partnerId + "\",\"serviceOutletPIN\":\"" + apiKey
                + "\",\"apiOutletID\":\"" + merchantCode + "\",\"apiOutletMob\":\"9876543210\"}", SDKDetail.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeldeVikMATMActivity.class)
                .putExtra("SDKType", "7").putExtra("OID", "5501").putExtra("SDKDetails", detail);
        // setup() takes the activity through create, start and resume, so its views exist and can
        // be clicked right away.
        return Robolectric.buildActivity(TeldeVikMATMActivity.class, intent).setup().get();
    }

    /** Taps a cash withdrawal of the amount and runs HostActivity until it opens the SDK screen or ends. */
    private HostActivity withdraw(TeldeVikMATMActivity screen, String amount) {
        ((EditText) screen.findViewById(R.id.amountEt)).setText(amount);
        screen.findViewById(R.id.cashWithdrawBtn).performClick();
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class,
                shadowOf(screen).getNextStartedActivityForResult().intent).setup();
        HostActivity host = controller.get();
        controllers.put(host, controller);
        // Polls until HostActivity either gives up or opens the card reader; peek leaves the
        // reader intent queued so the next line can take it.
        TestServer.waitFor(() -> host.isFinishing() || shadowOf(host).peekNextStartedActivityForResult() != null);
        // When HostActivity finishes without a reader (a refused key or a refused second start),
        // no request is stored, and cardReader() must not be called for that host.
        if (!host.isFinishing()) {
            readerRequests.put(host, shadowOf(host).getNextStartedActivityForResult().intent);
        }
        return host;
    }

    /**
     * Presses a button of the card-reader screen HostActivity opened and hands its answer back;
     * then runs meanwhile, before the commit's answer can arrive, and waits for HostActivity to end.
     */
    private void cardReader(HostActivity host, int button, Runnable... meanwhile) {
        Intent request = readerRequests.get(host);
        assertEquals(MicroAtmLoginScreen.class.getName(), request.getComponent().getClassName());
        Activity sdk = Robolectric.buildActivity(MicroAtmLoginScreen.class, request).setup().get();
        sdk.findViewById(button).performClick();
        // Reuses the stored request so HostActivity matches the answer to the card-reader call it
        // made, with the SDK screen's own result code and intent.
        shadowOf(host).receiveResult(request, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
        // Each step runs after the reader's answer is delivered but before the wait below, e.g.
        // pausing HostActivity while the commit is in flight.
        for (Runnable step : meanwhile) {
            step.run();
        }
        TestServer.waitFor(host::isFinishing);
    }

    /** Hands HostActivity's answer to the screen, as the system does, and reads the screen. */
    private String shown(TeldeVikMATMActivity screen, HostActivity host) {
        // The intent only names the request; the result code and data are copied from what
        // HostActivity set before finishing.
        shadowOf(screen).receiveResult(new Intent(screen, HostActivity.class), shadowOf(host).getResultCode(), shadowOf(host).getResultIntent());
        // Joins status, message and amount with "|"; a failure with an empty amount line ends in
        // "|", as in "Failed|Invalid api key|".
        return ((TextView) screen.findViewById(R.id.statusTv)).getText() + "|" + ((TextView) screen.findViewById(R.id.messageTv)).getText()
                + "|" + ((TextView) screen.findViewById(R.id.transAmountTv)).getText();
    }

    @Test
    public void cashWithdrawalIsCommittedAndShownWithItsAmount() {
        TeldeVikMATMActivity screen = screen("PT1001", "5821", "OT2001");
        HostActivity host = withdraw(screen, "250");
        cardReader(host, android.R.id.button1);
        Intent result = shadowOf(host).getResultIntent();
        assertEquals("true", result.getStringExtra("status"));
        assertEquals("Transaction successful", result.getStringExtra("message"));
        // The amount is compared as a number, so "250" and "250.0" both pass.
        assertEquals(250.0, Double.parseDouble(result.getStringExtra("data:transAmount")), 0);
        assertEquals("Success|Transaction successful|Transaction amount: \u20B9 250", shown(screen, host));
    }

    @Test
    public void withdrawalIsStillReportedWhenHostActivityPausesDuringTheCommit() {
        TeldeVikMATMActivity screen = screen("PT1001", "5821", "OT2001");
        HostActivity host = withdraw(screen, "250");
        cardReader(host, android.R.id.button1, () -> controllers.get(host).pause());
        Intent result = shadowOf(host).getResultIntent();
        assertEquals("true", result.getStringExtra("status"));
        assertEquals(250.0, Double.parseDouble(result.getStringExtra("data:transAmount")), 0);
    }

    @Test
    public void withdrawalIsCommittedWhenHostActivityIsRecreatedWhileTheCardReaderIsOpen() {
        TeldeVikMATMActivity screen = screen("PT1001", "5821", "OT2001");
        HostActivity host = withdraw(screen, "250");
        // recreate() returns a new instance; the reader request is re-keyed to it because its
        // answer now goes to that instance.
        HostActivity recreated = controllers.get(host).recreate().get();
        readerRequests.put(recreated, readerRequests.get(host));
        cardReader(recreated, android.R.id.button1);
        Intent result = shadowOf(recreated).getResultIntent();
        assertEquals("true", result.getStringExtra("status"));
        assertEquals(250.0, Double.parseDouble(result.getStringExtra("data:transAmount")), 0);
    }

    @Test
    public void declinedWithdrawalIsShownAsFailedWithTheCardReadersReason() {
        TeldeVikMATMActivity screen = screen("PT1001", "5821", "OT2001");
        // This amount is declined, and the screen then shows an amount of 0.
        HostActivity host = withdraw(screen, "99999");
        cardReader(host, android.R.id.button1);
        assertEquals("Failed|Insufficient funds|Transaction amount: \u20B9 0", shown(screen, host));
    }

    @Test
    public void wrongApiKeyReturnsTheServersMessage() {
        TeldeVikMATMActivity screen = screen("PT1001", "0000", "OT2001");
        HostActivity host = withdraw(screen, "100");
        // No card reader opened, so withdraw() already waited for HostActivity to finish.
        assertTrue(host.isFinishing());
        assertEquals("false", shadowOf(host).getResultIntent().getStringExtra("status"));
        assertEquals("Failed|Invalid api key|", shown(screen, host));
    }

    @Test
    public void secondInitWhileOneIsOpenIsRefusedAndCancelledReaderAborts() {
        TeldeVikMATMActivity screen = screen("PT1002", "7364", "OT2002");
        HostActivity first = withdraw(screen, "500");
        // The first HostActivity is still waiting on its card reader, so this second one must
        // finish at once, with a toast, RESULT_CANCELED and no result intent.
        HostActivity second = withdraw(screen, "300");
        assertTrue(second.isFinishing());
        assertEquals("Transaction already in process...", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(second).getResultCode());
        assertNull(shadowOf(second).getResultIntent());

        // button2 cancels the card reader, and the first withdrawal ends as aborted.
        cardReader(first, android.R.id.button2);
        assertEquals("Failed|Transaction aborted.|", shown(screen, first));
    }
}
