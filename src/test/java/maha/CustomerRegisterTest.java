/*
 * Tests customer registration against `TestServer`, started from the AEPS dashboard.
 * `registerIntent` types a mobile number on a new dashboard and takes the intent its register
 * button starts. `submit` opens the registration screen with that intent and types a name. It
 * clicks submit and waits until the screen finishes or shows a snack bar, then checks that the
 * latest dialog is no longer showing. The tests cover a new number, the same number again on the
 * same server, and a server that has been stopped.
 */
package maha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melvevia.bkpay.R;
import com.melvevia.bkpay.testsupport.TestServer;

import org.egram.aepslib.DashboardActivity;
import org.egram.aepslib.aeps.CustomerRegisterActivity;
import org.egram.aepslib.aeps.OtpTestingActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CustomerRegisterTest {

    /** Opens registration from the AEPS dashboard for the mobile. */
    private static Intent registerIntent(String mobile) {
        // A new dashboard is built for each call, so the returned intent carries only this mobile
        // number.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        ((TextView) dashboard.findViewById(R.id.aepsCustomerMobile)).setText(mobile);
        dashboard.findViewById(R.id.aepsRegisterButton).performClick();
        return shadowOf(dashboard).getNextStartedActivity();
    }

    /** Submits the name and waits for the answer: the screen finished, or a snack bar shown. */
    private static CustomerRegisterActivity submit(Intent intent, String name) {
        // The same intent can build more than one registration screen, as the first test does for
        // its second submit.
        CustomerRegisterActivity screen = Robolectric.buildActivity(CustomerRegisterActivity.class, intent).setup().get();
        ((TextView) screen.findViewById(R.id.aepsCustomerName)).setText(name);
        screen.findViewById(R.id.aepsRegisterSubmit).performClick();
        // `waitFor` keeps idling the main looper until one of the two outcomes holds, and fails
        // the test after ten seconds.
        TestServer.waitFor(() -> screen.isFinishing() || screen.findViewById(R.id.aepsRegisterLayout).findViewWithTag("snack_bar") != null);
        // This expects a dialog to have been shown during the submit and to have been closed once
        // the answer arrived.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return screen;
    }

    /**
     * `snackBar` also asserts that the bar is visible, not just present in the layout.
     */
    private static String snackBar(CustomerRegisterActivity screen) {
        TextView bar = screen.findViewById(R.id.aepsRegisterLayout).findViewWithTag("snack_bar");
        assertEquals(View.VISIBLE, bar.getVisibility());
        return bar.getText().toString();
    }

    @Test
    public void newMobileOpensOtpWithCleanNameAndSameMobileAgainShowsServerMessage() {
        // A new server is started for this test, so the mobile number is unknown to it at first.
        TestServer.start();
        Intent intent = registerIntent("9876501234");
        // The expected name shows the cleaning: "  Ram   Kumar " loses its outer spaces and its
        // inner run of three spaces becomes one, giving "Ram Kumar".
        CustomerRegisterActivity screen = submit(intent, "  Ram   Kumar ");
        assertTrue(screen.isFinishing());
        Intent otp = shadowOf(screen).getNextStartedActivity();
        assertEquals(OtpTestingActivity.class.getName(), otp.getComponent().getClassName());
        assertEquals("Ram Kumar", otp.getStringExtra("Name"));
        assertEquals("CustOtp", otp.getStringExtra("Activity"));
        assertEquals("9876501234", otp.getStringExtra("edit_mobile_verify"));
        assertEquals("CR", otp.getStringExtra("TransactionType"));

        // The server kept the first registration, so the same number now gets its "already
        // registered" answer and the screen stays open.
        screen = submit(intent, "Ram Kumar");
        assertEquals("Mobile number 9876501234 is already registered.", snackBar(screen));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void unreachableServerShowsConnectionProblem() {
        // Stopping the server leaves the base URL pointing at a closed port, so the request fails
        // and the screen shows its connection message.
        StubServer server = TestServer.start();
        server.stop();
        assertEquals("Connection Problem.Please try again later.", snackBar(submit(registerIntent("9876501235"), "Ram")));
    }
}
