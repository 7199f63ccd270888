/*
 * A single enum instance holds the server calls that screens share, along with the message dialogs
 * and readers for cached answers. Most calls build the session fields from the cached login answer
 * with basicRequest, make a Retrofit call through ApiClient and pass it to callApi. callApi shows
 * and hides the loader, turns HTTP errors and failures into dialogs, stores a statuscode 1 answer
 * as JSON under a preference key, and calls back. The getX(AppPreferences) readers parse those
 * stored copies with the same Gson. CallOnboarding and Logout enqueue their calls directly, and
 * Logout also resets the state this enum keeps.
 */
package com.melvevia.bkpay.ApiHits;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melvevia.bkpay.Activities.LoginActivity;
import com.melvevia.bkpay.Api.Object.NewsContent;
import com.melvevia.bkpay.Api.Object.OperatorList;
import com.melvevia.bkpay.Api.Request.BasicRequest;
import com.melvevia.bkpay.Api.Request.DashboardRequest;
import com.melvevia.bkpay.Api.Request.FundTransferRequest;
import com.melvevia.bkpay.Api.Request.PincodeAreaRequest;
import com.melvevia.bkpay.Api.Request.ShoppingFilterRequest;
import com.melvevia.bkpay.Api.Response.AppUserListResponse;
import com.melvevia.bkpay.Api.Response.BalanceResponse;
import com.melvevia.bkpay.Api.Response.BasicResponse;
import com.melvevia.bkpay.Api.Response.LoginResponse;
import com.melvevia.bkpay.Api.Response.OnboardingResponse;
import com.melvevia.bkpay.Api.Response.OpTypeIndustryWiseResponse;
import com.melvevia.bkpay.Api.Response.OperatorListResponse;
import com.melvevia.bkpay.R;
import com.melvevia.bkpay.Util.AppPreferences;
import com.melvevia.bkpay.Util.CustomAlertDialog;
import com.melvevia.bkpay.Util.CustomLoader;
import com.melvevia.bkpay.Util.EKYCStepsDialog;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The server calls and message dialogs that several screens share, and the cached answers they read.
 */
public enum ApiUtilMethods {
    /**
     * The only instance, so its fields live as long as the process and are shared by every screen.
     */
    INSTANCE;

    public static double getLattitude, getLongitude;
    /**
     * Logout replaces this with an empty map, so a later sign-in starts without the previous
     * user's entries.
     */
    public HashMap<Integer, ArrayList<OperatorList>> mAccountOpenOPTypes = new HashMap<>();
    public String appLogoUrl;
    private final Gson gson = new Gson();

    /**
     * Hears only success; used through onSuccessOnly, which drops errors.
     */
    public interface ApiCallBack {
        void onSucess(Object object);
    }

    /**
     * onError receives the HTTP code, the server's statuscode, or -1 when no answer arrived,
     * depending on where callApi stopped.
     */
    public interface ApiResponseCallBack {
        void onSucess(Object object);

        void onError(int error);
    }

    /**
     * Used by CallOnboarding, whose onError receives either the OnboardingResponse body, possibly
     * null, or the Throwable of a failed call, so implementations check its type.
     */
    public interface ApiCallBackThreeMethod {
        void onSucess(Object response);

        void onError(Object response);

        void onBoardingTeldevik(OnboardingResponse response);
    }

    /**
     * A new wrapper is made on each call; nothing is cached here.
     */
    public AppPreferences getAppPreferences(Context context) {
        return new AppPreferences(context);
    }

    /**
     * Parses a fresh object from the stored JSON on every call, so changing the result does not
     * change the stored copy.
     */
    public LoginResponse getLoginResponse(AppPreferences mAppPreferences) {
        return gson.fromJson(mAppPreferences.getString(ApplicationConstant.INSTANCE.LoginPref), LoginResponse.class);
    }

    public BalanceResponse getBalanceResponse(AppPreferences mAppPreferences) {
        return gson.fromJson(mAppPreferences.getString(ApplicationConstant.INSTANCE.balancePref), BalanceResponse.class);
    }

    public OperatorListResponse getOperatorListResponse(AppPreferences mAppPreferences) {
        return gson.fromJson(mAppPreferences.getString(ApplicationConstant.INSTANCE.operatorListPref), OperatorListResponse.class);
    }

    /**
     * An id made once for this installation; kept through sign-outs.
     */
    public String getDeviceId(AppPreferences mAppPreferences) {
        // Shares installationValue with getSerialNumber, each under its own key, so the two ids
        // are made and kept independently.
        return installationValue(mAppPreferences, ApplicationConstant.INSTANCE.deviceIdPref);
    }

    public String getSerialNumber(AppPreferences mAppPreferences) {
        return installationValue(mAppPreferences, ApplicationConstant.INSTANCE.serialNumberPref);
    }

    /**
     * The first call with an empty stored value makes and stores a new id; later calls return the
     * stored one. The non-removal store is used so that a preferences clear at sign-out does not
     * replace it.
     */
    private String installationValue(AppPreferences mAppPreferences, String key) {
        String value = mAppPreferences.getNonRemovalString(key);
        if (value.isEmpty()) {
            // A random UUID has 36 characters; dropping its four dashes leaves 32 hex digits, and
            // the first 16 are kept, so every id here is 16 hex characters.
            value = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            mAppPreferences.setNonRemoval(key, value);
        }
        return value;
    }

    /**
     * Reports false when the connectivity service is missing, when there is no active network, or
     * when that network is not connected.
     */
    public boolean isNetworkAvialable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The placeholder image also stands in on load errors, and DiskCacheStrategy.ALL keeps both
     * the source and the resized image on disk.
     */
    public RequestOptions getRequestOption_With_Placeholder() {
        return new RequestOptions().placeholder(R.drawable.placeholder_image).error(R.drawable.placeholder_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    /**
     * This works like the option above but with the app logo, for places where a logo is the right
     * fallback.
     */
    public RequestOptions getRequestOption_With_AppLogo() {
        return new RequestOptions().placeholder(R.drawable.app_logo).error(R.drawable.app_logo)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    /**
     * Skips the dialog when the activity is null or finishing, because a callback can arrive after
     * the screen has closed, and a dialog on a closing window can throw.
     */
    private void message(Activity context, String title, String msg) {
        if (context == null || context.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setPositiveButton("OK", null).show();
    }

    /**
     * Every message dialog funnels through message, so each differs only by its fixed title and
     * has a single OK button that just dismisses it.
     */
    public void Error(Activity context, String msg) {
        message(context, "Error", msg);
    }

    public void ErrorWithTitle(Activity context, String title, String msg) {
        message(context, title, msg);
    }

    public void Successful(Activity context, String msg) {
        message(context, "Success", msg);
    }

    public void Processing(Activity context, String msg) {
        message(context, "Processing", msg);
    }

    public void NetworkError(Activity context) {
        message(context, "Network Error", "No internet connection. Please check your network and try again.");
    }

    /**
     * The dialog cannot be cancelled and its only button leads to the store, so the user cannot
     * dismiss it to keep working. Unlike message, it does not check whether the activity is
     * finishing.
     */
    public void versionDialog(Activity context) {
        new AlertDialog.Builder(context).setTitle("Update Required")
                .setMessage("This version of the app is no longer supported. Please update to continue.")
                .setCancelable(false)
                .setPositiveButton("Update", (dialog, which) -> openStore(context))
                .show();
    }

    /**
     * This variant can be cancelled and has a Later button, for an app version that still works.
     */
    public void versionOldDialog(Activity context) {
        new AlertDialog.Builder(context).setTitle("Update Available")
                .setMessage("A newer version of the app is available.")
                .setPositiveButton("Update", (dialog, which) -> openStore(context))
                .setNegativeButton("Later", null)
                .show();
    }

    /**
     * Tries the market: scheme first, which opens the store app. When no app handles that scheme,
     * ActivityNotFoundException sends the user to the store's web page instead.
     */
    private void openStore(Activity context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    /**
     * Maps HTTP codes to fixed texts: 401 and 403 share one text, 404 has its own, and any code of
     * 500 or more gives the server text. Any other code is shown with its reason, so a 400 with
     * message Bad Request appears as "400 Bad Request".
     */
    public void apiErrorHandle(Activity context, int code, String msg) {
        if (code == 401 || code == 403) {
            Error(context, "You are not authorised for this request.");
        } else if (code == 404) {
            Error(context, "The requested service was not found.");
        } else if (code >= 500) {
            Error(context, "The server is not responding. Please try again later.");
        } else {
            Error(context, code + " " + msg);
        }
    }

    /**
     * An UnknownHostException, which is what an unresolvable host gives, opens the network dialog;
     * a timeout has its own text; any other failure shows the Throwable's own message.
     */
    public void apiFailureError(Activity context, Throwable t) {
        if (t instanceof UnknownHostException) {
            NetworkError(context);
        } else if (t instanceof SocketTimeoutException) {
            Error(context, "The request timed out. Please try again.");
        } else {
            Error(context, t.getMessage());
        }
    }

    /**
     * Fills the session fields shared by most requests from the cached login data, with an empty
     * regKey and version fixed at "1.0". mLoginResponse and its data must not be null, or this
     * throws.
     */
    public BasicRequest basicRequest(LoginResponse mLoginResponse, String deviceId, String deviceSerialNum) {
        return new BasicRequest(mLoginResponse.getData().getUserID(), mLoginResponse.getData().getLoginTypeID(), ApplicationConstant.INSTANCE.APP_ID,
                deviceId, "", "1.0", deviceSerialNum, mLoginResponse.getData().getSessionID(), mLoginResponse.getData().getSession());
    }

    /**
     * Sends a request with the loader shown (it may be null). A statuscode of 1 is cached as JSON under
     * cacheKey (if given) and handed to the callback; any other answer shows the update dialog where
     * the version is no longer valid, else the server's message, and calls onError with the statuscode.
     */
    public <T> void callApi(Activity context, CustomLoader loader, Call<T> call, String cacheKey, AppPreferences mAppPreferences, ApiResponseCallBack callBack) {
        // The loader is shown only when it is not already showing, so calls that share one loader
        // do not show it twice.
        if (loader != null && !loader.isShowing()) {
            loader.show();
        }
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // The loader is dismissed before any dialog or callback, so an error dialog does
                // not sit under it.
                if (loader != null && loader.isShowing()) {
                    loader.dismiss();
                }
                // A non-2xx code, or a 2xx answer with no body such as 204, is treated as an HTTP
                // error, and onError gets that HTTP code rather than a statuscode.
                if (!response.isSuccessful() || response.body() == null) {
                    apiErrorHandle(context, response.code(), response.message());
                    if (callBack != null) {
                        callBack.onError(response.code());
                    }
                    return;
                }
                // T is unknown here, so the body is serialized back into a JSON tree to read
                // statuscode by key. This works for BasicResponse subclasses, whose inherited
                // field Gson includes, and for LoginResponse and ShoppingMenuResponse, which
                // declare their own.
                JsonObject json = gson.toJsonTree(response.body()).getAsJsonObject();
                // A missing or null statuscode counts as 0, so such an answer takes the error
                // path.
                int statuscode = intOf(json.get("statuscode"));
                if (statuscode == 1) {
                    // What gets stored is the body re-serialized from its Java class, not the raw
                    // server text. Only the fields the class declares are kept, under the same
                    // names the getX readers parse with the same Gson.
                    if (cacheKey != null) {
                        mAppPreferences.set(cacheKey, gson.toJson(response.body()));
                    }
                    if (callBack != null) {
                        callBack.onSucess(response.body());
                    }
                    return;
                }
                // Reached only when statuscode is not 1. For classes with a primitive
                // isVersionValid field, the tree always holds that key, set to false when the
                // server sent none, so such an answer opens the update dialog rather than the
                // message.
                JsonElement versionValid = json.get("isVersionValid");
                if (versionValid != null && !versionValid.getAsBoolean()) {
                    versionDialog(context);
                } else {
                    // Because default Gson leaves null fields out of the tree, a null msg gives a
                    // null element here and the generic error text is shown instead.
                    JsonElement msg = json.get("msg");
                    Error(context, msg == null ? context.getString(R.string.some_thing_error) : msg.getAsString());
                }
                // The server's own statuscode is passed on, for example 0 or 2, so callers can
                // tell a refused request from an HTTP error.
                if (callBack != null) {
                    callBack.onError(statuscode);
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // No answer arrived, so -1 is passed on after the failure dialog.
                if (loader != null && loader.isShowing()) {
                    loader.dismiss();
                }
                apiFailureError(context, t);
                if (callBack != null) {
                    callBack.onError(-1);
                }
            }
        });
    }

    /**
     * Returns 0 for an absent or JSON-null element, so callApi never has to handle null here.
     */
    private int intOf(JsonElement element) {
        return element == null || element.isJsonNull() ? 0 : element.getAsInt();
    }

    /**
     * Adapts a success-only callback to callApi; errors reach the user only through callApi's
     * dialogs, and a null callBack is tolerated.
     */
    private ApiResponseCallBack onSuccessOnly(ApiCallBack callBack) {
        return new ApiResponseCallBack() {
            @Override
            public void onSucess(Object object) {
                if (callBack != null) {
                    callBack.onSucess(object);
                }
            }

            @Override
            public void onError(int error) {
            }
        };
    }

    /**
     * Stores the answer under balancePref for getBalanceResponse. The caller's callback hears only
     * success, so on an error it is never called.
     */
    public void Balancecheck(Activity context, CustomLoader loader, LoginResponse mLoginResponse, String deviceId, String deviceSerialNum,
                             AppPreferences mAppPreferences, EKYCStepsDialog mEKYCStepsDialog, ApiCallBack callBack) {
        EndPointInterface mEndPointInterface = ApiClient.getClient().create(EndPointInterface.class);
        callApi(context, loader, mEndPointInterface.GetBalance(basicRequest(mLoginResponse, deviceId, deviceSerialNum)),
                ApplicationConstant.INSTANCE.balancePref, mAppPreferences, onSuccessOnly(callBack));
    }

    /**
     * The balance check made on resume and after a password change; the answer is the same as
     * Balancecheck's.
     */
    public void BalancecheckNew(Activity context, CustomLoader loader, CustomAlertDialog mCustomAlertDialog, int requestCode, String deviceId, String deviceSerialNum,
                                AppPreferences mAppPreferences, LoginResponse mLoginResponse, TextToSpeech tts, EKYCStepsDialog mEKYCStepsDialog, ApiCallBack callBack) {
        // Forwards to Balancecheck, so the answer is stored under the same key and reaches the
        // same callback.
        Balancecheck(context, loader, mLoginResponse, deviceId, deviceSerialNum, mAppPreferences, mEKYCStepsDialog, callBack);
    }

    /**
     * The session comes from the stored login answer rather than a parameter, so a sign-in must
     * have been stored before this call. The answer is stored under operatorListPref for
     * getOperatorListResponse.
     */
    public void OperatorList(Activity context, CustomLoader loader, String deviceId, String deviceSerialNum, AppPreferences mAppPreferences, ApiCallBack callBack) {
        EndPointInterface mEndPointInterface = ApiClient.getClient().create(EndPointInterface.class);
        callApi(context, loader, mEndPointInterface.GetOperators(basicRequest(getLoginResponse(mAppPreferences), deviceId, deviceSerialNum)),
                ApplicationConstant.INSTANCE.operatorListPref, mAppPreferences, onSuccessOnly(callBack));
    }

    // fastag
    /** Looks up the areas a pincode serves; the answer (PincodeAreaResponse) is not cached. */
    public void PincodeArea(Activity context, String pincode, CustomLoader loader, LoginResponse mLoginResponse, String deviceId, String deviceSerialNum, ApiCallBack callBack) {
        EndPointInterface mEndPointInterface = ApiClient.getClient().create(EndPointInterface.class);
        // Builds the pincode request from the same fields basicRequest uses. Null preferences work
        // here only because the cache key is null too, since callApi touches the preferences only
        // when it has a key.
        callApi(context, loader, mEndPointInterface.PincodeArea(new PincodeAreaRequest(pincode, mLoginResponse.getData().getUserID(), mLoginResponse.getData().getLoginTypeID(),
                ApplicationConstant.INSTANCE.APP_ID, deviceId, "", "1.0", deviceSerialNum, mLoginResponse.getData().getSessionID(), mLoginResponse.getData().getSession())),
                null, null, onSuccessOnly(callBack));
    }

    // shop
    /**
     * The products of a category, narrowed to a sub-category and a level-2 sub-category when those
     * ids are not 0. The request carries the three ids only; it has no field for the filter text and
     * the selected filter options.
     */
    public void getProductList(Activity context, int categoryID, int subCategoryID, int subCategoryIDLvl2, String filter, ArrayList<?> selectedFilters,
                               CustomLoader loader, LoginResponse mLoginResponse, String deviceId, String deviceSerialNum, ApiResponseCallBack callBack) {
        // The ids are sent as strings; for example 12, 0 and 0 become "12", "0" and "0".
        ShoppingFilterRequest request = new ShoppingFilterRequest("" + categoryID, "" + subCategoryID, "" + subCategoryIDLvl2,
                mLoginResponse.getData().getUserID(), mLoginResponse.getData().getLoginTypeID(), ApplicationConstant.INSTANCE.APP_ID,
                deviceId, "", "1.0", deviceSerialNum, mLoginResponse.getData().getSessionID(), mLoginResponse.getData().getSession());
        // The caller's full callback goes straight to callApi, so it also hears onError; the
        // answer is not stored.
        callApi(context, loader, ApiClient.getClient().create(EndPointInterface.class).GetProductList(request), null, null, callBack);
    }

    /**
     * The cart is not stored, and the caller hears both success and errors.
     */
    public void getCartDetails(Activity context, CustomLoader loader, LoginResponse mLoginResponse, String deviceId, String deviceSerialNum, ApiResponseCallBack callBack) {
        callApi(context, loader, ApiClient.getClient().create(EndPointInterface.class).GetCartDetail(basicRequest(mLoginResponse, deviceId, deviceSerialNum)),
                null, null, callBack);
    }

    /**
     * Same path as the cart call: nothing is stored, and the full callback is used.
     */
    public void getTrendingProductList(Activity context, CustomLoader loader, LoginResponse mLoginResponse, String deviceId, String deviceSerialNum, ApiResponseCallBack callBack) {
        callApi(context, loader, ApiClient.getClient().create(EndPointInterface.class).GetTrendingProducts(basicRequest(mLoginResponse, deviceId, deviceSerialNum)),
                null, null, callBack);
    }

    /**
     * Same path as the trending call, with a different endpoint.
     */
    public void getNewArrivalProductList(Activity context, CustomLoader loader, LoginResponse mLoginResponse, String deviceId, String deviceSerialNum, ApiResponseCallBack callBack) {
        callApi(context, loader, ApiClient.getClient().create(EndPointInterface.class).GetNewArrivalProducts(basicRequest(mLoginResponse, deviceId, deviceSerialNum)),
                null, null, callBack);
    }

    // dashboard
    public AppUserListResponse mBannerDataResponse;

    /**
     * Retrofit is rebuilt only when the base address changed, but create makes a new service proxy
     * on each call.
     */
    private EndPointInterface endPoint() {
        return ApiClient.getClient().create(EndPointInterface.class);
    }

    /**
     * Starts from the shared session fields; callers then set only the optional fields their
     * endpoint needs.
     */
    private DashboardRequest dashboardRequest(LoginResponse mLoginResponse, String deviceId, String deviceSerialNum) {
        return new DashboardRequest(basicRequest(mLoginResponse, deviceId, deviceSerialNum));
    }

    /**
     * Reads the copy that NewsApi stored under newsDataPref.
     */
    public AppUserListResponse getNewsData(AppPreferences mAppPreferences) {
        return gson.fromJson(mAppPreferences.getString(ApplicationConstant.INSTANCE.newsDataPref), AppUserListResponse.class);
    }

    public AppUserListResponse getBannerData(AppPreferences mAppPreferences) {
        return gson.fromJson(mAppPreferences.getString(ApplicationConstant.INSTANCE.bannerDataPref), AppUserListResponse.class);
    }

    /**
     * Reads the copy that GetCompanyProfile stored under companyProfilePref.
     */
    public AppUserListResponse getCompanyProfile(AppPreferences mAppPreferences) {
        return gson.fromJson(mAppPreferences.getString(ApplicationConstant.INSTANCE.companyProfilePref), AppUserListResponse.class);
    }

    /**
     * Reads the copy that GetActiveServiceIndustryWise stored under activeServicePref.
     */
    public OpTypeIndustryWiseResponse getActiveServiceIndustryWise(AppPreferences mAppPreferences) {
        return gson.fromJson(mAppPreferences.getString(ApplicationConstant.INSTANCE.activeServicePref), OpTypeIndustryWiseResponse.class);
    }

    /** The picture the server wants shown once after a sign-in, if any. */
    public void GetPopupAfterLogin(Activity context, String deviceId, String deviceSerialNum, LoginResponse mLoginResponse) {
        // Runs without a loader and stores nothing, but a failure still opens callApi's error
        // dialogs.
        callApi(context, null, endPoint().GetPopupAfterLogin(basicRequest(mLoginResponse, deviceId, deviceSerialNum)), null, null, onSuccessOnly(object -> {
            String image = ((AppUserListResponse) object).getPopupImage();
            // isFinishing is checked again because the answer can arrive after the screen has
            // closed.
            if (image != null && !image.isEmpty() && !context.isFinishing()) {
                ImageView imageView = new ImageView(context);
                imageView.setAdjustViewBounds(true);
                // The address is the banner base plus the returned file name, and the placeholder
                // options cover loading and failure.
                Glide.with(context).load(ApplicationConstant.INSTANCE.baseBannerUrl + image).apply(getRequestOption_With_Placeholder()).into(imageView);
                new AlertDialog.Builder(context).setView(imageView).setPositiveButton("Close", null).show();
            }
        }));
    }

    /** Fetches the news line and shows it in newsTv, hiding newsCard when there is none. */
    public void NewsApi(Activity context, boolean showLoader, TextView newsTv, View newsCard, LoginResponse mLoginResponse, String deviceId, String deviceSerialNum, AppPreferences mAppPreferences) {
        // No loader is passed whatever showLoader holds. On an error the card keeps whatever
        // visibility it had before.
        callApi(context, null, endPoint().GetAppNews(basicRequest(mLoginResponse, deviceId, deviceSerialNum)), ApplicationConstant.INSTANCE.newsDataPref, mAppPreferences, onSuccessOnly(object -> {
            NewsContent news = ((AppUserListResponse) object).getNewsContent();
            if (news != null && news.getNewsDetail() != null && !news.getNewsDetail().isEmpty()) {
                newsTv.setText(Html.fromHtml(news.getNewsDetail()));
                newsCard.setVisibility(View.VISIBLE);
            } else {
                newsCard.setVisibility(View.GONE);
            }
        }));
    }

    /** Answers with the number of unread notifications (an Integer). */
    public void GetNotifications(Activity context, LoginResponse mLoginResponse, AppPreferences mAppPreferences, String deviceId, String deviceSerialNum, ApiCallBack callBack) {
        // Preferences are passed with a null cache key, so nothing is stored. The int count is
        // boxed to an Integer for the callback, which must not be null.
        callApi(context, null, endPoint().GetNotificationCount(basicRequest(mLoginResponse, deviceId, deviceSerialNum)), null, mAppPreferences,
                onSuccessOnly(object -> callBack.onSucess(((AppUserListResponse) object).getNotificationCount())));
    }

    public void WalletType(Activity context, LoginResponse mLoginResponse, AppPreferences mAppPreferences, ApiCallBack callBack) {
        // Uses the stored device id and serial number instead of taking them as parameters.
        callApi(context, null, endPoint().GetWalletType(basicRequest(mLoginResponse, getDeviceId(mAppPreferences), getSerialNumber(mAppPreferences))),
                ApplicationConstant.INSTANCE.walletTypePref, mAppPreferences, onSuccessOnly(object -> {
                    // callApi stores the answer before it calls onSucess, so once this flag is
                    // true the wallet types are already in walletTypePref.
                    mAppPreferences.set(ApplicationConstant.INSTANCE.isWalletTypeSet, true);
                    if (callBack != null) {
                        callBack.onSucess(object);
                    }
                }));
    }

    public void GetArealist(Activity context, CustomLoader loader, LoginResponse mLoginResponse, String deviceId, String deviceSerialNum, AppPreferences mAppPreferences, ApiResponseCallBack callBack) {
        // The answer is stored under areaListPref, and the caller's full callback also hears
        // errors.
        callApi(context, loader, endPoint().GetArealist(basicRequest(mLoginResponse, deviceId, deviceSerialNum)), ApplicationConstant.INSTANCE.areaListPref, mAppPreferences, callBack);
    }

    public void GetFosList(Activity context, CustomLoader loader, LoginResponse mLoginResponse, String deviceId, String deviceSerialNum, ApiCallBack callBack) {
        // The FOS list is not stored; only success reaches the callback.
        callApi(context, loader, endPoint().GetFOSList(basicRequest(mLoginResponse, deviceId, deviceSerialNum)), null, null, onSuccessOnly(callBack));
    }

    public void GetCompanyProfile(Activity context, CustomLoader loader, LoginResponse mLoginResponse, String deviceId, String deviceSerialNum, AppPreferences mAppPreferences, ApiCallBack callBack) {
        // Stored under companyProfilePref, which getCompanyProfile reads.
        callApi(context, loader, endPoint().GetCompanyProfile(basicRequest(mLoginResponse, deviceId, deviceSerialNum)), ApplicationConstant.INSTANCE.companyProfilePref, mAppPreferences, onSuccessOnly(callBack));
    }

    public void getUserDetail(Activity context, CustomLoader loader, LoginResponse mLoginResponse, String deviceId, String deviceSerialNum, AppPreferences mAppPreferences, ApiCallBack callBack) {
        // Stored under userDetailPref; only success reaches the callback.
        callApi(context, loader, endPoint().GetUserDetail(basicRequest(mLoginResponse, deviceId, deviceSerialNum)), ApplicationConstant.INSTANCE.userDetailPref, mAppPreferences, onSuccessOnly(callBack));
    }

    /** Caches the number series; stops the refresh icon's spin when the answer is in. */
    public void NumberSeriesList(Activity context, ImageView refresh, String deviceId, String deviceSerialNum, AppPreferences mAppPreferences, ApiCallBack callBack) {
        // Takes the session from the stored login answer and stores the series under
        // numberListPref.
        callApi(context, null, endPoint().GetNumberList(basicRequest(getLoginResponse(mAppPreferences), deviceId, deviceSerialNum)), ApplicationConstant.INSTANCE.numberListPref, mAppPreferences,
                new ApiResponseCallBack() {
                    @Override
                    public void onSucess(Object object) {
                        // The refresh icon's animation is cleared on both success and error, so it
                        // stops spinning whichever way the call ends.
                        if (refresh != null) {
                            refresh.clearAnimation();
                        }
                        if (callBack != null) {
                            callBack.onSucess(object);
                        }
                    }

                    @Override
                    public void onError(int error) {
                        if (refresh != null) {
                            refresh.clearAnimation();
                        }
                    }
                });
    }

    public void CircleZoneList(Activity context, String deviceId, String deviceSerialNum, AppPreferences mAppPreferences, ApiCallBack callBack) {
        // Takes the session from the stored login answer and stores the list under
        // circleZoneListPref.
        callApi(context, null, endPoint().GetCircleZoneList(basicRequest(getLoginResponse(mAppPreferences), deviceId, deviceSerialNum)), ApplicationConstant.INSTANCE.circleZoneListPref, mAppPreferences, onSuccessOnly(callBack));
    }

    public void UserAchieveTarget(Activity context, boolean isTotal, CustomLoader loader, LoginResponse mLoginResponse, AppPreferences mAppPreferences, String deviceId, String deviceSerialNum, ApiResponseCallBack callBack) {
        DashboardRequest request = dashboardRequest(mLoginResponse, deviceId, deviceSerialNum);
        // isTotal picks which target figures the server returns. Preferences are passed with no
        // key, so nothing is stored.
        request.isTotal = isTotal;
        callApi(context, loader, endPoint().UserAchieveTarget(request), null, mAppPreferences, callBack);
    }

    public void UserDayBook(Activity context, String mobileNo, String fromDate, String toDate, CustomLoader loader, LoginResponse mLoginResponse, AppPreferences mAppPreferences, String deviceId, String deviceSerialNum, ApiResponseCallBack callBack) {
        DashboardRequest request = dashboardRequest(mLoginResponse, deviceId, deviceSerialNum);
        // The mobile number and dates go to the server as given, with no format check here.
        request.mobileNo = mobileNo;
        request.fromDate = fromDate;
        request.toDate = toDate;
        callApi(context, loader, endPoint().UserDayBook(request), null, mAppPreferences, callBack);
    }

    /** Answers with the user's active services, or with null when they could not be had. */
    public void GetActiveServiceIndustryWise(Activity context, LoginResponse mLoginResponse, String deviceId, String deviceSerialNum, AppPreferences mAppPreferences, ApiCallBack callBack) {
        // The answer is stored under activeServicePref when statuscode is 1.
        callApi(context, null, endPoint().GetActiveServiceIndustryWise(basicRequest(mLoginResponse, deviceId, deviceSerialNum)), ApplicationConstant.INSTANCE.activeServicePref, mAppPreferences,
                new ApiResponseCallBack() {
                    @Override
                    public void onSucess(Object object) {
                        callBack.onSucess(object);
                    }

                    @Override
                    public void onError(int error) {
                        // Errors are reported as a success carrying null, so the callback, which
                        // must not be null, only ever hears onSucess, and callers check for null.
                        callBack.onSucess(null);
                    }
                });
    }

    /** Gets the insurance partner's sign-on link for the service and opens it. */
    public void GenerateTokenGI(Activity context, int serviceId, CustomLoader loader, LoginResponse mLoginResponse, AppPreferences mAppPreferences, String deviceId, String deviceSerialNum) {
        DashboardRequest request = dashboardRequest(mLoginResponse, deviceId, deviceSerialNum);
        // serviceID tells the server which service the sign-on link is for.
        request.serviceID = serviceId;
        callApi(context, loader, endPoint().GenerateTokenGI(request), null, mAppPreferences, onSuccessOnly(object -> {
            try {
                // The link opens in whatever app handles ACTION_VIEW. If no app can,
                // ActivityNotFoundException shows an error instead.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(((AppUserListResponse) object).getRedirectURL())));
            } catch (ActivityNotFoundException e) {
                Error(context, "No browser found to open the link.");
            }
        }));
    }

    /**
     * Asks the server to onboard the outlet for a service. With no callback the server's message is
     * shown (when isShowMessage). A statuscode of 3 says the outlet must first be onboarded with the
     * Teldevik SDK (onBoardingTeldevik); 1 goes to onSucess; other answers are shown as errors.
     */
    public void CallOnboarding(Activity context, int oid, boolean isPAN, FragmentManager fragmentManager, int serviceId, String otp, String otpRefID, String pidata,
                               boolean isBioMetric, boolean isOTPRequired, boolean isShowMessage, Dialog otpDialog, EditText otpView, View resendView, CustomLoader loader,
                               LoginResponse mLoginResponse, AppPreferences mAppPreferences, String deviceId, String deviceSerialNum, ApiCallBackThreeMethod callBack) {
        // Only the oid, PAN flag, service, OTP, OTP reference and PID data go into the request, on
        // top of the session fields.
        DashboardRequest request = dashboardRequest(mLoginResponse, deviceId, deviceSerialNum);
        request.oid = oid;
        request.isPAN = isPAN;
        request.serviceID = serviceId;
        request.otp = otp;
        request.otpRefID = otpRefID;
        request.pidata = pidata;
        if (loader != null && !loader.isShowing()) {
            loader.show();
        }
        // This bypasses callApi because it needs the statuscode 3 branch and hands the body, not a
        // code, to onError. The answer is never stored.
        endPoint().CallOnboarding(request).enqueue(new Callback<OnboardingResponse>() {
            @Override
            public void onResponse(Call<OnboardingResponse> call, Response<OnboardingResponse> response) {
                if (loader != null && loader.isShowing()) {
                    loader.dismiss();
                }
                OnboardingResponse body = response.body();
                // Branches are tried in order. For example, statuscode 1 without a callback only
                // shows the message when isShowMessage is set. Statuscode 3 without a callback
                // falls through to the version check and then to the error message.
                if (!response.isSuccessful() || body == null) {
                    apiErrorHandle(context, response.code(), response.message());
                } else if (body.getStatuscode() == 1 && callBack == null) {
                    if (isShowMessage) {
                        Successful(context, body.getMsg());
                    }
                } else if (body.getStatuscode() == 1) {
                    callBack.onSucess(body);
                    return;
                } else if (body.getStatuscode() == 3 && callBack != null) {
                    callBack.onBoardingTeldevik(body);
                    return;
                } else if (!body.isVersionValid()) {
                    versionDialog(context);
                } else {
                    Error(context, body.getMsg());
                }
                // Reached after an HTTP error, which passes a null body, or after the version
                // dialog or an error message. The success and statuscode 3 branches returned
                // above.
                if (callBack != null) {
                    callBack.onError(body);
                }
            }

            @Override
            public void onFailure(Call<OnboardingResponse> call, Throwable t) {
                if (loader != null && loader.isShowing()) {
                    loader.dismiss();
                }
                apiFailureError(context, t);
                if (callBack != null) {
                    // Here onError receives the Throwable, not a body.
                    callBack.onError(t);
                }
            }
        });
    }

    /** Shows the user's mobile-number-portability status and hands the answer on. */
    public void GetMNPStatus(Activity context, CustomLoader loader, LoginResponse mLoginResponse, String deviceId, String deviceSerialNum, ApiCallBack callBack) {
        // Shows the server's message as a success, then passes the answer on; the callback must
        // not be null.
        callApi(context, loader, endPoint().GetMNPStatus(basicRequest(mLoginResponse, deviceId, deviceSerialNum)), null, null, onSuccessOnly(object -> {
            Successful(context, ((AppUserListResponse) object).getMsg());
            callBack.onSucess(object);
        }));
    }

    /** Sends amount from the signed-in user's wallet walletType to the user uid; shows the server's message. */
    public void AppFundTransfer(Activity context, int uid, int walletType, double amount, String remark, CustomLoader loader, LoginResponse mLoginResponse,
                                String deviceId, String deviceSerialNum, ApiCallBack callBack) {
        // The session fields are built once by basicRequest and then copied into the transfer
        // request beside uid, walletType, amount and remark.
        FundTransferRequest request = new FundTransferRequest(basicRequest(mLoginResponse, deviceId, deviceSerialNum), uid, walletType, amount, remark);
        // The answer is not stored. The server's message is shown before the callback, which must
        // not be null, hears the success.
        callApi(context, loader, endPoint().AppFundTransfer(request), null, null, onSuccessOnly(object -> {
            Successful(context, ((BasicResponse) object).getMsg());
            callBack.onSucess(object);
        }));
    }

    /** Asks the company to call the user back on mobileNo. */
    public void GetCallMeUserReq(Activity context, String mobileNo, CustomLoader loader, String deviceId, String deviceSerialNum, LoginResponse mLoginResponse) {
        DashboardRequest request = dashboardRequest(mLoginResponse, deviceId, deviceSerialNum);
        request.mobileNo = mobileNo;
        // There is no callback; the user sees only the success or error dialog.
        callApi(context, loader, endPoint().CallMeUserReq(request), null, null, onSuccessOnly(object -> Successful(context, ((AppUserListResponse) object).getMsg())));
    }

    /**
     * Tells the server the user signs out, then (whatever the answer) clears the signed-in state,
     * keeping the setNonRemoval values, and opens the sign-in screen.
     */
    public void Logout(Activity context, CustomLoader loader, LoginResponse mLoginResponse, String deviceId, String deviceSerialNum, AppPreferences mAppPreferences) {
        // The loader is shown without checking whether it is already showing, unlike callApi.
        if (loader != null) {
            loader.show();
        }
        endPoint().Logout(basicRequest(mLoginResponse, deviceId, deviceSerialNum)).enqueue(new Callback<AppUserListResponse>() {
            @Override
            public void onResponse(Call<AppUserListResponse> call, Response<AppUserListResponse> response) {
                // The answer is ignored, so a refusal still signs out locally.
                signedOut();
            }

            @Override
            public void onFailure(Call<AppUserListResponse> call, Throwable t) {
                // A failed call also signs out locally, so the user is never left signed in
                // because the server could not be reached.
                signedOut();
            }

            private void signedOut() {
                if (loader != null && loader.isShowing()) {
                    loader.dismiss();
                }
                mAppPreferences.clear();
                // The enum outlives the activity, so state it holds for the signed-in user is
                // reset here along with the preferences.
                mAccountOpenOPTypes = new HashMap<>();
                mBannerDataResponse = null;
                // NEW_TASK with CLEAR_TASK removes every activity in the task, so Back cannot
                // return to a signed-in screen.
                context.startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                context.finish();
            }
        });
    }
}
