/*
 * Retrofit declarations for the micro-ATM server's five form-encoded POST calls, each returning an
 * RxJava Observable of its result model. Every call starts with the module token, the partner id
 * and the API key. The two init calls send customer, amount, location and reference details. The
 * two commit calls send a transaction id and the card reader's outcome fields. Every field is a
 * String, so amounts, coordinates and statuses travel as text.
 */
package com.teldevik.microatmlib.interfaces

import com.teldevik.microatmlib.models.CommitBalanceEnquiryResult
import com.teldevik.microatmlib.models.CommitCashWithdrawResult
import com.teldevik.microatmlib.models.InitBalanceEnquiryResult
import com.teldevik.microatmlib.models.InitCashWithdrawResult
import com.teldevik.microatmlib.models.MidAuthResult

import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface DataInterface {

    @FormUrlEncoded
    @POST("App/MicroAtm/AuthenticateMerchant")
    fun authenticateMerchant(
        @Field("token") staticToken: String,
        @Field("partnerId") partnerId: String,
        @Field("apiKey") apiKey: String,
        @Field("merchantCode") merchantCode: String
    ): Observable<MidAuthResult>

    /**
     * Matches initCashWithdraw field for field. Its requestType form field is filled from the
     * Kotlin parameter named transactionType, for example ApplicationConstants.transactionTypeBE.
     */
    @FormUrlEncoded
    @POST("App/MicroAtm/InitBalanceEnquiry")
    fun initBalanceEnquiry(
        @Field("token") staticToken: String,
        @Field("partnerId") partnerId: String,
        @Field("apiKey") apiKey: String,
        @Field("mobileNumber") mobileNumber: String,
        @Field("amount") amount: String,
        @Field("remarks") remarks: String,
        @Field("latitude") latitude: String,
        @Field("longitude") longitude: String,
        @Field("referenceNumber") referenceNumber: String,
        @Field("subMerchantId") subMerchantId: String,
        @Field("requestType") transactionType: String
    ): Observable<InitBalanceEnquiryResult>

    /**
     * Same fields as initBalanceEnquiry. The amount is sent as form text, so "500" and "500.00"
     * reach the server as different strings.
     */
    @FormUrlEncoded
    @POST("App/MicroAtm/InitCashWithdraw")
    fun initCashWithdraw(
        @Field("token") staticToken: String,
        @Field("partnerId") partnerId: String,
        @Field("apiKey") apiKey: String,
        @Field("mobileNumber") mobileNumber: String,
        @Field("amount") amount: String,
        @Field("remarks") remarks: String,
        @Field("latitude") latitude: String,
        @Field("longitude") longitude: String,
        @Field("referenceNumber") referenceNumber: String,
        @Field("subMerchantId") subMerchantId: String,
        @Field("requestType") transactionType: String
    ): Observable<InitCashWithdrawResult>

    /**
     * Here the Kotlin parameter transactionType maps to the form field "transactionType", and
     * requestType is a separate field. In the init calls, transactionType fills "requestType".
     */
    @FormUrlEncoded
    @POST("App/MicroAtm/CommitBalanceEnquiry")
    fun commitBalanceEnquiry(
        @Field("token") staticToken: String,
        @Field("partnerId") partnerId: String,
        @Field("apiKey") apiKey: String,
        @Field("transactionId") transactionId: String,
        @Field("requestType") requestType: String,
        @Field("type") type: String,
        @Field("transactionType") transactionType: String,
        @Field("transactionAmount") transactionAmount: String,
        @Field("balAmount") balAmount: String,
        @Field("bankRrn") bankRrn: String,
        @Field("txnstatus") txnstatus: String,
        @Field("response") response: String,
        @Field("cardNum") cardNum: String,
        @Field("bankName") bankName: String,
        @Field("cardType") cardType: String,
        @Field("terminalId") terminalId: String,
        @Field("fpId") fpId: String,
        @Field("transId") transId: String
    ): Observable<CommitBalanceEnquiryResult>

    /**
     * Same eighteen fields as commitBalanceEnquiry, in the same order; only the path and the
     * result model differ.
     */
    @FormUrlEncoded
    @POST("App/MicroAtm/CommitCashWithdraw")
    fun commitCashWithdraw(
        @Field("token") staticToken: String,
        @Field("partnerId") partnerId: String,
        @Field("apiKey") apiKey: String,
        @Field("transactionId") transactionId: String,
        @Field("requestType") requestType: String,
        @Field("type") type: String,
        @Field("transactionType") transactionType: String,
        @Field("transactionAmount") transactionAmount: String,
        @Field("balAmount") balAmount: String,
        @Field("bankRrn") bankRrn: String,
        @Field("txnstatus") txnstatus: String,
        @Field("response") response: String,
        @Field("cardNum") cardNum: String,
        @Field("bankName") bankName: String,
        @Field("cardType") cardType: String,
        @Field("terminalId") terminalId: String,
        @Field("fpId") fpId: String,
        @Field("transId") transId: String
    ): Observable<CommitCashWithdrawResult>
}
