/*
 * Drives the home dashboard shown after login. It reads the stored login, device and preference
 * data, then fills the wallet balance grid, banner carousel, news card, today's sales summary,
 * sales target card, notification badge and the service tiles picked by the user's role. On a
 * fresh login it fetches everything from the network; otherwise it first draws cached copies from
 * AppPreferences and then refreshes part of the data. A tile click goes through openNewScreen,
 * which maps a service or parent ID either to a screen or to an onboarding call whose callback
 * picks the next screen. External SDK screens report back through onActivityResult, keyed by the
 * request-code fields. The isNewScreenOpen flag makes the next onResume reload the balance after a
 * launched screen returns.
 */
package com.melvevia.bkpay.Dashboard.Activity;

import static android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP;
import static android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.gson.Gson;
import com.teldevik.onboardinglib.activities.HostActivity;
import com.roundpay.emoneylib.EMoneyLoginActivity;
import com.melvevia.bkpay.AEPS.Activity.AEPSDashboardActivity;
import com.melvevia.bkpay.AEPS.Activity.AEPSMiniStatementRPActivity;
import com.melvevia.bkpay.AEPS.Activity.AEPSStatusRPActivity;
import com.melvevia.bkpay.Activities.AccountOpenActivity;
import com.melvevia.bkpay.Activities.AchievedTargetActivity;
import com.melvevia.bkpay.Activities.CreateUserActivity;
import com.melvevia.bkpay.Activities.QrBankActivity;
import com.melvevia.bkpay.Activities.UpgradePackageActivity;
import com.melvevia.bkpay.Activities.UserProfileActivity;
import com.melvevia.bkpay.Api.Object.AssignedOpType;
import com.melvevia.bkpay.Api.Object.BalanceData;
import com.melvevia.bkpay.Api.Object.BalanceType;
import com.melvevia.bkpay.Api.Object.Banners;
import com.melvevia.bkpay.Api.Object.IndustryWiseData;
import com.melvevia.bkpay.Api.Object.IndustryWiseOpType;
import com.melvevia.bkpay.Api.Object.OperatorList;
import com.melvevia.bkpay.Api.Object.SDKDetail;
import com.melvevia.bkpay.Api.Object.TargetAchieved;
import com.melvevia.bkpay.Api.Object.UserDaybookReport;
import com.melvevia.bkpay.Api.Request.BasicRequest;
import com.melvevia.bkpay.Api.Response.AppGetAMResponse;
import com.melvevia.bkpay.Api.Response.AppUserListResponse;
import com.melvevia.bkpay.Api.Response.BalanceResponse;
import com.melvevia.bkpay.Api.Response.BcResponse;
import com.melvevia.bkpay.Api.Response.LoginResponse;
import com.melvevia.bkpay.Api.Response.OnboardingResponse;
import com.melvevia.bkpay.Api.Response.OpTypeIndustryWiseResponse;
import com.melvevia.bkpay.Api.Response.OperatorListResponse;
import com.melvevia.bkpay.ApiHits.ApiClient;
import com.melvevia.bkpay.ApiHits.ApiUtilMethods;
import com.melvevia.bkpay.ApiHits.ApplicationConstant;
import com.melvevia.bkpay.ApiHits.EndPointInterface;
import com.melvevia.bkpay.AppUser.Activity.AccountStatementReportActivity;
import com.melvevia.bkpay.AppUser.Activity.AppUserListNewActivity;
import com.melvevia.bkpay.AppUser.Activity.ChannelReportActivity;
import com.melvevia.bkpay.AppUser.Activity.FosAreaReportActivity;
import com.melvevia.bkpay.AppUser.Activity.FosReportActivity;
import com.melvevia.bkpay.AppUser.Activity.FosUserListActivity;
import com.melvevia.bkpay.CommissionSlab.Activity.CommissionScreenActivity;
import com.melvevia.bkpay.Dashboard.Adapter.CustomPagerAdapter;
import com.melvevia.bkpay.Dashboard.Adapter.HomeOptionIndustryWiseListAdapter;
import com.melvevia.bkpay.Dashboard.Adapter.HomeOptionListAdapter;
import com.melvevia.bkpay.Dashboard.Adapter.WalletBalanceAdapter;
import com.melvevia.bkpay.Dashboard.Interface.ClickIndustryTypeOption;
import com.melvevia.bkpay.DthSubscription.Activity.DthSubscriptionActivity;
import com.melvevia.bkpay.FastagIssue.Activity.FasTagIssuenceLoginActivity;
import com.melvevia.bkpay.FundTransactions.Activity.AddMoneyActivity;
import com.melvevia.bkpay.FundTransactions.Activity.DMRActivity;
import com.melvevia.bkpay.FundTransactions.Activity.DMRWithPipeActivity;
import com.melvevia.bkpay.FundTransactions.Activity.PaymentRequest;
import com.melvevia.bkpay.FundTransactions.Activity.WalletToWalletTransferActivity;
import com.melvevia.bkpay.Info.Activity.InfoActivity;
import com.melvevia.bkpay.Info.Adapter.InfoContactDataListAdapter;
import com.melvevia.bkpay.Info.Model.InfoContactDataItem;
import com.melvevia.bkpay.MicroAtm.Activity.MicroATMStatusRPActivity;
import com.melvevia.bkpay.MicroAtm.Activity.MicroAtmActivity;
import com.melvevia.bkpay.MicroAtm.Activity.TeldeVikMATMActivity;
import com.melvevia.bkpay.MoveToWallet.Activity.MoveToWalletActivity;
import com.melvevia.bkpay.Notification.NotificationListActivity;
import com.melvevia.bkpay.PSA.Activity.PanApplicationActivity;
import com.melvevia.bkpay.Paynear.Activity.PaynearActivationActivity;
import com.melvevia.bkpay.R;
import com.melvevia.bkpay.Recharge.Activity.RechargeBillPaymentActivity;
import com.melvevia.bkpay.Recharge.Activity.RechargeProviderActivity;
import com.melvevia.bkpay.Reports.Activity.FundOrderPendingActivity;
import com.melvevia.bkpay.Reports.Activity.MoveToBankReportActivity;
import com.melvevia.bkpay.Reports.Activity.ReportActivity;
import com.melvevia.bkpay.Reports.Activity.UserDayBookActivity;
import com.melvevia.bkpay.Shopping.Activity.ShopDashboardActivity;
import com.melvevia.bkpay.UpiPayment.Activity.UPIListActivity;
import com.melvevia.bkpay.Util.AppPreferences;
import com.melvevia.bkpay.Util.CustomAlertDialog;
import com.melvevia.bkpay.Util.CustomLoader;
import com.melvevia.bkpay.Util.EKYCStepsDialog;
import com.melvevia.bkpay.Util.GetLocation;
import com.melvevia.bkpay.Util.TooltipPopup.BubbleDialog;
import com.melvevia.bkpay.Util.Utility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.egram.aepslib.DashboardActivity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Dashboard activity. Most fields are filled by the asynchronous ApiUtilMethods callbacks and read
 * later by click handlers, so a handler can run before its data has arrived and must fall back to
 * cached or freshly fetched data.
 */
public class HomeDashActivity extends AppCompatActivity {
    /**
     * Latest balance response. showBalanceData draws from it and, when it is null, loads it from
     * preferences or the network. It is also passed whole to the UPI list screen and read by
     * accountOpenSetup.
     */
    BalanceResponse balanceCheckResponse;
    /**
     * Backing list of the wallet grid adapter. The adapter is built once around this list object,
     * so the list is cleared and refilled in place and never replaced, and notifyDataSetChanged
     * then redraws the grid.
     */
    ArrayList<BalanceType> mBalanceTypes=new ArrayList<>();
    /**
     * Copy of the wallets currently shown, handed as a parcelable list to MoveToWalletActivity for
     * roles 2 and 3.
     */
    ArrayList<BalanceType> mBalanceTypesForMoveFund=new ArrayList<>();
    /**
     * Money-transfer operators used by openDMTPipe. Wherever the code fills it from an operator
     * list response, it replaces the current list only when the new one is non-empty, except in
     * the account-open fetch callback.
     */
    ArrayList<OperatorList> mDMTOperatorLists = new ArrayList<>();
    /**
     * Area list kept from GetArealist. Service 1030 reads it before falling back to the stored
     * JSON copy or a new fetch.
     */
    private AppGetAMResponse mAppGetAMResponse;
    private LoginResponse mLoginDataResponse;
    CustomLoader loader;
    View pagerContainer;
    ViewPager mViewPager;
    TextView emailTv,userNameTv,roleTv,mobileNumTv;
    TextView newsTitle, badges_Notification;
    LinearLayout dotsCount;
    /**
     * One dot TextView per banner page. The page-scroll listener recolours them to mark the
     * current page.
     */
    private TextView mDotsText[];
    int mDotsCount;
    /**
     * Handler and runnable of the banner auto-scroll chain. They are kept so the pending run can
     * be removed when the chain restarts and in onDestroy.
     */
    private Handler handler;
    private Runnable mRunnable;
    private TextView salesTargetTv,todaySalesTv,remainTargetTv;
    /**
     * Pixel sizes taken from dimension resources in findViewIds and used as the banner pager's
     * margin and padding.
     */
    private int pagerTop, pagerleft;
    private AppPreferences mAppPreferences;
    ImageView userImage;
    View targetAchieveView,walletToWalletBtnView,ll_report,ll_reportBg, addMoneyBtnView,sendMoneyBtnView,btnLine,summaryDashboard, earningView,successView,pendingView,failedView;
    TextView successAmountTv,commissionAmountTv,failedAmountTv,pendingAmountTv;
    String fromDate,toDate;
    String deviceId,deviceSerialNum;
    private RequestOptions requestOptions;
    private EKYCStepsDialog mEKYCStepsDialog;
    /**
     * Chooses whether the day-book request shows the loader. DashboardApi sets it false before
     * each day-book call, and a null day-book response sets it true again.
     */
    private boolean isLoaderShouldShow;
    /**
     * Role ID of the logged-in user. Roles 2 and 3 share one layout and behaviour, role 8 another,
     * and every other role a third. The value 0 means it has not been read yet, which
     * setDashboardDataIndustryWise checks.
     */
    private int userRollId;
    /**
     * SDK type, SDK details and operation ID from the latest onboarding response. They are kept in
     * fields because the follow-up screen may be opened only after the onboarding SDK screen
     * returns its result.
     */
    private int sDKType;
    private SDKDetail mSdkDetail;
    private String matmOID;
    /**
     * Set while the immediate-update flow is running, so UpdateApp does not start a second one.
     */
    private boolean isUpdateDialogShowing;
    /**
     * QR flags come from the balance response, money-transfer and e-collect flags from the
     * active-service response, and isTeldeVikAepsOnBoarding records which onboarding flow started
     * the shared SDK screen.
     */
    private boolean isBulkQRGeneration, isQRMappedToUser, isDmtWithPipe, isECollectEnable, isTeldeVikAepsOnBoarding;
    ImageView vaIv, refresh;
    private AppUpdateManager appUpdateManager;
    TextView sendMoneyTv,newsTv;
    View newsCard;
    /**
     * Shared operator list response. Operator lookups check it first, then the stored copy in
     * preferences, then the network.
     */
    private OperatorListResponse operatorListResponse;
    /**
     * Text-to-speech engine handed to BalancecheckNew. It is created only when voiceEnablePref
     * reads false, rebuilt after the profile screen returns, and shut down in onDestroy.
     */
    TextToSpeech tts;
    /**
     * Unread notification count plus the request codes. onActivityResult tells screens apart only
     * by these codes, so each must stay distinct from the others and from any code GetLocation
     * uses.
     */
    private int notificationCount,INTENT_MINI_ATM_RP=142,INTENT_MINI_ATM=253,INTENT_PROFILE=362,INTENT_NOTIFICATIONS=438,INTENT_CODE_APES = 520,INTENT_AEPS_RP=691,INTENT_UPGRADE_PACKAGE=789,INTENT_PASSWORD_EXPIRE=820,MY_REQUEST_UPDATE_APP_CODE=967,INTENT_MATM_AEPS_PAYS_PRINT=7392;
    RecyclerView rechargeRecyclerView,utilityRecyclerView,walletRecyclerView;
    private WalletBalanceAdapter mWalletBalanceAdapter;
    /**
     * Starts true so the first onResume after setup loads the balance. Each click that opens
     * another screen sets it again so that returning refreshes the balance once.
     */
    private boolean isNewScreenOpen=true;
    private CustomAlertDialog customAlertDialog;
    /**
     * FASTag issuance operators, filled the same way as the money-transfer list and read by
     * FastagIssuence.
     */
    ArrayList<OperatorList> mFastagIssuenceOperatorLists = new ArrayList<>();
    /**
     * Builds the screen in two posted steps on the main looper. The first binds the layout,
     * preferences, login data and click listeners. The nested step then creates the loader and
     * dialogs, fills the user header and starts either the login-time data load or the cached-data
     * path.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    new Handler(Looper.getMainLooper()).post(() -> {
        setContentView(R.layout.activity_home_dash);
        // Every later API call sends the login response, device ID and serial number read here, so
        // these must be set before any other method runs.
        mAppPreferences = ApiUtilMethods.INSTANCE.getAppPreferences(HomeDashActivity.this);
        mLoginDataResponse = ApiUtilMethods.INSTANCE.getLoginResponse(mAppPreferences);
        deviceId = ApiUtilMethods.INSTANCE.getDeviceId(mAppPreferences);
        deviceSerialNum = ApiUtilMethods.INSTANCE.getSerialNumber(mAppPreferences);
        findViewIds();
        setClickListner();
        new Handler(Looper.getMainLooper()).post(() -> {
            // The loader only exists from here on. Code that runs earlier, such as the framework's
            // first onResume, finds it null.
            loader= new CustomLoader(HomeDashActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
            setUserUiData();
            mEKYCStepsDialog = new EKYCStepsDialog(HomeDashActivity.this, mLoginDataResponse, deviceId, deviceSerialNum, mAppPreferences);
            // The engine is created only when the preference is false.
            if(!mAppPreferences.getBoolean(ApplicationConstant.INSTANCE.voiceEnablePref)){
                tts=new TextToSpeech(HomeDashActivity.this, null);
            }
            customAlertDialog=new CustomAlertDialog(HomeDashActivity.this);
            appUpdateManager = AppUpdateManagerFactory.create(HomeDashActivity.this);
            // Listens for local "New_Notification_Detect" broadcasts to refresh the badge.
            // onDestroy unregisters the same receiver object.
            LocalBroadcastManager.getInstance(HomeDashActivity.this).registerReceiver((mNewNotificationReciver), new IntentFilter("New_Notification_Detect"));
            // Both ends of the day-book range are today, formatted with pattern "dd MMM yyyy" in
            // the US locale so the month abbreviation does not depend on the device language.
            fromDate=toDate= new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new Date());
            // Straight after login everything is fetched from the network with the loader shown.
            // On any other start the cached dashboard is drawn first and DashboardApi(false)
            // refreshes only part of it.
            if(getIntent().getBooleanExtra("FROM_LOGIN", false)){
                loader.show();
                ApiUtilMethods.INSTANCE.GetPopupAfterLogin(HomeDashActivity.this, deviceId, deviceSerialNum, mLoginDataResponse);
                DashboardApi(true);
                showBalanceData();
            }else{
                setStoredData();
                DashboardApi(false);
            }
            // The framework's onResume can run before these posted steps, while loader is still
            // null, so its balance refresh is skipped. Calling onResume here runs that refresh now
            // that the loader exists.
            if (isNewScreenOpen) onResume();
        });});
    }
    /**
     * Binds the views, sets up the three recycler views and their layout managers, builds the
     * Glide options and loads the profile picture. It must run before setClickListner and before
     * any method that touches these views.
     */
    void findViewIds(){
        // getDimension returns a float in pixels, and the cast to int drops the fraction.
        pagerTop = (int) getResources().getDimension(R.dimen._3sdp);
        pagerleft = (int) getResources().getDimension(R.dimen._5sdp);
        pagerContainer = findViewById(R.id.pagerContainer);
        mViewPager = findViewById(R.id.pager);
        newsCard=findViewById(R.id.newsCard);
        newsCard.setSelected(true);
        sendMoneyTv=findViewById(R.id.sendMoneyTv);
        newsTv=findViewById(R.id.newsTv);
        newsTitle =  findViewById(R.id.newsTitle);
        dotsCount =  findViewById(R.id.image_count);
        earningView=findViewById(R.id.earningView);
        vaIv=findViewById(R.id.vaIv);
        successView=findViewById(R.id.successView);
        pendingView=findViewById(R.id.pendingView);
        failedView=findViewById(R.id.failedView);
        walletRecyclerView=findViewById(R.id.walletRecyclerView);
        // The starting two-column grid is replaced by showBalanceData once the number of wallets
        // is known.
        walletRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter keeps a reference to mBalanceTypes, which is why that list is never
        // reassigned.
        mWalletBalanceAdapter=new WalletBalanceAdapter(mBalanceTypes, R.layout.adapter_home_wallet_balance);
        walletRecyclerView.setAdapter(mWalletBalanceAdapter);
        rechargeRecyclerView=findViewById(R.id.rechargeRecyclerView);
        rechargeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        utilityRecyclerView=findViewById(R.id.utilityRecyclerView);
        utilityRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        userNameTv=findViewById(R.id.userNameTv);
        roleTv=findViewById(R.id.roleTv);
        mobileNumTv=findViewById(R.id.mobileNumTv);
        emailTv=findViewById(R.id.emailTv);
        userImage=findViewById(R.id.userImage);
        targetAchieveView=findViewById(R.id.targetAchieveView);
        remainTargetTv=findViewById(R.id.remainTargetAmountTv);
        salesTargetTv=findViewById(R.id.saleTargetAmountTv);
        todaySalesTv=findViewById(R.id.todaySalesAmountTv);
        addMoneyBtnView=findViewById(R.id.addMoneyView);
        walletToWalletBtnView=findViewById(R.id.walletToWalletView);
        sendMoneyBtnView=findViewById(R.id.sendMoneyView);
        btnLine=findViewById(R.id.btnLine);
        summaryDashboard=findViewById(R.id.summaryDashboard);
        successAmountTv=findViewById(R.id.successAmountTv);
        failedAmountTv=findViewById(R.id.failedAmountTv);
        pendingAmountTv=findViewById(R.id.pendingAmountTv);
        commissionAmountTv=findViewById(R.id.commissionAmountTv);
        ll_report=findViewById(R.id.ll_report);
        ll_reportBg=findViewById(R.id.ll_reportBg);
        badges_Notification = findViewById(R.id.badgesNotification);
        refresh=findViewById(R.id.refresh);
        // Disk caching and the memory cache are both disabled, so each load fetches the picture
        // again and a changed profile picture shows after the profile screen returns.
        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.user_icon);
        requestOptions.error(R.drawable.user_icon);
        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        requestOptions.skipMemoryCache(true);
        requestOptions.transform(new CircleCrop());
        // The picture URL is the base profile-picture URL followed by the user ID and ".png".
        // While loading, or on error, the user icon shows, cropped to a circle.
        Glide.with(HomeDashActivity.this).load(ApplicationConstant.INSTANCE.baseProfilePicUrl + mLoginDataResponse.getData().getUserID() + ".png").apply(requestOptions).into(userImage);
    }
    /**
     * Wires every static button on the dashboard. Buttons that lead to screens which can change
     * balances set isNewScreenOpen so the balance reloads on return.
     */
    void setClickListner(){
        ll_report.setOnClickListener(view -> startActivity(new Intent(HomeDashActivity.this, ReportActivity.class).setFlags(FLAG_ACTIVITY_SINGLE_TOP)));
        // Fund request has no screen of its own here and goes through openNewScreen with service
        // ID 1010, which opens PaymentRequest.
        findViewById(R.id.ll_fundrequest).setOnClickListener(view -> openNewScreen(1010, 0, ""));
        findViewById(R.id.ll_contactus).setOnClickListener(view -> contactUsData(view));
        // Logout is handled inside the confirmation dialog, which gets the loader, login data and
        // device details it needs.
        findViewById(R.id.ll_logout).setOnClickListener(view -> customAlertDialog.Successfullogout(loader, "Do you really want to Logout?", HomeDashActivity.this, mLoginDataResponse, deviceId, deviceSerialNum, mAppPreferences));
        // The virtual-account screen receives the QR and e-collect flags as they stand at click
        // time, so their values come from the last balance and active-service loads.
        vaIv.setOnClickListener(view -> startActivity(new Intent(HomeDashActivity.this, VirtualAccountActivity.class).putExtra("isQRMappedToUser", isQRMappedToUser)
                .putExtra("isBulkQRGeneration", isBulkQRGeneration)
                .putExtra("isECollectEnable", isECollectEnable)
                .setFlags(FLAG_ACTIVITY_SINGLE_TOP)));
        findViewById(R.id.ll_support).setOnClickListener(view -> startActivity(new Intent(HomeDashActivity.this, InfoActivity.class).setFlags(FLAG_ACTIVITY_SINGLE_TOP)));
        targetAchieveView.setOnClickListener(view -> {
            Intent intent = new Intent(HomeDashActivity.this, AchievedTargetActivity.class);
            intent.setFlags(FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        });
        summaryDashboard.setOnClickListener(view -> {
            Intent intent = new Intent(HomeDashActivity.this, UserDayBookActivity.class);
            intent.setFlags(FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        });
        findViewById(R.id.notificationView).setOnClickListener(v -> {
            Intent intent = new Intent(HomeDashActivity.this, NotificationListActivity.class);
            intent.setFlags(FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP);
            startActivityForResult(intent, INTENT_NOTIFICATIONS);
        });
        // Whether the add-money button is visible is passed on. A RESULT_OK return under
        // INTENT_PROFILE reloads the picture and rebuilds text-to-speech.
        findViewById(R.id.userDetailView).setOnClickListener(view -> {
            isNewScreenOpen = true;
            startActivityForResult(new Intent(HomeDashActivity.this, UserProfileActivity.class)
                    .putExtra("IsAddMoneyVisible", addMoneyBtnView.getVisibility() == View.VISIBLE)
                    .setFlags(FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP), INTENT_PROFILE);
        });
        // Clearing the cached account-open operator map makes accountOpenSetup rebuild it from the
        // next operator list. The icon spins without end, and through DashboardApi(true) the
        // refresh view is passed to NumberSeriesList.
        refresh.setOnClickListener(view -> {
            ApiUtilMethods.INSTANCE.mAccountOpenOPTypes=new HashMap<>();
            RotateAnimation animation = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, .5f);
            animation.setDuration(500);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setInterpolator(new LinearInterpolator());
            refresh.startAnimation(animation);
            // With a balance already in memory this call only redraws it. It is not a new fetch.
            showBalanceData();
            DashboardApi(true);
        });
        addMoneyBtnView.setOnClickListener(view -> {
            isNewScreenOpen = true;
            Intent intent = new Intent(HomeDashActivity.this, AddMoneyActivity.class);
            intent.setFlags(FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        });
        walletToWalletBtnView.setOnClickListener(view -> {
            isNewScreenOpen = true;
            startActivity(new Intent(HomeDashActivity.this, WalletToWalletTransferActivity.class).setFlags(FLAG_ACTIVITY_SINGLE_TOP));
        });
        // Role 2 or 3 opens the wallet-move screen with the wallet list, role 8 opens the FOS user
        // list, and any other role opens the app user list. Service 1023 in openNewScreen uses the
        // same mapping.
        sendMoneyBtnView.setOnClickListener(view -> {
            isNewScreenOpen=true;
            if(userRollId==3 || userRollId==2)
            startActivity(new Intent(HomeDashActivity.this, MoveToWalletActivity.class).putParcelableArrayListExtra("items",mBalanceTypesForMoveFund).setFlags(FLAG_ACTIVITY_SINGLE_TOP));
            else if(userRollId==8)
                startActivity(new Intent(HomeDashActivity.this, FosUserListActivity.class).putExtra("Title","Send Money To User").setFlags(FLAG_ACTIVITY_SINGLE_TOP));
            else {
                Intent intent = new Intent(HomeDashActivity.this, AppUserListNewActivity.class);
                intent.putExtra("Title", "Send Money To User");
                intent.setFlags(FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

    }
    /**
     * Draws the cached dashboard: news from preferences, the balance (which may go to the network
     * when nothing is stored), and then, in a posted step, the stored service tiles and banners.
     */
    void setStoredData(){
        AppUserListResponse newsDataResponse=ApiUtilMethods.INSTANCE.getNewsData(mAppPreferences);
        // The news card shows only when stored news detail text exists and is non-empty; otherwise
        // the card is hidden.
        if (newsDataResponse!=null &&  newsDataResponse.getNewsContent()!=null && newsDataResponse.getNewsContent().getNewsDetail()!=null && !newsDataResponse.getNewsContent().getNewsDetail().isEmpty()) {
            // The news text is treated as HTML, so markup in it is rendered and not shown
            // literally.
            newsTv.setText(Html.fromHtml("" + newsDataResponse.getNewsContent().getNewsDetail()));
            newsCard.setVisibility(View.VISIBLE);
        }else
            newsCard.setVisibility(View.GONE);
        showBalanceData();
        new Handler(Looper.getMainLooper()).post(() -> {
            setDashboardDataIndustryWise(ApiUtilMethods.INSTANCE.getActiveServiceIndustryWise(mAppPreferences));
            setBannerData(ApiUtilMethods.INSTANCE.getBannerData(mAppPreferences));
        });
    }
    /**
     * Fills the header from the login data and reads the role ID that the rest of the screen
     * branches on.
     */
    void setUserUiData(){
       userNameTv.setText(mLoginDataResponse.getData().getName()+" - "+mLoginDataResponse.getData().getRoleName());
       roleTv.setText(""+mLoginDataResponse.getData().getRoleName());
       mobileNumTv.setText(""+mLoginDataResponse.getData().getMobileNo());
       emailTv.setText(""+mLoginDataResponse.getData().getEmailID());
        userRollId = mLoginDataResponse.getData().getRoleID();
        // Only roles 2 and 3 see the pending and failed totals, get the settlement label on the
        // send-money button and get a GetLocation helper up front; other roles get one on demand
        // in openNewScreen.
        if(userRollId==3 || userRollId==2){
            failedView.setVisibility(View.VISIBLE);
            pendingView.setVisibility(View.VISIBLE);
            sendMoneyTv.setText("AEPS\nSettlement");
            mGetLocation = new GetLocation(HomeDashActivity.this, loader);
        }else {
            failedView.setVisibility(View.GONE);
            pendingView.setVisibility(View.GONE);
            sendMoneyTv.setText("Fund\nTransfer");
        }
    }
    /**
     * Rebuilds the wallet grid from balanceCheckResponse. With no usable data in memory it tries
     * the stored response and then the network, calling itself again once data exists; that second
     * call always takes the drawing branch, so the recursion stops after one step.
     */
    private void showBalanceData() {
        // Both lists are cleared first, so repeated calls, such as every onResume refresh, do not
        // add duplicate wallets.
        mBalanceTypes.clear();
        mBalanceTypesForMoveFund.clear();
        if (balanceCheckResponse!=null && balanceCheckResponse.getBalanceData()!=null) {
            BalanceData balanceData = balanceCheckResponse.getBalanceData();
            isBulkQRGeneration = balanceCheckResponse.isBulkQRGeneration();
            isQRMappedToUser = balanceData.isQRMappedToUser();
            // Each wallet flag that is set adds one grid entry. A custom wallet name replaces the
            // default, with " Wallet" added: a stored name "Main" shows as "Main Wallet", and an
            // empty name keeps "Prepaid Wallet".
            if (balanceData.getIsBalance()) {
                String name = "Prepaid Wallet";
                if (balanceData.getPrepaidWalletName() != null && !balanceData.getPrepaidWalletName().isEmpty())
                    name = "" + balanceData.getPrepaidWalletName() + " Wallet";
                mBalanceTypes.add(new BalanceType(name, balanceData.getBalance()));
            }
            if (balanceData.getIsUBalance()) {
                String name = "Utility Wallet";
                if (balanceData.getUtilityWalletName() != null && !balanceData.getUtilityWalletName().isEmpty())
                    name = "" + balanceData.getUtilityWalletName() + " Wallet";
                mBalanceTypes.add(new BalanceType(name, balanceData.getuBalance()));
            }
            if (balanceData.getIsBBalance()) {
                String name = "Bank Wallet";
                if (balanceData.getBankWalletName() != null && !balanceData.getBankWalletName().isEmpty())
                    name = "" + balanceData.getBankWalletName() + " Wallet";
                mBalanceTypes.add(new BalanceType(name, balanceData.getbBalance()));
            }
            if (balanceData.getIsCBalance()) {
                String name = "Card Wallet";
                if (balanceData.getCardWalletName() != null && !balanceData.getCardWalletName().isEmpty())
                    name = "" + balanceData.getCardWalletName() + " Wallet";
                mBalanceTypes.add(new BalanceType(name, balanceData.getcBalance()));
            }
            if (balanceData.getIsIDBalance()) {
                String name = "Registration Wallet";
            if (balanceData.getRegIDWalletName() != null && !balanceData.getRegIDWalletName().isEmpty())
                name = "" + balanceData.getRegIDWalletName() + " Wallet";
                mBalanceTypes.add(new BalanceType(name, balanceData.getIdBalnace()));
            }
            // The AEPS wallet always uses a fixed name; it has no custom-name field here.
            if (balanceData.getIsAEPSBalance())
            mBalanceTypes.add(new BalanceType("Aeps Wallet", balanceData.getAepsBalnace()));
            if (balanceData.getIsPacakgeBalance()){
                String name = "Package Wallet";
                if (balanceData.getPackageWalletName() != null && !balanceData.getPackageWalletName().isEmpty())
                    name = "" + balanceData.getPackageWalletName() + " Wallet";
                mBalanceTypes.add(new BalanceType(name, balanceData.getPackageBalnace()));
            }
            // The outstanding wallet depends on the login's account-statement flag and not on the
            // balance data.
            if(mLoginDataResponse.isAccountStatement())
                mBalanceTypes.add(new BalanceType("Outstanding Wallet", balanceData.getOsBalance()));
            // The send-money button is visible only while at least one wallet exists. The
            // separator line shows only when the add-money button is visible too.
            if(mBalanceTypes.size()>0) {
                mBalanceTypesForMoveFund.addAll(mBalanceTypes);
                sendMoneyBtnView.setVisibility(View.VISIBLE);
                if (addMoneyBtnView.getVisibility() == View.VISIBLE) {
                    btnLine.setVisibility(View.VISIBLE);
                }
                // Column count depends on the wallet count: fewer than 4 wallets gives one row (3
                // wallets → 3 columns), exactly 4 gives a 2×2 grid, and 5 or more gives 3 columns
                // (5 wallets → rows of 3 and 2).
                if (mBalanceTypes.size() < 4)
                    walletRecyclerView.setLayoutManager(new GridLayoutManager(this, mBalanceTypes.size()));
                else if (mBalanceTypes.size() == 4)
                    walletRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                else if(mBalanceTypes.size()>4)
                    walletRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            }else {
                sendMoneyBtnView.setVisibility(View.GONE);
                btnLine.setVisibility(View.GONE);
            }
            mWalletBalanceAdapter.notifyDataSetChanged();
        }else {
            // Nothing usable in memory, so the stored balance response is tried before the
            // network.
            balanceCheckResponse=ApiUtilMethods.INSTANCE.getBalanceResponse(mAppPreferences);
            if (balanceCheckResponse!=null && balanceCheckResponse.getBalanceData()!=null) {
                showBalanceData();
            }else {
                // The network callback draws only when the response has balance data; otherwise
                // the grid stays as it was left after the clear.
                ApiUtilMethods.INSTANCE.Balancecheck(this, loader, mLoginDataResponse, deviceId, deviceSerialNum, mAppPreferences, mEKYCStepsDialog, result -> {
                    balanceCheckResponse=(BalanceResponse)result;
                    if (balanceCheckResponse!=null && balanceCheckResponse.getBalanceData()!=null) {
                        showBalanceData();
                    }
                });
            }
        }
    }
    /**
     * Starts the dashboard network refresh. The light part (operator data, news, banners, day
     * book, notifications, wallet type when unset) runs every time. The heavy part (area list,
     * wallet type, company profile, user detail, active services) runs only when showLoader is
     * true, that is, after login or on refresh. Offline, it shows the network error and changes
     * nothing.
     */
    public void DashboardApi(boolean showLoader){
        if (ApiUtilMethods.INSTANCE.isNetworkAvialable(this)) {
            try {
                numberListApiAndData(showLoader);
                ApiUtilMethods.INSTANCE.NewsApi(HomeDashActivity.this, false, newsTv, newsCard, mLoginDataResponse, deviceId, deviceSerialNum, mAppPreferences);
                BannerApi();
                // Cleared before HitDayReportApi so this day-book call runs without the loader; a
                // null day-book response turns it back on.
                isLoaderShouldShow =false;
                HitDayReportApi();
                // The count from the server replaces the local count; it is not added to it.
                ApiUtilMethods.INSTANCE.GetNotifications(HomeDashActivity.this, mLoginDataResponse, mAppPreferences, deviceId, deviceSerialNum, result -> {
                    notificationCount=(int)result;
                    setNotificationCount();
                });
                if(!mAppPreferences.getBoolean(ApplicationConstant.INSTANCE.isWalletTypeSet))
                    ApiUtilMethods.INSTANCE.WalletType(this, mLoginDataResponse, mAppPreferences, null);
                if(showLoader) {
                    // The area list is fetched only for roles other than 2 and 3 whose login has
                    // the account-statement flag. No loader is passed, and errors are ignored.
                    if(userRollId!=3 && userRollId!=2 && mLoginDataResponse.isAccountStatement())
                    ApiUtilMethods.INSTANCE.GetArealist(this, null, mLoginDataResponse, deviceId, deviceSerialNum, mAppPreferences, new ApiUtilMethods.ApiResponseCallBack() {
                        @Override
                        public void onSucess(Object result) {
                            mAppGetAMResponse=(AppGetAMResponse)result;
                        }
                        @Override
                        public void onError(int error) {
                        }
                    });
                    ApiUtilMethods.INSTANCE.WalletType(this, mLoginDataResponse, mAppPreferences, null);
                    ApiUtilMethods.INSTANCE.GetCompanyProfile(this, null, mLoginDataResponse, deviceId, deviceSerialNum, mAppPreferences, null);
                    ApiUtilMethods.INSTANCE.getUserDetail(this, null, mLoginDataResponse, deviceId, deviceSerialNum, mAppPreferences, null);
                    getActiveService();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else
            ApiUtilMethods.INSTANCE.NetworkError(this);
    }
    /**
     * With the loader flag set, number series, operator and circle lists come from the network.
     * Without it, only the stored operator list is read. Either way the money-transfer and FASTag
     * lists change only when the new ones are non-empty.
     */
    void numberListApiAndData(boolean isshowLoader) {
        if (isshowLoader)
            ApiUtilMethods.INSTANCE.NumberSeriesList(HomeDashActivity.this, isshowLoader ? refresh : null, deviceId, deviceSerialNum, mAppPreferences, null);
        if (isshowLoader)
            ApiUtilMethods.INSTANCE.OperatorList(HomeDashActivity.this, null, deviceId, deviceSerialNum, mAppPreferences, result -> {
                operatorListResponse = (OperatorListResponse) result;
                if (operatorListResponse != null) {
                    if (operatorListResponse.getDmtOperatorLists() != null && operatorListResponse.getDmtOperatorLists().size() > 0)
                        mDMTOperatorLists = operatorListResponse.getDmtOperatorLists();
                    if (operatorListResponse.getFastagIssuenceOperatorLists() != null && operatorListResponse.getFastagIssuenceOperatorLists().size() > 0)
                        mFastagIssuenceOperatorLists = operatorListResponse.getFastagIssuenceOperatorLists();
                }
            });
        else {
            operatorListResponse = ApiUtilMethods.INSTANCE.getOperatorListResponse(mAppPreferences);
            if (operatorListResponse != null) {
                if (operatorListResponse.getDmtOperatorLists() != null && operatorListResponse.getDmtOperatorLists().size() > 0)
                    mDMTOperatorLists = operatorListResponse.getDmtOperatorLists();
                if (operatorListResponse.getFastagIssuenceOperatorLists() != null && operatorListResponse.getFastagIssuenceOperatorLists().size() > 0)
                    mFastagIssuenceOperatorLists = operatorListResponse.getFastagIssuenceOperatorLists();
            }
        }
        if (isshowLoader)
            ApiUtilMethods.INSTANCE.CircleZoneList(HomeDashActivity.this, deviceId, deviceSerialNum, mAppPreferences, null);
    }
    /**
     * Requests banners and the app logo URL. A status code of 1 stores the logo URL in preferences
     * and in ApiUtilMethods. A non-empty banner list is cached in memory and as JSON in
     * preferences for setStoredData and then drawn; an empty one hides the pager. Network failures
     * and exceptions inside the callback are ignored, so any banners already shown stay.
     */
    public void BannerApi() {
        try {
            // The request carries the login's user ID, login type and session data, the app ID,
            // device ID and serial number, an empty string and the fixed value "1.0".
            ApiClient.getClient().create(EndPointInterface.class).GetAppBanner(new BasicRequest(mLoginDataResponse.getData().getUserID(),
                    mLoginDataResponse.getData().getLoginTypeID(),
                    ApplicationConstant.INSTANCE.APP_ID,
                    deviceId,
                    "",
                    "1.0",
                    deviceSerialNum,
                    mLoginDataResponse.getData().getSessionID(),
                    mLoginDataResponse.getData().getSession()))
                    .enqueue(new Callback<AppUserListResponse>() {
                        @Override
                        public void onResponse(Call<AppUserListResponse> call, Response<AppUserListResponse> response) {
                            try {
                                if (response.isSuccessful() && response.body() != null && response.body().getStatuscode() == 1) {
                                    mAppPreferences.set(ApplicationConstant.INSTANCE.appLogoUrlPref, ""+response.body().getAppLogoUrl());
                                    ApiUtilMethods.INSTANCE.appLogoUrl = ""+response.body().getAppLogoUrl();
                                    if (response.body().getBanners() != null && response.body().getBanners().size() > 0) {
                                        ApiUtilMethods.INSTANCE.mBannerDataResponse=response.body();
                                        mAppPreferences.set(ApplicationConstant.INSTANCE.bannerDataPref, new Gson().toJson(response.body()));
                                        setBannerData(response.body());
                                    } else
                                        pagerContainer.setVisibility(View.GONE);
                                }
                            }catch (Exception e){}}
                        @Override
                        public void onFailure(Call<AppUserListResponse> call, Throwable t) {
                        }
                    });
        }catch (Exception e){e.printStackTrace();}
    }
    /**
     * Backing list of the banner pager. It is reused across calls and refilled in place by
     * setBannerData.
     */
    private ArrayList<Banners> list=new ArrayList<>();
    /**
     * Shows the banners in a ViewPager with dot indicators and starts the auto-scroll. A null
     * response or an empty banner list hides the pager container.
     */
    void setBannerData(AppUserListResponse response){
        if(response!=null && response.getBanners()!=null && response.getBanners().size()>0){
            list.clear();
            list.addAll(response.getBanners());
            if(list!=null && list.size()>0) {
                pagerContainer.setVisibility(View.VISIBLE);
                CustomPagerAdapter mCustomPagerAdapter = new CustomPagerAdapter(list, HomeDashActivity.this, 1);
                mViewPager.setAdapter(mCustomPagerAdapter);
                // The offscreen limit equals the page count, so every banner page stays loaded
                // while the user swipes.
                mViewPager.setOffscreenPageLimit(mCustomPagerAdapter.getCount());
                mViewPager.setPageMargin(pagerleft);
                mViewPager.setPadding(pagerleft, pagerTop, pagerleft, pagerleft);
                // Side padding together with clipToPadding false lets the neighbouring pages show
                // at the edges of the current one.
                mViewPager.setClipToPadding(false);
                mDotsCount = mViewPager.getAdapter().getCount();
                mDotsText = new TextView[mDotsCount];
                // Old dots are removed before new ones are added, so a second call with 3 banners
                // still shows 3 dots and not 6.
                dotsCount.removeAllViews();
                for (int i = 0; i < mDotsCount; i++) {
                    mDotsText[i] = new TextView(this);
                    mDotsText[i].setText(".");
                    mDotsText[i].setTextSize(50);
                    mDotsText[i].setTypeface(null, Typeface.BOLD);
                    mDotsText[i].setTextColor(getResources().getColor(R.color.light_grey));
                    dotsCount.addView(mDotsText[i]);
                }
                mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        // On every scroll step all dots turn grey and the dot at position gets the
                        // primary colour. position is the page at the left edge, so while page 0
                        // slides toward page 1 the first dot stays highlighted until the scroll
                        // passes.
                        for (int i = 0; i < mDotsCount; i++) {
                            mDotsText[i].setTextColor(getResources().getColor(R.color.light_grey));
                        }
                        mDotsText[position].setTextColor(getResources().getColor(R.color.colorPrimary));
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
                // Restarting the chain here leaves only one auto-scroll chain running, even when
                // banners are set again from the network after being drawn from the cache.
                postDelayedScrollNext();}
            else
                pagerContainer.setVisibility(View.GONE);
        }else
            pagerContainer.setVisibility(View.GONE);
    }
    /**
     * Each run schedules the next one 2.5 seconds later, and the last page wraps to page 0. A new
     * handler is created each time, and the run still pending on the old one is removed, so a
     * second setBannerData never starts a second chain.
     */
    private void postDelayedScrollNext() {
        if (handler != null) handler.removeCallbacks(mRunnable);
        // A Handler built without a looper uses the calling thread's looper, which here is the
        // main thread, so runs can touch the pager.
        handler = new Handler();
        mRunnable = new Runnable() {
            public void run() {
                // If the pager loses its adapter, the run posts nothing further and the chain
                // stops.
                if (mViewPager.getAdapter() != null) {
                    // With 3 pages the order is 0, 1, 2, 0, 1 and so on, one step every 2.5
                    // seconds.
                    if (mViewPager.getCurrentItem() == mViewPager.getAdapter().getCount() - 1) {
                        mViewPager.setCurrentItem(0);//getFirstItem
                        postDelayedScrollNext();
                    } else {
                        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);//getNextItem
                        postDelayedScrollNext();
                    }
                }
            }
        };
        handler.postDelayed(mRunnable, 2500);
    }
    /**
     * Loads the sales target card and today's day-book summary. Offline it shows the network error
     * instead.
     */
    private void HitDayReportApi() {
        if (ApiUtilMethods.INSTANCE.isNetworkAvialable(HomeDashActivity.this)) {
            // For roles 2 and 3 the day book is requested with an empty mobile number; other roles
            // send their own login mobile number.
            String mobileNumber = userRollId==3 || userRollId==2 ? "" : mLoginDataResponse.getData().getMobileNo();
            // The target request runs only when the login allows targets; otherwise, or on a
            // target error, the card is hidden.
            if (mLoginDataResponse.isTargetShow())
                ApiUtilMethods.INSTANCE.UserAchieveTarget(this, true, null, mLoginDataResponse, mAppPreferences, deviceId, deviceSerialNum, new ApiUtilMethods.ApiResponseCallBack() {
                    @Override
                    public void onError(int error) {
                        targetAchieveView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSucess(Object result) {
                        achieveTargetParse((AppUserListResponse) result);
                    }
                });
            else
                targetAchieveView.setVisibility(View.GONE);
            // The loader is shown at most once; it is handed to UserDayBook only in this same
            // case, so that call knows it is responsible for the loader.
            if (isLoaderShouldShow) {
                if (!loader.isShowing())
                    loader.show();
            }
            ApiUtilMethods.INSTANCE.UserDayBook(this, mobileNumber, fromDate, toDate, isLoaderShouldShow ? loader : null, mLoginDataResponse, mAppPreferences, deviceId, deviceSerialNum, new ApiUtilMethods.ApiResponseCallBack() {
                @Override
                public void onError(int error) {
                }

                @Override
                public void onSucess(Object result) {
                    dataDayBookParse((AppUserListResponse) result);
                }
            });
        } else {
            ApiUtilMethods.INSTANCE.NetworkError(HomeDashActivity.this);
        }
    }
    /**
     * Fills the target card from the first target record only; an empty or missing list hides the
     * card. Errors while drawing are printed and leave the card as it was.
     */
    public void achieveTargetParse(AppUserListResponse response) {
        try {
            if (response != null) {
                List<TargetAchieved> list = response.getTargetAchieveds();
                if (list != null && list.size() > 0) {
                    targetAchieveView.setVisibility(View.VISIBLE);
                    // Remaining = target minus amount achieved so far, cut to an int toward zero.
                    // Target 10000 with 12500.75 achieved gives -2500.75, shown as -2500 in dark
                    // green because the target is passed.
                    int remainAmt = (int) (list.get(0).getTarget() - list.get(0).getTargetTillDate());
                    if (remainAmt < 0) {
                        remainTargetTv.setTextColor(getResources().getColor(R.color.darkGreen));
                    }
                    remainTargetTv.setText(getString(R.string.rupiya) + " " + remainAmt);
                    salesTargetTv.setText(getString(R.string.rupiya) + " " + (int) list.get(0).getTarget());
                    todaySalesTv.setText(getString(R.string.rupiya) + " " + (int) list.get(0).getTodaySale());
                } else {
                    targetAchieveView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sums the day-book rows into success, pending, failed and commission totals and shows each as
     * a rupee amount followed by a hit count. A null response hides the summary and makes the next
     * day-book call show the loader.
     */
    public void dataDayBookParse(AppUserListResponse response) {
        try {
            if (response != null) {
                summaryDashboard.setVisibility(View.VISIBLE);
                List<UserDaybookReport> list = response.getUserDaybookReport();
                // Totals start at zero, so an empty or missing list still shows zero amounts with
                // "(0)" counts.
                double successAmount = 0, pendingAmount = 0, failedAmount = 0, totalCommission = 0;
                int successHits = 0, pendingHits = 0, failedHits = 0, totalHits = 0;
                if (list != null && list.size() > 0) {
                    for (UserDaybookReport bean : list) {
                        // Each field is added in its own try block, so if one getter throws
                        // NumberFormatException only that field of that row is skipped and the
                        // other totals still get it.
                        try {
                            successAmount = successAmount + bean.getSuccessAmount();
                        } catch (NumberFormatException e) {
                        }
                        try {
                            successHits = successHits + bean.getSuccessHits();
                        } catch (NumberFormatException e) {
                        }
                        try {
                            // Roles 2 and 3 sum the commission field; other roles sum their own
                            // self-commission field.
                            double commission = userRollId==3 || userRollId==2 ? bean.getCommission() : bean.getSelfCommission();
                            totalCommission = totalCommission + commission;
                        } catch (NumberFormatException e) {
                        }
                        try {
                            totalHits = totalHits + bean.getTotalHits();
                        } catch (NumberFormatException e) {
                        }
                        try {
                            pendingAmount = pendingAmount + bean.getPendingAmount();
                        } catch (NumberFormatException e) {
                        }
                        try {
                            pendingHits = pendingHits + bean.getPendingHits();
                        } catch (NumberFormatException e) {
                        }
                        try {
                            failedAmount = failedAmount + bean.getFailedAmount();
                        } catch (NumberFormatException e) {
                        }
                        try {
                            failedHits = failedHits + bean.getFailedHits();
                        } catch (NumberFormatException e) {
                        }
                    }
                }
                // Amounts are first cut to two decimals and then rupee-formatted: successAmount
                // 1234.5 with 3 hits gives the formatted "1234.50" followed by " (3)".
                successAmountTv.setText(Utility.INSTANCE.formatedAmountWithRupees(String.format("%.2f", successAmount)) + " (" + successHits + ")");
                failedAmountTv.setText(Utility.INSTANCE.formatedAmountWithRupees(String.format("%.2f", failedAmount)) + " (" + failedHits + ")");
                pendingAmountTv.setText(Utility.INSTANCE.formatedAmountWithRupees(String.format("%.2f", pendingAmount)) + " (" + pendingHits + ")");
                // The commission line's count is the total hit count, not the number of hits that
                // earned commission.
                commissionAmountTv.setText(Utility.INSTANCE.formatedAmountWithRupees(String.format("%.2f", totalCommission)) + " (" + totalHits + ")");
            } else {
                summaryDashboard.setVisibility(View.GONE);
                isLoaderShouldShow = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Draws the service tiles and the buttons that depend on the active-service response. A null
     * response fetches it when online (that fetch calls back here only with a non-null response)
     * or, offline, dismisses the loader and shows the network error.
     */
    private void setDashboardDataIndustryWise(OpTypeIndustryWiseResponse response){
        // Covers a call that comes before setUserUiData has read the role, repeating its
        // role-based header setup so the branches below see the right role.
        if (userRollId == 0) {
            userRollId = mLoginDataResponse.getData().getRoleID();
            if (userRollId == 3 || userRollId == 2) {
                failedView.setVisibility(View.VISIBLE);
                pendingView.setVisibility(View.VISIBLE);
                sendMoneyTv.setText("AEPS\nSettlement");
                mGetLocation = new GetLocation(HomeDashActivity.this, loader);
            } else {
                failedView.setVisibility(View.GONE);
                pendingView.setVisibility(View.GONE);
                sendMoneyTv.setText("Fund\nTransfer");
            }
        }
        if(response!=null){
            isDmtWithPipe=response.isDMTWithPipe();
            isECollectEnable=response.isECollectEnable();
            // The virtual-account icon appears only when UPI QR is enabled for the user.
            if(response.isUPIQR())
                vaIv.setVisibility(View.VISIBLE);
            else
                vaIv.setVisibility(View.GONE);
            // The add-money button follows the response flag. The separator between add money and
            // send money needs both buttons visible.
            if(response.isAddMoneyEnable()) {
                addMoneyBtnView.setVisibility(View.VISIBLE);
                if (sendMoneyBtnView.getVisibility() == View.VISIBLE)
                    btnLine.setVisibility(View.VISIBLE);
            }
            else {
                addMoneyBtnView.setVisibility(View.GONE);
                btnLine.setVisibility(View.GONE);
            }
            // Roles 2 and 3 get the reports entry, the industry-wise service list and the retailer
            // utility grid. Role 8 has no reports entry and gets the FOS grid. Every other role
            // gets the reports entry and the other-options grid. A list is drawn only when it is
            // non-empty.
            if(userRollId==3 || userRollId==2) {
                ll_report.setVisibility(View.VISIBLE);
                ll_reportBg.setVisibility(View.VISIBLE);
                if(response!=null && response.getData()!=null && response.getData().size()>0) {
                    rechargeRecyclerView.setVisibility(View.VISIBLE);
                    setOptionIndustryWiseListData(response.getData() ,rechargeRecyclerView);
                }
                if(response!=null && response.getUtilityRetailerOption()!=null && response.getUtilityRetailerOption().size()>0){
                    utilityRecyclerView.setVisibility(View.VISIBLE);
                    setOptionListData(response.getUtilityRetailerOption(),utilityRecyclerView, 3, R.layout.adapter_dashboard_option_grid);
                }
            }else if(userRollId==8){
                ll_report.setVisibility(View.GONE);
                ll_reportBg.setVisibility(View.GONE);
                if(response!=null && response.getUtilityFosOption()!=null && response.getUtilityFosOption().size()>0){
                    utilityRecyclerView.setVisibility(View.VISIBLE);
                    setOptionListData(response.getUtilityFosOption(),utilityRecyclerView, 3, R.layout.adapter_dashboard_option_grid);
                }
            }else {
                ll_report.setVisibility(View.VISIBLE);
                ll_reportBg.setVisibility(View.VISIBLE);
                if(response !=null && response.getUtilityOtherOption()!=null && response.getUtilityOtherOption().size()>0){
                    utilityRecyclerView.setVisibility(View.VISIBLE);
                    setOptionListData(response.getUtilityOtherOption(),utilityRecyclerView, 3, R.layout.adapter_dashboard_option_grid);
                }
            }
            // The loader is dismissed here because this is the end of the active-service path that
            // the login flow started with the loader shown.
            loader.dismiss();
        }else if(ApiUtilMethods.INSTANCE.isNetworkAvialable(this)){
            getActiveService();
        }else {
            loader.dismiss();
            ApiUtilMethods.INSTANCE.NetworkError(this);
        }
    }
    /**
     * Binds the flat service grid. A tile with sub-services opens a dialog listing them, and
     * picking one calls openNewScreen with the sub-service's IDs. A tile without sub-services goes
     * straight to openNewScreen. Both the dialog and the adapter can start the package upgrade.
     */
    void setOptionListData(ArrayList<AssignedOpType> itemLists, RecyclerView recyclerView, int type, int layoutId){
        recyclerView.setAdapter(new HomeOptionListAdapter(itemLists,this, new HomeOptionListAdapter.ClickView() {
            @Override
            public void onClick(AssignedOpType item) {
                if(item.getSubOpTypeList()!=null && item.getSubOpTypeList().size()>0){
                    // type is passed to the dialog and to the adapter alike, so the dialog's
                    // layout matches the grid it came from.
                    customAlertDialog.serviceListDialog(item.getParentID(), item.getService(), item.getSubOpTypeList(), type, new CustomAlertDialog.DialogServiceListCallBack() {
                        @Override
                        public void onIconClick(AssignedOpType opType) {
                            openNewScreen(opType.getServiceID(), opType.getParentID(), opType.getName());
                        }

                        @Override
                        public void onUpgradePackage(boolean fromAdditionalService, int opTypeId) {
                            isNewScreenOpen = true;
                            // The upgrade screen gets the user ID, the label "Name (Role)", the
                            // mobile number and the service being upgraded. A RESULT_OK return
                            // under INTENT_UPGRADE_PACKAGE reloads the active services.
                            startActivityForResult(new Intent(HomeDashActivity.this, UpgradePackageActivity.class)
                                    .putExtra("UID", "" + mLoginDataResponse.getData().getUserID())
                                    .putExtra("BENE_NAME", mLoginDataResponse.getData().getName() + " (" + mLoginDataResponse.getData().getRoleName() + ")")
                                    .putExtra("BENE_MOBILE", "" + mLoginDataResponse.getData().getMobileNo())
                                    .putExtra("FromAdditionalService", fromAdditionalService)
                                    .putExtra("OPTypeId", opTypeId)
                                    .setFlags(FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP), INTENT_UPGRADE_PACKAGE);
                        }
                    });
                }else
                    openNewScreen(item.getServiceID(), item.getParentID(), item.getName());
            }
        @Override
        public void onPackageUpgradeClick(boolean fromAdditionalService, int opTypeId) {
            isNewScreenOpen=true;
            startActivityForResult(new Intent(HomeDashActivity.this, UpgradePackageActivity.class)
                    .putExtra("UID", "" + mLoginDataResponse.getData().getUserID())
                    .putExtra("BENE_NAME", mLoginDataResponse.getData().getName() + " (" + mLoginDataResponse.getData().getRoleName() + ")")
                    .putExtra("BENE_MOBILE", "" + mLoginDataResponse.getData().getMobileNo())
                    .putExtra("FromAdditionalService", fromAdditionalService)
                    .putExtra("OPTypeId", opTypeId)
                    .setFlags(FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP), INTENT_UPGRADE_PACKAGE);
        }}, layoutId, type));
    }
    /**
     * Same flow as setOptionListData for the industry-wise list. Here the adapter also passes the
     * group's type, title and colour, which the sub-service dialog uses to style itself.
     */
    void setOptionIndustryWiseListData(ArrayList<IndustryWiseData> itemLists, RecyclerView recyclerView){
        recyclerView.setAdapter(new HomeOptionIndustryWiseListAdapter(itemLists,this, new ClickIndustryTypeOption() {
            @Override
            public void onClick(IndustryWiseOpType item, String type, String title, String color) {
                if(item.getServiceList()!=null && item.getServiceList().size()>0){
                    customAlertDialog.serviceIndustryWiseListDialog(type,title, color, item.getService(), item.getServiceList(), new CustomAlertDialog.DialogServiceIndustryWiseListCallBack() {
                        @Override
                        public void onIconClick(IndustryWiseOpType opType) {
                            openNewScreen(opType.getServiceID(), opType.getParentID(), opType.getName());
                        }
                        @Override
                        public void onUpgradePackage(boolean fromAdditionalService, int opTypeId) {
                            isNewScreenOpen = true;
                            startActivityForResult(new Intent(HomeDashActivity.this, UpgradePackageActivity.class)
                                    .putExtra("UID", "" + mLoginDataResponse.getData().getUserID())
                                    .putExtra("BENE_NAME", mLoginDataResponse.getData().getName() + " (" + mLoginDataResponse.getData().getRoleName() + ")")
                                    .putExtra("BENE_MOBILE", "" + mLoginDataResponse.getData().getMobileNo())
                                    .putExtra("FromAdditionalService", fromAdditionalService)
                                    .putExtra("OPTypeId", opTypeId)
                                    .setFlags(FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP), INTENT_UPGRADE_PACKAGE);
                        }
                    });
                }else
                    openNewScreen(item.getServiceID(), item.getParentID(), item.getName());
            }
            @Override
            public void onPackageUpgradeClick(boolean fromAdditionalService, int opTypeId) {
                isNewScreenOpen=true;
                startActivityForResult(new Intent(HomeDashActivity.this, UpgradePackageActivity.class)
                        .putExtra("UID", "" + mLoginDataResponse.getData().getUserID())
                        .putExtra("BENE_NAME", mLoginDataResponse.getData().getName() + " (" + mLoginDataResponse.getData().getRoleName() + ")")
                        .putExtra("BENE_MOBILE", "" + mLoginDataResponse.getData().getMobileNo())
                        .putExtra("FromAdditionalService", fromAdditionalService)
                        .putExtra("OPTypeId", opTypeId)
                        .setFlags(FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP), INTENT_UPGRADE_PACKAGE);
            }}));
    }
    /**
     * Fetches the active-service data and redraws the tiles through setDashboardDataIndustryWise.
     * A null result or an exception only dismisses the loader, so the tiles drawn before stay.
     */
    void getActiveService(){
        try {
            ApiUtilMethods.INSTANCE.GetActiveServiceIndustryWise(this, mLoginDataResponse, deviceId, deviceSerialNum, mAppPreferences, result -> {
                OpTypeIndustryWiseResponse response=(OpTypeIndustryWiseResponse)result;
                if(response!=null){
                    setDashboardDataIndustryWise(response);
                }else
                    loader.dismiss();
            });
        }catch (Exception e){
            loader.dismiss();
            e.printStackTrace();
        }
    }
    /**
     * Maps a tile to its action. The checks run in order, so serviceId 1, 2 and 3 win over
     * parentId 11, 19 and 47, and those parent IDs win over the later service IDs: a tile with
     * serviceId 1 and parentId 11 opens the bill-payment screen. Most branches refuse role 2 with
     * the not-authorized message. Service 13 opens the mPOS activation screen, 14 runs the
     * money-transfer onboarding, 20 shows a web-portal-only message and 87 starts FASTag issuance.
     * An ID that matches no branch does nothing.
     */
    void openNewScreen(int serviceId, int parentId, String type) {
        // Services 1, 2, 3, 32 and 33 all open the bill-payment screen with the tile name as
        // "from" and the service ID as "fromId"; the screen tells them apart by these extras.
        if(serviceId==1) {
            if (userRollId != 2) {
                isNewScreenOpen = true;
                Intent intent = new Intent(this, RechargeBillPaymentActivity.class);
                intent.putExtra("from", type);
                intent.putExtra("fromId", serviceId);
                intent.setFlags(FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            } else
                ApiUtilMethods.INSTANCE.Error(this, getResources().getString(R.string.NotAuthorized));
        }else if(serviceId==2){
            if (userRollId != 2) {
                isNewScreenOpen = true;
                Intent intent = new Intent(this, RechargeBillPaymentActivity.class);
                intent.putExtra("from", type);
                intent.putExtra("fromId", serviceId);
                intent.setFlags(FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            } else
                ApiUtilMethods.INSTANCE.Error(this, getResources().getString(R.string.NotAuthorized));
        }else if(serviceId==3){
            if (userRollId != 2) {
                isNewScreenOpen = true;
                Intent intent = new Intent(this, RechargeBillPaymentActivity.class);
                intent.putExtra("from", type);
                intent.putExtra("fromId", serviceId);
                intent.setFlags(FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            } else
                ApiUtilMethods.INSTANCE.Error(this, getResources().getString(R.string.NotAuthorized));
        }else if(parentId==11){
            if(userRollId!=2) {
                isNewScreenOpen = true;
                Intent intent = new Intent(this, RechargeProviderActivity.class);
                intent.putExtra("from", type);
                intent.putExtra("fromId", serviceId);
                intent.setFlags(FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }else
                ApiUtilMethods.INSTANCE.Error(this, getResources().getString(R.string.NotAuthorized));
        }else if(parentId==19){
            // Tiles under parent 19 request a token with the loader shown and passed to
            // GenerateTokenGI; nothing else happens here afterwards.
            if (userRollId != 2) {
                if (ApiUtilMethods.INSTANCE.isNetworkAvialable(HomeDashActivity.this)) {
                    loader.show();
                    ApiUtilMethods.INSTANCE.GenerateTokenGI(HomeDashActivity.this, serviceId, loader, mLoginDataResponse, mAppPreferences, deviceId, deviceSerialNum);
                } else
                    ApiUtilMethods.INSTANCE.NetworkError(HomeDashActivity.this);
            } else {
                ApiUtilMethods.INSTANCE.Error(this, getResources().getString(R.string.NotAuthorized));
            }
        }else if(parentId==47){
            // Tiles under parent 47 go through accountOpenSetup, which chooses between an operator
            // dialog and the account-open screen.
            if(userRollId!=2) {
                accountOpenSetup(serviceId, type);
            }
            else
                ApiUtilMethods.INSTANCE.Error(this, getResources().getString(R.string.NotAuthorized));
        }
        else if(serviceId==13)
            openMPOS();
        else if(serviceId==14)
            callOnBoardingDMT(serviceId);
        else if(serviceId==18){
            // Services 18, 28 and 29 call onboarding with the same arguments and no callback, so
            // whatever follows is left to CallOnboarding.
            if (userRollId != 2) {
                if (ApiUtilMethods.INSTANCE.isNetworkAvialable(HomeDashActivity.this)) {
                    loader.show();
                    ApiUtilMethods.INSTANCE.CallOnboarding(HomeDashActivity.this, 0, false, getSupportFragmentManager(), serviceId, "", "0", "",  false, false, true, null, null, null, loader, mLoginDataResponse, mAppPreferences, deviceId, deviceSerialNum, null);
                } else {
                    ApiUtilMethods.INSTANCE.NetworkError(HomeDashActivity.this);
                }
            } else {
                ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, getResources().getString(R.string.NotAuthorized));
            }
        }
        else if(serviceId==20)
            customAlertDialog.showMessagePES("PES", "You can use this service only on web portal");
        else if(serviceId==22){
            // AEPS needs coordinates before onboarding. Stored coordinates are used when both are
            // non-zero; otherwise a location request runs first and onboarding continues in its
            // callback. The coordinates are saved in ApiUtilMethods' static fields, where
            // onBoardingSubmit later reads them.
            if(userRollId!=2) {
                if (ApiUtilMethods.INSTANCE.isNetworkAvialable(HomeDashActivity.this)) {
                    if (ApiUtilMethods.getLattitude!=0d && ApiUtilMethods.getLongitude!=0d) {
                        CallOnboardingAEPS(serviceId);
                    } else if (mGetLocation != null)
                        mGetLocation.startLocationUpdates((getLattitude, getLongitude) -> {
                            ApiUtilMethods.getLattitude = getLattitude;
                            ApiUtilMethods.getLongitude = getLongitude;
                            CallOnboardingAEPS(serviceId);
                        });
                    else {
                        mGetLocation = new GetLocation(HomeDashActivity.this, loader);
                        mGetLocation.startLocationUpdates((getLattitude, getLongitude) -> {
                            ApiUtilMethods.getLattitude = getLattitude;
                            ApiUtilMethods.getLongitude = getLongitude;
                            CallOnboardingAEPS(serviceId);
                        });
                    }
                } else
                    ApiUtilMethods.INSTANCE.NetworkError(HomeDashActivity.this);
            }else
                ApiUtilMethods.INSTANCE.Error(this, getResources().getString(R.string.NotAuthorized));
        }
        else if(serviceId==24) {
            // Same onboarding call as service 18 except the fifth flag is true. A successful
            // response opens the PAN application screen with the PAN ID, outlet and user IDs,
            // email and mobile number from the response and the login.
            if (userRollId != 2) {
            if (ApiUtilMethods.INSTANCE.isNetworkAvialable(HomeDashActivity.this)) {
                loader.show();
                ApiUtilMethods.INSTANCE.CallOnboarding(HomeDashActivity.this, 0, false, getSupportFragmentManager(), serviceId, "", "0", "", true, false, true, null, null, null, loader, mLoginDataResponse, mAppPreferences, deviceId, deviceSerialNum, new ApiUtilMethods.ApiCallBackThreeMethod() {@Override
                    public void onSucess(Object response) {
                        if (response != null && response instanceof OnboardingResponse) {
                            OnboardingResponse res = (OnboardingResponse) response;
                            if (res != null) {
                                isNewScreenOpen = true;
                                Intent intent = new Intent(HomeDashActivity.this, PanApplicationActivity.class);
                                intent.putExtra("PANID", res.getPanid());
                                intent.putExtra("outletId", "" + mLoginDataResponse.getData().getOutletID());
                                intent.putExtra("userId", "" + mLoginDataResponse.getData().getUserID());
                                intent.putExtra("emailId", res.getEmailID());
                                intent.putExtra("mobileNo", res.getMobileNo());
                                startActivity(intent);
                            }
                        }
                    }@Override
                    public void onError(Object response) {
                    }@Override
                    public void onBoardingTeldevik(OnboardingResponse res) {
                    }
                });
            } else
                ApiUtilMethods.INSTANCE.NetworkError(HomeDashActivity.this);
        }else
                ApiUtilMethods.INSTANCE.Error(this, getResources().getString(R.string.NotAuthorized));
        }
        else if(serviceId==28) {
            if (userRollId != 2) {
            if (ApiUtilMethods.INSTANCE.isNetworkAvialable(HomeDashActivity.this)) {
                loader.show();
                ApiUtilMethods.INSTANCE.CallOnboarding(HomeDashActivity.this, 0, false, getSupportFragmentManager(), serviceId, "", "0", "", false, false, true, null, null, null, loader, mLoginDataResponse, mAppPreferences, deviceId, deviceSerialNum, null);
            } else {
                ApiUtilMethods.INSTANCE.NetworkError(HomeDashActivity.this);
            }
        } else {
            ApiUtilMethods.INSTANCE.Error(this, getResources().getString(R.string.NotAuthorized));
        }
        }
        else if(serviceId==29) {
            if (userRollId != 2) {
            if (ApiUtilMethods.INSTANCE.isNetworkAvialable(HomeDashActivity.this)) {
                loader.show();
                ApiUtilMethods.INSTANCE.CallOnboarding(HomeDashActivity.this, 0, false, getSupportFragmentManager(), serviceId, "", "0", "", false, false, true, null, null, null, loader, mLoginDataResponse, mAppPreferences, deviceId, deviceSerialNum, null);
            } else {
                ApiUtilMethods.INSTANCE.NetworkError(HomeDashActivity.this);
            }
        } else {
            ApiUtilMethods.INSTANCE.Error(this, getResources().getString(R.string.NotAuthorized));
        }
        }
        else if(serviceId==32){
            // Services 32 and 33 use the same bill-payment screen as 1 to 3.
            if (userRollId != 2) {
                isNewScreenOpen = true;
                Intent intent = new Intent(this, RechargeBillPaymentActivity.class);
                intent.putExtra("from", type);
                intent.putExtra("fromId", serviceId);
                intent.setFlags(FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            } else
                ApiUtilMethods.INSTANCE.Error(this, getResources().getString(R.string.NotAuthorized));
        }
        else if(serviceId==33){
            if (userRollId != 2) {
                isNewScreenOpen = true;
                Intent intent = new Intent(this, RechargeBillPaymentActivity.class);
                intent.putExtra("from", type);
                intent.putExtra("fromId", serviceId);
                intent.setFlags(FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            } else
                ApiUtilMethods.INSTANCE.Error(this, getResources().getString(R.string.NotAuthorized));
        }
        else if(serviceId==35){
            // Services 35 and 36 open the DTH subscription screen, told apart by "fromId".
            if (userRollId != 2) {
                isNewScreenOpen = true;
                Intent intent = new Intent(this, DthSubscriptionActivity.class);
                intent.putExtra("from", type);
                intent.putExtra("fromId", serviceId);
                intent.setFlags(FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            } else
                ApiUtilMethods.INSTANCE.Error(this, getResources().getString(R.string.NotAuthorized));
        }
        else if(serviceId==36){
            if (userRollId != 2) {
                isNewScreenOpen = true;
                Intent intent = new Intent(this, DthSubscriptionActivity.class);
                intent.putExtra("from", type);
                intent.putExtra("fromId", serviceId);
                intent.setFlags(FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            } else
                ApiUtilMethods.INSTANCE.Error(this, getResources().getString(R.string.NotAuthorized));
        }
        else if(serviceId==44){
            // Micro ATM uses the same coordinate check as AEPS but no network check here;
            // CallOnBoardingMiniAtm makes its own.
            if(userRollId!=2) {
                if (ApiUtilMethods.getLattitude!=0d && ApiUtilMethods.getLongitude!=0d) {
                    CallOnBoardingMiniAtm(serviceId);
                } else if (mGetLocation != null)
                    mGetLocation.startLocationUpdates((getLattitude, getLongitude) -> {
                        ApiUtilMethods.getLattitude = getLattitude;
                        ApiUtilMethods.getLongitude = getLongitude;
                        CallOnBoardingMiniAtm(serviceId);
                    });
                else {
                    mGetLocation = new GetLocation(HomeDashActivity.this, loader);
                    mGetLocation.startLocationUpdates((getLattitude, getLongitude) -> {
                        ApiUtilMethods.getLattitude = getLattitude;
                        ApiUtilMethods.getLongitude = getLongitude;
                        CallOnBoardingMiniAtm(serviceId);
                    });
                }
            }else
                ApiUtilMethods.INSTANCE.Error(this, getResources().getString(R.string.NotAuthorized));
        }
        else if(serviceId==45) {
            // The shop screen is refused for role 2 like the other services.
            if (userRollId != 2) {
                isNewScreenOpen = true;
                startActivity(new Intent(this, ShopDashboardActivity.class).setFlags(FLAG_ACTIVITY_SINGLE_TOP));
            } else
                ApiUtilMethods.INSTANCE.Error(this, getResources().getString(R.string.NotAuthorized));
        }
        else if(serviceId==62)
                startActivity(new Intent(this, UPIListActivity.class).putExtra("BalanceData", balanceCheckResponse).addFlags(FLAG_ACTIVITY_SINGLE_TOP));
        else if(serviceId==63){
            // MNP status makes its own role and network checks inside apiMNPStatus.
            apiMNPStatus(serviceId);
        }
        else if(serviceId==75) {
            // Unlike parent 11, service 75 opens the provider list without a role check, and the
            // tile name is always turned into a string.
            isNewScreenOpen = true;
            Intent intent = new Intent(this, RechargeProviderActivity.class);
            intent.putExtra("from", "" + type);
            intent.putExtra("fromId", serviceId);
            intent.setFlags(FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        else if(serviceId==87)
            FastagIssuence(serviceId, type);
        else if(serviceId==1010) {
            // Services from 1009 on open fixed screens; most of them have no role check, and only
            // some set isNewScreenOpen, so only those refresh the balance on return.
            isNewScreenOpen = true;
            Intent intent = new Intent(this, PaymentRequest.class);
            intent.setFlags(FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        else if(serviceId==1009) {
            isNewScreenOpen = true;
            Intent intent = new Intent(this, FundOrderPendingActivity.class);
            intent.setFlags(FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        else if(serviceId==1011) {
            isNewScreenOpen = true;
            Intent intent = new Intent(this, CreateUserActivity.class);
            intent.setFlags(FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        else if(serviceId==1012) {
            // Role 8 sees the FOS user list titled "FOS User List"; every other role sees the app
            // user list titled "User List".
            isNewScreenOpen = true;
            if(userRollId==8)
                startActivity(new Intent(HomeDashActivity.this, FosUserListActivity.class).putExtra("Title","FOS User List").setFlags(FLAG_ACTIVITY_SINGLE_TOP));
            else {
                Intent intent = new Intent(HomeDashActivity.this, AppUserListNewActivity.class);
                intent.putExtra("Title", "User List");
                intent.setFlags(FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        }
        else if(serviceId==1013){
            // The commission screen does not set isNewScreenOpen, so coming back from it does not
            // reload the balance.
            Intent intent = new Intent(this, CommissionScreenActivity.class);
            intent.setFlags(FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        else if(serviceId==1016)
            callBack();
        else if(serviceId==1017)
        {
            isNewScreenOpen = true;
            Intent intent = new Intent(this, QrBankActivity.class);
            intent.setFlags(FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        else if(serviceId==1019)
        {
            isNewScreenOpen = true;
            Intent intent = new Intent(this, AddMoneyActivity.class);
            intent.setFlags(FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        else if(serviceId==1021)
        {
            // This upgrade entry sends no FromAdditionalService or OPTypeId extras, unlike the
            // tile-driven upgrades.
            isNewScreenOpen=true;
            startActivityForResult(new Intent(HomeDashActivity.this, UpgradePackageActivity.class)
                    .putExtra("UID", "" + mLoginDataResponse.getData().getUserID())
                    .putExtra("BENE_NAME", mLoginDataResponse.getData().getName() + " (" + mLoginDataResponse.getData().getRoleName() + ")")
                    .putExtra("BENE_MOBILE", "" + mLoginDataResponse.getData().getMobileNo())
                    .setFlags(FLAG_ACTIVITY_SINGLE_TOP), INTENT_UPGRADE_PACKAGE);
        }
        else if(serviceId==1023)
         {
             // Same role mapping as the send-money button.
             isNewScreenOpen=true;
             if(userRollId==3 || userRollId==2)
                 startActivity(new Intent(HomeDashActivity.this, MoveToWalletActivity.class).putParcelableArrayListExtra("items",mBalanceTypesForMoveFund).setFlags(FLAG_ACTIVITY_SINGLE_TOP));
             else if(userRollId==8)
                 startActivity(new Intent(HomeDashActivity.this, FosUserListActivity.class).putExtra("Title","Send Money To User").setFlags(FLAG_ACTIVITY_SINGLE_TOP));
             else {
                 Intent intent = new Intent(HomeDashActivity.this, AppUserListNewActivity.class);
                 intent.putExtra("Title", "Send Money To User");
                 intent.setFlags(FLAG_ACTIVITY_SINGLE_TOP);
                 startActivity(intent);
             }
        }
        else if(serviceId==1024)
        {
            // The user-creation screen opened with IsFOS set to true.
            isNewScreenOpen=true;
            Intent intent = new Intent(this, CreateUserActivity.class);
            intent.putExtra("IsFOS", true);
            intent.setFlags(FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        else if(serviceId==1026 || serviceId==1031)
             {
            // Services 1026 and 1031 both open the account statement report.
            Intent intent = new Intent(this, AccountStatementReportActivity.class);
            intent.setFlags(FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        else if(serviceId==1027)
        {
            Intent intent = new Intent(this, FosReportActivity.class);
            intent.setFlags(FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        else if(serviceId==1030)
        {
            // Users with the area-master flag get an area dialog built from memory, then from the
            // stored JSON, then from the network. Gson returns null for a missing stored string,
            // which leads to the network step. Other users open the channel report.
            if(mLoginDataResponse.isAreaMaster()){
                if (mAppGetAMResponse!=null && mAppGetAMResponse.getAreaMaster()!=null)
                    customAlertDialog.channelAreaListDialog(mAppGetAMResponse.getAreaMaster());
                else {
                    mAppGetAMResponse = new Gson().fromJson(mAppPreferences.getString(ApplicationConstant.INSTANCE.areaListPref), AppGetAMResponse.class);
                    if (mAppGetAMResponse != null && mAppGetAMResponse.getAreaMaster() != null)
                        customAlertDialog.channelAreaListDialog(mAppGetAMResponse.getAreaMaster());
                    else if (ApiUtilMethods.INSTANCE.isNetworkAvialable(this)) {
                        loader.show();
                        ApiUtilMethods.INSTANCE.GetArealist(this, loader, mLoginDataResponse, deviceId, deviceSerialNum, mAppPreferences, new ApiUtilMethods.ApiResponseCallBack() {
                            @Override
                            public void onSucess(Object result) {
                                mAppGetAMResponse = (AppGetAMResponse) result;
                                // After the network fetch the dialog opens only for a non-empty
                                // area list; an empty or failed result shows nothing.
                                if (mAppGetAMResponse != null && mAppGetAMResponse.getAreaMaster() != null && mAppGetAMResponse.getAreaMaster().size()>0)
                                    customAlertDialog.channelAreaListDialog(mAppGetAMResponse.getAreaMaster());
                            }

                            @Override
                            public void onError(int error) {
                            }
                        });
                    } else
                        ApiUtilMethods.INSTANCE.NetworkError(this);
                }
            }else {
                Intent intent = new Intent(this, ChannelReportActivity.class);
                intent.setFlags(FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        }
        else if(serviceId==1029) {
            Intent intent = new Intent(this, FosAreaReportActivity.class);
            intent.putExtra("ISFromFOS", true);
            intent.setFlags(FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        else if(serviceId==1032){
            // The FOS list dialog gets the loader and login details it needs to load its own data.
            customAlertDialog.channelFosListDialog(loader, mLoginDataResponse, deviceId, deviceSerialNum);
        }
        else if(serviceId==1035) {
            Intent intent = new Intent(this, MoveToBankReportActivity.class);
            intent.setFlags(FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }
    /**
     * Finds the FASTag operator list: first the in-memory list when it is non-null and non-empty,
     * then the shared operator response, then the stored copy, and finally a network fetch that
     * also refreshes the money-transfer list. If every source comes up empty, an error is shown.
     */
    private void FastagIssuence(int serviceId, String type){
        if (mFastagIssuenceOperatorLists != null && (mFastagIssuenceOperatorLists == null || mFastagIssuenceOperatorLists.size() != 0))
            FastagIssuence(mFastagIssuenceOperatorLists, type);
        else if (operatorListResponse != null && operatorListResponse.getFastagIssuenceOperatorLists() != null && operatorListResponse.getFastagIssuenceOperatorLists().size() > 0)
            FastagIssuence(mFastagIssuenceOperatorLists = operatorListResponse.getFastagIssuenceOperatorLists(), type);
        else {
            operatorListResponse = ApiUtilMethods.INSTANCE.getOperatorListResponse(mAppPreferences);
            if (operatorListResponse != null && operatorListResponse.getFastagIssuenceOperatorLists() != null && operatorListResponse.getFastagIssuenceOperatorLists().size() > 0)
                FastagIssuence(mFastagIssuenceOperatorLists = operatorListResponse.getFastagIssuenceOperatorLists(), type);
            else {
                loader.show();
                ApiUtilMethods.INSTANCE.OperatorList(this, loader, deviceId, deviceSerialNum, mAppPreferences, result -> {
                    operatorListResponse = (OperatorListResponse) result;
                    if (operatorListResponse != null) {
                        if (operatorListResponse.getDmtOperatorLists() != null && operatorListResponse.getDmtOperatorLists().size() > 0)
                            mDMTOperatorLists = operatorListResponse.getDmtOperatorLists();
                        if (operatorListResponse.getFastagIssuenceOperatorLists() != null && operatorListResponse.getFastagIssuenceOperatorLists().size() > 0)
                            FastagIssuence(mFastagIssuenceOperatorLists = operatorListResponse.getFastagIssuenceOperatorLists(), type);
                        else
                            ApiUtilMethods.INSTANCE.Error(this, "Fastag issue operator is not available");
                    } else
                        ApiUtilMethods.INSTANCE.Error(this, "Fastag issue operator is not available");
                });
            }
        }
    }
    /**
     * With more than one operator the user picks from a dialog, titled with the tile name or
     * "FASTag Issuance" when that name is null or empty. With one operator its login screen opens
     * directly. Either way the operator type, operator ID and plan ID are passed on.
     */
    private void FastagIssuence(ArrayList<OperatorList> itemList, String type){
        if(itemList.size()>1){
            if(type==null || type.isEmpty())
                type="FASTag Issuance";
            customAlertDialog.fastagIssuenceListDialog(type, itemList, result -> {
                isNewScreenOpen=true;
                Intent intent = new Intent(HomeDashActivity.this, FasTagIssuenceLoginActivity.class);
                intent.putExtra("OpType", result.getOpType());
                intent.putExtra("OID", result.getOid());
                intent.putExtra("PlanOID", result.getPlanOID());
                intent.setFlags(FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            });
        }else {
            isNewScreenOpen=true;
            Intent intent = new Intent(HomeDashActivity.this, FasTagIssuenceLoginActivity.class);
            intent.putExtra("OpType", itemList.get(0).getOpType());
            intent.putExtra("OID", itemList.get(0).getOid());
            intent.putExtra("PlanOID", itemList.get(0).getPlanOID());
            intent.setFlags(FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }
    /**
     * Runs onboarding for the money-transfer service. Only a response with status code 1 continues
     * to openDMTPipe; errors and the other onboarding outcome are ignored here.
     */
    private void callOnBoardingDMT(int serviceId){
        if (ApiUtilMethods.INSTANCE.isNetworkAvialable(HomeDashActivity.this)) {
            loader.show();
            ApiUtilMethods.INSTANCE.CallOnboarding(HomeDashActivity.this, 0, false, getSupportFragmentManager(), serviceId, "", "0", "", false, false, true, null, null, null, loader, mLoginDataResponse, mAppPreferences, deviceId, deviceSerialNum, new ApiUtilMethods.ApiCallBackThreeMethod() {
                @Override
                public void onSucess(Object result) {
                    OnboardingResponse response=(OnboardingResponse)result;
                    if (response!=null && response.getStatuscode()==1){
                        isNewScreenOpen=true;
                        openDMTPipe();
                    }
                }
                @Override
                public void onError(Object result) {}
                @Override
                public void onBoardingTeldevik(OnboardingResponse response) {}
            });
        } else
            ApiUtilMethods.INSTANCE.NetworkError(HomeDashActivity.this);
    }
    /**
     * Without the pipe flag from the active-service response, the single money-transfer screen
     * opens. With it, the operator list is resolved in the same order as FastagIssuence and passed
     * to the list overload.
     */
    void openDMTPipe() {
        if(isDmtWithPipe){
            if (mDMTOperatorLists != null && (mDMTOperatorLists == null || mDMTOperatorLists.size() != 0))
                openDMTPipe(mDMTOperatorLists);
            else if (operatorListResponse != null && operatorListResponse.getDmtOperatorLists() != null && operatorListResponse.getDmtOperatorLists().size() > 0)
                openDMTPipe(mDMTOperatorLists = operatorListResponse.getDmtOperatorLists());
            else {
                operatorListResponse = ApiUtilMethods.INSTANCE.getOperatorListResponse(mAppPreferences);
                if (operatorListResponse != null && operatorListResponse.getDmtOperatorLists() != null && operatorListResponse.getDmtOperatorLists().size() > 0)
                    openDMTPipe(mDMTOperatorLists = operatorListResponse.getDmtOperatorLists());
                else {
                    loader.show();
                    ApiUtilMethods.INSTANCE.OperatorList(this, loader, deviceId, deviceSerialNum, mAppPreferences, result -> {
                        operatorListResponse = (OperatorListResponse) result;
                        if (operatorListResponse != null) {
                            if (operatorListResponse.getDmtOperatorLists() != null && operatorListResponse.getDmtOperatorLists().size() > 0)
                                openDMTPipe(mDMTOperatorLists = operatorListResponse.getDmtOperatorLists());
                            else
                                ApiUtilMethods.INSTANCE.Error(this, "DMT Operator is not available");
                            // This fetch also refreshes the FASTag list, keeping both lists in
                            // step with the same operator response.
                            if (operatorListResponse.getFastagIssuenceOperatorLists() != null && operatorListResponse.getFastagIssuenceOperatorLists().size() > 0)
                                mFastagIssuenceOperatorLists = operatorListResponse.getFastagIssuenceOperatorLists();
                        } else
                            ApiUtilMethods.INSTANCE.Error(this, "DMT Operator is not available");
                    });
                }
            }
        }else {
            Intent intent = new Intent(HomeDashActivity.this, DMRActivity.class);
            intent.putExtra("from", "Dmr");
            intent.setFlags(FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }
    /**
     * More than one operator shows a chooser dialog titled "Select Money Transfer"; otherwise the
     * first operator's type and ID open the pipe screen directly.
     */
    private void openDMTPipe(ArrayList<OperatorList> getDMTOperatorLists) {
        if (getDMTOperatorLists.size() > 1) {
            customAlertDialog.dmtListDialog("Select Money Transfer", getDMTOperatorLists, result -> {
                Intent intent = new Intent(HomeDashActivity.this, DMRWithPipeActivity.class);
                intent.putExtra("OpType", result.getOpType());
                intent.putExtra("OID", result.getOid());
                intent.setFlags(FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            });
        }else {
            Intent intent = new Intent(HomeDashActivity.this, DMRWithPipeActivity.class);
            intent.putExtra("OpType", getDMTOperatorLists.get(0).getOpType());
            intent.putExtra("OID", getDMTOperatorLists.get(0).getOid());
            intent.setFlags(FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }
    /**
     * Checks the role and network, then requests the MNP status with the loader. The callback is
     * empty, so any result display is left to GetMNPStatus.
     */
    void apiMNPStatus(int serviceId) {
    if (userRollId != 2) {
        if (ApiUtilMethods.INSTANCE.isNetworkAvialable(HomeDashActivity.this))
            ApiUtilMethods.INSTANCE.GetMNPStatus(this, loader, mLoginDataResponse, deviceId, deviceSerialNum, result -> {
            });
        else
            ApiUtilMethods.INSTANCE.NetworkError(HomeDashActivity.this);
    } else
        ApiUtilMethods.INSTANCE.Error(this, getResources().getString(R.string.NotAuthorized));
    }
    /**
     * Runs micro ATM onboarding and opens the matching SDK screen. Offline it shows the network
     * error and starts nothing.
     */
    private void CallOnBoardingMiniAtm(int serviceId) {
        if (ApiUtilMethods.INSTANCE.isNetworkAvialable(HomeDashActivity.this)) {
            loader.show();
            ApiUtilMethods.INSTANCE.CallOnboarding(HomeDashActivity.this, 0, false, getSupportFragmentManager(), serviceId, "", "0", "", false, false, true, null, null, null, loader, mLoginDataResponse, mAppPreferences, deviceId, deviceSerialNum, new ApiUtilMethods.ApiCallBackThreeMethod() {
                @Override
                public void onSucess(Object response) {
                    if (response != null && response instanceof OnboardingResponse) {
                        OnboardingResponse res = (OnboardingResponse) response;
                        if (res != null) {
                            // Kept in fields because handleMiniATMTeldeVikSDK reads them after the
                            // INTENT_MATM_AEPS_PAYS_PRINT result, not during this callback.
                            sDKType = res.getSdkType();
                            matmOID = res.getoId();
                            mSdkDetail = res.getSdkDetail();
                            // Dispatches on the SDK type returned by onboarding. Type 1 opens
                            // MicroAtmActivity, types 2 and 4 use the first BC record, type 3
                            // opens the EMoney login, and type 7 opens the TeldeVik screen. Any
                            // other type shows the merchant-details error.
                            if (sDKType == 1 && mSdkDetail != null) {
                                Intent intent = new Intent(HomeDashActivity.this, MicroAtmActivity.class);
                                intent.putExtra("SDKType", "" + sDKType);
                                intent.putExtra("OID", "" + matmOID);
                                intent.putExtra("SDKDetails", mSdkDetail);
                                startActivity(intent);
                            } else if ((sDKType == 2 || sDKType == 4) && res.getBcResponse() != null) {
                                // Only the first BC record is used, and its error code must be 0.
                                // The response's own BC list is preferred, and the SDK detail's
                                // list is used only when the response has none.
                                if (res.getBcResponse().size() > 0) {
                                    if (res.getBcResponse().get(0).getErrorCode() == 0)
                                        showMicroATMBCDetail(res.getBcResponse().get(0));
                                    else
                                        ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "Something went wrong!!");
                                } else
                                    ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "BcDetails Data not found!!");
                            } else if ((sDKType == 2 || sDKType == 4) && mSdkDetail != null && mSdkDetail.getBcResponse() != null) {
                                if (mSdkDetail.getBcResponse().size() > 0) {
                                    if (mSdkDetail.getBcResponse().get(0).getErrorCode() == 0)
                                        showMicroATMBCDetail(mSdkDetail.getBcResponse().get(0));
                                    else
                                        ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "Something went wrong!!");
                                } else
                                    ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "BcDetails Data not found!!");
                            } else if (sDKType == 3 && mSdkDetail != null) {
                                // Partner and outlet IDs arrive as strings and must parse as ints.
                                // Each starts at 0, and a failed parse shows an error message.
                                int partnerId = 0;
                                try {
                                    partnerId = Integer.parseInt(mSdkDetail.getApiPartnerID());
                                } catch (NumberFormatException e) {
                                    ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "Invalid partner id its should be integer value");
                                }
                                int OutletId = 0;
                                try {
                                    OutletId = Integer.parseInt(mSdkDetail.getApiOutletID());
                                } catch (NumberFormatException e) {
                                    ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "Invalid outlat id its should be integer value");
                                }
                                // Service type 44 matches the micro ATM service ID. The result
                                // comes back under INTENT_MINI_ATM_RP.
                                startActivityForResult(new Intent(HomeDashActivity.this, EMoneyLoginActivity.class)
                                        .putExtra("USER_ID", partnerId)
                                        .putExtra("OUTLET_ID", OutletId)
                                        .putExtra("PARTNER_ID", 0)
                                        .putExtra("PIN", mSdkDetail.getApiOutletPassword())
                                        .putExtra("SERVICE_TYPE", 44), INTENT_MINI_ATM_RP);
                            } else if (sDKType == 7 && mSdkDetail != null)
                                handleMiniATMTeldeVikSDK();
                            else
                                ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "Merchent details is not found or SDK not integrated");
                        }
                    }
                }
                @Override
                public void onError(Object result) {
                }
                @Override
                public void onBoardingTeldevik(OnboardingResponse response) {
                    // Cleared so that when the SDK screen returns, the result handler opens the
                    // micro ATM screen and not the AEPS one.
                    isTeldeVikAepsOnBoarding = false;
                    mSdkDetail = response.getSdkDetail();
                    sDKType = response.getSdkType();
                    matmOID = response.getoId();
                    if(sDKType == 7 && mSdkDetail != null)
                        onBoardingSubmit();
                }
            });
        } else {
            ApiUtilMethods.INSTANCE.NetworkError(HomeDashActivity.this);
        }
    }
    /**
     * Location helper, created for roles 2 and 3 in setup or on demand for AEPS and micro ATM. It
     * receives onPause and any activity result the handler does not claim.
     */
    private GetLocation mGetLocation;
    /**
     * Runs AEPS onboarding and opens the SDK screen that matches the returned type. It does not
     * check the network itself; its caller does that first.
     */
    private void CallOnboardingAEPS(int serviceId) {
            loader.show();
            ApiUtilMethods.INSTANCE.CallOnboarding(HomeDashActivity.this, 0, false, getSupportFragmentManager(), serviceId, "", "0", "", false, false, true, null, null, null, loader, mLoginDataResponse, mAppPreferences, deviceId, deviceSerialNum, new ApiUtilMethods.ApiCallBackThreeMethod() {
                @Override
                public void onSucess(Object response) {
                    if (response != null && response instanceof OnboardingResponse) {
                        OnboardingResponse res = (OnboardingResponse) response;
                        if (res != null) {
                            mSdkDetail = res.getSdkDetail();
                            sDKType = res.getSdkType();
                            // For AEPS, SDK types 1 and 7 both go straight to
                            // AEPSDashboardActivity. Type 7 reaches TeldeVik onboarding only
                            // through onBoardingTeldevik.
                            if ((sDKType == 1 || sDKType == 7) && mSdkDetail != null)
                                startActivity(new Intent(HomeDashActivity.this, AEPSDashboardActivity.class).putExtra("SDKDetail", mSdkDetail).putExtra("SDKType", sDKType).setFlags(FLAG_ACTIVITY_SINGLE_TOP));
                            else if ((sDKType == 2 || sDKType == 4) && res.getBcResponse() != null) {
                                if (res.getBcResponse().size() > 0) {
                                    if (res.getBcResponse().get(0).getErrorCode() == 0)
                                        showBCDetail(res.getBcResponse().get(0));
                                    else
                                        ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "Something went wrong!!");
                                } else
                                    ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "BcDetails Data not found!!");
                            } else if ((sDKType == 2 || sDKType == 4) && mSdkDetail != null && mSdkDetail.getBcResponse() != null) {
                                if (mSdkDetail.getBcResponse().size() > 0) {
                                    if (mSdkDetail.getBcResponse().get(0).getErrorCode() == 0)
                                        showBCDetail(mSdkDetail.getBcResponse().get(0));
                                    else
                                        ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "Something went wrong!!");
                                } else
                                    ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "BcDetails Data not found!!");
                            } else if (sDKType == 3 && mSdkDetail != null) {
                                int partnerId = 0;
                                try {
                                    partnerId = Integer.parseInt(mSdkDetail.getApiPartnerID());
                                } catch (NumberFormatException e) {
                                    ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "Invalid partner id its should be integer value");
                                }
                                int OutletId = 0;
                                try {
                                    OutletId = Integer.parseInt(mSdkDetail.getApiOutletID());
                                } catch (NumberFormatException e) {
                                    ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "Invalid outlat id its should be integer value");
                                }
                                // Service type 22 matches the AEPS service ID, and the result
                                // returns under INTENT_AEPS_RP, handled separately from the micro
                                // ATM result.
                                startActivityForResult(new Intent(HomeDashActivity.this, EMoneyLoginActivity.class)
                                        .putExtra("USER_ID", partnerId)
                                        .putExtra("OUTLET_ID", OutletId)
                                        .putExtra("PARTNER_ID", 0)
                                        .putExtra("PIN", mSdkDetail.getApiOutletPassword())
                                        .putExtra("SERVICE_TYPE", 22), INTENT_AEPS_RP);
                            }
                            else
                                ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "Merchent details is not found or SDK not integrated");
                        }
                    }
                }
                @Override
                public void onError(Object result) {}
                @Override
                public void onBoardingTeldevik(OnboardingResponse response) {
                    // Set so the shared SDK result opens the AEPS dashboard afterwards.
                    isTeldeVikAepsOnBoarding=true;
                    mSdkDetail = response.getSdkDetail();
                    sDKType = response.getSdkType();
                    if(sDKType==7 && mSdkDetail!=null)
                    onBoardingSubmit();
                }
            });
        }
    /**
     * Collects the onboarding SDK's credentials from mSdkDetail and opens its host screen. The
     * checks run in order: partner ID, API key (the service outlet PIN), then merchant code (the
     * API outlet ID). The first one that is null or empty shows its own error and nothing opens.
     */
    private void onBoardingSubmit() {
        // The login mobile number is the default; the SDK's outlet mobile number replaces it only
        // when that is non-empty.
        String mobileNum = mLoginDataResponse.getData().getMobileNo();
        String pId = "";
        try {
            pId = mSdkDetail.getApiPartnerID();
        }
        catch (NumberFormatException e) {
            ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "Invalid partner Id ");
        }
        String pApiKey = "";
        try {
            pApiKey = mSdkDetail.getServiceOutletPIN();
        }
        catch (NumberFormatException e) {
            ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "Invalid API Key provided in credential");
        }
        String mCode = "";
        try {
            mCode = mSdkDetail.getApiOutletID();
        } catch (NumberFormatException e) {
            ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "Invalid API OutletID");
        }
        try {
            if (mSdkDetail.getApiOutletMob() != null && !mSdkDetail.getApiOutletMob().isEmpty())
                mobileNum = mSdkDetail.getApiOutletMob();
        }catch (NumberFormatException e){ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "Invalid Mobile Number");}
        String outletName = "";
        try {
            outletName = mSdkDetail.getOutletName();
        }catch (NumberFormatException e){ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "Invalid Outlet Name");}
        String emailId = "";
        try {
            emailId = mSdkDetail.getEmailID();
        }catch (NumberFormatException e){ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "Invalid Email Id");}
        if (pId == null || pId.isEmpty()){
            ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "Invalid or null partner Id");
        }else  if (pApiKey == null || pApiKey.isEmpty())
            ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "Invalid or null ApiKey");
        else  if (mCode == null || mCode.isEmpty())
            ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "Invalid or null Merchant Code");
        else {
            Intent intent = new Intent(HomeDashActivity.this, HostActivity.class)
                    .putExtra("pId", pId)
                    .putExtra("pApiKey", pApiKey)
                    .putExtra("mCode", mCode)
                    .putExtra("mobile", mobileNum);
            // Coordinates go as strings from ApiUtilMethods' static fields: a latitude of 28.6 is
            // sent as "28.6", and coordinates never set are sent as "0.0".
            intent.putExtra("lat", ""+ApiUtilMethods.getLattitude);
            intent.putExtra("lng", ""+ApiUtilMethods.getLongitude);
            intent.putExtra("firm", outletName);
            intent.putExtra("email", emailId);
            // The result comes back under INTENT_MATM_AEPS_PAYS_PRINT, where
            // isTeldeVikAepsOnBoarding picks the follow-up screen.
            startActivityForResult(intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION), INTENT_MATM_AEPS_PAYS_PRINT);
        }
    }
    /**
     * Opens the AEPS dashboard with the stored SDK detail and type, the same screen that types 1
     * and 7 open directly.
     */
    private void handleAepsTeldeVikSDK() {
        startActivity(new Intent(HomeDashActivity.this, AEPSDashboardActivity.class).putExtra("SDKDetail", mSdkDetail).putExtra("SDKType", sDKType).setFlags(FLAG_ACTIVITY_SINGLE_TOP));
    }
    /**
     * Opens the micro ATM screen for SDK type 7 with the fields kept from onboarding. The type and
     * operation ID are sent as strings, so a null ID is sent as "null".
     */
    private void handleMiniATMTeldeVikSDK(){
        Intent intent = new Intent(this, TeldeVikMATMActivity.class);
        intent.putExtra("SDKType", "" + sDKType);
        intent.putExtra("OID", "" + matmOID);
        intent.putExtra("SDKDetails", mSdkDetail);
        startActivity(intent);
    }
    /**
     * Opens the report dialog in mode 3, prefilled with the user's mobile number. Submitting sends
     * a call-me request for the entered number; the message argument is not used.
     */
    void callBack(){
        if(customAlertDialog!=null)
            customAlertDialog.sendReportDialog(3, mLoginDataResponse.getData().getMobileNo(), (mobile, message) -> ApiUtilMethods.INSTANCE.GetCallMeUserReq(this, mobile, loader, deviceId, deviceSerialNum, mLoginDataResponse));
    }
    /**
     * Opens the AEPS library dashboard with the BC credentials. A missing or empty BC ID shows the
     * not-approved message. Any exception is shown with its message, and the result returns under
     * INTENT_CODE_APES.
     */
    private void showBCDetail(BcResponse data) {
        try {
            String mobileno = data.getMobileno();
            String secretKey = data.getSecretKey();
            String saltKey = data.getSaltKey();
            String bcid = data.getBcid();
            String userId = data.getUserId();
            // cpid defaults to an empty string so the extra is never null.
            String cpid = "";
            if (data.getCpid() != null && data.getCpid().length() > 0)
                cpid = data.getCpid();
            String bcEmailId = data.getEmailId();
            String aepsOutletId = data.getAepsOutletId();
            String password = data.getPassword();
            String merchantId = data.getMerchantId();
            if (bcid != null && bcid.length() > 0 ) {
                isNewScreenOpen=true;
                Intent ex = new Intent(this, DashboardActivity.class);
                ex.putExtra("saltKey", saltKey);
                ex.putExtra("secretKey", secretKey);
                ex.putExtra("BcId", bcid);
                ex.putExtra("UserId", userId);
                ex.putExtra("bcEmailId", bcEmailId);
                ex.putExtra("Phone1", mobileno);
                ex.putExtra("cpid", cpid);
                ex.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivityForResult(ex, INTENT_CODE_APES);
            } else
                ApiUtilMethods.INSTANCE.Error(this, getString(R.string.AepsNotApproved));
        } catch (Exception e) {
            ApiUtilMethods.INSTANCE.Error(this, getString(R.string.some_thing_error) + "due to " + e.getMessage());
        }

    }
    /**
     * Opens mPOS activation; no role or network check applies to service 13.
     */
    private void openMPOS() {
        Intent intent = new Intent(this, PaynearActivationActivity.class);
        intent.setFlags(FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
    /**
     * Hands the BC credentials to the separately installed micro ATM app through an explicit
     * component, with lowercase extra keys and empty vendor and user-defined fields. If that app
     * is missing, a dialog offers its store page. A missing or empty BC ID shows the approval
     * message.
     */
    private void showMicroATMBCDetail(BcResponse data) {
        try {
            String mobileno = data.getMobileno();
            String secretKey = data.getSecretKey();
            String saltKey = data.getSaltKey();
            String bcid = data.getBcid();
            String userId = data.getUserId();
            String cpid = "";
            if (data.getCpid() != null && data.getCpid().length() > 0)
                cpid = data.getCpid();
            String bcEmailId = data.getEmailId();
            String aepsOutletId = data.getAepsOutletId();
            String password = data.getPassword();
            String merchantId = data.getMerchantId();
            if (bcid != null && bcid.length() > 0) {
                PackageManager pm = getPackageManager();
                if (Utility.INSTANCE.isPackageInstalled("org.egram.microatm", pm)) {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName("org.egram.microatm", "org.egram.microatm.BluetoothMacSearchActivity"));
                    intent.putExtra("saltkey", saltKey);
                    intent.putExtra("secretkey", secretKey);
                    intent.putExtra("bcid", bcid);
                    intent.putExtra("userid", userId);
                    intent.putExtra("bcemailid", bcEmailId);
                    intent.putExtra("phone1", mobileno);
                    intent.putExtra("clientrefid", "" + cpid);
                    intent.putExtra("vendorid", "");
                    intent.putExtra("udf1", "");
                    intent.putExtra("udf2", "");
                    intent.putExtra("udf3", "");
                    intent.putExtra("udf4", "");
                    startActivityForResult(intent, INTENT_MINI_ATM);
                } else
                    customAlertDialog.WarningWithCallBack("MicroATM Service not installed. Click OK to download.", "Get Service", "Download", false, new CustomAlertDialog.DialogCallBack() {
                        @Override
                        public void onPositiveClick() {
                            try {
                                // Any failure to open the store page is printed and ignored, so
                                // the dialog simply closes.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=org.egram.microatm")));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onNegativeClick() {
                        }
                    });
            } else
                ApiUtilMethods.INSTANCE.Error(this, getResources().getString(R.string.microATMApproved));
        } catch (Exception e) {
            ApiUtilMethods.INSTANCE.Error(this, getString(R.string.some_thing_error) + "due to " + e.getMessage());
        }

    }
    /**
     * Routes returning results by request code. Branches that also test the result code pass other
     * result codes down the chain: an INTENT_UPGRADE_PACKAGE return with RESULT_CANCELED matches
     * nothing and ends at the final else, which forwards it to the location helper.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The password-expiry screen must report a result code equal to its request code; the
        // balance is then reloaded the same way as in onResume.
        if (requestCode == INTENT_PASSWORD_EXPIRE && resultCode == INTENT_PASSWORD_EXPIRE) {
            ApiUtilMethods.INSTANCE.BalancecheckNew(HomeDashActivity.this, loader, customAlertDialog, INTENT_PASSWORD_EXPIRE, deviceId, deviceSerialNum, mAppPreferences, mLoginDataResponse, tts, mEKYCStepsDialog, result -> {
                balanceCheckResponse=(BalanceResponse)result;
                if (balanceCheckResponse!=null && balanceCheckResponse.getBalanceData()!=null) {
                    showBalanceData();
                }
            });
        }else if (requestCode == INTENT_AEPS_RP){
            // A successful AEPS result with a true status opens the mini-statement screen for type
            // 7 with a non-empty statement, and the status screen, with every extra copied, for
            // any other non-zero type. Type 0 or a false status shows the code and message
            // instead.
            if (resultCode == RESULT_OK && data!=null) {
                int statusCode = data.getIntExtra("ERROR_CODE", 0);
                String message = data.getStringExtra("ERROR_MSG");
                String aadharNum=data.getStringExtra("AADHAR_NUM");
                String bankName=data.getStringExtra("BANK_NAME");
                String deviceName=data.getStringExtra("DEVICE_NAME");
                int type = data.getIntExtra("TYPE", 0);
                double balance = data.getDoubleExtra("BALANCE_AMOUNT", 0);
                ArrayList<?> statementItems=(ArrayList<?>) data.getSerializableExtra("MINI_STATEMENT_LIST");
                boolean status=data.getBooleanExtra("TRANS_STATUS", false);
                if (status){
                    if (type==7 && statementItems!=null && statementItems.size()>0){
                        Intent intent = new Intent(HomeDashActivity.this, AEPSMiniStatementRPActivity.class);
                        intent.putExtra("OP_NAME",""+bankName);
                        // The balance double is turned into a string and rupee-formatted before it
                        // is passed on.
                        intent.putExtra("BALANCE", Utility.INSTANCE.formatedAmountWithRupees(""+balance));
                        intent.putExtra("MINI_STATEMENT", statementItems);
                        intent.putExtra("NUMBER", ""+aadharNum);
                        intent.putExtra("Device_NAME", ""+deviceName);
                        startActivity(intent);
                    }else if (type!=0){
                        Intent intent = new Intent(HomeDashActivity.this, AEPSStatusRPActivity.class);
                        intent.putExtras(data);
                        startActivity(intent);
                    }else
                        ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this,"StatusCode - "+statusCode+"\nMessage- "+message);
                }else
                    ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this,"StatusCode - "+statusCode+"\nMessage- "+message);
            } else if (data != null) {
                // A failed or cancelled AEPS result shows its error code and message, or
                // "Canceled" when no message came back.
                String statusCode = data.getStringExtra("STATUS_CODE");
                int errorCode = data.getIntExtra("ERROR_CODE", 0);
                String message = data.getStringExtra("ERROR_MSG");
                if (message != null) {
                    ApiUtilMethods.INSTANCE.Error(this,"StatusCode - "+errorCode+"\nMessage- "+message);
                } else {
                    ApiUtilMethods.INSTANCE.Error(this,"Canceled");
                }
            }else
                ApiUtilMethods.INSTANCE.Error(this,"Canceled");
        }else if (requestCode == INTENT_CODE_APES) {
        // On success the library returns a JSON array string, and one receipt screen is started
        // for each element: two elements open two receipt screens in turn. A parse failure shows
        // the exception message.
        if (resultCode == RESULT_OK) {
            //data is available in JSON
            String transactionType = data.getStringExtra("TransactionType");
            String responseJSON = data.getStringExtra("Response");
            try {
                JSONArray array=new JSONArray(responseJSON);
                for (int i=0;i<array.length();i++){
                    JSONObject json_data = array.optJSONObject(i);
                    Intent ex = new Intent(HomeDashActivity.this, AEPSRecriptActivity.class);
                    ex.putExtra("TransactionType", transactionType);
                    ex.putExtra("ResponseData", json_data.toString());
                    startActivity(ex);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this,""+e.getMessage());
            }
        } else if (data != null) {
            //error occured check Data parameter contains Status Code and Error Message
            String statusCode = data.getStringExtra("StatusCode");
            String message = data.getStringExtra("Message");
            // The error message uses an HTML line break, unlike the other branches, which use
            // "\n".
            ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this,"Error Code - "+statusCode+"<br/>"+message );
        } else
            ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "Canceled");
       }else if (requestCode == INTENT_UPGRADE_PACKAGE && resultCode == RESULT_OK){
            // After a successful upgrade the active services are fetched again so new tiles
            // appear.
            getActiveService();
        }else if (requestCode == INTENT_NOTIFICATIONS && resultCode == RESULT_OK){
            // Read notifications are subtracted locally, with no refetch: 12 unread minus 5 read
            // leaves 7 on the badge.
            notificationCount -= data.getIntExtra("Notification_Count", 0);
            setNotificationCount();
        } else if (requestCode == MY_REQUEST_UPDATE_APP_CODE) {
            // Cancelling the immediate update and completing it both re-run UpdateApp, so an update
            // that is still available is offered again. Any other code shows the outdated-version
            // dialog.
            if (resultCode == RESULT_CANCELED) {
                isUpdateDialogShowing = false;
                UpdateApp();
            } else if (resultCode == RESULT_OK) {
                isUpdateDialogShowing = false;
                UpdateApp();
            } else {
                isUpdateDialogShowing = false;
                ApiUtilMethods.INSTANCE.versionOldDialog(this);
            }
        }
       else if (requestCode == INTENT_MINI_ATM_RP) {
            // A successful micro ATM result shows "Canceled" only when its status is false and its
            // message equals "Canceled" in any case; otherwise the status screen opens with all
            // extras. RESULT_OK with no data does nothing.
            if (resultCode == RESULT_OK) {
                if (data!=null) {
                    boolean status=data.getBooleanExtra("TRANS_STATUS", false);
                    String message = data.getStringExtra("MESSAGE");
                    if (!status && "Canceled".equalsIgnoreCase(message)) {
                        ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "Canceled");
                    } else {
                        Intent intent = new Intent(HomeDashActivity.this, MicroATMStatusRPActivity.class).setFlags(FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtras(data);
                        startActivity(intent);
                    }
                }
            } else if (data != null) {
                String statusCode = data.getStringExtra("STATUS_CODE");
                int errorCode = data.getIntExtra("ERROR_CODE", 0);
                String message = data.getStringExtra("ERROR_MSG");
                if (message != null) {
                    ApiUtilMethods.INSTANCE.Error(this, "StatusCode - " + errorCode + "\nMessage- " + message);
                } else {
                    ApiUtilMethods.INSTANCE.Error(this, "Canceled");
                }
            } else {
                ApiUtilMethods.INSTANCE.Error(this, "Canceled");
            }
        }else if (requestCode == INTENT_MINI_ATM) {
            // A successful result passes all its extras to the receipt screen; a failure shows the
            // lowercase status code and message keys.
            if (resultCode == RESULT_OK)
                startActivity(new Intent(HomeDashActivity.this, MiniAtmRecriptActivity.class).putExtras(data));
            else if (data != null) {
                String statusCode = data.getStringExtra("statuscode");
                String message = data.getStringExtra("message");
                ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "StatusCode - " + statusCode + " Message- " + message);
            } else
                ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "Canceled");
        }else if (requestCode == INTENT_PROFILE && resultCode == RESULT_OK){
            // The old engine is shut down before deciding again from the preference whether to
            // create a new one, since the profile screen may have changed the voice setting.
            if (tts != null)
                tts.shutdown();
            if(!mAppPreferences.getBoolean(ApplicationConstant.INSTANCE.voiceEnablePref))
                tts=new TextToSpeech(HomeDashActivity.this, null);
            else
                tts=null;
            Glide.with(HomeDashActivity.this).load(ApplicationConstant.INSTANCE.baseProfilePicUrl + mLoginDataResponse.getData().getUserID() + ".png").apply(requestOptions).into(userImage);
        }else if (requestCode == INTENT_MATM_AEPS_PAYS_PRINT) {
            // Only RESULT_OK with data is read; any other outcome shows "Failed". A false status
            // shows the message with its "response" code, or "Canceled" when there is no message.
            if (resultCode == RESULT_OK && data!=null) {
                boolean status=data.getBooleanExtra("status", false);
                if (status){
                    // isTeldeVikAepsOnBoarding records which onboarding (AEPS or micro ATM) led
                    // to this SDK screen. The same request code serves both, so the flag picks the
                    // follow-up.
                    if (isTeldeVikAepsOnBoarding)
                        handleAepsTeldeVikSDK();
                    else
                        handleMiniATMTeldeVikSDK();
                }else {
                    String message=data.getStringExtra("message");
                    if (message != null) {
                        int statusCode = data.getIntExtra("response", 0);
                        ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "StatusCode - " + statusCode + "\nMessage- " + message);
                    } else {
                        ApiUtilMethods.INSTANCE.Error(this, "Canceled");
                    }
                }
            }else
                ApiUtilMethods.INSTANCE.Error(this, "Failed");
        }
        else
        if (mGetLocation!=null)
            mGetLocation.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Pauses the location helper before the activity itself pauses.
     */
    @Override
    protected void onPause() {
        if (mGetLocation!=null)
        mGetLocation.onPause();
        super.onPause();
    }
    /**
     * Reloads the balance once after a launched screen returns, then clears the flag so later
     * resumes skip the call until another screen is opened. With no loader yet, as on the very
     * first resume, nothing happens and the flag stays set.
     */
    @Override
    protected  void onResume() {
        if (isNewScreenOpen && loader != null){
            // The password-expiry request code is passed in, so the balance check can open that
            // screen with a result that comes back to onActivityResult.
            ApiUtilMethods.INSTANCE.BalancecheckNew(HomeDashActivity.this, loader, customAlertDialog, INTENT_PASSWORD_EXPIRE, deviceId, deviceSerialNum, mAppPreferences, mLoginDataResponse, tts, mEKYCStepsDialog, result -> {
                balanceCheckResponse=(BalanceResponse)result;
                if (balanceCheckResponse!=null && balanceCheckResponse.getBalanceData()!=null) {
                    showBalanceData();
                }
            });
            isNewScreenOpen=false;
        }
        super.onResume();
    }
    @Override
    public void onDestroy() {
        // Undoes the receiver registered in onCreate, stops the banner auto-scroll and releases
        // text-to-speech.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mNewNotificationReciver);
        if (handler != null) handler.removeCallbacks(mRunnable);
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }
    /**
     * Created with the activity and registered in onCreate. Each broadcast replaces the badge
     * count with a fresh server count.
     */
    private BroadcastReceiver mNewNotificationReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ApiUtilMethods.INSTANCE.GetNotifications(HomeDashActivity.this, mLoginDataResponse, mAppPreferences, deviceId, deviceSerialNum, result -> {
                notificationCount=(int)result;
                setNotificationCount();
            });
        }
    };
    /**
     * Zero hides the badge. Counts above 99 are capped in the text: 150 shows "99+" and 42 shows
     * "42".
     */
    void setNotificationCount(){
        if (notificationCount != 0) {
            badges_Notification.setVisibility(View.VISIBLE);
            if (notificationCount > 99) {
                badges_Notification.setText("99+");
            } else
                badges_Notification.setText("" + notificationCount);
        } else
            badges_Notification.setVisibility(View.GONE);
    }
    /**
     * Starts the immediate in-app update flow of the Play Core library when an update is available
     * or one already started is in progress. Offline, or when the flow cannot start, the
     * old-version dialog shows instead. In this class it runs from the update result branch, which
     * clears the guard flag first.
     */
    public void UpdateApp() {
        if (!isUpdateDialogShowing) {
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        || appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    try {
                        isUpdateDialogShowing = true;
                        if (ApiUtilMethods.INSTANCE.isNetworkAvialable(HomeDashActivity.this))
                            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, HomeDashActivity.this, MY_REQUEST_UPDATE_APP_CODE);
                        else
                            ApiUtilMethods.INSTANCE.versionOldDialog(this);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                        isUpdateDialogShowing = false;
                        ApiUtilMethods.INSTANCE.versionOldDialog(this);
                    }
                }
            });
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    /**
     * Loads the company profile for the contact popup: from the network when online, otherwise
     * from the stored copy. An exception while starting the request also falls back to the stored
     * copy.
     */
    public void contactUsData(View view) {
        if (ApiUtilMethods.INSTANCE.isNetworkAvialable(this)) {
            try {
                loader.show();
                ApiUtilMethods.INSTANCE.GetCompanyProfile(this, loader, mLoginDataResponse, deviceId, deviceSerialNum, mAppPreferences, result -> {
                    AppUserListResponse response=(AppUserListResponse)result;
                    showContactUs(response, view);
                });
            } catch (Exception e) {
                e.printStackTrace();
                AppUserListResponse response=ApiUtilMethods.INSTANCE.getCompanyProfile(mAppPreferences);
                showContactUs(response, view);
            }
        } else {
            AppUserListResponse response=ApiUtilMethods.INSTANCE.getCompanyProfile(mAppPreferences);
            showContactUs(response, view);
        }

    }
    /**
     * Builds the contact popup anchored to the tapped view. Only the customer WhatsApp numbers are
     * listed, and an empty list or a missing profile shows the error text instead.
     */
    void showContactUs(AppUserListResponse response, View view){
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogLay = inflater.inflate(R.layout.dialog_contact_us, null);
        RecyclerView customerCareRecyclerView = dialogLay.findViewById(R.id.customerCareRecyclerView);
        TextView errorMsgView = dialogLay.findViewById(R.id.errorMsg);
        customerCareRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (response != null && response.getCompanyProfile() != null) {
            ArrayList<InfoContactDataItem> list=new ArrayList<>();
            if (response.getCompanyProfile().getCustomerWhatsAppNos() != null && !response.getCompanyProfile().getCustomerWhatsAppNos().isEmpty())
                list.addAll(getListData(3, response.getCompanyProfile().getCustomerWhatsAppNos()));
            if(list.size()>0){
                errorMsgView.setVisibility(View.GONE);
                customerCareRecyclerView.setVisibility(View.VISIBLE);
                customerCareRecyclerView.setAdapter(new InfoContactDataListAdapter(this, list));
            }else {
                customerCareRecyclerView.setVisibility(View.GONE);
                errorMsgView.setVisibility(View.VISIBLE);
            }
        } else {
            customerCareRecyclerView.setVisibility(View.GONE);
            errorMsgView.setVisibility(View.VISIBLE);
        }
        // The bubble background and full-width layout are set after show, once the dialog's window
        // exists.
        BubbleDialog popupDialog = new BubbleDialog(this);
        popupDialog.addContentView(dialogLay);
        popupDialog.setClickedView(view);
        popupDialog.calBar(false);
        popupDialog.show();
        popupDialog.setBubbleLayoutBackgroundColor(Color.WHITE);
        popupDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    // type: 2 = phone, 3 = WhatsApp, 4 = email
    private ArrayList<InfoContactDataItem> getListData(int type, String data){
        // Defaults suit type 2 (call icon and "Call Us"); types 3 and 4 replace both icons and the
        // label. Any type other than 2 starts with the contact-mobile icon.
        int outlineIconId=R.drawable.ic_call_black_24dp, iconId= type==2 ? R.drawable.ic_telephone : R.drawable.ic_contact_mobile;
        String name="Call Us";
        if(type==3){
            outlineIconId=R.drawable.ic_whatsapp_outline;
            iconId=R.drawable.ic_whatsapp;
            name="WhatsApp";
        }
        else if(type==4){
            outlineIconId=R.drawable.ic_email_outline;
            iconId=R.drawable.ic_email;
            name="Email";
        }
        ArrayList<InfoContactDataItem> itemList= new ArrayList<>();
        // A comma-separated value gives one trimmed item per entry: "111, 222" gives "111" and
        // "222". Java's split drops trailing empty entries, so "111," gives just "111". A value
        // without a comma gives one trimmed item.
        if(data.contains(",")) {
            String[] values = data.split(",");
            if (values != null && values.length > 0) {
                for (String value : values) {
                    itemList.add(new InfoContactDataItem(outlineIconId, name, type, value.trim(), iconId));
                }
            }
        }else
            itemList.add(new InfoContactDataItem(outlineIconId, name, type, data.trim(), iconId));
        return itemList;
    }
    /**
     * When the balance response asks for operator images, builds or reuses a cached list of active
     * operators for this service and shows them in a dialog that opens each operator's redirect
     * URL. Otherwise the account-open screen opens with the service ID and name.
     */
    void accountOpenSetup(int serviceId, String type){
        if(balanceCheckResponse!=null && balanceCheckResponse.isDrawOpImage()){
            // The operator map lives in ApiUtilMethods and is shared across screens. It is rebuilt
            // only when it is empty or lacks this service, and the refresh button clears it.
            if (ApiUtilMethods.INSTANCE.mAccountOpenOPTypes == null || ApiUtilMethods.INSTANCE.mAccountOpenOPTypes.size() == 0 || !ApiUtilMethods.INSTANCE.mAccountOpenOPTypes.containsKey(serviceId)){
                if (operatorListResponse == null || operatorListResponse.getOperators() == null || operatorListResponse.getOperators().size() == 0) {
                    operatorListResponse = ApiUtilMethods.INSTANCE.getOperatorListResponse(mAppPreferences);
                    if (operatorListResponse != null) {
                        if (operatorListResponse.getDmtOperatorLists() != null && operatorListResponse.getDmtOperatorLists().size() > 0)
                            mDMTOperatorLists = operatorListResponse.getDmtOperatorLists();
                        if (operatorListResponse.getFastagIssuenceOperatorLists() != null && operatorListResponse.getFastagIssuenceOperatorLists().size() > 0)
                            mFastagIssuenceOperatorLists = operatorListResponse.getFastagIssuenceOperatorLists();
                    }
                }
                // With operators on hand the map entry is built now and the dialog opens below.
                // Without them the method fetches the list, runs again from the callback and
                // returns at once.
                if (operatorListResponse != null && operatorListResponse.getOperators() != null && operatorListResponse.getOperators().size() > 0)
                    setOpenAccountMap(serviceId);
                else {
                    ApiUtilMethods.INSTANCE.OperatorList(this, null, deviceId, deviceSerialNum, mAppPreferences, result -> {
                        operatorListResponse=(OperatorListResponse)result;
                        if(operatorListResponse!=null){
                            mDMTOperatorLists=operatorListResponse.getDmtOperatorLists();
                            if(operatorListResponse.getFastagIssuenceOperatorLists()!=null && operatorListResponse.getFastagIssuenceOperatorLists().size()>0)
                                mFastagIssuenceOperatorLists=operatorListResponse.getFastagIssuenceOperatorLists();
                            if ( operatorListResponse.getOperators()!=null && operatorListResponse.getOperators().size()>0) {
                                setOpenAccountMap(serviceId);
                                accountOpenSetup(serviceId, type);
                            }
                        }
                    });
                    return;
                }
            }
            // On the network-fetch path the map is filled only in the async callback, which then
            // runs this setup again to open the dialog.
            if (ApiUtilMethods.INSTANCE.mAccountOpenOPTypes.containsKey(serviceId) && ApiUtilMethods.INSTANCE.mAccountOpenOPTypes.get(serviceId)!=null && ApiUtilMethods.INSTANCE.mAccountOpenOPTypes.get(serviceId).size()>0) {
                customAlertDialog.accountOpenOPListDialog(type, serviceId, ApiUtilMethods.INSTANCE.mAccountOpenOPTypes.get(serviceId), (operatorTypeData, pos) -> {
                    try {
                        if (operatorTypeData.getRedirectURL() != null && !operatorTypeData.getRedirectURL().isEmpty()) {
                            // The redirect URL opens in whatever app handles it; with no such app
                            // a toast is shown.
                            startActivity((new Intent(Intent.ACTION_VIEW, Uri.parse("" + operatorTypeData.getRedirectURL()))));
                        } else
                            Toast.makeText(HomeDashActivity.this, "Link is not available to open detail", Toast.LENGTH_SHORT).show();
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(HomeDashActivity.this, "App is not available to open details", Toast.LENGTH_SHORT).show();
                    }
                });
            }else
                Toast.makeText(HomeDashActivity.this, "List is not available to open detail", Toast.LENGTH_SHORT).show();
        }else {
            Intent intent = new Intent(HomeDashActivity.this, AccountOpenActivity.class);
            intent.putExtra("SERVICE_ID", serviceId);
            intent.putExtra("name", type);
            intent.setFlags(FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }
    /**
     * Stores the active operators whose type equals the service ID under that ID: operators of
     * types 5, 5 and 9, with only the first active, give a one-item list under key 5. An empty
     * list is stored as well, so later taps show the not-available toast until the map is cleared.
     */
    void setOpenAccountMap(int serviceId){
        ArrayList<OperatorList> mOPTypeDataList=new ArrayList<>();
        for(OperatorList opTypeData:operatorListResponse.getOperators())
            if(opTypeData.isActive() && opTypeData.getOpType()==serviceId)
                mOPTypeDataList.add(opTypeData);
        ApiUtilMethods.INSTANCE.mAccountOpenOPTypes.put(serviceId, mOPTypeDataList);
    }
}
