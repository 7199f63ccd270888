package com.melvevia.bkpay.ApiHits;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.speech.tts.TextToSpeech;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melvevia.bkpay.Api.Object.OperatorList;
import com.melvevia.bkpay.Api.Request.BasicRequest;
import com.melvevia.bkpay.Api.Request.PincodeAreaRequest;
import com.melvevia.bkpay.Api.Request.ShoppingFilterRequest;
import com.melvevia.bkpay.Api.Response.BalanceResponse;
import com.melvevia.bkpay.Api.Response.LoginResponse;
import com.melvevia.bkpay.Api.Response.OnboardingResponse;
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
    INSTANCE;

    public static double getLattitude, getLongitude;
    public HashMap<Integer, ArrayList<OperatorList>> mAccountOpenOPTypes = new HashMap<>();
    public String appLogoUrl;
    private final Gson gson = new Gson();

    public interface ApiCallBack {
        void onSucess(Object object);
    }

    public interface ApiResponseCallBack {
        void onSucess(Object object);

        void onError(int error);
    }

    public interface ApiCallBackThreeMethod {
        void onSucess(Object response);

        void onError(Object response);

        void onBoardingTeldevik(OnboardingResponse response);
    }

    public AppPreferences getAppPreferences(Context context) {
        return new AppPreferences(context);
    }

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
        return installationValue(mAppPreferences, ApplicationConstant.INSTANCE.deviceIdPref);
    }

    public String getSerialNumber(AppPreferences mAppPreferences) {
        return installationValue(mAppPreferences, ApplicationConstant.INSTANCE.serialNumberPref);
    }

    private String installationValue(AppPreferences mAppPreferences, String key) {
        String value = mAppPreferences.getNonRemovalString(key);
        if (value.isEmpty()) {
            value = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            mAppPreferences.setNonRemoval(key, value);
        }
        return value;
    }

    public boolean isNetworkAvialable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public RequestOptions getRequestOption_With_Placeholder() {
        return new RequestOptions().placeholder(R.drawable.placeholder_image).error(R.drawable.placeholder_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    public RequestOptions getRequestOption_With_AppLogo() {
        return new RequestOptions().placeholder(R.drawable.app_logo).error(R.drawable.app_logo)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    private void message(Activity context, String title, String msg) {
        if (context == null || context.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setPositiveButton("OK", null).show();
    }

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

    public void versionDialog(Activity context) {
        new AlertDialog.Builder(context).setTitle("Update Required")
                .setMessage("This version of the app is no longer supported. Please update to continue.")
                .setCancelable(false)
                .setPositiveButton("Update", (dialog, which) -> openStore(context))
                .show();
    }

    public void versionOldDialog(Activity context) {
        new AlertDialog.Builder(context).setTitle("Update Available")
                .setMessage("A newer version of the app is available.")
                .setPositiveButton("Update", (dialog, which) -> openStore(context))
                .setNegativeButton("Later", null)
                .show();
    }

    private void openStore(Activity context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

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

    public void apiFailureError(Activity context, Throwable t) {
        if (t instanceof UnknownHostException) {
            NetworkError(context);
        } else if (t instanceof SocketTimeoutException) {
            Error(context, "The request timed out. Please try again.");
        } else {
            Error(context, t.getMessage());
        }
    }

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
        if (loader != null && !loader.isShowing()) {
            loader.show();
        }
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (loader != null && loader.isShowing()) {
                    loader.dismiss();
                }
                if (!response.isSuccessful() || response.body() == null) {
                    apiErrorHandle(context, response.code(), response.message());
                    if (callBack != null) {
                        callBack.onError(response.code());
                    }
                    return;
                }
                JsonObject json = gson.toJsonTree(response.body()).getAsJsonObject();
                int statuscode = intOf(json.get("statuscode"));
                if (statuscode == 1) {
                    if (cacheKey != null) {
                        mAppPreferences.set(cacheKey, gson.toJson(response.body()));
                    }
                    if (callBack != null) {
                        callBack.onSucess(response.body());
                    }
                    return;
                }
                JsonElement versionValid = json.get("isVersionValid");
                if (versionValid != null && !versionValid.getAsBoolean()) {
                    versionDialog(context);
                } else {
                    JsonElement msg = json.get("msg");
                    Error(context, msg == null ? context.getString(R.string.some_thing_error) : msg.getAsString());
                }
                if (callBack != null) {
                    callBack.onError(statuscode);
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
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

    private int intOf(JsonElement element) {
        return element == null || element.isJsonNull() ? 0 : element.getAsInt();
    }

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
        Balancecheck(context, loader, mLoginResponse, deviceId, deviceSerialNum, mAppPreferences, mEKYCStepsDialog, callBack);
    }

    public void OperatorList(Activity context, CustomLoader loader, String deviceId, String deviceSerialNum, AppPreferences mAppPreferences, ApiCallBack callBack) {
        EndPointInterface mEndPointInterface = ApiClient.getClient().create(EndPointInterface.class);
        callApi(context, loader, mEndPointInterface.GetOperators(basicRequest(getLoginResponse(mAppPreferences), deviceId, deviceSerialNum)),
                ApplicationConstant.INSTANCE.operatorListPref, mAppPreferences, onSuccessOnly(callBack));
    }

    // fastag
    /** Looks up the areas a pincode serves; the answer (PincodeAreaResponse) is not cached. */
    public void PincodeArea(Activity context, String pincode, CustomLoader loader, LoginResponse mLoginResponse, String deviceId, String deviceSerialNum, ApiCallBack callBack) {
        EndPointInterface mEndPointInterface = ApiClient.getClient().create(EndPointInterface.class);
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
        ShoppingFilterRequest request = new ShoppingFilterRequest("" + categoryID, "" + subCategoryID, "" + subCategoryIDLvl2,
                mLoginResponse.getData().getUserID(), mLoginResponse.getData().getLoginTypeID(), ApplicationConstant.INSTANCE.APP_ID,
                deviceId, "", "1.0", deviceSerialNum, mLoginResponse.getData().getSessionID(), mLoginResponse.getData().getSession());
        callApi(context, loader, ApiClient.getClient().create(EndPointInterface.class).GetProductList(request), null, null, callBack);
    }

    public void getCartDetails(Activity context, CustomLoader loader, LoginResponse mLoginResponse, String deviceId, String deviceSerialNum, ApiResponseCallBack callBack) {
        callApi(context, loader, ApiClient.getClient().create(EndPointInterface.class).GetCartDetail(basicRequest(mLoginResponse, deviceId, deviceSerialNum)),
                null, null, callBack);
    }

    public void getTrendingProductList(Activity context, CustomLoader loader, LoginResponse mLoginResponse, String deviceId, String deviceSerialNum, ApiResponseCallBack callBack) {
        callApi(context, loader, ApiClient.getClient().create(EndPointInterface.class).GetTrendingProducts(basicRequest(mLoginResponse, deviceId, deviceSerialNum)),
                null, null, callBack);
    }

    public void getNewArrivalProductList(Activity context, CustomLoader loader, LoginResponse mLoginResponse, String deviceId, String deviceSerialNum, ApiResponseCallBack callBack) {
        callApi(context, loader, ApiClient.getClient().create(EndPointInterface.class).GetNewArrivalProducts(basicRequest(mLoginResponse, deviceId, deviceSerialNum)),
                null, null, callBack);
    }
}
