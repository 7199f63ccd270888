/*
 * Runs one screen that looks up a tag customer by a ten-character mobile number and then shows
 * that customer's vehicles, asks for an OTP, or opens a three-step registration form; it also
 * hosts dialogs to add or delete a vehicle number and to apply for a new tag. Typing ten
 * characters into senderNumberEt calls GetVehicleList. A known customer gets a vehicle list;
 * otherwise CheckCustomerExistance picks OTP entry or registration, VerifyIssuance checks the OTP,
 * and CustomerOnboarding submits the form and reloads through GetVehicleList. Fields such as
 * customerMobileNumber, customerIdCustomer, requestIdCustomer and refferencNoCustomer carry one
 * reply's values into the next request, so these calls depend on that order. The last number and
 * vehicle reply are kept in AppPreferences so a relaunch can show cached data before refreshing
 * it.
 */
package com.melvevia.bkpay.FastagIssue.Activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.b2b.imagepicker.ImagePicker;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melvevia.bkpay.Activities.PermissionActivity;
import com.melvevia.bkpay.Api.Object.BalanceData;
import com.melvevia.bkpay.Api.Object.BalanceType;
import com.melvevia.bkpay.Api.Object.FasTagClassList;
import com.melvevia.bkpay.Api.Object.FasTagVehicleList;
import com.melvevia.bkpay.Api.Object.OperatorList;
import com.melvevia.bkpay.Api.Object.PincodeArea;
import com.melvevia.bkpay.Api.Object.RecentDmrLogin;
import com.melvevia.bkpay.Api.Request.BasicRequest;
import com.melvevia.bkpay.Api.Request.FasTagIssuenseOnboardDocRequest;
import com.melvevia.bkpay.Api.Request.FasTagIssuenseOnboardRequest;
import com.melvevia.bkpay.Api.Request.FasTagIssuenseRequest;
import com.melvevia.bkpay.Api.Request.FasTagNewIssuenseRequest;
import com.melvevia.bkpay.Api.Response.BalanceResponse;
import com.melvevia.bkpay.Api.Response.FasTagIssuenseResponse;
import com.melvevia.bkpay.Api.Response.GetEKYCDetailResponse;
import com.melvevia.bkpay.Api.Response.LoginResponse;
import com.melvevia.bkpay.Api.Response.OperatorListResponse;
import com.melvevia.bkpay.Api.Response.PincodeAreaResponse;
import com.melvevia.bkpay.ApiHits.ApiClient;
import com.melvevia.bkpay.ApiHits.ApiUtilMethods;
import com.melvevia.bkpay.ApiHits.ApplicationConstant;
import com.melvevia.bkpay.ApiHits.EndPointInterface;
import com.melvevia.bkpay.Dashboard.Adapter.WalletBalanceAdapter;
import com.melvevia.bkpay.FastagIssue.Adapter.VehicleListAdapter;
import com.melvevia.bkpay.FundTransactions.Adapter.RecentDmrLoginAdapter;
import com.melvevia.bkpay.R;
import com.melvevia.bkpay.Recharge.Activity.RechargeBillPaymentActivity;
import com.melvevia.bkpay.Util.AppPreferences;
import com.melvevia.bkpay.Util.CustomAlertDialog;
import com.melvevia.bkpay.Util.CustomLoader;
import com.melvevia.bkpay.Util.DropdownDialog.DropDownDialog;
import com.melvevia.bkpay.Util.EKYCStepsDialog;
import com.melvevia.bkpay.Util.PinEntryEditText;
import com.melvevia.bkpay.Util.Utility;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener so most screen widgets share the single onClick dispatcher,
 * which matches the clicked view by identity against stored fields rather than by id. Every field
 * compared there must therefore be assigned in findViews before SetListener registers the
 * listeners.
 */
public class FasTagIssuenceLoginActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Read from the launching Intent in onCreate and 0 when the extra is absent. oidIntent goes
     * into every request built here except tag issuance, which sends the chosen class's oid;
     * planOidIntent selects the operator in getOperator and, while still 0, is taken from the
     * vehicle list reply.
     */
    private int opTypeIntent,oidIntent,planOidIntent;
    /**
     * Active operator whose id equals planOidIntent, found by getOperator; RechargeClick shows an
     * error instead of opening the recharge screen while this is null.
     */
    private OperatorList fasTagOperator;
    /**
     * Blocking progress dialog shown around most network calls. Every reply path dismisses it only
     * after checking isShowing, so a path that runs after another has already closed it does
     * nothing extra.
     */
    CustomLoader loader = null;
    /**
     * Logged-in user's session; getData() supplies user id, login type, session id and session to
     * every request, so it must be loaded before any API method here runs.
     */
    private LoginResponse mLoginDataResponse;
    /**
     * Device identity sent with every request; read once from preferences in onCreate.
     */
    private String deviceId = "",deviceSerialNum = "";
    /**
     * Cached balance reply. showBalanceData fills it from preferences or the network when it is
     * null and then calls itself again to render it.
     */
    BalanceResponse balanceCheckResponse;
    DropDownDialog mDropDownDialog;
    /**
     * OTP entry; verifyOtpBtn rejects any length other than 6 before VerifyIssuance is called.
     */
    private PinEntryEditText otpEt;
    private TextView resendTv,timerTv,heading,customerName,customerNum,imageError;
    /**
     * customerLoginLayout holds number entry, otpView and the registration form (userRegister);
     * detailLayout shows the logged-in customer and the vehicle list. Reply handlers switch these
     * two, setting one VISIBLE and the other GONE.
     */
    private LinearLayout customerLoginLayout,otpView,detailLayout,userRegister,recentLoginView;
    private ImageView phoneBookIv,customerLogout;
    private Button submit,verifyOtpBtn;
    /**
     * Registration form inputs, checked one step at a time in createAccount and copied as typed
     * into the onboarding request by CustomerOnboarding.
     */
    private EditText firstNameEt,middleNameEt,lastNameEt,mobileNoEt,emailIdEt,pincodeEt,address1Et,address2Et,address3Et,uidEt,gstNoEt;
    /**
     * Three-step header of the registration form. A step shows its number view (stepN_tv) until
     * passed, then its image (stepN_iv); names, tints and lines turn orange for the current step,
     * green for passed steps and grey or divider colour for pending ones.
     */
    TextView step1_tv,step2_tv,step3_tv,step1_name,step2_name,step3_name;
    ImageView step1_iv,step2_iv,step3_iv;
    View step1,step2,step3,step1_line,step2_line;
    private CardView addVehicleView;
    /**
     * vehicleListView, loaderView, noDataView and noNetworkView are the states of the vehicle
     * area; handlers set them together so one of list or no-data is shown and the others are
     * hidden.
     */
    private View newTagView,vehicleListView,noNetworkView;
    public View loaderView,noDataView;
    public View personalDetailView,addressDetailView,uploadDocView;
    /**
     * Consent choice on registration step 1; either answer passes and it is sent as "Y" or "N".
     */
    private RadioButton yesRadio,noRadio;
    private RadioGroup radioGroup;
    private TextView radioBtnError;
    /**
     * Locality fields filled only by PincodeArea from the pincode lookup; any edit to pincodeEt
     * clears them, and createAccount reports an empty one as a pincode error.
     */
    private TextView districtTv,cityTv,stateTv,countryTv,dobTv,genderTv,monthlyLimitTv;
    private View dobView,genderView;
    /**
     * Fixed choices for the gender and new-tag document-type dropdowns, filled once in onCreate
     * and read only when a dropdown is opened.
     */
    ArrayList<String> genderList = new ArrayList<>();
    ArrayList<String> newTagDocTypeList = new ArrayList<>();
    private Gson gson;
    AppPreferences mAppPreferences;
    private RecyclerView recyclerView,recentRecyclerView;
    EditText searchEt;
    /**
     * Backing list of mWalletBalanceAdapter; showBalanceData clears and refills it in place, so
     * the adapter keeps the same list object and notifyDataSetChanged is enough to redraw.
     */
    ArrayList<BalanceType> mBalanceTypes = new ArrayList<>();
    private WalletBalanceAdapter mWalletBalanceAdapter;
    /**
     * Resend-OTP countdown. It is cancelled and set to null before a new one starts, when OTP
     * verification leaves OTP entry, in onFinish and in onDestroy, so at most one timer writes to
     * timerTv.
     */
    private CountDownTimer countDownTimer;
    CustomAlertDialog mCustomAlertDialogs;
    /**
     * Picker target and preview for the ID image on registration step 3; the picked file goes to
     * uidFile.
     */
    private FrameLayout docImageChooser;
    private ImageView docImage;
    /**
     * Kept so a repeat tap returns early instead of stacking a second dialog, and so ManageVRN and
     * TagIssuance can close them on success.
     */
    private AlertDialog alertDialogAddVehicle,alertDialogNewTag;
    private EditText senderNumberEt;
    /**
     * Preview inside the current new-tag dialog; reassigned each time newTagDialog builds one, so
     * the picker callback draws into the latest dialog.
     */
    private ImageView newTagDocImage;
    /**
     * One picker shared by the registration ID image and the new-tag document image; the
     * isDocImage and isNewTagDocImage flags decide where its result goes.
     */
    private ImagePicker imagePicker;
    /**
     * Vehicle delete confirmation; confirmationDialog returns early while it is showing.
     */
    private Dialog dialog;

    /**
     * Adapter over mVehicleList; text typed into searchEt is passed to its filter.
     */
    private VehicleListAdapter mAdapter;

    /**
     * Shows the loader, then queues layout inflation and setup as main-thread messages, so they
     * run after onCreate returns. The inner post runs after findViews, so the dialogs, the eKYC
     * flag and the intent extras are set before showBalanceData and setDbData use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The up arrow's press arrives in onOptionsItemSelected, which finishes the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        loader = new CustomLoader(this, android.R.style.Theme_Translucent_NoTitleBar);
        loader.show();
        new Handler(Looper.getMainLooper()).post(() -> {
            setContentView(R.layout.activity_fastag_issuence_login);
            mAppPreferences = ApiUtilMethods.INSTANCE.getAppPreferences(this);

            gson = new Gson();
            // Session, device id and serial number are read once here and reused by every request
            // the class builds.
            mLoginDataResponse = ApiUtilMethods.INSTANCE.getLoginResponse(mAppPreferences);
            deviceId = ApiUtilMethods.INSTANCE.getDeviceId(mAppPreferences);
            deviceSerialNum = ApiUtilMethods.INSTANCE.getSerialNumber(mAppPreferences);

            findViews();
            // Queued again, so this block runs in a later main-thread message than the layout
            // inflation and view binding above.
            new Handler(Looper.getMainLooper()).post(() -> {

                mEKYCStepsDialog = new EKYCStepsDialog(FasTagIssuenceLoginActivity.this,mLoginDataResponse,deviceId,deviceSerialNum,mAppPreferences);
                mDropDownDialog = new DropDownDialog(FasTagIssuenceLoginActivity.this);
                // Starting eKYC state from preferences; showBalanceData may refresh it from the
                // server when the balance reply says eKYC is forced.
                isEKYCCompleted =  mAppPreferences.getBoolean(ApplicationConstant.INSTANCE.isEKYCComplete);
                mCustomAlertDialogs = new CustomAlertDialog(FasTagIssuenceLoginActivity.this);

                // Missing extras read as 0; a planOidIntent of 0 defers operator lookup until
                // GetVehicleList supplies an operator id.
                opTypeIntent = getIntent().getIntExtra("OpType", 0);
                oidIntent = getIntent().getIntExtra("OID", 0);
                planOidIntent = getIntent().getIntExtra("PlanOID", 0);

                // Balance rendering comes first, then setDbData restores a cached customer or
                // shows the login form; setDbData is also where the loader is closed when nothing
                // is cached.
                showBalanceData();
                setDbData();
                genderList.add("Male");
                genderList.add("Female");
                newTagDocTypeList.add("Vehicel Registration Certificate");

                // Resolves the operator at once only when the caller named one; the saved operator
                // list is used if present, otherwise getOperator fetches it.
                if (planOidIntent != 0)
                    getOperator(ApiUtilMethods.INSTANCE.getOperatorListResponse(mAppPreferences));
            });
        });
    }

    /**
     * Binds every widget used by the class, gives both RecyclerViews a linear layout, creates the
     * balance and vehicle adapters, then calls SetListener. Both adapters wrap the mBalanceTypes
     * and mVehicleList fields, so later in-place changes followed by notifyDataSetChanged refresh
     * them.
     */
    private void findViews() {
        ((TextView) findViewById(R.id.errorMsg)).setText("Vehicle list is not available");
        noticeMsg = findViewById(R.id.noticeMsg);
        customerLoginLayout = findViewById(R.id.customer_login_layout);
        recentLoginView = findViewById(R.id.recent_login_view);
        otpView = findViewById(R.id.otpView);
        otpEt = findViewById(R.id.txt_pin_entry);
        timerTv = findViewById(R.id.timer);
        resendTv = findViewById(R.id.resend);
        heading = findViewById(R.id.heading);
        senderNumberEt = findViewById(R.id.senderNumberEt);

        userRegister = findViewById(R.id.user_register);
        personalDetailView = findViewById(R.id.personalDetailView);
        addressDetailView = findViewById(R.id.addressDetailView);
        uploadDocView = findViewById(R.id.uploadDocView);


        firstNameEt = findViewById(R.id.firstNameEt);
        middleNameEt = findViewById(R.id.middleNameEt);
        lastNameEt = findViewById(R.id.lastNameEt);
        mobileNoEt = findViewById(R.id.mobileNoEt);
        emailIdEt = findViewById(R.id.emailIdEt);

        pincodeEt = findViewById(R.id.pincodeEt);
        cityTv = findViewById(R.id.cityTv);
        districtTv = findViewById(R.id.districtTv);
        stateTv = findViewById(R.id.stateTv);
        countryTv = findViewById(R.id.countryTv);

        uidEt= findViewById(R.id.uidEt);
        gstNoEt= findViewById(R.id.gstNoEt);


        radioBtnError = findViewById(R.id.radioBtnError);
        imageError = findViewById(R.id.imageError);

        radioGroup = findViewById(R.id.radioGroup);
        yesRadio = findViewById(R.id.yesRadio);
        noRadio = findViewById(R.id.noRadio);

        address1Et = findViewById(R.id.address1Et);
        address2Et = findViewById(R.id.address2Et);
        address3Et = findViewById(R.id.address3Et);
        dobTv = findViewById(R.id.dobTv);
        genderTv = findViewById(R.id.genderTv);
        monthlyLimitTv = findViewById(R.id.monthlyLimitTv);
        submit = findViewById(R.id.submit);
        verifyOtpBtn = findViewById(R.id.verifyOtpBtn);
        phoneBookIv = findViewById(R.id.phoneBookIv);

        detailLayout = findViewById(R.id.detail_layout);
        customerName = findViewById(R.id.customer_name);
        customerNum = findViewById(R.id.customer_num);
        customerLogout = findViewById(R.id.customer_logout);
        docImageChooser = findViewById(R.id.docImageChooser);
        docImage = findViewById(R.id.docImage);
        addVehicleView = findViewById(R.id.addVehicleView);
        newTagView = findViewById(R.id.newTagView);

        loaderView = findViewById(R.id.loaderView);
        noDataView = findViewById(R.id.noDataView);
        noNetworkView = findViewById(R.id.noNetworkView);
        vehicleListView = findViewById(R.id.vehicleListView);

        searchEt = findViewById(R.id.searchEt);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recentRecyclerView = findViewById(R.id.recentRecyclerView);
        recentRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        dobView = findViewById(R.id.dobView);
        genderView = findViewById(R.id.genderView);

        step1_tv = findViewById(R.id.step1_tv);
        step2_tv = findViewById(R.id.step2_tv);
        step3_tv = findViewById(R.id.step3_tv);
        step1_name = findViewById(R.id.step1_name);
        step2_name = findViewById(R.id.step2_name);
        step3_name = findViewById(R.id.step3_name);

        step1_iv = findViewById(R.id.step1_iv);
        step2_iv = findViewById(R.id.step2_iv);
        step3_iv = findViewById(R.id.step3_iv);
        step1_line =  findViewById(R.id.step1_line);
        step2_line =  findViewById(R.id.step2_line);
        step1 =  findViewById(R.id.step1);
        step2 =  findViewById(R.id.step2);
        step3 =  findViewById(R.id.step3);

        RecyclerView balanceRecyclerView = findViewById(R.id.balanceRecyclerView);
        RecyclerView.LayoutManager mLayoutManagers = new LinearLayoutManager(this);
        balanceRecyclerView.setLayoutManager(mLayoutManagers);
        mWalletBalanceAdapter = new WalletBalanceAdapter(mBalanceTypes, R.layout.adapter_wallet_balance);
        balanceRecyclerView.setAdapter(mWalletBalanceAdapter);
        // mVehicleList is declared further down but initialised at its declaration, and field
        // initialisers run before onCreate, so the list already exists here.
        mAdapter = new VehicleListAdapter(mVehicleList, this);
        recyclerView.setAdapter(mAdapter);
        SetListener();
    }

    /**
     * Registers onClick for the screen's clickable views, the text watchers that start lookups,
     * and the shared ImagePicker whose callback routes a picked image by the two flags set just
     * before it is opened.
     */
    private void SetListener() {
        phoneBookIv.setOnClickListener(this);
        submit.setOnClickListener(this);
        verifyOtpBtn.setOnClickListener(this);
        customerLogout.setOnClickListener(this);
        addVehicleView.setOnClickListener(this);
        newTagView.setOnClickListener(this);
        dobView.setOnClickListener(this);
        genderView.setOnClickListener(this);
        step1.setOnClickListener(this);
        step2.setOnClickListener(this);
        step3.setOnClickListener(this);
        resendTv.setOnClickListener(this);
        docImageChooser.setOnClickListener(this);
        // Every change to the number undoes what the previous number produced: OTP entry, the
        // registration form and the logged-in details are hidden and reset.
        senderNumberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Exactly ten characters starts the lookup; typing the tenth character calls
                // GetVehicleList once, while an eleventh character or a deletion does not. The
                // check runs on any text change, so setText from recentLogin and setDbData starts
                // a lookup as well.
                if (s.length() == 10) {
                    loader.show();
                    customerMobileNumber = s.toString();
                    GetVehicleList();
                }
                // These resets run right after GetVehicleList is enqueued; its reply is handled in
                // a later callback, so they do not hide what that reply shows.
                if (otpView.getVisibility() == View.VISIBLE) {
                    otpView.setVisibility(View.GONE);
                    otpEt.setText("");
                }
                if (userRegister.getVisibility() == View.VISIBLE) {
                    userRegister.setVisibility(View.GONE);
                    clearAllEditText();
                }
                if (detailLayout.getVisibility() == View.VISIBLE) {
                    detailLayout.setVisibility(View.GONE);
                    // Drops the new-tag document picked for the previous customer.
                    newTagFile = null;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        findViewById(R.id.clearIcon).setOnClickListener(v -> searchEt.setText(""));
        // Retry repeats the lookup only for a complete ten-character number; otherwise it just
        // hides the no-network view.
        findViewById(R.id.retryBtn).setOnClickListener(view -> {
            noNetworkView.setVisibility(View.GONE);
            if (customerMobileNumber != null && customerMobileNumber.length() == 10) {
                loader.show();
                GetVehicleList();
            }
        });
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Each keystroke re-filters the vehicle list through the adapter's Filter.
                mAdapter.getFilter().filter(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Any pincode edit clears the four derived locality fields so values from an earlier
        // pincode never remain; afterTextChanged then refetches them only for a complete
        // six-character code.
        pincodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (districtTv.getText().length() > 0) {
                    districtTv.setText("");
                }
                if (cityTv.getText().length() > 0) {
                    cityTv.setText("");
                }
                if (stateTv.getText().length() > 0) {
                    stateTv.setText("");
                }
                if (countryTv.getText().length() > 0) {
                    countryTv.setText("");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing 11000 then one more digit reaches length 6 and starts one
                // PincodeArea lookup; any later edit clears the fields again, and only another
                // six-character value refetches.
                if (s.length() == 6) {
                    PincodeArea();
                }
            }
        });
        // The placeholder options are fetched once and shared by both Glide loads in the callback
        // below.
        RequestOptions requestOption_With_Placeholder = ApiUtilMethods.INSTANCE.getRequestOption_With_Placeholder();
        imagePicker = new ImagePicker(FasTagIssuenceLoginActivity.this,
                null,imageUri -> {
            // Routing by the two flags: ID image when only isDocImage is set, new-tag image when
            // only isNewTagDocImage is set; if both are equal the picked image is ignored.
            if (isDocImage && !isNewTagDocImage) {
                // Stored as a File from the URI's path; CustomerOnboarding later reads this file
                // and Base64-encodes it.
                uidFile = new File(imageUri.getPath());
                Glide.with(FasTagIssuenceLoginActivity.this).load(uidFile).apply(requestOption_With_Placeholder).into(docImage);
            } else if (!isDocImage && isNewTagDocImage) {
                newTagFile = new File(imageUri.getPath());
                // newTagDocImage is null until newTagDialog has built a dialog, so the file is
                // kept even when there is no preview to draw into.
                if (newTagDocImage != null)
                    Glide.with(FasTagIssuenceLoginActivity.this).load(newTagFile).apply(requestOption_With_Placeholder).into(newTagDocImage);
            }
        }).setWithImageCrop();
    }

    /**
     * Dispatches by comparing the clicked view with the stored fields; a view that matches no
     * branch is ignored.
     */
    @Override
    public void onClick(View view) {
        // The picker opens at today but cannot go past the cutoff set below. The chosen date is
        // written as "dd MMM yyyy" in US locale, so 5 March 2000 becomes "05 Mar 2000", and
        // CustomerOnboarding sends that text as it is.
        if (view == dobView) {
            final Calendar myCalendar = Calendar.getInstance();
            DatePickerDialog.OnDateSetListener date = (view1, year, monthOfYear, dayOfMonth) -> {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = "dd MMM yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                dobTv.setText(sdf.format(myCalendar.getTime()));
            };
            DatePickerDialog mDatePickerDialogs = new DatePickerDialog(this, date, myCalendar
                    .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                    myCalendar.get(Calendar.DAY_OF_MONTH));
            // latest selectable birth date lies about 18 years back
            mDatePickerDialogs.getDatePicker().setMaxDate(System.currentTimeMillis() - 568123200000l);
            mDatePickerDialogs.show();
        }else if (view == genderView) {
            // -1 is passed as the selected position, and the chosen name is written straight into
            // genderTv, which createAccount requires to be non-empty.
            mDropDownDialog.showDropDownPopup(view, -1, genderList, new DropDownDialog.ClickDropDownItem() {
                @Override
                public void onClick(int position, String name, Object object1) {
                    genderTv.setText(name);
                }
            });
        }  else if(view == step1) {
            // Jumping back to step 1 is allowed only from a later step; typed values stay, and
            // only the visible section and header colours go back to step 1. Moving forward
            // happens only through submit, which validates.
            if (registerStep > 1) {
                registerStep = 1;
                personalDetailView.setVisibility(View.VISIBLE);
                uploadDocView.setVisibility(View.GONE);
                addressDetailView.setVisibility(View.GONE);

                step1_tv.setVisibility(View.VISIBLE);
                step1_iv.setVisibility(View.GONE);
                step1_name.setTextColor(getResources().getColor(R.color.color_orange_light));
                ViewCompat.setBackgroundTintList(step1_tv, ContextCompat.getColorStateList(this, R.color.color_orange_light));
                step1_line.setBackgroundColor(getResources().getColor(R.color.devider_color));

                step2_iv.setVisibility(View.GONE);
                step2_tv.setVisibility(View.VISIBLE);
                ViewCompat.setBackgroundTintList(step2_tv, ContextCompat.getColorStateList(this, R.color.devider_color));
                step2_name.setTextColor(getResources().getColor(R.color.greycon));
                step2_line.setBackgroundColor(getResources().getColor(R.color.devider_color));

                step3_iv.setVisibility(View.GONE);
                step3_tv.setVisibility(View.VISIBLE);
                ViewCompat.setBackgroundTintList(step3_tv, ContextCompat.getColorStateList(this, R.color.devider_color));
                step3_name.setTextColor(getResources().getColor(R.color.greycon));
                submit.setText("Next");
            }
        } else if(view == step2) {
            // Back to the address step only from step 3 or later; step 1 stays marked as passed
            // via the orange line.
            if (registerStep > 2) {
                registerStep = 2;
                personalDetailView.setVisibility(View.GONE);
                uploadDocView.setVisibility(View.GONE);
                addressDetailView.setVisibility(View.VISIBLE);

                step1_line.setBackgroundColor(getResources().getColor(R.color.color_orange_light));
                step2_tv.setVisibility(View.VISIBLE);
                step2_iv.setVisibility(View.GONE);
                step2_name.setTextColor(getResources().getColor(R.color.color_orange_light));
                ViewCompat.setBackgroundTintList(step2_tv, ContextCompat.getColorStateList(this, R.color.color_orange_light));
                step2_line.setBackgroundColor(getResources().getColor(R.color.devider_color));

                step3_iv.setVisibility(View.GONE);
                step3_tv.setVisibility(View.VISIBLE);
                ViewCompat.setBackgroundTintList(step3_tv, ContextCompat.getColorStateList(this, R.color.devider_color));
                step3_name.setTextColor(getResources().getColor(R.color.greycon));
                submit.setText("Next");
            }
        } else if (view == submit) {
            // Each submit tap validates and advances one registration step, or submits when the
            // steps are done.
            createAccount();
        }
        else if (view == customerLogout) {
            // The flag passed as true and the "Logout" labels configure the confirmation; nothing
            // happens on the negative choice.
            mCustomAlertDialogs.WarningWithCallBack("Are you sure, you want to logout this customer?", "Logout", "Logout",true, new CustomAlertDialog.DialogCallBack() {
                @Override
                public void onPositiveClick() {
                    // Clearing the number fires its watcher, which hides OTP entry, the
                    // registration form and detailLayout; the lines below then reset the rest of
                    // the customer state.
                    senderNumberEt.setText("");
                    customerName.setText("");
                    customerNum.setText("");
                    customerMobileNumber = "";
                    // Saving an empty number makes setDbData show the login form on the next
                    // launch instead of the cached customer.
                    mAppPreferences.set(ApplicationConstant.INSTANCE.fastagCustomerNumberPref, customerMobileNumber);
                    mVehicleList.clear();
                    mAdapter.notifyDataSetChanged();
                    noDataView.setVisibility(View.GONE);
                    noNetworkView.setVisibility(View.GONE);
                    customerLoginLayout.setVisibility(View.VISIBLE);
                    clearAllEditText();
                    otpEt.setText("");
                    uidFile = null;
                    newTagFile = null;
                    setRecentLoginListData();
                }

                @Override
                public void onNegativeClick() {

                }
            });
        } else if (view == addVehicleView) {
            // Both dialog builders return early if their dialog is already showing.
            addVehicleDialog();
        } else if (view == newTagView) {
            newTagDialog();
        } else if (view == resendTv) {
            // Hidden while the request runs so it cannot be tapped twice;
            // CheckCustomerExistance(true) brings it back on every failure path, while an OTP
            // reply restarts the timer instead.
            resendTv.setVisibility(View.GONE);
            loader.show();
            CheckCustomerExistance(true);
        } else if (view == verifyOtpBtn) {
            // Only the length is checked; the OTP is sent with refferencNoCustomer and
            // requestIdCustomer from the last CheckCustomerExistance reply.
            otpEt.setError(null);
            if (otpEt.getText().length() != 6) {
                otpEt.setError("Please enter valid 6 digt OTP");
                otpEt.requestFocus();
                return;
            }
            VerifyIssuance(otpEt.getText().toString());
        } else if (view == docImageChooser) {
            // A result of 0 from checkSelfPermission is PERMISSION_GRANTED. With storage and
            // camera both granted the picker opens directly; otherwise PermissionActivity is
            // started and onActivityResult opens the picker on RESULT_OK. The flags must be set
            // first because the picker callback reads them.
            isDocImage = true;
            isNewTagDocImage = false;
            if (ContextCompat.checkSelfPermission(FasTagIssuenceLoginActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == 0 && ContextCompat.checkSelfPermission(FasTagIssuenceLoginActivity.this, Manifest.permission.CAMERA) == 0) {
                imagePicker.choosePictureWithoutPermission(true, true);
            }else {
                Intent i = new Intent(FasTagIssuenceLoginActivity.this, PermissionActivity.class);
                startActivityForResult(i, INTENT_PERMISSION_IMAGE);
            }
        }
    }

    /**
     * Works in two passes: with balance data in hand it rebuilds the wallet rows; without it, it
     * loads the saved balance reply or fetches one, then calls itself once data exists. Each
     * re-entry happens only after getBalanceData() is non-null, so it goes at most one level deep.
     */
    private void showBalanceData() {
        mBalanceTypes.clear();
        if (balanceCheckResponse != null && balanceCheckResponse.getBalanceData() != null) {
            BalanceData balanceData = balanceCheckResponse.getBalanceData();
            // Each wallet row is added only when its flag is set. A non-empty server name replaces
            // the default label, so a name of "Main" gives "Main Wallet", while a null or empty
            // name keeps "Prepaid Wallet".
            if (balanceData.getIsBalance()) {
                String name = "Prepaid Wallet";
                if (balanceData.getPrepaidWalletName() != null && !balanceData.getPrepaidWalletName().isEmpty()) {
                    name = balanceData.getPrepaidWalletName() + " Wallet";
                }
                mBalanceTypes.add(new BalanceType(name, balanceData.getBalance()));
            }
            if (balanceData.getIsUBalance()) {
                String name = "Utility Wallet";
                if (balanceData.getUtilityWalletName() != null && !balanceData.getUtilityWalletName().isEmpty()) {
                    name = balanceData.getUtilityWalletName() + " Wallet";
                }
                mBalanceTypes.add(new BalanceType(name, balanceData.getuBalance()));
            }
            if (balanceData.getIsCBalance()) {
                String name = "Card Wallet";
                if (balanceData.getCardWalletName() != null && !balanceData.getCardWalletName().isEmpty()) {
                    name = balanceData.getCardWalletName() + " Wallet";
                }
                mBalanceTypes.add(new BalanceType(name, balanceData.getcBalance()));
            }
            if (balanceData.getIsIDBalance()) {
                String name = "Registration Wallet";
                if (balanceData.getRegIDWalletName() != null && !balanceData.getRegIDWalletName().isEmpty()) {
                    name = balanceData.getRegIDWalletName() + " Wallet";
                }
                mBalanceTypes.add(new BalanceType(name, balanceData.getIdBalnace()));
            }
            // This row always uses its fixed label; no server name is read for it.
            if (balanceData.getIsAEPSBalance()) {
                mBalanceTypes.add(new BalanceType("Aeps Wallet", balanceData.getAepsBalnace()));
            }
            if (balanceData.getIsPacakgeBalance()) {
                String name = "Package Wallet";
                if (balanceData.getPackageWalletName() != null && !balanceData.getPackageWalletName().isEmpty()) {
                    name = balanceData.getPackageWalletName() + " Wallet";
                }
                mBalanceTypes.add(new BalanceType(name, balanceData.getPackageBalnace()));
            }
            mWalletBalanceAdapter.notifyDataSetChanged();
        }else {
            // Second pass: the saved reply is tried before any network call.
            balanceCheckResponse = ApiUtilMethods.INSTANCE.getBalanceResponse(mAppPreferences);
            // When the saved reply says eKYC is forced and the saved flag says it is not done, the
            // status is refreshed from the server. The result only updates isEKYCCompleted; the
            // balance rendering below goes on regardless.
            if (balanceCheckResponse != null && balanceCheckResponse.isEKYCForced() && !isEKYCCompleted) {
                mEKYCStepsDialog.GetKycDetails(new EKYCStepsDialog.ApiCallBackTwoMethod() {
                    @Override
                    public void onSucess(GetEKYCDetailResponse mResponse) {
                        isEKYCCompleted = mResponse.getData().isIsEKYCDone();
                    }

                    @Override
                    public void onError(Object mErrorMsgObject) {

                    }
                });
            }if (balanceCheckResponse != null && balanceCheckResponse.getBalanceData() != null)
                    showBalanceData();
            else ApiUtilMethods.INSTANCE.Balancecheck(this, null, mLoginDataResponse, deviceId, deviceSerialNum,
                    mAppPreferences,mEKYCStepsDialog,(Object object) -> {
                    // The callback renders only when the fetched reply carries balance data;
                    // otherwise the wallet list stays empty.
                    balanceCheckResponse = (BalanceResponse) object;
                    if (balanceCheckResponse != null && balanceCheckResponse.getBalanceData() != null)
                        showBalanceData();
                    });
        }
    }

    /**
     * Returns the registration form to its start: all inputs, the consent radios, the ID image and
     * file, and the header back to step 1 with only the personal section shown.
     */
    void clearAllEditText(){
        firstNameEt.setText("");
        middleNameEt.setText("");
        lastNameEt.setText("");
        mobileNoEt.setText("");
        emailIdEt.setText("");
        dobTv.setText("");
        genderTv.setText("");
        gstNoEt.setText("");
        radioGroup.clearCheck();

        address1Et.setText("");
        address2Et.setText("");
        address3Et.setText("");
        // Clearing the pincode also fires its watcher, which empties the locality fields.
        pincodeEt.setText("");
        districtTv.setText("");
        countryTv.setText("");
        cityTv.setText("");
        stateTv.setText("");

        uidEt.setText("");
        imageError.setText("");
        uidFile = null;
        docImage.setImageResource(0);

        // Resetting the step makes the next submit validate from step 1 again.
        registerStep = 1;
        personalDetailView.setVisibility(View.VISIBLE);
        uploadDocView.setVisibility(View.GONE);
        addressDetailView.setVisibility(View.GONE);

        step1_tv.setVisibility(View.VISIBLE);
        step1_iv.setVisibility(View.GONE);
        step1_name.setTextColor(getResources().getColor(R.color.color_orange_light));
        ViewCompat.setBackgroundTintList(step1_tv, ContextCompat.getColorStateList(this, R.color.color_orange_light));
        step1_line.setBackgroundColor(getResources().getColor(R.color.devider_color));

        step2_iv.setVisibility(View.GONE);
        step2_tv.setVisibility(View.VISIBLE);
        ViewCompat.setBackgroundTintList(step2_tv, ContextCompat.getColorStateList(this, R.color.devider_color));
        step2_name.setTextColor(getResources().getColor(R.color.greycon));
        step2_line.setBackgroundColor(getResources().getColor(R.color.devider_color));

        step3_iv.setVisibility(View.GONE);
        step3_tv.setVisibility(View.VISIBLE);
        ViewCompat.setBackgroundTintList(step3_tv, ContextCompat.getColorStateList(this, R.color.devider_color));
        step3_name.setTextColor(getResources().getColor(R.color.greycon));
        submit.setText("Next");
    }

    /**
     * Validates and advances the registration form one step per submit tap: step 1 personal
     * details, step 2 address, step 3 ID number. Passing step 3 sets registerStep to 4, which the
     * block at the end submits in the same call. The first failing check marks its field and
     * returns with registerStep unchanged.
     */
    void createAccount(){
        // Errors from the previous tap are cleared first, so only this tap's first failing field
        // shows a message.
        radioBtnError.setText("");
        imageError.setText("");

        firstNameEt.setError(null);
        middleNameEt.setError(null);
        lastNameEt.setError(null);
        mobileNoEt.setError(null);
        emailIdEt.setError(null);
        dobTv.setError(null);
        genderTv.setError(null);
        address1Et.setError(null);
        address2Et.setError(null);
        address3Et.setError(null);
        pincodeEt.setError(null);
        uidEt.setError(null);
        // Middle name is optional; first and last names must be non-empty.
        if (registerStep == 1) {
            if (firstNameEt.getText().length() == 0) {
                firstNameEt.setError(getString(R.string.err_empty_field));
                firstNameEt.requestFocus();
                return;
            }
            if (lastNameEt.getText().length() == 0) {
                lastNameEt.setError(getString(R.string.err_empty_field));
                lastNameEt.requestFocus();
                return;
            }
            if (mobileNoEt.getText().length() != 10) {
                mobileNoEt.setError("Please Enter Valid 10 Digits Mobile Number");
                mobileNoEt.requestFocus();
                return;
            }
            // Email is optional; when given it must contain both "@" and "." anywhere, so "a.b@c"
            // passes and "abc@def" fails.
            if(emailIdEt.getText().length() > 0 && (!emailIdEt.getText().toString().contains("@") || !emailIdEt.getText().toString().contains("."))){
                emailIdEt.setError("Please Enter Valid Email Id");
                emailIdEt.requestFocus();
                return;
            }
            if (dobTv.getText().length() == 0) {
                dobTv.setError(getString(R.string.err_empty_field));
                dobTv.requestFocus();
                return;
            }

            if (genderTv.getText().length() == 0) {
                genderTv.setError(getString(R.string.err_empty_field));
                genderTv.requestFocus();
                return;
            }

            // Either radio satisfies consent; only having neither checked blocks step 1.
            if(!yesRadio.isChecked() && !noRadio.isChecked()){
                radioBtnError.setText("Please Select Consent");
                return;
            }

            // Step 1 is marked passed (image shown, green name) and step 2 becomes current.
            registerStep = 2;

            step1_tv.setVisibility(View.GONE);
            step1_iv.setVisibility(View.VISIBLE);
            step1_name.setTextColor(getResources().getColor(R.color.green));
            step1_line.setBackgroundColor(getResources().getColor(R.color.color_orange_light));

            step2_name.setTextColor(getResources().getColor(R.color.color_orange_light));
            ViewCompat.setBackgroundTintList(step2_tv, ContextCompat.getColorStateList(this, R.color.color_orange_light));

            personalDetailView.setVisibility(View.GONE);
            uploadDocView.setVisibility(View.GONE);
            addressDetailView.setVisibility(View.VISIBLE);
            submit.setText("Next");
        }else if (registerStep == 2) {
            // All three address lines are required.
            if (address1Et.getText().length() == 0) {
                address1Et.setError(getString(R.string.err_empty_field));
                address1Et.requestFocus();
                return;
            }

            if (address2Et.getText().length() == 0) {
                address2Et.setError(getString(R.string.err_empty_field));
                address2Et.requestFocus();
                return;
            }

            if (address3Et.getText().length() == 0) {
                address3Et.setError(getString(R.string.err_empty_field));
                address3Et.requestFocus();
                return;
            }
            // Empty and wrong-length pincodes get different messages; exactly six characters
            // passes.
            if (pincodeEt.getText().length() == 0) {
                pincodeEt.setError(getString(R.string.err_empty_field));
                pincodeEt.requestFocus();
                return;
            }

            if (pincodeEt.getText().length() != 6) {
                pincodeEt.setError(getString(R.string.pincode_error));
                pincodeEt.requestFocus();
                return;
            }

            // The locality fields are filled only by PincodeArea, so an empty one means the lookup
            // has not succeeded for the current pincode; the error goes on pincodeEt because that
            // is the field the user can change.
            if (districtTv.getText().length() == 0) {
                pincodeEt.setError(getString(R.string.pincode_error));
                pincodeEt.requestFocus();
                return;
            }
            if (cityTv.getText().length() == 0) {
                pincodeEt.setError(getString(R.string.pincode_error));
                pincodeEt.requestFocus();
                return;
            }
            if (stateTv.getText().length() == 0) {
                pincodeEt.setError(getString(R.string.pincode_error));
                pincodeEt.requestFocus();
                return;
            }
            if (countryTv.getText().length() == 0) {
                pincodeEt.setError(getString(R.string.pincode_error));
                pincodeEt.requestFocus();
                return;
            }

            registerStep = 3;

            step2_tv.setVisibility(View.GONE);
            step2_iv.setVisibility(View.VISIBLE);

            step2_name.setTextColor(getResources().getColor(R.color.green));
            step1_line.setBackgroundColor(getResources().getColor(R.color.green));
            step2_line.setBackgroundColor(getResources().getColor(R.color.color_orange_light));
            step3_name.setTextColor(getResources().getColor(R.color.color_orange_light));
            ViewCompat.setBackgroundTintList(step3_tv, ContextCompat.getColorStateList(this, R.color.color_orange_light));

            personalDetailView.setVisibility(View.GONE);
            addressDetailView.setVisibility(View.GONE);
            uploadDocView.setVisibility(View.VISIBLE);
            submit.setText("Register");
        }else if (registerStep == 3) {
            // Empty and wrong-length ID numbers get different messages; only the length of 12 is
            // checked here.
            if (uidEt.getText().length() == 0) {
                uidEt.setError(getString(R.string.err_empty_field));
                uidEt.requestFocus();
                return;
            }
            if (uidEt.getText().length() != 12) {
                uidEt.setError("Please Enter Valid 12 Digits AADHAR Number");
                uidEt.requestFocus();
                return;
            }

            // Step 4 is not a page; it lets the block below submit within this same call. If
            // onboarding fails, registerStep stays 4, so the next submit tap goes straight to
            // submission without re-running the checks.
            registerStep = 4;
        }

        // The loader is made non-cancellable so the user cannot dismiss it while the onboarding
        // request is in flight.
        if (registerStep == 4) {
            if (ApiUtilMethods.INSTANCE.isNetworkAvialable(this)) {
                loader.show();
                loader.setCancelable(false);
                loader.setCanceledOnTouchOutside(false);
                CustomerOnboarding();
            } else {
                ApiUtilMethods.INSTANCE.NetworkError(this);
            }
        }
    }

    /**
     * Looks up customerMobileNumber and routes the screen. Status 1 with a known customer shows
     * detailLayout and the vehicles and saves the reply and number; status 1 with no such customer
     * hands off to CheckCustomerExistance(false), leaving the loader for it to close; other
     * statuses show a version dialog or the server message. OTP success, onboarding, vehicle
     * changes and tag issuance all end by calling this to refresh.
     */
    public void GetVehicleList() {
        try {
            EndPointInterface mEndPointInterface = ApiClient.getClient().create(EndPointInterface.class);
            // The same session and device values are passed in the same order to every request
            // this class builds.
            Call<FasTagIssuenseResponse> mCall = mEndPointInterface.GetVehicleList(new FasTagIssuenseRequest(oidIntent, customerMobileNumber,
                    "" + mLoginDataResponse.getData().getUserID(), mLoginDataResponse.getData().getLoginTypeID(),
                    ApplicationConstant.INSTANCE.APP_ID, deviceId, "", "1.0", deviceSerialNum, mLoginDataResponse.getData().getSessionID(), mLoginDataResponse.getData().getSession()));
            mCall.enqueue(new Callback<FasTagIssuenseResponse>() {
                @Override
                public void onResponse(Call<FasTagIssuenseResponse> call, Response<FasTagIssuenseResponse> response) {
                    try {
                        if (response.isSuccessful()) {
                            FasTagIssuenseResponse mResponse = response.body();
                            if (mResponse != null) {
                                if (mResponse.getStatuscode() == 1) {
                                    if (mResponse.isCustomerExist()) {
                                        // The tag class list is fetched once and reused;
                                        // newTagDialog starts another fetch if it is still empty
                                        // when the class chooser is tapped.
                                        if (vehcleClassList == null || vehcleClassList.size() == 0)
                                            TagClassList();
                                        detailLayout.setVisibility(View.VISIBLE);
                                        customerLoginLayout.setVisibility(View.GONE);
                                        customerNum.setText("" + customerMobileNumber);
                                        if (mResponse.getVehicleListResponse() != null) {
                                            setCustomerExistData(mResponse.getVehicleListResponse());
                                            // The reply's operator id is adopted only when the
                                            // intent gave none, and the operator is resolved only
                                            // if none is set yet.
                                            if (planOidIntent == 0) {
                                                planOidIntent = mResponse.getVehicleListResponse().getOperatorId();
                                                if (planOidIntent != 0 && fasTagOperator == null)
                                                    getOperator(ApiUtilMethods.INSTANCE.getOperatorListResponse(mAppPreferences));
                                            }
                                            // Saved so setDbData can show this customer at once on
                                            // the next launch while the refresh is in flight.
                                            mAppPreferences.set(ApplicationConstant.INSTANCE.vehicleListResponsePref, gson.toJson(mResponse.getVehicleListResponse()));
                                        } else {
                                            // With no vehicle reply the customer id is cleared;
                                            // newTagDialog shows that id and its step 2 requires
                                            // it, so a new tag cannot be applied until an id is
                                            // returned.
                                            customerIdCustomer = "";
                                            customerName.setVisibility(View.GONE);
                                            vehicleListView.setVisibility(View.GONE);
                                            noDataView.setVisibility(View.VISIBLE);
                                            noNetworkView.setVisibility(View.GONE);
                                            loaderView.setVisibility(View.GONE);
                                        }
                                        mAppPreferences.set(ApplicationConstant.INSTANCE.fastagCustomerNumberPref, customerMobileNumber);
                                        // Uses the name view's current text, so the recent entry
                                        // carries whatever name is on screen at this point.
                                        setRecentLoginData(customerName.getText().toString(), customerMobileNumber);
                                        if (loader != null && loader.isShowing())
                                            loader.dismiss();
                                    } else {
                                        // Unknown customer: any open registration form is reset
                                        // before CheckCustomerExistance decides between OTP entry
                                        // and registration.
                                        detailLayout.setVisibility(View.GONE);
                                        customerLoginLayout.setVisibility(View.VISIBLE);
                                        if (userRegister.getVisibility() == View.VISIBLE) {
                                            userRegister.setVisibility(View.GONE);
                                            clearAllEditText();
                                        }
                                        newTagFile = null;
                                        CheckCustomerExistance(false);
                                    }
                                } else {
                                    if (loader != null && loader.isShowing())
                                        loader.dismiss();
                                    // A reply with an invalid version gets the version dialog;
                                    // otherwise the server message is shown.
                                    if (!mResponse.isVersionValid()) {
                                        ApiUtilMethods.INSTANCE.versionDialog(FasTagIssuenceLoginActivity.this);
                                    } else
                                        ApiUtilMethods.INSTANCE.Error(FasTagIssuenceLoginActivity.this, "" + mResponse.getMsg());
                                }
                            } else if (loader != null && loader.isShowing())
                                loader.dismiss();
                        } else {
                            if (loader != null && loader.isShowing())
                                loader.dismiss();
                            ApiUtilMethods.INSTANCE.apiErrorHandle(FasTagIssuenceLoginActivity.this, response.code(), response.message());
                        }
                    } catch (Exception e) {
                        // An exception while handling the reply only closes the loader; no message
                        // is shown.
                        if (loader != null && loader.isShowing())
                            loader.dismiss();
                    }

                }

                @Override
                public void onFailure(Call<FasTagIssuenseResponse> call, Throwable t) {
                    if (loader != null && loader.isShowing())
                        loader.dismiss();
                    // An IllegalStateException from apiFailureError is reported through Error with
                    // its message instead.
                    try {
                        ApiUtilMethods.INSTANCE.apiFailureError(FasTagIssuenceLoginActivity.this, t);
                    } catch (IllegalStateException ex) {
                        ApiUtilMethods.INSTANCE.Error(FasTagIssuenceLoginActivity.this, ex.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            // Covers exceptions thrown while building or enqueueing the request.
            if (loader != null && loader.isShowing())
                loader.dismiss();
            e.printStackTrace();
            ApiUtilMethods.INSTANCE.Error(FasTagIssuenceLoginActivity.this, e.getMessage());
        }
    }

    /**
     * Renders a vehicle reply, whether fresh from the server or cached by setDbData, and stores
     * the customer id that newTagDialog shows and TagIssuance sends. The name view is shown only
     * for a non-empty name.
     */
    void setCustomerExistData(FasTagIssuenseResponse mVehicleListResponse) {
        customerIdCustomer = mVehicleListResponse.getCustomerId();
        if (mVehicleListResponse.getName() != null && !mVehicleListResponse.getName().isEmpty()) {
            customerName.setVisibility(View.VISIBLE);
            customerName.setText(mVehicleListResponse.getName());
        } else customerName.setVisibility(View.GONE);
        // A non-empty list refills mVehicleList in place so mAdapter, which holds that list,
        // redraws; an empty or null list hides the list view and leaves mVehicleList's earlier
        // items in it.
        if (mVehicleListResponse.getVehicleList() != null && mVehicleListResponse.getVehicleList().size() > 0) {
            vehicleListView.setVisibility(View.VISIBLE);
            loaderView.setVisibility(View.GONE);
            noDataView.setVisibility(View.GONE);
            noNetworkView.setVisibility(View.GONE);
            mVehicleList.clear();
            mVehicleList.addAll(mVehicleListResponse.getVehicleList());
            mAdapter.notifyDataSetChanged();
        } else {
            noDataView.setVisibility(View.VISIBLE);
            noNetworkView.setVisibility(View.GONE);
            vehicleListView.setVisibility(View.GONE);
            loaderView.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the server about customerMobileNumber and keeps the reference number, request id and
     * customer id from its OTP sub-reply for VerifyIssuance. The screen then goes one of three
     * ways: a non-empty customer id shows detailLayout with the no-data view, an OTP requirement
     * shows OTP entry and starts the timer, otherwise the registration form opens. isFromResend
     * only decides whether resendTv reappears when the call fails.
     */
    public void CheckCustomerExistance(boolean isFromResend) {
        try {
            EndPointInterface mEndPointInterface = ApiClient.getClient().create(EndPointInterface.class);
            Call<FasTagIssuenseResponse> mCall = mEndPointInterface.CheckCustomerExistence(new FasTagIssuenseRequest(oidIntent, customerMobileNumber,
                    "" + mLoginDataResponse.getData().getUserID(), mLoginDataResponse.getData().getLoginTypeID(),
                    ApplicationConstant.INSTANCE.APP_ID, deviceId, "", "1.0", deviceSerialNum, mLoginDataResponse.getData().getSessionID(), mLoginDataResponse.getData().getSession()));
            mCall.enqueue(new Callback<FasTagIssuenseResponse>() {
                @Override
                public void onResponse(Call<FasTagIssuenseResponse> call, Response<FasTagIssuenseResponse> response) {
                    try {
                        if (response.isSuccessful()) {
                            FasTagIssuenseResponse mResponse = response.body();
                            if (mResponse != null) {
                                if (mResponse.getStatuscode() == 1) {
                                    if (loader != null && loader.isShowing())
                                        loader.dismiss();
                                    // The sub-reply's customer id takes precedence; only when it
                                    // is empty does the OTP flag decide between OTP entry and
                                    // registration.
                                    if (mResponse.getIssuanceOTPResponse() != null) {
                                        refferencNoCustomer = mResponse.getIssuanceOTPResponse().getRefferencNo();
                                        requestIdCustomer = mResponse.getIssuanceOTPResponse().getRequestId();
                                        customerIdCustomer = mResponse.getIssuanceOTPResponse().getCustomerId();
                                        // A customer id without vehicles goes straight to the
                                        // detail view with the no-data state; setCustomerExistData
                                        // is not called here.
                                        if (customerIdCustomer != null && !customerIdCustomer.isEmpty()) {
                                            detailLayout.setVisibility(View.VISIBLE);
                                            customerLoginLayout.setVisibility(View.GONE);
                                            otpView.setVisibility(View.GONE);
                                            otpEt.setText("");
                                            noDataView.setVisibility(View.VISIBLE);
                                            noNetworkView.setVisibility(View.GONE);
                                            vehicleListView.setVisibility(View.GONE);
                                            loaderView.setVisibility(View.GONE);
                                        } else if (mResponse.isOTPRequired()) {
                                            // OTP required: any half-filled registration form is
                                            // reset and the 30-second resend timer starts.
                                            detailLayout.setVisibility(View.GONE);
                                            customerLoginLayout.setVisibility(View.VISIBLE);
                                            otpView.setVisibility(View.VISIBLE);
                                            setTimer();
                                            timerTv.setVisibility(View.VISIBLE);
                                            resendTv.setVisibility(View.GONE);
                                            if (userRegister.getVisibility() == View.VISIBLE) {
                                                userRegister.setVisibility(View.GONE);
                                                clearAllEditText();
                                            }
                                            newTagFile = null;
                                        } else {
                                            // Neither an id nor an OTP requirement: registration
                                            // opens on its personal-details section.
                                            detailLayout.setVisibility(View.GONE);
                                            customerLoginLayout.setVisibility(View.VISIBLE);
                                            otpView.setVisibility(View.GONE);
                                            otpEt.setText("");
                                            userRegister.setVisibility(View.VISIBLE);
                                            personalDetailView.setVisibility(View.VISIBLE);
                                            uploadDocView.setVisibility(View.GONE);
                                            addressDetailView.setVisibility(View.GONE);
                                        }
                                    } else {
                                        // Without an OTP sub-reply all three ids are reset to
                                        // empty, so a following VerifyIssuance sends empty
                                        // reference values.
                                        customerIdCustomer = "";
                                        refferencNoCustomer = "";
                                        requestIdCustomer = "";
                                        if (mResponse.isOTPRequired()) {
                                            detailLayout.setVisibility(View.GONE);
                                            customerLoginLayout.setVisibility(View.VISIBLE);
                                            otpView.setVisibility(View.VISIBLE);
                                            setTimer();
                                            timerTv.setVisibility(View.VISIBLE);
                                            resendTv.setVisibility(View.GONE);
                                            if (userRegister.getVisibility() == View.VISIBLE) {
                                                userRegister.setVisibility(View.GONE);
                                                clearAllEditText();
                                            }
                                            newTagFile = null;
                                        }else {
                                            detailLayout.setVisibility(View.GONE);
                                            customerLoginLayout.setVisibility(View.VISIBLE);
                                            otpView.setVisibility(View.GONE);
                                            otpEt.setText("");
                                            userRegister.setVisibility(View.VISIBLE);
                                            personalDetailView.setVisibility(View.VISIBLE);
                                            uploadDocView.setVisibility(View.GONE);
                                            addressDetailView.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    // On any failure of a resend request the link reappears so the
                                    // user can try again.
                                    if (isFromResend)
                                        resendTv.setVisibility(View.VISIBLE);
                                    if (loader != null && loader.isShowing())
                                        loader.dismiss();
                                    if (!mResponse.isVersionValid()) {
                                        ApiUtilMethods.INSTANCE.versionDialog(FasTagIssuenceLoginActivity.this);
                                    } else
                                        ApiUtilMethods.INSTANCE.Error(FasTagIssuenceLoginActivity.this, "" + mResponse.getMsg());
                                }
                            } else {
                                if (isFromResend)
                                    resendTv.setVisibility(View.VISIBLE);
                                if (loader != null && loader.isShowing())
                                    loader.dismiss();
                            }
                        } else {
                            if (isFromResend)
                                resendTv.setVisibility(View.VISIBLE);
                            if (loader != null && loader.isShowing())
                                loader.dismiss();
                            ApiUtilMethods.INSTANCE.apiErrorHandle(FasTagIssuenceLoginActivity.this, response.code(), response.message());
                        }
                    } catch (Exception e) {
                        if (isFromResend)
                            resendTv.setVisibility(View.VISIBLE);
                        if (loader != null && loader.isShowing())
                            loader.dismiss();
                    }

                }

                @Override
                public void onFailure(Call<FasTagIssuenseResponse> call, Throwable t) {
                    if (loader != null && loader.isShowing())
                        loader.dismiss();
                    if (isFromResend)
                        resendTv.setVisibility(View.VISIBLE);
                    try {
                        ApiUtilMethods.INSTANCE.apiFailureError(FasTagIssuenceLoginActivity.this, t);
                    } catch (IllegalStateException ex) {
                        ApiUtilMethods.INSTANCE.Error(FasTagIssuenceLoginActivity.this, ex.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (loader != null && loader.isShowing())
                loader.dismiss();
            if (isFromResend)
                resendTv.setVisibility(View.VISIBLE);
            e.printStackTrace();
            ApiUtilMethods.INSTANCE.Error(FasTagIssuenceLoginActivity.this, e.getMessage());
        }
    }

    /**
     * Sends the OTP with the reference number and request id from CheckCustomerExistance. On
     * status 1 a found customer is loaded through GetVehicleList; any other outcome, including a
     * missing match sub-reply, stops the timer and opens the registration form. The server's
     * success message is shown in both cases.
     */
    public void VerifyIssuance(String otp) {
        try {
            loader.show();
            EndPointInterface mEndPointInterface = ApiClient.getClient().create(EndPointInterface.class);
            Call<FasTagIssuenseResponse> mCall = mEndPointInterface.VerifyIssuance(new FasTagIssuenseRequest(oidIntent, customerMobileNumber, otp, refferencNoCustomer, requestIdCustomer,
                    "" + mLoginDataResponse.getData().getUserID(), mLoginDataResponse.getData().getLoginTypeID(),
                    ApplicationConstant.INSTANCE.APP_ID, deviceId, "", "1.0", deviceSerialNum, mLoginDataResponse.getData().getSessionID(), mLoginDataResponse.getData().getSession()));
            mCall.enqueue(new Callback<FasTagIssuenseResponse>() {
                @Override
                public void onResponse(Call<FasTagIssuenseResponse> call, Response<FasTagIssuenseResponse> response) {
                    try {
                        if (response.isSuccessful()) {
                            FasTagIssuenseResponse mResponse = response.body();
                            if (mResponse != null) {
                                if (mResponse.getStatuscode() == 1) {
                                    if (loader != null && loader.isShowing())
                                        loader.dismiss();
                                    if (mResponse.getIssuanceMatchOTPResponse() != null) {
                                        // The loader has just been closed and GetVehicleList does
                                        // not reopen it, so this refresh runs without it.
                                        if (mResponse.getIssuanceMatchOTPResponse().isCustomerFound()) {
                                            GetVehicleList();
                                        } else {
                                            otpView.setVisibility(View.GONE);
                                            otpEt.setText("");
                                            // Stopping the timer here means onFinish will not run
                                            // later and timerTv stops updating once OTP entry is
                                            // hidden.
                                            if (countDownTimer != null) {
                                                countDownTimer.cancel();
                                                countDownTimer = null;
                                            }
                                            userRegister.setVisibility(View.VISIBLE);
                                            personalDetailView.setVisibility(View.VISIBLE);
                                            uploadDocView.setVisibility(View.GONE);
                                            addressDetailView.setVisibility(View.GONE);
                                        }
                                    } else {
                                        otpView.setVisibility(View.GONE);
                                        otpEt.setText("");
                                        if (countDownTimer != null) {
                                            countDownTimer.cancel();
                                            countDownTimer = null;
                                        }
                                        userRegister.setVisibility(View.VISIBLE);
                                        personalDetailView.setVisibility(View.VISIBLE);
                                        uploadDocView.setVisibility(View.GONE);
                                        addressDetailView.setVisibility(View.GONE);
                                    }
                                    // Shown after the view changes, whichever branch ran.
                                    ApiUtilMethods.INSTANCE.Successful(FasTagIssuenceLoginActivity.this, "" + mResponse.getMsg());
                                } else {
                                    if (loader != null && loader.isShowing())
                                        loader.dismiss();
                                    if (!mResponse.isVersionValid()) {
                                        ApiUtilMethods.INSTANCE.versionDialog(FasTagIssuenceLoginActivity.this);
                                    } else
                                        ApiUtilMethods.INSTANCE.Error(FasTagIssuenceLoginActivity.this, "" + mResponse.getMsg());
                                }
                            } else if (loader != null && loader.isShowing())
                                loader.dismiss();
                        } else {
                            if (loader != null && loader.isShowing())
                                loader.dismiss();
                            ApiUtilMethods.INSTANCE.apiErrorHandle(FasTagIssuenceLoginActivity.this, response.code(), response.message());
                        }
                    } catch (Exception e) {
                        if (loader != null && loader.isShowing())
                            loader.dismiss();
                    }

                }

                @Override
                public void onFailure(Call<FasTagIssuenseResponse> call, Throwable t) {
                    if (loader != null && loader.isShowing())
                        loader.dismiss();
                    try {
                        ApiUtilMethods.INSTANCE.apiFailureError(FasTagIssuenceLoginActivity.this, t);
                    } catch (IllegalStateException ex) {
                        ApiUtilMethods.INSTANCE.Error(FasTagIssuenceLoginActivity.this, ex.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (loader != null && loader.isShowing())
                loader.dismiss();
            e.printStackTrace();
            ApiUtilMethods.INSTANCE.Error(FasTagIssuenceLoginActivity.this, e.getMessage());
        }
    }


    /**
     * Looks up the current six-character pincode and fills city, district, state and country from
     * the first area returned, even when several areas share the pincode. With no area the fields
     * stay empty and an error is shown, so step 2 of createAccount keeps failing until a lookup
     * succeeds.
     */
    void PincodeArea() {
        loader.show();
        ApiUtilMethods.INSTANCE.PincodeArea(this, pincodeEt.getText().toString().trim(), loader, mLoginDataResponse, deviceId, deviceSerialNum, (Object object) -> {
            PincodeAreaResponse response = (PincodeAreaResponse) object;
            if (response != null && response.getAreas() != null && response.getAreas().size() > 0) {
                // Only the first area is used.
                PincodeArea mResponse = response.getAreas().get(0);
                if (mResponse != null) {
                    cityTv.setText("" + mResponse.getCity());
                    districtTv.setText("" + mResponse.getDistrictname());
                    stateTv.setText("" + mResponse.getStatename());
                    countryTv.setText("" + mResponse.getCountry());
                } else
                    ApiUtilMethods.INSTANCE.Error(FasTagIssuenceLoginActivity.this, "Data is not available");
            } else
                ApiUtilMethods.INSTANCE.Error(FasTagIssuenceLoginActivity.this, "Data is not available");
        });
    }

    /**
     * Builds the registration request from the form as currently displayed, attaches the ID image
     * as Base64, and sends it. On status 1 it shows the server message and calls GetVehicleList,
     * which moves a now-known customer to the detail view.
     */
    public void CustomerOnboarding() {
        try {
        loader.show();
        EndPointInterface mEndPointInterface = ApiClient.getClient().create(EndPointInterface.class);
        String imageBase64 = "";
        // With no file, or a path that is not a regular file, the image goes as an empty string.
        // NO_WRAP keeps the Base64 text on one line without line breaks.
        if (uidFile != null && uidFile.isFile()) {
            byte[] imgbte = Utility.INSTANCE.fullyReadFileToBytes(uidFile);
            imageBase64 = Base64.encodeToString(imgbte, Base64.NO_WRAP);
        }

        ArrayList<FasTagIssuenseOnboardDocRequest> docList = new ArrayList<>();
        // One document entry with fixed type values as written, carrying the typed ID number and
        // the encoded image.
        docList.add(new FasTagIssuenseOnboardDocRequest("IDN","Aadhaar Card",uidEt.getText().toString(),imageBase64));

        // Gender and date of birth are sent as the display text, such as "Male" and "05 Mar 2000";
        // consent becomes "Y" only when yes is checked, and createAccount has already ensured one
        // radio is checked.
        FasTagIssuenseOnboardRequest fasTagIssuenseOnboardRequest = new FasTagIssuenseOnboardRequest(
                oidIntent, customerMobileNumber, mLoginDataResponse.getData().getUserID(), firstNameEt.getText().toString(),
                middleNameEt.getText().toString(), lastNameEt.getText().toString(), genderTv.getText().toString(), dobTv.getText().toString(),
                mobileNoEt.getText().toString(), emailIdEt.getText().toString() ,address1Et.getText().toString(), address2Et.getText().toString(),
                address3Et.getText().toString(),districtTv.getText().toString(), cityTv.getText().toString(), countryTv.getText().toString(),
                pincodeEt.getText().toString(), stateTv.getText().toString(), (yesRadio.isChecked() ? "Y" : "N"),docList);

        // The onboarding data is wrapped in the common request type together with the session and
        // device fields.
        Call<FasTagIssuenseResponse> mCall = mEndPointInterface.CustomerOnboarding(new FasTagIssuenseRequest(fasTagIssuenseOnboardRequest, oidIntent, customerMobileNumber,
                "" + mLoginDataResponse.getData().getUserID(), mLoginDataResponse.getData().getLoginTypeID(),
                ApplicationConstant.INSTANCE.APP_ID, deviceId, "", "1.0", deviceSerialNum, mLoginDataResponse.getData().getSessionID(), mLoginDataResponse.getData().getSession()));
        mCall.enqueue(new Callback<FasTagIssuenseResponse>() {
            @Override
            public void onResponse(Call<FasTagIssuenseResponse> call, Response<FasTagIssuenseResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        FasTagIssuenseResponse mResponse = response.body();
                        if (mResponse != null) {
                            if (mResponse.getStatuscode() == 1) {
                                if (loader != null && loader.isShowing())
                                    loader.dismiss();
                                ApiUtilMethods.INSTANCE.Successful(FasTagIssuenceLoginActivity.this, "" + mResponse.getMsg());
                                // The loader is already closed here, so this refresh runs without
                                // it.
                                GetVehicleList();
                            } else {
                                if (loader != null && loader.isShowing())
                                    loader.dismiss();
                                if (!mResponse.isVersionValid()) {
                                    ApiUtilMethods.INSTANCE.versionDialog(FasTagIssuenceLoginActivity.this);
                                } else
                                    ApiUtilMethods.INSTANCE.Error(FasTagIssuenceLoginActivity.this, "" + mResponse.getMsg());
                            }
                        } else if (loader != null && loader.isShowing())
                            loader.dismiss();
                    } else {
                        if (loader != null && loader.isShowing())
                            loader.dismiss();
                        ApiUtilMethods.INSTANCE.apiErrorHandle(FasTagIssuenceLoginActivity.this, response.code(), response.message());
                    }
                } catch (Exception e) {
                    if (loader != null && loader.isShowing())
                        loader.dismiss();
                }

            }

            @Override
            public void onFailure(Call<FasTagIssuenseResponse> call, Throwable t) {
                if (loader != null && loader.isShowing())
                    loader.dismiss();
                try {
                    ApiUtilMethods.INSTANCE.apiFailureError(FasTagIssuenceLoginActivity.this, t);
                } catch (IllegalStateException ex) {
                    ApiUtilMethods.INSTANCE.Error(FasTagIssuenceLoginActivity.this, ex.getMessage());
                }
            }
        });
    } catch (Exception e) {
        if (loader != null && loader.isShowing())
            loader.dismiss();
        e.printStackTrace();
        ApiUtilMethods.INSTANCE.Error(FasTagIssuenceLoginActivity.this, e.getMessage());
    }
}

    /**
     * Adds (isDelete false, from addVehicleDialog) or deletes (isDelete true, from
     * confirmationDialog) a vehicle number. Success needs both the outer status and the nested
     * ManageVRN status to be 1; the list is then refreshed through GetVehicleList and the loader
     * is left for that call to close.
     */
    public void ManageVRN(String vrn,boolean isDelete) {
        try {
            loader.show();
            EndPointInterface mEndPointInterface = ApiClient.getClient().create(EndPointInterface.class);
            Call<FasTagIssuenseResponse> mCall = mEndPointInterface.ManageVRN(new FasTagIssuenseRequest(
                    oidIntent, vrn, isDelete, "" + mLoginDataResponse.getData().getUserID(),
                    mLoginDataResponse.getData().getLoginTypeID(), ApplicationConstant.INSTANCE.APP_ID, deviceId, "",
                    "1.0", deviceSerialNum, mLoginDataResponse.getData().getSessionID(), mLoginDataResponse.getData().getSession()));
            mCall.enqueue(new Callback<FasTagIssuenseResponse>() {
                @Override
                public void onResponse(Call<FasTagIssuenseResponse> call, Response<FasTagIssuenseResponse> response) {
                    try {
                        if (response.isSuccessful()) {
                            FasTagIssuenseResponse mResponse = response.body();
                            if (mResponse != null) {
                                if (mResponse.getStatuscode() == 1) {
                                    // The add dialog closes on outer status 1, even when the
                                    // nested status then reports a failure.
                                    if (alertDialogAddVehicle != null && alertDialogAddVehicle.isShowing())
                                        alertDialogAddVehicle.dismiss();
                                    if (mResponse.getManageVRNResponse() != null) {
                                        if (mResponse.getManageVRNResponse().getStatuscode() == 1) {
                                            // The loader stays up; GetVehicleList or the
                                            // CheckCustomerExistance it may call closes it.
                                            GetVehicleList();
                                            ApiUtilMethods.INSTANCE.Successful(FasTagIssuenceLoginActivity.this, "" + mResponse.getManageVRNResponse().getMsg());
                                        } else {
                                            if (loader != null && loader.isShowing())
                                                loader.dismiss();
                                            ApiUtilMethods.INSTANCE.Error(FasTagIssuenceLoginActivity.this, "" + mResponse.getManageVRNResponse().getMsg());
                                        }
                                    } else {
                                        if (loader != null && loader.isShowing())
                                            loader.dismiss();
                                        ApiUtilMethods.INSTANCE.Error(FasTagIssuenceLoginActivity.this, getString(R.string.some_thing_error));
                                    }
                                } else {
                                    if (loader != null && loader.isShowing())
                                        loader.dismiss();
                                    if (!mResponse.isVersionValid()) {
                                        ApiUtilMethods.INSTANCE.versionDialog(FasTagIssuenceLoginActivity.this);
                                    } else
                                        ApiUtilMethods.INSTANCE.Error(FasTagIssuenceLoginActivity.this, "" + mResponse.getMsg());
                                }
                            } else if (loader != null && loader.isShowing())
                                loader.dismiss();
                        } else {
                            if (loader != null && loader.isShowing())
                                loader.dismiss();
                            ApiUtilMethods.INSTANCE.apiErrorHandle(FasTagIssuenceLoginActivity.this, response.code(), response.message());
                        }
                    } catch (Exception e) {
                        if (loader != null && loader.isShowing())
                            loader.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<FasTagIssuenseResponse> call, Throwable t) {
                    if (loader != null && loader.isShowing())
                        loader.dismiss();
                    try {
                        ApiUtilMethods.INSTANCE.apiFailureError(FasTagIssuenceLoginActivity.this, t);
                    } catch (IllegalStateException ex) {
                        ApiUtilMethods.INSTANCE.Error(FasTagIssuenceLoginActivity.this, ex.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (loader != null && loader.isShowing())
                loader.dismiss();
            e.printStackTrace();
            ApiUtilMethods.INSTANCE.Error(FasTagIssuenceLoginActivity.this, e.getMessage());
        }
    }

    /**
     * Loads the tag class list without any loader or message: only a non-empty list from a
     * status-1 reply replaces vehcleClassList, and every failure leaves the previous list in
     * place. Called from GetVehicleList while the list is empty and from the class chooser when it
     * is tapped with no list.
     */
    public void TagClassList() {
        try {
            EndPointInterface mEndPointInterface = ApiClient.getClient().create(EndPointInterface.class);
            Call<FasTagIssuenseResponse> mCall = mEndPointInterface.TagVehicelList(new BasicRequest("" + mLoginDataResponse.getData().getUserID(),
                    mLoginDataResponse.getData().getLoginTypeID(), ApplicationConstant.INSTANCE.APP_ID, deviceId, "", "1.0",
                    deviceSerialNum, mLoginDataResponse.getData().getSessionID(), mLoginDataResponse.getData().getSession()));
            mCall.enqueue(new Callback<FasTagIssuenseResponse>() {
                @Override
                public void onResponse(Call<FasTagIssuenseResponse> call, Response<FasTagIssuenseResponse> response) {
                    try {
                        if (response.isSuccessful()) {
                            FasTagIssuenseResponse mResponse = response.body();
                            if (mResponse != null && mResponse.getStatuscode() ==  1) {
                                if (mResponse.getIssuanceTagRequest() != null && mResponse.getIssuanceTagRequest().getTagVehicleList() != null
                                        && mResponse.getIssuanceTagRequest().getTagVehicleList().size() > 0) {
                                    // The reply's list replaces the field outright; an already
                                    // open class dropdown is not refreshed.
                                    vehcleClassList = mResponse.getIssuanceTagRequest().getTagVehicleList();
                                }
                            }
                        }
                    } catch (Exception e) {
                    }

                }

                @Override
                public void onFailure(Call<FasTagIssuenseResponse> call, Throwable t) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Checks the number typed in the new-tag dialog. Status 1 reports the number as taken and
     * leaves the field editable; status 2 locks the field (not focusable or clickable, unfocused
     * background) and swaps the validate button for editBtn, whose handler in newTagDialog undoes
     * the lock. Other statuses show the version dialog or the server message.
     */
    public void ValidateVRN(EditText editText,TextView editBtn,TextView validateBtn) {
        try {
            loader.show();
            EndPointInterface mEndPointInterface = ApiClient.getClient().create(EndPointInterface.class);
            Call<FasTagIssuenseResponse> mCall = mEndPointInterface.ValidateVRN(new FasTagIssuenseRequest(
                    oidIntent, editText.getText().toString(), false, "" + mLoginDataResponse.getData().getUserID(),
                    mLoginDataResponse.getData().getLoginTypeID(), ApplicationConstant.INSTANCE.APP_ID, deviceId, "",
                    "1.0", deviceSerialNum, mLoginDataResponse.getData().getSessionID(), mLoginDataResponse.getData().getSession()));
            mCall.enqueue(new Callback<FasTagIssuenseResponse>() {
                @Override
                public void onResponse(Call<FasTagIssuenseResponse> call, Response<FasTagIssuenseResponse> response) {
                    try {
                        if (response.isSuccessful()) {
                            FasTagIssuenseResponse mResponse = response.body();
                            if (mResponse != null) {
                                if (mResponse.getStatuscode() == 1) {
                                    if (loader != null && loader.isShowing())
                                        loader.dismiss();
                                    ApiUtilMethods.INSTANCE.Processing(FasTagIssuenceLoginActivity.this, "VRN is already taken");
                                }else if (mResponse.getStatuscode() == 2) {
                                    if (loader != null && loader.isShowing())
                                        loader.dismiss();
                                    // Locking the field keeps the checked number from being edited
                                    // unless editBtn is pressed first.
                                    validateBtn.setVisibility(View.GONE);
                                    editBtn.setVisibility(View.VISIBLE);
                                    editText.setFocusable(false);
                                    editText.setFocusableInTouchMode(false);
                                    editText.setClickable(false);
                                    editText.setLongClickable(false);
                                    editText.setBackgroundResource(R.drawable.rounded_edittext_unfocus);
                                } else {
                                    if (loader != null && loader.isShowing())
                                        loader.dismiss();
                                    if (!mResponse.isVersionValid()) {
                                        ApiUtilMethods.INSTANCE.versionDialog(FasTagIssuenceLoginActivity.this);
                                    } else
                                        ApiUtilMethods.INSTANCE.Error(FasTagIssuenceLoginActivity.this, "" + mResponse.getMsg());
                                }
                            } else if (loader != null && loader.isShowing())
                                loader.dismiss();
                        } else {
                            if (loader != null && loader.isShowing())
                                loader.dismiss();
                            ApiUtilMethods.INSTANCE.apiErrorHandle(FasTagIssuenceLoginActivity.this, response.code(), response.message());
                        }
                    } catch (Exception e) {
                        if (loader != null && loader.isShowing())
                            loader.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<FasTagIssuenseResponse> call, Throwable t) {
                    if (loader != null && loader.isShowing())
                        loader.dismiss();
                    try {
                        ApiUtilMethods.INSTANCE.apiFailureError(FasTagIssuenceLoginActivity.this, t);
                    } catch (IllegalStateException ex) {
                        ApiUtilMethods.INSTANCE.Error(FasTagIssuenceLoginActivity.this, ex.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (loader != null && loader.isShowing())
                loader.dismiss();
            e.printStackTrace();
            ApiUtilMethods.INSTANCE.Error(FasTagIssuenceLoginActivity.this, e.getMessage());
        }
    }

    /**
     * Submits the new-tag application from the dialog's fields and chosen class, reporting
     * progress and errors inside the dialog through the passed views rather than the activity's
     * dialog. The loader parameter is the dialog's inline layout and hides the CustomLoader field
     * of the same name within this method. Every failure path shows stepApplyBtn again so the user
     * can retry.
     */
    public void TagIssuance(TextView stepApplyBtn,LinearLayout loader,LinearLayout errorLayout,TextView errorTv,
                            String vrn,String tagID, String engineNum, String chassicNo, String VehicleRegStatus, String tagClass,
                            String vehicleClass,String regDate, String docNum, int oid) {
        try {
        EndPointInterface mEndPointInterface = ApiClient.getClient().create(EndPointInterface.class);
        String imageBase64 = "";
        // The picked document goes as Base64 on one line; with no usable file it goes as an empty
        // string.
        if (newTagFile != null && newTagFile.isFile()) {
            byte[] imgbte = Utility.INSTANCE.fullyReadFileToBytes(newTagFile);
            imageBase64 = Base64.encodeToString(imgbte, Base64.NO_WRAP);
        }
            // selectedTagClass is set only by the class chooser and step 2 requires a class text,
            // so it is set when this is called from the dialog; if it were null, the exception is
            // caught below and its message shown in errorTv. vrn fills two positions and the
            // remaining fixed values are passed as written.
            FasTagNewIssuenseRequest fasTagNewIssuenseRequest = new FasTagNewIssuenseRequest(oid,customerMobileNumber,"false",
                    mLoginDataResponse.getData().getUserID(),customerIdCustomer,"","","",vrn,vrn,"",tagID,engineNum,chassicNo,VehicleRegStatus,
                    ""+selectedTagClass.getProduct(),tagClass,vehicleClass,null,"",regDate,
                    "0","0","","","0","0","IDN",
                    "Vehicle Registration Certificate",docNum,imageBase64);

        Call<FasTagIssuenseResponse> mCall = mEndPointInterface.TagIssuance(new FasTagIssuenseRequest(fasTagNewIssuenseRequest, oid, customerMobileNumber,
                "" + mLoginDataResponse.getData().getUserID(), mLoginDataResponse.getData().getLoginTypeID(),
                ApplicationConstant.INSTANCE.APP_ID, deviceId, "", "1.0", deviceSerialNum, mLoginDataResponse.getData().getSessionID(), mLoginDataResponse.getData().getSession()));
        mCall.enqueue(new Callback<FasTagIssuenseResponse>() {
            @Override
            public void onResponse(Call<FasTagIssuenseResponse> call, Response<FasTagIssuenseResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        FasTagIssuenseResponse mResponse = response.body();
                        if (mResponse != null) {
                            // Outer status 1 only means the request was handled; the nested
                            // issuance status decides the outcome shown.
                            if (mResponse.getStatuscode() == 1) {
                                if (loader != null && loader.getVisibility() == View.VISIBLE)
                                    loader.setVisibility(View.GONE);
                                if (mResponse.getIssuanceCommonResponse() != null) {
                                    // Nested status 1 closes the dialog with a processing message.
                                    if (mResponse.getIssuanceCommonResponse().getStatuscode() == 1) {
                                            if (alertDialogNewTag != null && alertDialogNewTag.isShowing())
                                                alertDialogNewTag.dismiss();
                                            ApiUtilMethods.INSTANCE.Processing(FasTagIssuenceLoginActivity.this, "" + mResponse.getIssuanceCommonResponse().getMsg());
                                    }
                                    // Nested status 2 closes the dialog, shows success and
                                    // refreshes the vehicle list; any value other than 2 also
                                    // shows the nested message in the dialog's error view and
                                    // brings back the apply button.
                                    if (mResponse.getIssuanceCommonResponse().getStatuscode() == 2) {
                                        if (alertDialogNewTag != null && alertDialogNewTag.isShowing())
                                            alertDialogNewTag.dismiss();
                                        ApiUtilMethods.INSTANCE.Successful(FasTagIssuenceLoginActivity.this, "" + mResponse.getIssuanceCommonResponse().getMsg());
                                        GetVehicleList();
                                    } else {
                                        if (stepApplyBtn != null)
                                            stepApplyBtn.setVisibility(View.VISIBLE);
                                        errorLayout.setVisibility(View.VISIBLE);
                                        errorTv.setText("" + mResponse.getIssuanceCommonResponse().getMsg());
                                    }
                                }else {
                                    if (stepApplyBtn != null)
                                        stepApplyBtn.setVisibility(View.VISIBLE);
                                    errorLayout.setVisibility(View.VISIBLE);
                                    errorTv.setText(getString(R.string.some_thing_error));
                                }
                            } else {
                                if (loader != null && loader.getVisibility() == View.VISIBLE)
                                    loader.setVisibility(View.GONE);
                                if (stepApplyBtn != null)
                                    stepApplyBtn.setVisibility(View.VISIBLE);
                                // A reply with an invalid version gets the version dialog;
                                // otherwise the outer message goes to the dialog's error view.
                                if (!mResponse.isVersionValid()) {
                                    ApiUtilMethods.INSTANCE.versionDialog(FasTagIssuenceLoginActivity.this);
                                } else {
                                    errorLayout.setVisibility(View.VISIBLE);
                                    errorTv.setText("" + mResponse.getMsg());
                                }
                            }
                        } else {
                            if (loader != null && loader.getVisibility() == View.VISIBLE)
                                loader.setVisibility(View.GONE);
                            if (stepApplyBtn != null)
                                stepApplyBtn.setVisibility(View.VISIBLE);
                            errorLayout.setVisibility(View.VISIBLE);
                            errorTv.setText(getString(R.string.some_thing_error));
                        }
                    } else {
                        if (loader != null && loader.getVisibility() == View.VISIBLE)
                            loader.setVisibility(View.GONE);
                        if (stepApplyBtn != null)
                            stepApplyBtn.setVisibility(View.VISIBLE);
                        ApiUtilMethods.INSTANCE.apiErrorHandle(FasTagIssuenceLoginActivity.this, response.code(), response.message());
                    }
                } catch (Exception e) {
                    if (loader != null && loader.getVisibility() == View.VISIBLE)
                        loader.setVisibility(View.GONE);
                    if (stepApplyBtn != null)
                        stepApplyBtn.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorTv.setText("" + e.getMessage());
                }

            }

            @Override
            public void onFailure(Call<FasTagIssuenseResponse> call, Throwable t) {
                if (loader != null && loader.getVisibility() == View.VISIBLE)
                    loader.setVisibility(View.GONE);
                if (stepApplyBtn != null)
                    stepApplyBtn.setVisibility(View.VISIBLE);
                try {
                    ApiUtilMethods.INSTANCE.apiFailureError(FasTagIssuenceLoginActivity.this, t);
                } catch (IllegalStateException ex) {
                    errorLayout.setVisibility(View.VISIBLE);
                    errorTv.setText("" + ex.getMessage());
                }
            }
        });
    } catch (Exception e) {
        if (loader != null && loader.getVisibility() == View.VISIBLE)
            loader.setVisibility(View.GONE);
        if (stepApplyBtn != null)
            stepApplyBtn.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.VISIBLE);
        errorTv.setText("" + e.getMessage());
        e.printStackTrace();
    }
}

    /**
     * Appends the customer to the recent list unless the same number, compared case-insensitively
     * after trimming, is already present; an existing entry keeps its earlier name. The full list
     * is written back to non-removable preferences every time, whether or not an entry was added.
     */
    void setRecentLoginData(String customerName, String customerNumber) {
        boolean isDataExist = false;
        RecentDmrLogin mrecentDmrLogin = new RecentDmrLogin(customerName.trim(), customerNumber.trim(), "");
        // The list is null when setDbData parsed an empty or missing preference; a new list is
        // created in that case.
        if (mRecentCustomerLoginsList != null) {
            if (mRecentCustomerLoginsList.size() > 0) {
                for (RecentDmrLogin recentDmrLogin : mRecentCustomerLoginsList) {
                    if (recentDmrLogin.getNumber().equalsIgnoreCase(customerNumber.trim())) {
                        isDataExist = true;
                        break;
                    }
                }
            }
            if (!isDataExist) mRecentCustomerLoginsList.add(mrecentDmrLogin);
        } else {
            mRecentCustomerLoginsList = new ArrayList<>();
            mRecentCustomerLoginsList.add(mrecentDmrLogin);
        }
        mAppPreferences.setNonRemoval(ApplicationConstant.INSTANCE.RecentFastagCustomerLoginPref, gson.toJson(mRecentCustomerLoginsList));
    }

    /**
     * Builds a new adapter over the current list each time and shows the recent block only when
     * the list has entries; recentLogin below puts a chosen number into senderNumberEt.
     */
    private void setRecentLoginListData() {
        if (mRecentCustomerLoginsList != null && mRecentCustomerLoginsList.size() > 0) {
            RecentDmrLoginAdapter mAdapter = new RecentDmrLoginAdapter(mRecentCustomerLoginsList, this);
            recentRecyclerView.setAdapter(mAdapter);
            recentLoginView.setVisibility(View.VISIBLE);
        } else recentLoginView.setVisibility(View.GONE);
    }

    /**
     * Restores state at launch. A saved number with a saved vehicle reply shows that data at once
     * and refreshes through GetVehicleList; a saved number without a reply is typed into
     * senderNumberEt, and a number saved by this screen has ten characters, so its watcher starts
     * the lookup. No saved number closes the loader and shows the login form with recent logins.
     */
    void setDbData() {
        // Gson returns null for a null or empty JSON string, so the recent list can become null
        // here.
        mRecentCustomerLoginsList = gson.fromJson(mAppPreferences.getNonRemovalString(ApplicationConstant.INSTANCE.RecentFastagCustomerLoginPref),
                new TypeToken<ArrayList<RecentDmrLogin>>() {
                }.getType());
        customerMobileNumber = mAppPreferences.getString(ApplicationConstant.INSTANCE.fastagCustomerNumberPref);
        if (customerMobileNumber != null && !customerMobileNumber.isEmpty()) {
            FasTagIssuenseResponse fasTagIssuenseResponse = gson.fromJson(mAppPreferences.getString(ApplicationConstant.INSTANCE.vehicleListResponsePref), FasTagIssuenseResponse.class);
            if (fasTagIssuenseResponse != null) {
                detailLayout.setVisibility(View.VISIBLE);
                customerLoginLayout.setVisibility(View.GONE);
                customerNum.setText("" + customerMobileNumber);
                setCustomerExistData(fasTagIssuenseResponse);
                GetVehicleList();
            } else {
                // Setting the text fires the number watcher, which starts GetVehicleList.
                senderNumberEt.setText(customerMobileNumber);
            }
        } else {
            // Only this branch closes the loader shown in onCreate; the other two leave it for the
            // started lookup to close.
            loader.dismiss();
            customerLoginLayout.setVisibility(View.VISIBLE);
            detailLayout.setVisibility(View.GONE);
            setRecentLoginListData();
        }
    }

    /**
     * Non-cancellable confirmation showing one vehicle's number, description, class and balance;
     * OK closes it and, when the network is available, calls ManageVRN with isDelete true. The
     * early return keeps a second tap from opening another while one is showing.
     */
    public void confirmationDialog(FasTagVehicleList item) {
        if (dialog != null && dialog.isShowing())
            return;

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_vehicle_delete_confirm, null);
        TextView vrn = dialogView.findViewById(R.id.vrn);
        TextView desc = dialogView.findViewById(R.id.desc);
        TextView className = dialogView.findViewById(R.id.className);
        TextView balance = dialogView.findViewById(R.id.balance);
        vrn.setText(""+item.getVrn());
        desc.setText(""+item.getVehDesc());
        className.setText("Class : "+item.getVehClass());
        // The balance is turned into text first and formatted by the Utility helper.
        balance.setText(Utility.INSTANCE.formatedAmountWithRupees(""+item.getAvailableBal()));
        dialog = new Dialog(FasTagIssuenceLoginActivity.this, R.style.alert_dialog_light);
        dialog.setCancelable(false);
        dialog.setContentView(dialogView);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogView.findViewById(R.id.cancel).setOnClickListener(v -> dialog.dismiss());
        // The dialog closes before the network check, so it is gone whether or not the delete
        // request starts.
        dialogView.findViewById(R.id.ok).setOnClickListener(v -> {
            dialog.dismiss();
            if (ApiUtilMethods.INSTANCE.isNetworkAvialable(FasTagIssuenceLoginActivity.this)) {
                loader.show();
                loader.setCancelable(false);
                loader.setCanceledOnTouchOutside(false);
                ManageVRN(item.getVrn(),true);
            } else {
                ApiUtilMethods.INSTANCE.NetworkError(FasTagIssuenceLoginActivity.this);
            }
        });
        dialog.show();
    }

    /**
     * Single-field dialog for a vehicle number; send only checks the field is not empty before
     * calling ManageVRN to add it, and ManageVRN closes the dialog on success. Window and state
     * exceptions while showing are caught so a dialog requested while the window is unavailable is
     * simply not shown.
     */
    public void addVehicleDialog() {
        try {
            if (alertDialogAddVehicle != null && alertDialogAddVehicle.isShowing())
                return;
        alertDialogAddVehicle = new AlertDialog.Builder(this, R.style.dialog).create();
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_add_vehicle, null);
        AppCompatImageView closeIv = dialogView.findViewById(R.id.closeIv);
        AppCompatEditText vrnEt = dialogView.findViewById(R.id.vrnEt);
        AppCompatTextView cancelBtn = dialogView.findViewById(R.id.cancelBtn);
        AppCompatTextView sendBtn = dialogView.findViewById(R.id.sendBtn);

        closeIv.setOnClickListener(v -> alertDialogAddVehicle.dismiss());
        cancelBtn.setOnClickListener(v -> alertDialogAddVehicle.dismiss());
        // Each tap on send with text starts a new ManageVRN request; the dialog stays open until a
        // reply with status 1.
        sendBtn.setOnClickListener(v -> {
            if (vrnEt.getText().toString().isEmpty()) {
                vrnEt.setError("Please Enter Valid VRN");
                vrnEt.requestFocus();
            } else {
                ManageVRN(vrnEt.getText().toString(), false);
            }
        });

        alertDialogAddVehicle.setCancelable(false);
        alertDialogAddVehicle.setView(dialogView);
        alertDialogAddVehicle.show();
    } catch (IllegalStateException | IllegalArgumentException ignored) {
    } catch (WindowManager.BadTokenException ex) {
        ex.printStackTrace();
    } catch (RuntimeException ex) {
        ex.printStackTrace();
    } catch (Exception ex) {
    }
}



    /**
     * Picked new-tag document image; cleared on number changes, logout and lookup routing, and
     * read by TagIssuance.
     */
    private File newTagFile;

    /**
     * Choices for the new-tag class dropdown, filled by TagClassList.
     */
    private ArrayList<FasTagClassList> vehcleClassList = new ArrayList<>();
    /**
     * Set together when a class is picked and reset each time a new-tag dialog is built.
     * tagVehicleClass, mapperVehicleClass and tagOID become TagIssuance's tagClass, vehicleClass
     * and oid arguments, so the issue request uses the class's oid rather than oidIntent.
     */
    private String mapperVehicleClass = "", tagVehicleClass = "";
    private FasTagClassList selectedTagClass;
    private int tagOID;

    /**
     * Builds a three-step dialog to apply for a new tag: step 1 vehicle details, step 2 tag class,
     * barcode and customer id, step 3 document and consent. One shared verifyBtn validates the
     * current step and advances; passing step 3 calls TagIssuance with the collected values. Step
     * and class state live in fields and are reset here each time the dialog is built.
     */
    public void newTagDialog() {
        try {
        if (alertDialogNewTag != null && alertDialogNewTag.isShowing())
            return;
        // A fresh dialog always starts on step 1 with no class chosen, whatever a previous dialog
        // reached.
        newTagStep = 1;
        selectedTagClass = null;
        alertDialogNewTag = new AlertDialog.Builder(this, R.style.dialog).create();
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_new_fastag, null);
        NestedScrollView scrollView = dialogView.findViewById(R.id.scrollView);
        ImageView closeIv = dialogView.findViewById(R.id.closeIv);
        LinearLayout step1Layout = dialogView.findViewById(R.id.step1);
        TextView step1Tv = dialogView.findViewById(R.id.step1_tv);
        ImageView step1Iv = dialogView.findViewById(R.id.step1_iv);
        TextView step1Name = dialogView.findViewById(R.id.step1_name);
        View step1Line = dialogView.findViewById(R.id.step1_line);
        LinearLayout step2Layout = dialogView.findViewById(R.id.step2);
        TextView step2Tv = dialogView.findViewById(R.id.step2_tv);
        ImageView step2Iv = dialogView.findViewById(R.id.step2_iv);
        TextView step2Name = dialogView.findViewById(R.id.step2_name);
        View step2Line = dialogView.findViewById(R.id.step2_line);
        LinearLayout step3Layout = dialogView.findViewById(R.id.step3);
        TextView step3Tv = dialogView.findViewById(R.id.step3_tv);
        ImageView step3Iv = dialogView.findViewById(R.id.step3_iv);
        TextView step3Name = dialogView.findViewById(R.id.step3_name);
        LinearLayout apiErrorView = dialogView.findViewById(R.id.apiErrorView);
        TextView apiErrorTv = dialogView.findViewById(R.id.apiErrorTv);

        /*1st Layout*/
        LinearLayout vehicleDetailView = dialogView.findViewById(R.id.vehicleDetailView);
        RadioGroup regRadioGroup = dialogView.findViewById(R.id.regRadioGroup);
        RadioButton newTagYesRadio = dialogView.findViewById(R.id.yesRadio);
        RadioButton newTagNoRadio = dialogView.findViewById(R.id.noRadio);
        TextView newTagRadioBtnError = dialogView.findViewById(R.id.radioBtnError);
        EditText vrnEt = dialogView.findViewById(R.id.vrnEt);
        TextView validateTv = dialogView.findViewById(R.id.validateBtn);
        TextView editBtn = dialogView.findViewById(R.id.editBtn);
        EditText chassisNoEt = dialogView.findViewById(R.id.etChassisNo);
        EditText engineNoEt = dialogView.findViewById(R.id.etEngineNo);
        View regDateChooserView = dialogView.findViewById(R.id.regDateChooserView);
        View tagDocChooseView = dialogView.findViewById(R.id.tagDocChooseView);
        TextView regDateTv = dialogView.findViewById(R.id.regDateTv);
        ImageView regDateIv = dialogView.findViewById(R.id.regDateIv);

        /*2nd step*/
        LinearLayout tagDetailsView = dialogView.findViewById(R.id.tagDetailsView);
        TextView customerIdTv = dialogView.findViewById(R.id.customerId);
        View tagClassChooserView = dialogView.findViewById(R.id.tagClassChooserView);
        TextView tagClassTv = dialogView.findViewById(R.id.tagClass);
        ImageView tagClassArrow = dialogView.findViewById(R.id.tagClassArrow);
        EditText barCodeEt = dialogView.findViewById(R.id.barCodeEt);


        /*3rd step*/
        LinearLayout docUploadView = dialogView.findViewById(R.id.docUploadView);
        View docTypeChooserView = dialogView.findViewById(R.id.docTypeChooserView);
        TextView docTypeTv = dialogView.findViewById(R.id.docTypeTv);
        ImageView docTypeArrow = dialogView.findViewById(R.id.docTypeArrow);
        EditText docNumEt = dialogView.findViewById(R.id.docNumEt);
        TextView imageErrorTv = dialogView.findViewById(R.id.imageError);
        LinearLayout firstImageViewCenterView = dialogView.findViewById(R.id.firstImageViewCenterView);
        // Stored in the field so the picker callback in SetListener can draw the chosen document
        // into this dialog.
        newTagDocImage = dialogView.findViewById(R.id.newTagDocImage);
        LinearLayout checkBoxView = dialogView.findViewById(R.id.checkBoxView);
        CheckBox checkBox = dialogView.findViewById(R.id.checkbox);
        TextView consentErrorTv = dialogView.findViewById(R.id.consentError);


        TextView verifyBtn = dialogView.findViewById(R.id.verifyBtn);
        LinearLayout loaderLayout = dialogView.findViewById(R.id.loaderView);
        ProgressBar progressBar = dialogView.findViewById(R.id.progress);

        // Customer id from the last lookup; when empty, step 2 cannot be passed.
        customerIdTv.setText("" + customerIdCustomer);


        // Any radio choice clears the step-1 error left by an earlier tap.
        regRadioGroup.setOnCheckedChangeListener((group, checkedId) ->
                newTagRadioBtnError.setText(""));

        // Closing discards the dialog's inputs; the next newTagDialog call inflates a new layout.
        closeIv.setOnClickListener(v -> alertDialogNewTag.dismiss());
        // Picking a document type clears its error and writes the name shown; step 3 requires this
        // text.
        docTypeChooserView.setOnClickListener(view -> mDropDownDialog.showDropDownPopup(view, -1, newTagDocTypeList,
                (int position, String mName, Object callbackObject) -> {
                    docTypeTv.setError(null);
                    docTypeTv.setText(mName);
                }));

        mapperVehicleClass = "";
        tagVehicleClass = "";
        tagOID = 0;
        // With no classes loaded it starts another TagClassList fetch and shows an error; the user
        // taps again once that fetch has filled the list.
        tagClassChooserView.setOnClickListener(view -> {
            if (vehcleClassList != null && vehcleClassList.size() > 0)
                mDropDownDialog.showDropDownPopupTagClss(view, -1, vehcleClassList,
                        (int position, String mName, FasTagClassList mobject) -> {
                            tagClassTv.setError(null);
                            tagClassTv.setText(mName);
                            mapperVehicleClass = mobject.getMapperVehicleClass();
                            tagVehicleClass = mobject.getTagVehicleClass();
                            tagOID = mobject.getOid();
                            selectedTagClass = mobject;

                        });
            else {
                TagClassList();
                ApiUtilMethods.INSTANCE.Error(FasTagIssuenceLoginActivity.this, "Class List is not available");
            }
        });

        // Registration dates run up to today; the format matches the birth-date picker, so a date
        // is written like "05 Mar 2000".
        regDateChooserView.setOnClickListener(view -> {
            final Calendar myCalendar = Calendar.getInstance();
            DatePickerDialog.OnDateSetListener date = (view1, year, monthOfYear, dayOfMonth) -> {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = "dd MMM yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                regDateTv.setText(sdf.format(myCalendar.getTime()));
            };
            DatePickerDialog mDatePickerDialogs = new DatePickerDialog(this, date, myCalendar
                    .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                    myCalendar.get(Calendar.DAY_OF_MONTH));
            mDatePickerDialogs.getDatePicker().setMaxDate(System.currentTimeMillis());
            mDatePickerDialogs.show();
        });


        // Empty input is rejected before any request; otherwise ValidateVRN decides whether the
        // field gets locked.
        validateTv.setOnClickListener(v -> {
            if (vrnEt.getText().toString().isEmpty()) {
                vrnEt.setError("Please Enter Valid VRN");
                vrnEt.requestFocus();
            } else ValidateVRN(vrnEt,editBtn,validateTv);
        });

        // Undoes ValidateVRN's lock so the number can be changed and checked again.
        editBtn.setOnClickListener(v -> {
            vrnEt.setFocusable(true);
            vrnEt.setFocusableInTouchMode(true);
            vrnEt.setClickable(true);
            vrnEt.setLongClickable(true);
            vrnEt.setBackgroundResource(R.drawable.edittext_bg);
            validateTv.setVisibility(View.VISIBLE);
            editBtn.setVisibility(View.GONE);
        });

        // Sets the flags the other way round from docImageChooser, so the picker callback writes
        // newTagFile and draws into newTagDocImage.
        tagDocChooseView.setOnClickListener(view -> {
            isDocImage = false;
            isNewTagDocImage = true;
            if (ContextCompat.checkSelfPermission(FasTagIssuenceLoginActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == 0 && ContextCompat.checkSelfPermission(FasTagIssuenceLoginActivity.this, Manifest.permission.CAMERA) == 0) {
                imagePicker.choosePictureWithoutPermission(true, true);
            } else {
                Intent i = new Intent(FasTagIssuenceLoginActivity.this, PermissionActivity.class);
                startActivityForResult(i, INTENT_PERMISSION_IMAGE);
            }
        });

        // Back to step 1 only from a later step; inputs stay, and only the visible section and
        // header colours reset.
        step1Layout.setOnClickListener(view -> {
            if (newTagStep > 1) {
                newTagStep = 1;
                vehicleDetailView.setVisibility(View.VISIBLE);
                tagDetailsView.setVisibility(View.GONE);
                docUploadView.setVisibility(View.GONE);
                checkBoxView.setVisibility(View.GONE);

                step1Tv.setVisibility(View.VISIBLE);
                step1Iv.setVisibility(View.GONE);
                step1Name.setTextColor(getResources().getColor(R.color.color_orange_light));
                ViewCompat.setBackgroundTintList(step1Tv, ContextCompat.getColorStateList(this, R.color.color_orange_light));
                step1Line.setBackgroundColor(getResources().getColor(R.color.devider_color));

                step2Iv.setVisibility(View.GONE);
                step2Tv.setVisibility(View.VISIBLE);
                ViewCompat.setBackgroundTintList(step2Tv, ContextCompat.getColorStateList(this, R.color.devider_color));
                step2Name.setTextColor(getResources().getColor(R.color.greycon));
                step2Line.setBackgroundColor(getResources().getColor(R.color.devider_color));

                step3Iv.setVisibility(View.GONE);
                step3Tv.setVisibility(View.VISIBLE);
                ViewCompat.setBackgroundTintList(step3Tv, ContextCompat.getColorStateList(this, R.color.devider_color));
                step3Name.setTextColor(getResources().getColor(R.color.greycon));
                verifyBtn.setText("Next");
            }
        });

        // Back to step 2 only from step 3 or later; the consent box is hidden again with the
        // document section.
        step2Layout.setOnClickListener(view -> {
            if (newTagStep > 2) {
                newTagStep = 2;
                vehicleDetailView.setVisibility(View.GONE);
                tagDetailsView.setVisibility(View.VISIBLE);
                docUploadView.setVisibility(View.GONE);
                checkBoxView.setVisibility(View.GONE);

                step1Line.setBackgroundColor(getResources().getColor(R.color.color_orange_light));
                step2Tv.setVisibility(View.VISIBLE);
                step2Iv.setVisibility(View.GONE);
                step2Name.setTextColor(getResources().getColor(R.color.color_orange_light));
                ViewCompat.setBackgroundTintList(step2Tv, ContextCompat.getColorStateList(this, R.color.color_orange_light));
                step2Line.setBackgroundColor(getResources().getColor(R.color.devider_color));

                step3Iv.setVisibility(View.GONE);
                step3Tv.setVisibility(View.VISIBLE);
                ViewCompat.setBackgroundTintList(step3Tv, ContextCompat.getColorStateList(this, R.color.devider_color));
                step3Name.setTextColor(getResources().getColor(R.color.greycon));
                verifyBtn.setText("Next");
            }
        });


        // Clears errors from the last tap, including any request error TagIssuance put in the
        // dialog, then validates only the current step. As in createAccount, passing step 3 sets
        // newTagStep to 4 and the block below submits in the same tap; after a failed submission
        // the step stays 4, so the next tap submits again without re-checking.
        verifyBtn.setOnClickListener(view -> {
            newTagRadioBtnError.setText("");
            imageErrorTv.setText("");
            consentErrorTv.setText("");

            vrnEt.setError(null);
            regDateTv.setError(null);
            customerIdTv.setError(null);
            tagClassTv.setError(null);
            barCodeEt.setError(null);
            docTypeTv.setError(null);
            docNumEt.setError(null);

            apiErrorTv.setText("");
            apiErrorView.setVisibility(View.GONE);
            if (newTagStep == 1) {
                // Scrolls to the top so the radio error text is in view, since the radio group has
                // no field to focus.
                if (!newTagYesRadio.isChecked() && !newTagNoRadio.isChecked()) {
                    scrollView.fullScroll(View.FOCUS_UP);
                    newTagRadioBtnError.setText("Please Select Vehicle Registerd Or Not");
                    return;
                }
                if (vrnEt.getText().length() == 0) {
                    vrnEt.setError(getString(R.string.err_empty_field));
                    vrnEt.requestFocus();
                    return;
                }
                // Engine and chassis numbers are optional; only the registered choice, number and
                // registration date are required.
                if (regDateTv.getText().length() == 0) {
                    regDateTv.setError("Choose Vehicle Registration Date");
                    regDateTv.requestFocus();
                    return;
                }

                // Step 1 is marked passed and the tag details section becomes current.
                newTagStep = 2;

                step1Tv.setVisibility(View.GONE);
                step1Iv.setVisibility(View.VISIBLE);
                step1Name.setTextColor(getResources().getColor(R.color.green));
                step1Line.setBackgroundColor(getResources().getColor(R.color.color_orange_light));

                step2Name.setTextColor(getResources().getColor(R.color.color_orange_light));
                ViewCompat.setBackgroundTintList(step2Tv, ContextCompat.getColorStateList(this, R.color.color_orange_light));
                vehicleDetailView.setVisibility(View.GONE);
                docUploadView.setVisibility(View.GONE);
                tagDetailsView.setVisibility(View.VISIBLE);
                checkBoxView.setVisibility(View.GONE);
                verifyBtn.setText("Next");

            } else if (newTagStep == 2) {
                // The class text is only set through the chooser, which also sets the class fields
                // sent with the request.
                if (tagClassTv.getText().length() == 0) {
                    tagClassTv.setError("Select Tag Class");
                    tagClassTv.requestFocus();
                    return;
                }

                if (barCodeEt.getText().length() == 0) {
                    barCodeEt.setError(getString(R.string.err_empty_field));
                    barCodeEt.requestFocus();
                    return;
                }
                // Checked here because the id comes from the lookup rather than from the user.
                if (customerIdTv.getText().length() == 0) {
                    customerIdTv.setError(getString(R.string.err_empty_field));
                    customerIdTv.requestFocus();
                    return;
                }
                // Step 3 is the last page, so the button text changes to "Apply" and the consent
                // box appears.
                newTagStep = 3;

                step2Tv.setVisibility(View.GONE);
                step2Iv.setVisibility(View.VISIBLE);
                step2Name.setTextColor(getResources().getColor(R.color.green));
                step1Line.setBackgroundColor(getResources().getColor(R.color.green));
                step2Line.setBackgroundColor(getResources().getColor(R.color.color_orange_light));
                step3Name.setTextColor(getResources().getColor(R.color.color_orange_light));
                ViewCompat.setBackgroundTintList(step3Tv, ContextCompat.getColorStateList(this, R.color.color_orange_light));

                vehicleDetailView.setVisibility(View.GONE);
                tagDetailsView.setVisibility(View.GONE);
                docUploadView.setVisibility(View.VISIBLE);
                checkBoxView.setVisibility(View.VISIBLE);
                verifyBtn.setText("Apply");
            } else if (newTagStep == 3) {
                if (docTypeTv.getText().length() == 0) {
                    docTypeTv.setError("Select Document Type");
                    docTypeTv.requestFocus();
                    return;
                }

                if (docNumEt.getText().length() == 0) {
                    docNumEt.setError(getString(R.string.err_empty_field));
                    docNumEt.requestFocus();
                    return;
                }

                // Unlike the registration consent, this box must be checked to proceed.
                if (!checkBox.isChecked()) {
                    consentErrorTv.setText("Please Check Consent");
                    return;
                }
                newTagStep = 4;
            }

            // Hides the apply button and shows the inline loader before the request; TagIssuance
            // brings the button back on failure.
            if (newTagStep == 4) {
                verifyBtn.setVisibility(View.GONE);
                loaderLayout.setVisibility(View.VISIBLE);
                // Posted so the scroll runs after this click handler returns.
                scrollView.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));
                // Arguments follow TagIssuance's order: the barcode goes as tagID, the registered
                // choice as "Y" or "N", and tagVehicleClass and mapperVehicleClass as tagClass and
                // vehicleClass.
                TagIssuance(verifyBtn,loaderLayout,apiErrorView,apiErrorTv,
                        vrnEt.getText().toString(),
                        barCodeEt.getText().toString(),
                        engineNoEt.getText().toString(),
                        chassisNoEt.getText().toString(),
                        newTagYesRadio.isChecked() ? "Y" : "N",
                        tagVehicleClass,
                        mapperVehicleClass,
                        regDateTv.getText().toString(),
                        docNumEt.getText().toString(),
                        tagOID);
            }
        });

        // Not cancellable: only the close icon, or a successful issuance, dismisses it.
        alertDialogNewTag.setCancelable(false);
        alertDialogNewTag.setView(dialogView);
        alertDialogNewTag.show();
    } catch (IllegalStateException | IllegalArgumentException ignored) {
    } catch (WindowManager.BadTokenException ex) {
        ex.printStackTrace();
    } catch (RuntimeException ex) {
        ex.printStackTrace();
    } catch (Exception ex) {
    }
    }

    /**
     * Setting the text fires the number watcher, which starts GetVehicleList for a ten-character
     * number.
     */
    public void recentLogin(RecentDmrLogin mRecentDmrLogin) {
        senderNumberEt.setText(mRecentDmrLogin.getNumber());
    }

    /**
     * The timer is stopped before destruction so no tick or onFinish touches the views afterwards.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow finishes the screen; other items go to the superclass.
        if (id == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Finds the active operator whose id equals planOidIntent in a given list and stops at the
     * first match. With no list it fetches one and calls itself with the result; the callback
     * re-enters only with a non-empty list, so this goes at most one level deep. No match leaves
     * fasTagOperator unchanged.
     */
    void getOperator(OperatorListResponse mOperatorListResponse) {
        if (mOperatorListResponse != null && mOperatorListResponse.getOperators() != null && mOperatorListResponse.getOperators().size() > 0) {
            for (OperatorList operatorList : mOperatorListResponse.getOperators()) {
                if (operatorList.getOid() == planOidIntent && operatorList.isActive()) {
                    fasTagOperator = operatorList;
                    break;
                }
            }
        } else {
            // Locals with the same names as the device fields, read again from preferences for
            // this fetch.
            String deviceId = ApiUtilMethods.INSTANCE.getDeviceId(mAppPreferences);
            String deviceSerialNum = ApiUtilMethods.INSTANCE.getSerialNumber(mAppPreferences);
            ApiUtilMethods.INSTANCE.OperatorList(this, null, deviceId, deviceSerialNum, mAppPreferences, (Object object) -> {
                OperatorListResponse mOperatorListResponse1 = (OperatorListResponse) object;
                if (mOperatorListResponse1 != null && mOperatorListResponse1.getOperators() != null && mOperatorListResponse1.getOperators().size() > 0) {
                    getOperator(mOperatorListResponse1);
                }
            });
        }
    }

    public void RechargeClick(FasTagVehicleList vehicle) {
        // Without a resolved operator the recharge screen is not opened and an error is shown
        // instead.
        if (fasTagOperator != null) {
            Intent i = new Intent(FasTagIssuenceLoginActivity.this, RechargeBillPaymentActivity.class);
            i.putExtra("SelectedOperator", fasTagOperator);
            i.putExtra("from", "FASTag");
            if (vehicle != null)
                i.putExtra("VRN", "" + vehicle.getVrn());
            i.putExtra("TagMobNum", "" + customerMobileNumber);
            i.putExtra("fromId", fasTagOperator.getOpType());
            // SINGLE_TOP reuses the recharge activity if it is already on top of the task instead
            // of starting another copy.
            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(i);
        } else {
            ApiUtilMethods.INSTANCE.Error(this, "Operator is not available or deactivate");
        }
    }

    /**
     * Current page of the registration form and of the new-tag dialog: 1 to 3 are pages, and 4
     * means the checks passed and submission has been triggered.
     */
    private int registerStep = 1, newTagStep = 1;
    private EKYCStepsDialog mEKYCStepsDialog;
    /**
     * Starts from preferences in onCreate and may be updated by showBalanceData's eKYC refresh.
     */
    private boolean isEKYCCompleted = false;
    /**
     * Filled by CheckCustomerExistance and GetVehicleList; VerifyIssuance sends the request id and
     * reference number, and newTagDialog and TagIssuance use the customer id.
     */
    private String customerIdCustomer = "", requestIdCustomer = "", refferencNoCustomer = "";
    /**
     * Shared with mAdapter, so it must be changed in place, never replaced.
     */
    private ArrayList<FasTagVehicleList> mVehicleList = new ArrayList<>();
    /**
     * Recent numbers restored from preferences by setDbData; may be null after that if nothing was
     * stored.
     */
    private ArrayList<RecentDmrLogin> mRecentCustomerLoginsList = new ArrayList<>();
    /**
     * Request code for PermissionActivity, matched in onActivityResult.
     */
    private int INTENT_PERMISSION_IMAGE = 7623;
    /**
     * Picked ID image for registration; cleared with the form and sent by CustomerOnboarding.
     */
    private File uidFile;
    /**
     * Set before the picker opens to choose which image the picker callback fills.
     */
    private boolean isDocImage = false, isNewTagDocImage = false;
    /**
     * Number currently looked up; set from the ten-character input, from preferences in setDbData,
     * or to empty on logout.
     */
    private String customerMobileNumber = "";
    private TextView noticeMsg;

    /**
     * Saves ImagePicker's static currentCameraFileName so onRestoreInstanceState can put it back
     * after the activity is recreated.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putString("photopath", ImagePicker.currentCameraFileName);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle state) {
        // Restores only when the static value is shorter than 5 characters, so a value already
        // held there is kept.
        if (state != null && state.containsKey("photopath") && ImagePicker.currentCameraFileName.length() < 5) {
            ImagePicker.currentCameraFileName = state.getString("photopath");
        }
        super.onRestoreInstanceState(state);
    }

    /**
     * Forwards permission results to the picker, which handles its own requests.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        imagePicker.handlePermission(requestCode, grantResults);
    }

    /**
     * A successful return from PermissionActivity opens the picker; every other result goes to the
     * picker's own handleActivityResult.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == INTENT_PERMISSION_IMAGE && resultCode == RESULT_OK)
            imagePicker.choosePictureWithoutPermission(true, true);
        else imagePicker.handleActivityResult(resultCode, requestCode, data);
    }

    /**
     * Starts a 30-second countdown that ticks each second and shows the remaining minutes and
     * seconds; when it ends, the timer text hides and resendTv appears. Any running timer is
     * cancelled first so two never write to timerTv at once.
     */
    public void setTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        timerTv.setVisibility(View.VISIBLE);
        resendTv.setVisibility(View.GONE);
        timerTv.setText("Resend OTP - 00:00");
        countDownTimer = new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Example: 25,400 ms left gives 0 minutes and 25 seconds after subtracting the
                // whole minutes, shown as "Resend OTP - 00:25".
                timerTv.setText("Resend OTP - " + String.format("%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
            }

            public void onFinish() {
                timerTv.setText("");
                timerTv.setVisibility(View.GONE);
                resendTv.setVisibility(View.VISIBLE);
                // Setting the field to null lets a later setTimer or onDestroy see that no timer
                // is running.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            }
        }.start();
    }
}
