/*
 * Covers sign-in and the dashboard against the test server: service tiles, dialogs, the badge,
 * sign-out, the banner timer and results returned from other screens. Most tests sign in through
 * TestServer, build HomeDashActivity with Robolectric, wait until the service list has an adapter,
 * and then find views by the text they show. laidOut, texts, tap and find give these tests, and
 * AepsWithdrawTest in the same package, one way to lay out a view tree at phone width and read or
 * tap what it shows; dialogView reads whichever dialog was shown last. Results from other screens
 * are delivered by hand with receiveResult or by calling onActivityResult directly.
 */
package com.melvevia.bkpay.Dashboard.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.bkpay.Activities.AccountOpenActivity;
import com.melvevia.bkpay.Activities.LoginActivity;
import com.melvevia.bkpay.ApiHits.ApiUtilMethods;
import com.melvevia.bkpay.ApiHits.ApplicationConstant;
import com.melvevia.bkpay.AppUser.Activity.ChannelReportActivity;
import com.melvevia.bkpay.FastagIssue.Activity.FasTagIssuenceLoginActivity;
import com.melvevia.bkpay.MicroAtm.Activity.MicroATMStatusRPActivity;
import com.melvevia.bkpay.MicroAtm.Activity.TeldeVikMATMActivity;
import com.teldevik.onboardinglib.activities.HostActivity;
import com.melvevia.bkpay.R;
import com.melvevia.bkpay.Util.AppPreferences;
import com.melvevia.bkpay.Util.TooltipPopup.BubbleDialog;
import com.melvevia.bkpay.Util.Utility;
import com.melvevia.bkpay.testsupport.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The start and the dashboard's jobs against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeDashActivityTest {

    @Before
    public void server() {
        // The account-open test calls start again to get a handle it can stop.
        TestServer.start();
    }

    /** Lays the view out on a phone-sized screen so lists bind their rows. */
    static View laidOut(View root) {
        // Height may grow to 4000 and the layout then uses the measured height, so content taller
        // than a real screen is still laid out.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 480, root.getMeasuredHeight());
        return root;
    }

    static void texts(View view, List<String> out) {
        // Anything not VISIBLE is skipped along with all its children, so text under a hidden or
        // gone container never appears.
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView)
            out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts(((ViewGroup) view).getChildAt(i), out);
    }

    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        texts(laidOut(root), out);
        return out;
    }

    /** Taps the view that shows exactly this text (or its nearest clickable parent). */
    static void tap(View root, String text) {
        View view = find(laidOut(root), text);
        // A missing text fails with that text in the message instead of with a null pointer in the
        // walk below.
        assertNotNull("no view shows " + text, view);
        while (!view.hasOnClickListeners())
            view = (View) view.getParent();
        view.performClick();
    }

    private static View find(View view, String text) {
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

    private static View dialogView() {
        // Returns the latest dialog Robolectric recorded, whatever its class.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** A cached sign-in, then the dashboard as a later launch opens it, once its services are in. */
    private HomeDashActivity dashboard(String loginId, String password) throws Exception {
        TestServer.signIn(RuntimeEnvironment.getApplication(), loginId, password);
        HomeDashActivity activity = Robolectric.buildActivity(HomeDashActivity.class).setup().get();
        RecyclerView services = activity.findViewById(R.id.utilityRecyclerView);
        // Tests tap tiles only after the service list has an adapter, which marks that the
        // dashboard has its services.
        TestServer.waitFor(() -> services.getAdapter() != null);
        return activity;
    }

    @Test
    public void signInShowsUserRoleAndWalletsFromServer() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.loginId)).setText("9876543210");
        ((EditText) login.findViewById(R.id.password)).setText("pass@123");
        login.findViewById(R.id.loginBtn).performClick();
        // The sign-in answer comes back asynchronously, so the test polls until the login screen
        // starts its next activity.
        TestServer.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertTrue(next.getBooleanExtra("FROM_LOGIN", false));
        HomeDashActivity activity = Robolectric.buildActivity(HomeDashActivity.class, next).setup().get();
        RecyclerView wallets = activity.findViewById(R.id.walletRecyclerView);
        TestServer.waitFor(() -> wallets.getAdapter().getItemCount() > 0);
        List<String> shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown.contains("Ravi Sharma - Retailer"));
        assertTrue(shown.contains("Retailer"));
        // Expected amounts go through the app's own formatter, so the check depends only on the
        // three balances and not on how they are formatted.
        assertTrue(shown.contains(Utility.INSTANCE.formatedAmountWithRupees("12500.5")));
        assertTrue(shown.contains(Utility.INSTANCE.formatedAmountWithRupees("3200.0")));
        assertTrue(shown.contains(Utility.INSTANCE.formatedAmountWithRupees("850.75")));
        // A later launch opens the dashboard straight away, without the sign-in extra.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent direct = shadowOf(again).getNextStartedActivity();
        assertEquals(HomeDashActivity.class.getName(), direct.getComponent().getClassName());
        assertFalse(direct.hasExtra("FROM_LOGIN"));
    }

    @Test
    public void emptyFieldIsMarkedAndNothingIsSentWrongPasswordShowsServersMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.password)).setText("pass@123");
        login.findViewById(R.id.loginBtn).performClick();
        // Idling the main looper runs all posted work, so the checks below see everything the
        // click caused.
        shadowOf(login.getMainLooper()).idle();
        assertNotNull(((EditText) login.findViewById(R.id.loginId)).getError());
        assertNull(((EditText) login.findViewById(R.id.password)).getError());
        // No activity and no dialog: the empty login id stopped the request before anything was
        // sent.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
        ((EditText) login.findViewById(R.id.loginId)).setText("9876543210");
        ((EditText) login.findViewById(R.id.password)).setText("wrong");
        login.findViewById(R.id.loginBtn).performClick();
        // The server's refusal appears in a platform AlertDialog, not the AndroidX one, which is
        // why that class is checked.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        assertTrue(texts(dialogView()).contains("Invalid login id or password."));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void fastagTileWithTwoOperatorsAsksWhichAndOpensIssuance() throws Exception {
        HomeDashActivity activity = dashboard("9876543210", "pass@123");
        tap(activity.getWindow().getDecorView(), "FASTag Issuance");
        // With two operators the tile opens a chooser; tapping the second operator's row starts
        // issuance with that operator's OpType, OID and PlanOID.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        List<String> rows = texts(dialogView());
        assertTrue(rows.contains("Highway Bank FASTag"));
        tap(dialogView(), "City Bank FASTag");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FasTagIssuenceLoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(87, intent.getIntExtra("OpType", 0));
        assertEquals(502, intent.getIntExtra("OID", 0));
        assertEquals(602, intent.getIntExtra("PlanOID", 0));
    }

    @Test
    public void microAtmOnboardsWithTeldevikThenOpensTheScreenWithItsOid() throws Exception {
        // Set before the dashboard is built; the onboarding intent carries the latitude back as
        // the string 28.6.
        ApiUtilMethods.getLattitude = 28.6;
        ApiUtilMethods.getLongitude = 77.2;
        HomeDashActivity activity = dashboard("9876543210", "pass@123");
        tap(activity.getWindow().getDecorView(), "Micro ATM");
        // Onboarding is started for a result, so the test polls the for-result queue, not the
        // plain one.
        TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent onboarding = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(HostActivity.class.getName(), onboarding.getComponent().getClassName());
        assertEquals("PT1001", onboarding.getStringExtra("pId"));
        assertEquals("28.6", onboarding.getStringExtra("lat"));
        // Answering with RESULT_OK and a status of true makes the dashboard start the Micro ATM
        // screen with OID 4401.
        shadowOf(activity).receiveResult(onboarding, Activity.RESULT_OK, new Intent().putExtra("status", true));
        Intent matm = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeldeVikMATMActivity.class.getName(), matm.getComponent().getClassName());
        assertEquals("4401", matm.getStringExtra("OID"));
    }

    @Test
    public void channelForAnAreaMasterOpensTheReportOfTheTappedArea() throws Exception {
        HomeDashActivity activity = dashboard("9800000001", "dist@123");
        tap(activity.getWindow().getDecorView(), "Channel");
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(texts(dialogView()).contains("South Zone"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChannelReportActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("AreaID", 0));
        assertEquals("South Zone", intent.getStringExtra("Area"));
    }

    @Test
    public void roleTwoIsNotAuthorizedForRecharge() throws Exception {
        // Tapping Prepaid with this account shows the not-authorized text from resources and
        // starts nothing.
        HomeDashActivity activity = dashboard("9876500002", "api@123");
        tap(activity.getWindow().getDecorView(), "Prepaid");
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(texts(dialogView()).contains(activity.getString(R.string.NotAuthorized)));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void badgeShowsServersUnreadCount() throws Exception {
        HomeDashActivity activity = dashboard("9876543210", "pass@123");
        TextView badge = activity.findViewById(R.id.badgesNotification);
        // The badge becomes visible once the unread count arrives, and it shows the server's count
        // of 3.
        TestServer.waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("3", badge.getText().toString());
    }

    @Test
    public void contactUsListsWhatsAppNumbersUnderTheButton() throws Exception {
        HomeDashActivity activity = dashboard("9876543210", "pass@123");
        activity.findViewById(R.id.ll_contactus).performClick();
        // Contact Us opens the app's BubbleDialog, which lists the numbers beside a WhatsApp
        // label.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BubbleDialog);
        List<String> rows = texts(dialogView());
        assertTrue(rows.contains("9876500011"));
        assertTrue(rows.contains("9876500012"));
        assertTrue(rows.contains("WhatsApp"));
    }

    @Test
    public void signOutClearsSignInButKeepsDeviceIdAndReturnsToStart() throws Exception {
        HomeDashActivity activity = dashboard("9876543210", "pass@123");
        AppPreferences prefs = ApiUtilMethods.INSTANCE.getAppPreferences(activity);
        // The device id is read before sign-out so it can be compared afterwards.
        String deviceId = ApiUtilMethods.INSTANCE.getDeviceId(prefs);
        activity.findViewById(R.id.ll_logout).performClick();
        shadowOf(activity.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The stored sign-in is wiped while the device id read earlier is unchanged.
        assertEquals("", prefs.getString(ApplicationConstant.INSTANCE.LoginPref));
        assertEquals(deviceId, ApiUtilMethods.INSTANCE.getDeviceId(prefs));
    }

    @Test
    public void bannersAdvanceOnePagePerPeriodAfterARefreshAndStopWithTheScreen() throws Exception {
        TestServer.signIn(RuntimeEnvironment.getApplication(), "9876543210", "pass@123");
        ActivityController<HomeDashActivity> controller = Robolectric.buildActivity(HomeDashActivity.class).setup();
        ViewPager pager = controller.get().findViewById(R.id.pager);
        TestServer.waitFor(() -> pager.getAdapter() != null);
        // The first adapter is kept so the test can tell when the refresh has replaced it.
        PagerAdapter first = pager.getAdapter();
        controller.get().findViewById(R.id.refresh).performClick();
        TestServer.waitFor(() -> pager.getAdapter() != first);
        // 2.5 seconds of main-looper time after the refresh leaves the pager on page 1.
        shadowOf(controller.get().getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(1, pager.getCurrentItem());
        controller.destroy();
        // After destroy, another 5 seconds pass with the page unchanged, so the timer stops with
        // the screen.
        shadowOf(controller.get().getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void microAtmResultWithAFalseStatusAndNoMessageOpensTheStatusScreen() throws Exception {
        HomeDashActivity activity = dashboard("9876543210", "pass@123");
        // Passes a false TRANS_STATUS with no message extra straight to onActivityResult; the
        // dashboard answers by starting the status screen.
        activity.onActivityResult(142, Activity.RESULT_OK, new Intent().putExtra("TRANS_STATUS", false));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MicroATMStatusRPActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void accountOpenOfflineBeforeAnyBalanceIsKnownOpensTheAccountOpenScreen() throws Exception {
        StubServer server = TestServer.start();
        TestServer.signIn(RuntimeEnvironment.getApplication(), "9876543210", "pass@123");
        // Stopping the server after sign-in leaves the dashboard with no answers and no known
        // balance; accountOpenSetup still starts the account-open screen with the service id it
        // was given.
        server.stop();
        HomeDashActivity activity = Robolectric.buildActivity(HomeDashActivity.class).setup().get();
        activity.accountOpenSetup(47, "Account Open");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AccountOpenActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(47, intent.getIntExtra("SERVICE_ID", 0));
    }
}
