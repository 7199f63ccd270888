/*
 * Asks the server for the signed-in user's eKYC details through the shared ApiUtilMethods call
 * path. The request is built from the login response and the device identifiers kept since
 * construction. On success, whether eKYC is done is saved in AppPreferences before the response
 * reaches the caller's callback. On error, the code is passed on unchanged, so callers see the
 * same error values either way.
 */
package com.melvevia.bkpay.Util;

import android.app.Activity;

import com.melvevia.bkpay.Api.Request.BasicRequest;
import com.melvevia.bkpay.Api.Response.GetEKYCDetailResponse;
import com.melvevia.bkpay.Api.Response.LoginResponse;
import com.melvevia.bkpay.ApiHits.ApiClient;
import com.melvevia.bkpay.ApiHits.ApiUtilMethods;
import com.melvevia.bkpay.ApiHits.ApplicationConstant;
import com.melvevia.bkpay.ApiHits.EndPointInterface;

/**
 * Fetches the signed-in user's eKYC state from the server.
 */
public class EKYCStepsDialog {
    private final Activity mActivity;
    private final LoginResponse mLoginResponse;
    private final String deviceId;
    private final String deviceSerialNum;
    private final AppPreferences mAppPreferences;

    public EKYCStepsDialog(Activity activity, LoginResponse loginResponse, String deviceId, String deviceSerialNum, AppPreferences appPreferences) {
        this.mActivity = activity;
        this.mLoginResponse = loginResponse;
        this.deviceId = deviceId;
        this.deviceSerialNum = deviceSerialNum;
        this.mAppPreferences = appPreferences;
    }

    public void GetKycDetails(ApiCallBackTwoMethod callBack) {
        EndPointInterface mEndPointInterface = ApiClient.getClient().create(EndPointInterface.class);
        ApiUtilMethods.INSTANCE.callApi(mActivity, null, mEndPointInterface.GetEKYCDetail(ApiUtilMethods.INSTANCE.basicRequest(mLoginResponse, deviceId, deviceSerialNum)), null, mAppPreferences,
                new ApiUtilMethods.ApiResponseCallBack() {
                    @Override
                    public void onSucess(Object object) {
                        // The cast assumes callApi hands back the response type of the
                        // GetEKYCDetail call; any other object would throw ClassCastException
                        // here.
                        GetEKYCDetailResponse response = (GetEKYCDetailResponse) object;
                        // A missing data block counts as not done, so the flag is written as false
                        // instead of keeping a value from an earlier call. The flag is saved
                        // before the caller runs, so the caller can already read it.
                        mAppPreferences.set(ApplicationConstant.INSTANCE.isEKYCComplete, response.getData() != null && response.getData().isIsEKYCDone());
                        callBack.onSucess(response);
                    }

                    @Override
                    public void onError(int error) {
                        callBack.onError(error);
                    }
                });
    }

    public interface ApiCallBackTwoMethod {
        void onSucess(GetEKYCDetailResponse response);

        /**
         * The parameter is Object, so the int code from the API callback arrives boxed as an
         * Integer.
         */
        void onError(Object response);
    }
}
