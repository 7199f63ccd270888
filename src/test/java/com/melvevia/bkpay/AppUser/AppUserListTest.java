/*
 * Checks the user-list screen of a signed-in account against a test server: its rows and nested
 * wallet lists, the send-money dialog, the search filter, the empty state and the hand-off to
 * collection. Each test signs in, builds the activity through Robolectric, and then polls a
 * condition with TestServer.waitFor until the server's answer has reached the views. Rows are read
 * by adapter position, so list and wallets measure and lay out a RecyclerView before rowText looks
 * a row up. The server field lets tests read and change the server's user records directly.
 */
package com.melvevia.bkpay.AppUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvevia.bkpay.AppUser.Activity.AppUserListNewActivity;
import com.melvevia.bkpay.AppUser.Activity.FosCollectionActivity;
import com.melvevia.bkpay.Dashboard.Activity.HomeDashActivity;
import com.melvevia.bkpay.R;
import com.melvevia.bkpay.testsupport.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AppUserListTest {
    /**
     * Set fresh before each test; the send-money test reads balances from it and the collection
     * test adds a user to its data.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    /**
     * Signs in before building the activity, so the lifecycle that setup runs starts with a
     * session already stored.
     */
    private AppUserListNewActivity open(String loginId, String password) throws Exception {
        TestServer.signIn(RuntimeEnvironment.getApplication(), loginId, password);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppUserListNewActivity.class).putExtra("Title", "User List");
        return Robolectric.buildActivity(AppUserListNewActivity.class, intent).setup().get();
    }

    private static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Without a layout pass findViewHolderForAdapterPosition returns null, so the list is
        // given a fixed width of 1080 and up to 4000 in height, enough for every row of these
        // short lists to be bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /**
     * Works only on a list already laid out by list or wallets; otherwise the holder lookup yields
     * null.
     */
    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Each user row holds its own wallet RecyclerView, which needs its own measure and layout
     * before its wallet rows can be read by position.
     */
    private static RecyclerView wallets(RecyclerView list, int position) {
        RecyclerView wallets = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.walletRecyclerView);
        wallets.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        wallets.layout(0, 0, 1000, 1000);
        return wallets;
    }

    /** The view showing exactly this text, or null. */
    private static View find(View view, String text) {
        // Searches depth-first in child order, so when several views match, the first one met
        // wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    @Test
    public void userListFromTheDashboardShowsTheUsersWithTheirWallets() throws Exception {
        TestServer.signIn(RuntimeEnvironment.getApplication(), "9800000001", "dist@123");
        HomeDashActivity dashboard = Robolectric.buildActivity(HomeDashActivity.class).setup().get();
        View root = dashboard.getWindow().getDecorView();
        // The decor view is measured again on every check because the tiles arrive only after
        // setup; the width of 480 is the same phone width the dashboard tests use.
        TestServer.waitFor(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, 480, root.getMeasuredHeight());
            return find(root, "User List") != null;
        });
        View tile = find(root, "User List");
        // The matching TextView may be only a label inside the tile, so the walk climbs to the
        // nearest ancestor that has a click listener.
        while (!tile.hasOnClickListeners())
            tile = (View) tile.getParent();
        tile.performClick();
        // Building the activity from the intent the tile really started also checks the extras it
        // passes, the title among them.
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        AppUserListNewActivity activity = Robolectric.buildActivity(AppUserListNewActivity.class, intent).setup().get();
        TestServer.waitFor(() -> list(activity).getAdapter().getItemCount() == 2);
        assertEquals("User List", activity.getTitle().toString());
        RecyclerView list = list(activity);
        assertEquals("Ravi Sharma", rowText(list, 0, R.id.name));
        assertEquals("Anita Das", rowText(list, 1, R.id.name));
        RecyclerView wallets = wallets(list, 0);
        assertEquals(3, wallets.getAdapter().getItemCount());
        assertEquals("Prepaid Balance", rowText(wallets, 0, R.id.walletName));
        // Amounts carry the rupee sign and grouping commas, and they keep a fraction only when
        // there is one, as 12,500.5 against 3,200 shows.
        assertEquals("\u20B9 12,500.5", rowText(wallets, 0, R.id.walletAmount));
        assertEquals("\u20B9 3,200", rowText(wallets, 1, R.id.walletAmount));
        assertEquals("Outstanding Balance", rowText(wallets, 2, R.id.walletName));
    }

    /** Opens the send-money dialog of the row, types the amount and sends; returns the dialog. */
    private static AlertDialog send(AppUserListNewActivity activity, int position, String amount) {
        // Clicks a button on a bound row, so the list must be laid out; the dialog is the latest
        // one Robolectric recorded as shown.
        list(activity).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.sendMoneyBtn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.amountEt)).setText(amount);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return dialog;
    }

    /**
     * Returns an empty string when no platform AlertDialog has been shown yet, so it can be polled
     * before any reply exists.
     */
    private static String lastMessage() {
        android.app.AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        return alert == null ? "" : ((TextView) alert.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void sendMoneyMovesThePrepaidAmountToTheRetailerAndAnAmountAboveTheBalanceIsRefused() throws Exception {
        AppUserListNewActivity activity = open("9800000001", "dist@123");
        TestServer.waitFor(() -> list(activity).getAdapter().getItemCount() == 2);
        // Zero is refused inside the dialog itself: the dialog stays open, the amount field
        // carries the error, and the spinner shows the sender's prepaid balance of 54,000.
        AlertDialog dialog = send(activity, 0, "0");
        assertTrue(dialog.isShowing());
        assertEquals("Enter an amount above zero", ((EditText) dialog.findViewById(R.id.amountEt)).getError().toString());
        assertEquals("Prepaid Balance: \u20B9 54,000", ((Spinner) dialog.findViewById(R.id.walletSpinner)).getSelectedItem());
        dialog.dismiss();

        // Worked example: the first user's prepaid wallet goes from 12,500.5 to 13,000.5, and the
        // sender goes from 54,000 to 53,500, the figure quoted when 60,000 is refused next.
        send(activity, 0, "500");
        TestServer.waitFor(() -> rowText(wallets(list(activity), 0), 0, R.id.walletAmount).equals("\u20B9 13,000.5"));
        assertEquals("500.0 sent to Ravi Sharma.", lastMessage());

        send(activity, 0, "60000");
        TestServer.waitFor(() -> lastMessage().startsWith("Enter an amount above 0 and up to your balance of 53500.0"));
        // The server records hold exactly the balances left by the one accepted transfer, so the
        // refused 60,000 moved nothing; user 1000 is the sender and 1001 the first listed user.
        assertEquals(53500.0, server.user("1000").getAsJsonObject("balanceData").get("balance").getAsDouble(), 0);
        assertEquals(13000.5, server.user("1001").getAsJsonObject("balanceData").get("balance").getAsDouble(), 0);
    }

    @Test
    public void typingFiltersByNameMobileOrOutletAndClearingRestores() throws Exception {
        AppUserListNewActivity activity = open("9800000001", "dist@123");
        TestServer.waitFor(() -> list(activity).getAdapter().getItemCount() == 2);
        EditText search = activity.findViewById(R.id.searchEt);
        // Lower-case text matches only the second user's outlet, so the matching ignores case, and
        // the clear control shows while the field holds text.
        search.setText("general store");
        TestServer.waitFor(() -> list(activity).getAdapter().getItemCount() == 1);
        assertEquals("Anita Das", rowText(list(activity), 0, R.id.name));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.clearView).getVisibility());
        // A partial mobile number matches only the first user, so mobile numbers are searched as
        // well.
        search.setText("98765432");
        TestServer.waitFor(() -> list(activity).getAdapter().getItemCount() == 1);
        assertEquals("Ravi Sharma", rowText(list(activity), 0, R.id.name));
        activity.findViewById(R.id.clearIcon).performClick();
        TestServer.waitFor(() -> list(activity).getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, activity.findViewById(R.id.clearView).getVisibility());
    }

    @Test
    public void aUserWithNoUsersIsToldSo() throws Exception {
        AppUserListNewActivity activity = open("9876543210", "pass@123");
        TestServer.waitFor(() -> activity.findViewById(R.id.noDataView).getVisibility() == View.VISIBLE);
        assertEquals("You don't have any user.", ((TextView) activity.findViewById(R.id.errorMsg)).getText().toString());
        assertEquals(0, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void collectionOpensForTheUserAndItsResultReloadsTheList() throws Exception {
        AppUserListNewActivity activity = open("9800000001", "dist@123");
        TestServer.waitFor(() -> list(activity).getAdapter().getItemCount() == 2);
        list(activity).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.collectionBtn).performClick();
        Intent collection = shadowOf(activity).getNextStartedActivity();
        assertEquals(FosCollectionActivity.class.getName(), collection.getComponent().getClassName());
        assertEquals(1003, collection.getIntExtra("userID", 0));
        assertEquals("9876500003", collection.getStringExtra("mobile"));
        assertEquals("Anita General Store", collection.getStringExtra("outletName"));

        JsonObject newUser = JsonParser.parseString("{\"userID\":\"1004\",\"name\":\"Kiran Rao\",\"roleID\":3,\"parentID\":\"1000\","
                + "\"mobileNo\":\"9876500004\",\"outletName\":\"Kiran Stores\",\"balanceData\":{\"balance\":10}}").getAsJsonObject();
        // A user with parentID 1000 is appended to the server's data before the result arrives, so
        // the count rising to 3 shows that RESULT_OK made the screen fetch the list again; the new
        // user comes last, at position 2.
        server.data("core").getAsJsonArray("users").add(newUser);
        shadowOf(activity).receiveResult(collection, Activity.RESULT_OK, new Intent());
        TestServer.waitFor(() -> list(activity).getAdapter().getItemCount() == 3);
        assertTrue(rowText(list(activity), 2, R.id.name).contains("Kiran Rao"));
    }
}
