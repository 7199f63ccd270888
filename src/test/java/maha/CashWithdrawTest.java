/*
 * Tests the submit checks of the Kotak and ICICI cash withdrawal screens through their views.
 * `submit` fills the amount and identifier, clicks submit, and reads the view tagged `snack_bar`
 * under the withdrawal layout. A test passes when the expected message appears and the screen has
 * not finished with a result.
 */
package maha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.TextView;

import com.melvevia.bkpay.R;

import org.egram.aepslib.aeps.iciciAeps.IciciCashWithdrawActivity;
import org.egram.aepslib.aeps.kotakAeps.KotakCashWithdrawActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CashWithdrawTest {

    /** Types the amount and identifier, taps submit, and returns the snack bar text ("" when none). */
    public static String submit(Activity screen, String amount, String aadhar) {
        ((TextView) screen.findViewById(R.id.aepsAmount)).setText(amount);
        ((TextView) screen.findViewById(R.id.aepsAadhar)).setText(aadhar);
        // The click runs whatever listener the screen's `submitListener()` set on the submit
        // button.
        screen.findViewById(R.id.aepsWithdrawSubmit).performClick();
        // `findViewWithTag` searches the layout and its children. When no snack bar has been
        // added, it gives null and `submit` returns "".
        TextView bar = screen.findViewById(R.id.aepsWithdrawLayout).findViewWithTag("snack_bar");
        return bar == null ? "" : bar.getText().toString();
    }

    @Test
    public void kotakTellsAWrongVidFromAWrongAadhar() {
        KotakCashWithdrawActivity kotak = Robolectric.buildActivity(KotakCashWithdrawActivity.class).setup().get();
        // Sixteen digits get the VID message. A twelve-digit value with a wrong check digit, which
        // `ValidatorTest` expects `isValidAadhar` to reject, gets the Aadhaar message. Both calls
        // use the same screen.
        assertEquals("Please enter valid VID!", submit(kotak, "500", "2345678901251234"));
        assertEquals("Please enter valid Aadhar Number!", submit(kotak, "500", "234567890124"));
        assertFalse(kotak.isFinishing());
    }

    @Test
    public void emptyAmountGetsTheMinimumMessageAndSubmitsNothing() {
        for (Class<? extends Activity> type : List.of(KotakCashWithdrawActivity.class, IciciCashWithdrawActivity.class)) {
            Activity screen = Robolectric.buildActivity(type).setup().get();
            assertEquals("Amount should be more than \u20B9100!", submit(screen, "", "234567890125"));
            assertFalse(screen.isFinishing());
        }
    }
}
