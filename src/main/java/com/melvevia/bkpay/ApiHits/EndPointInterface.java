/*
 * Declares the back-end calls as a Retrofit service: Retrofit generates the implementation, sends
 * each request object as the JSON POST body and decodes the reply into the declared response type.
 * The paths have no leading slash, so they resolve beneath the base URL's path, and Retrofit
 * requires that base URL to end in "/". Each method returns an unexecuted Call, which the caller
 * runs once with execute() or enqueue(); running it again needs clone(). Most reads take the
 * shared BasicRequest, while fastag work and dashboard actions take their own request types.
 */
package com.melvevia.bkpay.ApiHits;

import com.google.gson.JsonObject;
import com.melvevia.bkpay.Api.Request.AppUserListRequest;
import com.melvevia.bkpay.Api.Request.BasicRequest;
import com.melvevia.bkpay.Api.Request.DashboardRequest;
import com.melvevia.bkpay.Api.Request.FasTagIssuenseRequest;
import com.melvevia.bkpay.Api.Request.FundTransferRequest;
import com.melvevia.bkpay.Api.Request.ShoppingFilterRequest;
import com.melvevia.bkpay.Api.Response.CartDetailResponse;
import com.melvevia.bkpay.Api.Response.GetProductResponse;
import com.melvevia.bkpay.Api.Response.GetTrendingProductsResponse;
import com.melvevia.bkpay.Api.Response.ShoppingMenuResponse;
import com.melvevia.bkpay.Api.Request.LoginRequest;
import com.melvevia.bkpay.Api.Request.PincodeAreaRequest;
import com.melvevia.bkpay.Api.Response.AppGetAMResponse;
import com.melvevia.bkpay.Api.Response.AppUserListResponse;
import com.melvevia.bkpay.Api.Response.BalanceResponse;
import com.melvevia.bkpay.Api.Response.BasicResponse;
import com.melvevia.bkpay.Api.Response.FasTagIssuenseResponse;
import com.melvevia.bkpay.Api.Response.GetEKYCDetailResponse;
import com.melvevia.bkpay.Api.Response.LoginResponse;
import com.melvevia.bkpay.Api.Response.OnboardingResponse;
import com.melvevia.bkpay.Api.Response.OpTypeIndustryWiseResponse;
import com.melvevia.bkpay.Api.Response.OperatorListResponse;
import com.melvevia.bkpay.Api.Response.PincodeAreaResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The back-end's endpoints: each posts a JSON body to App/&lt;name&gt;.
 */
public interface EndPointInterface {

    /**
     * The only call taking a LoginRequest; its LoginResponse is the type AppUserListNewActivity
     * later reads back from AppPreferences.
     */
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

    /**
     * Every fastag call decodes into the same FasTagIssuenseResponse, so a caller has to know
     * which of its fields each endpoint fills.
     */
    @POST("App/CheckCustomerExistence")
    Call<FasTagIssuenseResponse> CheckCustomerExistence(@Body FasTagIssuenseRequest request);

    @POST("App/VerifyIssuance")
    Call<FasTagIssuenseResponse> VerifyIssuance(@Body FasTagIssuenseRequest request);

    @POST("App/CustomerOnboarding")
    Call<FasTagIssuenseResponse> CustomerOnboarding(@Body FasTagIssuenseRequest request);

    @POST("App/ManageVRN")
    Call<FasTagIssuenseResponse> ManageVRN(@Body FasTagIssuenseRequest request);

    /**
     * Unlike its fastag neighbours, this one posts a BasicRequest rather than a
     * FasTagIssuenseRequest.
     */
    @POST("App/TagVehicelList")
    Call<FasTagIssuenseResponse> TagVehicelList(@Body BasicRequest request);

    @POST("App/ValidateVRN")
    Call<FasTagIssuenseResponse> ValidateVRN(@Body FasTagIssuenseRequest request);

    @POST("App/TagIssuance")
    Call<FasTagIssuenseResponse> TagIssuance(@Body FasTagIssuenseRequest request);

    /**
     * Pincode lookup has its own request and response pair, shared with no other endpoint.
     */
    @POST("App/PincodeArea")
    Call<PincodeAreaResponse> PincodeArea(@Body PincodeAreaRequest request);

    // userlist
    @POST("App/AppUserList")
    Call<AppUserListResponse> AppUserList(@Body AppUserListRequest request);

    /**
     * Fund transfer decodes only into the generic BasicResponse, with no transfer-specific fields.
     */
    @POST("App/AppFundTransfer")
    Call<BasicResponse> AppFundTransfer(@Body FundTransferRequest request);

    // shop
    @POST("App/GetShoppingMenu")
    Call<ShoppingMenuResponse> GetShoppingMenu(@Body BasicRequest request);

    /**
     * Only the product list is filtered, through a ShoppingFilterRequest; the menu, cart, trending
     * and new-arrival calls need just a BasicRequest.
     */
    @POST("App/GetProductList")
    Call<GetProductResponse> GetProductList(@Body ShoppingFilterRequest request);

    @POST("App/GetCartDetail")
    Call<CartDetailResponse> GetCartDetail(@Body BasicRequest request);

    @POST("App/GetTrendingProducts")
    Call<GetTrendingProductsResponse> GetTrendingProducts(@Body BasicRequest request);

    /**
     * Shares GetTrendingProductsResponse with the trending call, so both product lists decode
     * through one type.
     */
    @POST("App/GetNewArrivalProducts")
    Call<GetTrendingProductsResponse> GetNewArrivalProducts(@Body BasicRequest request);

    // dashboard
    @POST("App/GetAppBanner")
    Call<AppUserListResponse> GetAppBanner(@Body BasicRequest request);

    /**
     * Banner, news, popup, notification count, company profile and several other calls all reuse
     * AppUserListResponse, so one type carries unrelated payloads.
     */
    @POST("App/GetAppNews")
    Call<AppUserListResponse> GetAppNews(@Body BasicRequest request);

    @POST("App/GetPopupAfterLogin")
    Call<AppUserListResponse> GetPopupAfterLogin(@Body BasicRequest request);

    @POST("App/GetNotificationCount")
    Call<AppUserListResponse> GetNotificationCount(@Body BasicRequest request);

    /**
     * Returns a raw Gson JsonObject with no typed mapping, so the caller reads fields by name; the
     * user detail, number list and circle zone calls do the same.
     */
    @POST("App/GetWalletType")
    Call<JsonObject> GetWalletType(@Body BasicRequest request);

    /**
     * The area list and the FOS list both decode into AppGetAMResponse.
     */
    @POST("App/GetArealist")
    Call<AppGetAMResponse> GetArealist(@Body BasicRequest request);

    @POST("App/GetFOSList")
    Call<AppGetAMResponse> GetFOSList(@Body BasicRequest request);

    @POST("App/GetCompanyProfile")
    Call<AppUserListResponse> GetCompanyProfile(@Body BasicRequest request);

    @POST("App/GetUserDetail")
    Call<JsonObject> GetUserDetail(@Body BasicRequest request);

    @POST("App/GetNumberList")
    Call<JsonObject> GetNumberList(@Body BasicRequest request);

    @POST("App/GetCircleZoneList")
    Call<JsonObject> GetCircleZoneList(@Body BasicRequest request);

    /**
     * DashboardRequest is taken only by the target, day-book, token, onboarding and call-me calls,
     * not by the plain reads around them.
     */
    @POST("App/UserAchieveTarget")
    Call<AppUserListResponse> UserAchieveTarget(@Body DashboardRequest request);

    @POST("App/UserDayBook")
    Call<AppUserListResponse> UserDayBook(@Body DashboardRequest request);

    @POST("App/GetActiveServiceIndustryWise")
    Call<OpTypeIndustryWiseResponse> GetActiveServiceIndustryWise(@Body BasicRequest request);

    @POST("App/GenerateTokenGI")
    Call<AppUserListResponse> GenerateTokenGI(@Body DashboardRequest request);

    /**
     * The only call decoding into OnboardingResponse.
     */
    @POST("App/CallOnboarding")
    Call<OnboardingResponse> CallOnboarding(@Body DashboardRequest request);

    @POST("App/GetMNPStatus")
    Call<AppUserListResponse> GetMNPStatus(@Body BasicRequest request);

    @POST("App/CallMeUserReq")
    Call<AppUserListResponse> CallMeUserReq(@Body DashboardRequest request);

    /**
     * Logout posts the same BasicRequest as the reads and decodes into AppUserListResponse.
     */
    @POST("App/Logout")
    Call<AppUserListResponse> Logout(@Body BasicRequest request);
}
