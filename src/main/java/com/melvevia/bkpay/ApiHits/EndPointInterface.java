package com.melvevia.bkpay.ApiHits;

import com.melvevia.bkpay.Api.Request.BasicRequest;
import com.melvevia.bkpay.Api.Request.LoginRequest;
import com.melvevia.bkpay.Api.Response.BalanceResponse;
import com.melvevia.bkpay.Api.Response.GetEKYCDetailResponse;
import com.melvevia.bkpay.Api.Response.LoginResponse;
import com.melvevia.bkpay.Api.Response.OperatorListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The back-end's endpoints: each posts a JSON body to App/&lt;name&gt;.
 */
public interface EndPointInterface {

    @POST("App/Login")
    Call<LoginResponse> Login(@Body LoginRequest request);

    @POST("App/GetBalance")
    Call<BalanceResponse> GetBalance(@Body BasicRequest request);

    @POST("App/GetOperators")
    Call<OperatorListResponse> GetOperators(@Body BasicRequest request);

    @POST("App/GetEKYCDetail")
    Call<GetEKYCDetailResponse> GetEKYCDetail(@Body BasicRequest request);
}
