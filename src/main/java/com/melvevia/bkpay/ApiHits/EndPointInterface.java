package com.melvevia.bkpay.ApiHits;

import com.melvevia.bkpay.Api.Request.AppUserListRequest;
import com.melvevia.bkpay.Api.Request.BasicRequest;
import com.melvevia.bkpay.Api.Request.FasTagIssuenseRequest;
import com.melvevia.bkpay.Api.Request.ShoppingFilterRequest;
import com.melvevia.bkpay.Api.Response.CartDetailResponse;
import com.melvevia.bkpay.Api.Response.GetProductResponse;
import com.melvevia.bkpay.Api.Response.GetTrendingProductsResponse;
import com.melvevia.bkpay.Api.Response.ShoppingMenuResponse;
import com.melvevia.bkpay.Api.Request.LoginRequest;
import com.melvevia.bkpay.Api.Request.PincodeAreaRequest;
import com.melvevia.bkpay.Api.Response.AppUserListResponse;
import com.melvevia.bkpay.Api.Response.BalanceResponse;
import com.melvevia.bkpay.Api.Response.FasTagIssuenseResponse;
import com.melvevia.bkpay.Api.Response.GetEKYCDetailResponse;
import com.melvevia.bkpay.Api.Response.LoginResponse;
import com.melvevia.bkpay.Api.Response.OperatorListResponse;
import com.melvevia.bkpay.Api.Response.PincodeAreaResponse;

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

    // fastag
    @POST("App/GetVehicleList")
    Call<FasTagIssuenseResponse> GetVehicleList(@Body FasTagIssuenseRequest request);

    @POST("App/CheckCustomerExistence")
    Call<FasTagIssuenseResponse> CheckCustomerExistence(@Body FasTagIssuenseRequest request);

    @POST("App/VerifyIssuance")
    Call<FasTagIssuenseResponse> VerifyIssuance(@Body FasTagIssuenseRequest request);

    @POST("App/CustomerOnboarding")
    Call<FasTagIssuenseResponse> CustomerOnboarding(@Body FasTagIssuenseRequest request);

    @POST("App/ManageVRN")
    Call<FasTagIssuenseResponse> ManageVRN(@Body FasTagIssuenseRequest request);

    @POST("App/TagVehicelList")
    Call<FasTagIssuenseResponse> TagVehicelList(@Body BasicRequest request);

    @POST("App/ValidateVRN")
    Call<FasTagIssuenseResponse> ValidateVRN(@Body FasTagIssuenseRequest request);

    @POST("App/TagIssuance")
    Call<FasTagIssuenseResponse> TagIssuance(@Body FasTagIssuenseRequest request);

    @POST("App/PincodeArea")
    Call<PincodeAreaResponse> PincodeArea(@Body PincodeAreaRequest request);

    // userlist
    @POST("App/AppUserList")
    Call<AppUserListResponse> AppUserList(@Body AppUserListRequest request);

    // shop
    @POST("App/GetShoppingMenu")
    Call<ShoppingMenuResponse> GetShoppingMenu(@Body BasicRequest request);

    @POST("App/GetProductList")
    Call<GetProductResponse> GetProductList(@Body ShoppingFilterRequest request);

    @POST("App/GetCartDetail")
    Call<CartDetailResponse> GetCartDetail(@Body BasicRequest request);

    @POST("App/GetTrendingProducts")
    Call<GetTrendingProductsResponse> GetTrendingProducts(@Body BasicRequest request);

    @POST("App/GetNewArrivalProducts")
    Call<GetTrendingProductsResponse> GetNewArrivalProducts(@Body BasicRequest request);
}
