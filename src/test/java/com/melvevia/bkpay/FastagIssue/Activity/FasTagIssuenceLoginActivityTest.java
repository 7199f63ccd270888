/*
 * Drives the FASTag customer screen for one plan operator: looking up a mobile number, the OTP and
 * three-step registration for a new customer, the vehicle list with its search, adding and
 * deleting vehicles, issuing a tag, recharge, logging out to the recent-logins list, and the
 * permission step before picking an ID image. Before each test the screen is launched signed in
 * with OpType, OID and PlanOID extras, and the test waits until the operator list has been saved
 * to preferences. Tests then type into fields and poll which section is visible, since each server
 * answer switches the section shown. Rows are read through row, which binds a fresh holder
 * straight from the adapter instead of relying on layout.
 */
package com.melvevia.bkpay.FastagIssue.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.melvevia.bkpay.Activities.PermissionActivity;
import com.melvevia.bkpay.Api.Object.OperatorList;
import com.melvevia.bkpay.ApiHits.ApiUtilMethods;
import com.melvevia.bkpay.ApiHits.ApplicationConstant;
import com.melvevia.bkpay.FastagIssue.Adapter.FasTagIssuenceOptionListAdapter;
import com.melvevia.bkpay.R;
import com.melvevia.bkpay.Recharge.Activity.RechargeBillPaymentActivity;
import com.melvevia.bkpay.testsupport.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Future;

import stubserver.FastagApi;

@RunWith(RobolectricTestRunner.class)
public class FasTagIssuenceLoginActivityTest {
    /**
     * One number the server knows as a customer with vehicles, and one it does not, which leads to
     * the OTP path.
     */
    private static final String KNOWN = "9812345670", UNKNOWN = "9000000001";
    private FasTagIssuenceLoginActivity activity;

    @Before
    public void launch() throws Exception {
        TestServer.start();
        TestServer.signIn(RuntimeEnvironment.getApplication(), "9876543210", "pass@123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FasTagIssuenceLoginActivity.class)
                .putExtra("OpType", 87).putExtra("OID", 501).putExtra("PlanOID", 601);
        activity = Robolectric.buildActivity(FasTagIssuenceLoginActivity.class, intent).setup().get();
        // Tests begin only once the screen has stored the server's operator list in preferences.
        TestServer.waitFor(() -> !ApiUtilMethods.INSTANCE.getAppPreferences(activity).getString(ApplicationConstant.INSTANCE.operatorListPref).isEmpty());
    }

    /**
     * Generic so callers get the view type they assign to, without a cast.
     */
    private <T extends View> T v(int id) {
        return activity.findViewById(id);
    }

    private boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    private void type(int id, String text) {
        ((TextView) v(id)).setText(text);
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A row of the list as its adapter binds it. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // Each call creates and binds a new holder, so the view returned is not attached to the
        // list; clicks on it still reach the listeners the adapter set while binding.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private int vehicleCount() {
        return ((RecyclerView) v(R.id.recyclerView)).getAdapter().getItemCount();
    }

    private void lookUp(String number) {
        type(R.id.senderNumberEt, number);
        // A lookup ends in one of three sections: details for a known customer, the OTP view for
        // an unknown one, or registration.
        TestServer.waitFor(() -> shown(v(R.id.detail_layout)) || shown(v(R.id.otpView)) || shown(v(R.id.user_register)));
    }

    private String lastMessage() {
        // Fails if no platform AlertDialog has been shown yet, so callers wait for one first.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Taps a row of the dropdown popup that is showing. */
    private void pickFromPopup(int position) {
        // The dropdown is a PopupWindow, so its rows are found through the latest popup
        // Robolectric recorded rather than inside the dialog.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        row(content.findViewById(R.id.recyclerView), position).performClick();
    }

    private void reachRegistrationForm() {
        lookUp(UNKNOWN);
        assertTrue(shown(v(R.id.otpView)));
        // FastagApi.lastOtp gives the code the server issued most recently, so typing it passes
        // verification.
        type(R.id.txt_pin_entry, FastagApi.lastOtp());
        v(R.id.verifyOtpBtn).performClick();
        TestServer.waitFor(() -> shown(v(R.id.user_register)));
    }

    @Test
    public void knownNumberShowsCustomerAndVehiclesAndSearchFilters() {
        lookUp(KNOWN);
        assertEquals("Ravi Kumar", ((TextView) v(R.id.customer_name)).getText().toString());
        assertEquals(3, vehicleCount());
        assertEquals("Class : VC4", text(row(v(R.id.recyclerView), 0), R.id.className));

        // Lower-case mh14 still matches the one MH14 registration, and text matching nothing
        // empties the list and shows the no-data view.
        type(R.id.searchEt, "mh14");
        TestServer.waitFor(() -> vehicleCount() == 1);
        assertEquals("MH14CD5678", text(row(v(R.id.recyclerView), 0), R.id.vrn));
        type(R.id.searchEt, "ZZ99");
        TestServer.waitFor(() -> vehicleCount() == 0);
        assertTrue(shown(v(R.id.noDataView)));
    }

    @Test
    public void searchResultsReachTheListOnlyWhenPublishedOnTheMainThread() throws Exception {
        lookUp(KNOWN);
        // Robolectric runs a Filter in one go on the caller, so its halves are run here as the
        // platform runs them: the filtering on a worker thread, the publishing on the main thread.
        Filter filter = ((Filterable) ((RecyclerView) v(R.id.recyclerView)).getAdapter()).getFilter();
        Object[] results = new Object[1];
        // Both Filter methods are protected, hence the reflection; joining the worker makes its
        // results ready before they are published.
        Thread worker = new Thread(() -> results[0] = ReflectionHelpers.callInstanceMethod(filter, "performFiltering", from(CharSequence.class, "mh14")));
        worker.start();
        worker.join();
        // Filtering alone leaves three rows; the list changes only when publishResults runs, here
        // on the test's main thread.
        assertEquals(3, vehicleCount());
        ReflectionHelpers.callInstanceMethod(filter, "publishResults", from(CharSequence.class, "mh14"), from(results[0].getClass(), results[0]));
        assertEquals(1, vehicleCount());
    }

    @Test
    public void aReboundOperatorRowKeepsItsOwnIconWhenTheEarlierLoadAnswersLate() throws Exception {
        Gson gson = new Gson();
        // Gson accepts these lenient snippets with unquoted names and single quotes; the first
        // operator has an image file, the second has none and OpType 87.
        List<OperatorList> operators = Arrays.asList(gson.fromJson("{name:'Late',opType:1,image:'late.png'}", OperatorList.class),
                gson.fromJson("{name:'Tag',opType:87}", OperatorList.class));
        FasTagIssuenceOptionListAdapter adapter = new FasTagIssuenceOptionListAdapter(activity, operators, null, R.layout.adapter_dashboard_option);
        FasTagIssuenceOptionListAdapter.MyViewHolder holder = adapter.createViewHolder(new FrameLayout(activity), 0);
        // Binding positions 0 and 1 to the same holder mimics recycling: the first bind starts
        // loading late.png, then the holder is reused for the operator with no image.
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 1);
        // Asked the same way, this load joins the first bind's if that is still running, so once
        // it is done the first bind's answer has been posted to the main looper too.
        Future<Bitmap> same = Glide.with(activity).asBitmap().load(ApplicationConstant.INSTANCE.baseIconUrl + "late.png")
                .apply(ApiUtilMethods.INSTANCE.getRequestOption_With_AppLogo()).submit();
        // Waits at most about ten seconds, 1000 tries of 10 ms each; idling the main looper
        // afterwards delivers any answer the first bind posted.
        for (int i = 0; i < 1000 && !same.isDone(); i++)
            Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idle();
        // The holder must still show the fastag resource, so the earlier bind's answer did not
        // overwrite the rebound row's icon.
        assertEquals(R.drawable.ic_service_fastag, shadowOf(holder.icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void unknownNumberGetsOtpAndOnlyTheServersOtpOpensRegistration() {
        lookUp(UNKNOWN);
        assertTrue(shown(v(R.id.otpView)));
        assertTrue(!shown(v(R.id.user_register)) && !shown(v(R.id.detail_layout)));

        String otp = FastagApi.lastOtp();
        // Chooses a six-digit code that surely differs from the issued one, whatever the server
        // picked.
        type(R.id.txt_pin_entry, otp.equals("000000") ? "111111" : "000000");
        v(R.id.verifyOtpBtn).performClick();
        TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // A wrong code keeps the OTP view open and shows the server's message.
        assertEquals("Invalid OTP", lastMessage());
        assertTrue(shown(v(R.id.otpView)));

        type(R.id.txt_pin_entry, otp);
        v(R.id.verifyOtpBtn).performClick();
        // The right code swaps the OTP view for registration, opened at its personal-details step.
        TestServer.waitFor(() -> shown(v(R.id.user_register)));
        assertTrue(shown(v(R.id.personalDetailView)));
        assertTrue(!shown(v(R.id.otpView)));
    }

    @Test
    public void threeRegistrationStepsWithPincodeLookupRegisterTheCustomer() {
        reachRegistrationForm();
        v(R.id.submit).performClick();
        // Submitting the empty form stops at the first field with the app's empty-field error and
        // stays on the personal step.
        assertEquals(activity.getString(R.string.err_empty_field), ((EditText) v(R.id.firstNameEt)).getError().toString());
        assertTrue(shown(v(R.id.personalDetailView)));

        type(R.id.firstNameEt, "Asha");
        type(R.id.lastNameEt, "Rao");
        type(R.id.mobileNoEt, UNKNOWN);
        type(R.id.dobTv, "01 Jan 1990");
        type(R.id.genderTv, "Female");
        ((RadioButton) v(R.id.yesRadio)).setChecked(true);
        // Filling every personal field and choosing a radio option lets submit move on to the
        // address step.
        v(R.id.submit).performClick();
        assertTrue(shown(v(R.id.addressDetailView)));

        type(R.id.address1Et, "12 Main Road");
        type(R.id.address2Et, "Camp");
        type(R.id.address3Et, "Near Station");
        type(R.id.pincodeEt, "411001");
        // Typing the pincode starts a lookup; the state field filling in marks that it has
        // finished, and the city comes from the same answer.
        TestServer.waitFor(() -> ((TextView) v(R.id.stateTv)).length() > 0);
        assertEquals("Pune", ((TextView) v(R.id.cityTv)).getText().toString());
        v(R.id.submit).performClick();
        assertTrue(shown(v(R.id.uploadDocView)));

        type(R.id.uidEt, "123412341234");
        // The last step sends the registration; the screen then shows the new customer with the
        // no-data view, since no vehicles exist yet.
        v(R.id.submit).performClick();
        TestServer.waitFor(() -> shown(v(R.id.detail_layout)));
        assertEquals("Asha Rao", ((TextView) v(R.id.customer_name)).getText().toString());
        assertTrue(shown(v(R.id.noDataView)));
    }

    @Test
    public void addingAndDeletingAVehicleChangeTheList() {
        lookUp(KNOWN);
        v(R.id.addVehicleView).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.vrnEt)).setText("GJ05XY4321");
        add.findViewById(R.id.sendBtn).performClick();
        // The added vehicle appears last, at position 3 of four.
        TestServer.waitFor(() -> vehicleCount() == 4);
        assertEquals("GJ05XY4321", text(row(v(R.id.recyclerView), 3), R.id.vrn));

        // Deleting asks for confirmation first; after ok, the old row 1 moves up to position 0.
        row(v(R.id.recyclerView), 0).findViewById(R.id.deleteView).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        TestServer.waitFor(() -> vehicleCount() == 3);
        assertEquals("MH14CD5678", text(row(v(R.id.recyclerView), 0), R.id.vrn));
    }

    @Test
    public void newFastagDialogThreeStepsIssueATag() {
        lookUp(KNOWN);
        v(R.id.newTagView).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        EditText vrn = d.findViewById(R.id.vrnEt);
        vrn.setText("MH12AB1234");
        d.findViewById(R.id.validateBtn).performClick();
        TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // A number the server already holds is refused with its message, and the dialog stays on
        // its first step.
        assertEquals("VRN is already taken", lastMessage());

        vrn.setText("KA01EF9012");
        d.findViewById(R.id.validateBtn).performClick();
        // A free number is accepted, shown by the edit button appearing.
        TestServer.waitFor(() -> shown(d.findViewById(R.id.editBtn)));
        ((RadioButton) d.findViewById(R.id.yesRadio)).setChecked(true);
        ((TextView) d.findViewById(R.id.regDateTv)).setText("10 Feb 2024");
        d.findViewById(R.id.verifyBtn).performClick();
        assertTrue(shown(d.findViewById(R.id.tagDetailsView)));

        assertEquals("FC1001", text(d.getWindow().getDecorView(), R.id.customerId));
        d.findViewById(R.id.tagClassChooserView).performClick();
        // Both choosers open a popup list, and position 0 takes its first entry.
        pickFromPopup(0);
        ((EditText) d.findViewById(R.id.barCodeEt)).setText("BC778899");
        d.findViewById(R.id.verifyBtn).performClick();
        assertTrue(shown(d.findViewById(R.id.docUploadView)));

        d.findViewById(R.id.docTypeChooserView).performClick();
        pickFromPopup(0);
        ((EditText) d.findViewById(R.id.docNumEt)).setText("RC445566");
        ((CheckBox) d.findViewById(R.id.checkbox)).setChecked(true);
        // On success the dialog closes; the third row gets its tag id only after that, so the test
        // waits for it before reading the row.
        d.findViewById(R.id.verifyBtn).performClick();
        TestServer.waitFor(() -> !d.isShowing());
        TestServer.waitFor(() -> !text(row(v(R.id.recyclerView), 2), R.id.tagId).isEmpty());
        View tagged = row(v(R.id.recyclerView), 2);
        assertEquals("KA01EF9012", text(tagged, R.id.vrn));
        assertEquals("Class : VC4", text(tagged, R.id.className));
        assertTrue(shown(tagged.findViewById(R.id.tagIdView)));
    }

    @Test
    public void rechargeOpensRechargeWithTheRowsVrnAndThePlanOperator() {
        lookUp(KNOWN);
        // Row 1's recharge passes that row's registration, the looked-up mobile, and an operator
        // with oid 601, the PlanOID given at launch.
        row(v(R.id.recyclerView), 1).findViewById(R.id.rechargeView).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RechargeBillPaymentActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("MH14CD5678", started.getStringExtra("VRN"));
        assertEquals(KNOWN, started.getStringExtra("TagMobNum"));
        assertEquals(601, ((OperatorList) started.getSerializableExtra("SelectedOperator")).getOid());
    }

    @Test
    public void loggingOutReturnsToTheNumberFieldAndListsTheCustomerUnderRecentLogins() {
        lookUp(KNOWN);
        v(R.id.customer_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the logout's posted UI work finish before the sections are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(v(R.id.customer_login_layout)) && !shown(v(R.id.detail_layout)));
        assertEquals("", ((TextView) v(R.id.senderNumberEt)).getText().toString());
        assertTrue(shown(v(R.id.recent_login_view)));
        // The customer who logged out is first in the recent list, and tapping that row repeats
        // the lookup.
        View recent = row(v(R.id.recentRecyclerView), 0);
        assertEquals("Ravi Kumar", text(recent, R.id.name));

        recent.performClick();
        TestServer.waitFor(() -> shown(v(R.id.detail_layout)));
        assertNotEquals(0, vehicleCount());
    }

    @Test
    public void idImageAsksForPermissionsFirstThenOpensThePicker() {
        v(R.id.docImageChooser).performClick();
        // Picking an ID image first starts the permission screen for a result, with request code
        // 7623.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PermissionActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(7623, asked.requestCode);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class, asked.intent).setup().get();
        // With both permissions granted, the permission screen finishes at once with RESULT_OK.
        assertTrue(permission.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(permission).getResultCode());

        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, null);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        assertEquals("image/*", ((Intent) picker.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }
}
