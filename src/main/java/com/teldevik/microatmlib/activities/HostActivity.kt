/*
 * Runs one micro-ATM balance enquiry or cash withdrawal for a calling app and hands the outcome
 * back as this activity's result. onCreate reads the inputs from the launching intent and
 * authenticates the merchant. On success, the init call for "BE" or "CW" returns a transaction id
 * and credentials, which are passed to the SDK's MicroAtmLoginScreen through
 * startActivityForResult. onActivityResult commits the SDK's outcome to the server, and that reply
 * becomes the result. Each server call runs on the IO scheduler and is observed on the main
 * thread, and rnTransctionid links the init step to the commit step across recreation.
 */
package com.teldevik.microatmlib.activities

import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.fingpay.microatmsdk.MicroAtmLoginScreen
import com.teldevik.microatmlib.R
import com.teldevik.microatmlib.appvitals.ApplicationConstants
import com.teldevik.microatmlib.interfaces.DataInterface
import com.teldevik.microatmlib.models.CommitBalanceEnquiryResult
import com.teldevik.microatmlib.models.CommitCashWithdrawResult
import com.teldevik.microatmlib.models.InitBalanceEnquiryResult
import com.teldevik.microatmlib.models.InitCashWithdrawResult
import com.teldevik.microatmlib.models.MidAuthResult

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class HostActivity : AppCompatActivity() {

    /**
     * Created on first use, which is the authentication call in onCreate, or the commit call in an
     * activity recreated while the SDK screen was open.
     */
    val dataInterface: DataInterface by lazy {
        DataImpl.provideApiServices()
    }

    /**
     * Filled from the launching intent in allocateValues before any request. partnerId and apiKey
     * go to every server call, merchantCode only to authentication, and the rest to the init
     * calls.
     */
    lateinit var partnerId: String
    lateinit var apiKey: String
    lateinit var merchantCode: String
    /**
     * Only "BE" and "CW" start a transaction (see processTransaction). The commit methods have a
     * parameter with the same name, which hides this field inside them.
     */
    lateinit var transactionType: String
    lateinit var amount: String
    lateinit var remarks: String
    lateinit var mobileNumber: String
    lateinit var referenceNumber: String
    lateinit var latitude: String
    lateinit var longitude: String
    lateinit var subMerchantId: String
    /**
     * Stays 0 when the launching intent has no "deviceManufacturerId" extra. It is forwarded
     * unchanged to the SDK as MICROATM_MANUFACTURER.
     */
    var deviceManufacturerId: Int = 0
    /**
     * Used only as the IMEI extra of the SDK intents. No server call receives it.
     */
    private lateinit var imei: String
    /**
     * Set from the init response just before the SDK screen starts, then sent as the commit's
     * transaction id. It stays uninitialized until an init call succeeds, which is why
     * onSaveInstanceState checks it.
     */
    private lateinit var rnTransctionid: String
    /**
     * onActivityResult compares these codes to decide which commit to run, so the two values must
     * differ. 9000 marks a balance enquiry and 9001 a cash withdrawal.
     */
    var balanceEnquiryRequestCode: Int = 9000
    var cashWithdrawRequestCode: Int = 9001

    /**
     * Holds only the latest subscription. Each new request overwrites it, so onDestroy disposes only
     * the most recent one.
     */
    var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent()
        // allocateValues must run before authenticateMerchant, because the auth call reads
        // partnerId, apiKey and merchantCode. It also runs again on recreation, restoring every
        // lateinit input from the same intent, since the saved state holds only the transaction
        // id.
        allocateValues()
        // A recreated activity whose SDK screen is open keeps its transaction id and waits for the
        // SDK's result instead of starting a new transaction.
        val savedTransactionId: String? = savedInstanceState?.getString("rnTransctionid")
        if (savedTransactionId != null) {
            rnTransctionid = savedTransactionId
        } else {
            authenticateMerchant()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Before an init call succeeds, nothing is saved. A recreated activity then finds no saved
        // id and starts over from authentication.
        if (this::rnTransctionid.isInitialized)
            outState.putString("rnTransctionid", rnTransctionid)
    }

    /**
     * Picks the commit from the request code. Only RESULT_OK with non-null data and a non-null
     * MESSAGE extra reaches a commit. Every other combination, including an unknown request code,
     * returns status "false", response "0" and "Transaction aborted." and finishes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == balanceEnquiryRequestCode) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // Missing extras fall back to defaults: false for the status, 0.0 for both
                    // amounts, and null for the strings.
                    val transStatus: Boolean = data.getBooleanExtra("TRANS_STATUS", false)
                    val message: String? = data.getStringExtra("MESSAGE")
                    val transAmount: Double = data.getDoubleExtra("TRANS_AMOUNT", 0.0)
                    val balAmount: Double = data.getDoubleExtra("BALANCE_AMOUNT", 0.0)
                    val rrn: String? = data.getStringExtra("RRN")
                    val transType: String? =  data.getStringExtra("TRANS_TYPE")
                    // The default of 4 is the same TYPE value callBalanceEnquiry sends to the SDK,
                    // so a reply without TYPE is still committed as a balance enquiry.
                    val type: Int = data.getIntExtra("TYPE", 4)
                    val cardName: String? = data.getStringExtra("CARD_NAME")
                    val bankName: String? = data.getStringExtra("BANK_NAME")
                    val cardType: String? = data.getStringExtra("CARD_TYPE")
                    val terminalId: String? = data.getStringExtra("TERMINAL_ID")
                    val fpid: String? = data.getStringExtra("FP_TRANS_ID")
                    val uid: String? =  data.getStringExtra("TRANS_ID")

                    // Fall back to the balance enquiry type when the SDK returns none
                    var txnType: String
                    txnType = transType ?: "BAL"


                    if (message != null) {
                        // Every value is sent as text. For example, transStatus true becomes
                        // "true", a balance of 1500.0 becomes "1500.0", and a missing RRN becomes
                        // "null" through the nullable toString. Only message is checked for null
                        // beforehand.
                        commitBalanceEnquiry(
                            rnTransctionid,
                            type.toString(),
                            txnType,
                            transAmount.toString(),
                            balAmount.toString(),
                            rrn.toString(),
                            transStatus.toString(),
                            message,
                            cardName.toString(),
                            bankName.toString(),
                            cardType.toString(),
                            terminalId.toString(),
                            fpid.toString(),
                            uid.toString()
                        )
                    } else {
                        // A null MESSAGE is treated as an abandoned SDK transaction, so no commit
                        // is made.
                        intent.putExtra("status", "false")
                        intent.putExtra("response", "0")
                        intent.putExtra("message", "Transaction aborted.")
                        // The result is the launching intent itself with extras added. The caller
                        // therefore gets back its own input extras alongside status, response and
                        // message.
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                } else {
                    intent.putExtra("status", "false")
                    intent.putExtra("response", "0")
                    intent.putExtra("message", "Transaction aborted.")
                    setResult(RESULT_OK, intent)
                    finish()
                }
            } else {
                intent.putExtra("status", "false")
                intent.putExtra("response", "0")
                intent.putExtra("message", "Transaction aborted.")
                setResult(RESULT_OK, intent)
                finish()
            }
        } else if(requestCode == cashWithdrawRequestCode) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    val transStatus: Boolean = data.getBooleanExtra("TRANS_STATUS", false)
                    val message: String? = data.getStringExtra("MESSAGE")
                    val transAmount: Double = data.getDoubleExtra("TRANS_AMOUNT", 0.0)
                    val balAmount: Double = data.getDoubleExtra("BALANCE_AMOUNT", 0.0)
                    val rrn: String? = data.getStringExtra("RRN")
                    val transType: String? =  data.getStringExtra("TRANS_TYPE")
                    // The default of 2 matches the TYPE that callCashWithdraw sends, so a reply
                    // without TYPE is still committed as a withdrawal.
                    val type: Int = data.getIntExtra("TYPE", 2)
                    val cardName: String? = data.getStringExtra("CARD_NAME")
                    val bankName: String? = data.getStringExtra("BANK_NAME")
                    val cardType: String? = data.getStringExtra("CARD_TYPE")
                    val terminalId: String? = data.getStringExtra("TERMINAL_ID")
                    val fpid: String? = data.getStringExtra("FP_TRANS_ID")
                    val uid: String? =  data.getStringExtra("TRANS_ID")

                    // Fall back to the withdrawal type when the SDK returns none
                    var txnType: String
                    txnType = transType ?: "WDLS"


                    if (message != null) {
                        // Same string conversions as the balance commit: a missing RRN becomes
                        // "null" and a withdrawn amount of 500.0 becomes "500.0".
                        commitCashWithdraw(
                            rnTransctionid,
                            type.toString(),
                            txnType,
                            transAmount.toString(),
                            balAmount.toString(),
                            rrn.toString(),
                            transStatus.toString(),
                            message,
                            cardName.toString(),
                            bankName.toString(),
                            cardType.toString(),
                            terminalId.toString(),
                            fpid.toString(),
                            uid.toString()
                        )
                    } else {
                        intent.putExtra("status", "false")
                        intent.putExtra("response", "0")
                        intent.putExtra("message", "Transaction aborted.")
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                } else {
                    intent.putExtra("status", "false")
                    intent.putExtra("response", "0")
                    intent.putExtra("message", "Transaction aborted.")
                    setResult(RESULT_OK, intent)
                    finish()
                }
            } else {
                intent.putExtra("status", "false")
                intent.putExtra("response", "0")
                intent.putExtra("message", "Transaction aborted.")
                setResult(RESULT_OK, intent)
                finish()
            }
        } else {
            // A request code matching neither launch still ends the activity with the aborted
            // result.
            intent.putExtra("status", "false")
            intent.putExtra("response", "0")
            intent.putExtra("message", "Transaction aborted.")
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    private fun setContent() {
        setContentView(R.layout.activity_host)
    }

    private fun allocateValues() {
        // Each string extra goes through the nullable toString, so a missing one becomes the
        // four-character text "null" rather than null. That text is then sent to the server as
        // given.
        if (intent != null) {
            partnerId = intent.getStringExtra("partnerId").toString()
            apiKey = intent.getStringExtra("apiKey").toString()
            merchantCode = intent.getStringExtra("merchantCode").toString()
            transactionType = intent.getStringExtra("transactionType").toString()
            amount = intent.getStringExtra("amount").toString()
            remarks = intent.getStringExtra("remarks").toString()
            mobileNumber = intent.getStringExtra("mobileNumber").toString()
            referenceNumber = intent.getStringExtra("referenceNumber").toString()
            latitude = intent.getStringExtra("latitude").toString()
            longitude = intent.getStringExtra("longitude").toString()
            subMerchantId = intent.getStringExtra("subMerchantId").toString()
            deviceManufacturerId = intent.getIntExtra("deviceManufacturerId", 0)
            imei = intent.getStringExtra("imei").toString()
        }
    }

    private fun authenticateMerchant() {
        // The first server step. Only a reply with response 1 and status true moves on to
        // processTransaction. Any other reply ends the activity with the server's message.
        disposable = dataInterface.authenticateMerchant(
            ApplicationConstants.staticToken,
            partnerId,
            apiKey,
            merchantCode
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result: MidAuthResult ->
                    if (result.response == 1 && result.status) {
                        // Authentication has succeeded at this point, and processTransaction picks
                        // the init call from transactionType.
                        processTransaction()
                    } else {
                        intent.putExtra("status", "false")
                        intent.putExtra("response", "0")
                        intent.putExtra("message", result.message)
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                },
                { exception: Throwable ->
                    intent.putExtra("status", "false")
                    // An error from the auth call ends the activity with the generic message
                    // "Runtime error". The exception itself is not passed to the caller.
                    intent.putExtra("response", "0")
                    intent.putExtra("message", "Runtime error")
                    setResult(RESULT_OK, intent)
                    finish()
                }
            )
    }

    private fun processTransaction() {
        // Any transactionType other than "BE" or "CW" starts no request. Nothing here calls
        // setResult or finish in that case, so the activity stays open.
        if (transactionType == "BE") {
            initBalanceEnquiry()
        } else if(transactionType == "CW") {
            initCashWithdraw()
        }
    }

    private fun callBalanceEnquiry(balanceEnquiryResult: InitBalanceEnquiryResult) {
        // Stored before the SDK screen starts, so it is saved if this activity is recreated while
        // that screen is open. onActivityResult reads it for the commit.
        rnTransctionid = balanceEnquiryResult.data!!.transactionId!!

        val serviceIntent = Intent(applicationContext, MicroAtmLoginScreen::class.java)
        // Each !! throws a NullPointerException when the init response lacks that field. The
        // credentials, amount, remarks and mobile number all come from the server reply, not from
        // the caller's extras.
        serviceIntent.putExtra("MERCHANT_USERID", balanceEnquiryResult.data!!.merchantId!!)
        serviceIntent.putExtra("MERCHANT_PASSWORD", balanceEnquiryResult.data!!.password!!)
        serviceIntent.putExtra("AMOUNT", balanceEnquiryResult.data!!.amount!!)
        serviceIntent.putExtra("REMARKS", balanceEnquiryResult.data!!.remarks!!)
        serviceIntent.putExtra("MOBILE_NUMBER", balanceEnquiryResult.data!!.mobile!!)
        // The amount sent is the one returned by the init call, with the editable flag set to
        // false.
        serviceIntent.putExtra("AMOUNT_EDITABLE", false)
        serviceIntent.putExtra("TXN_ID", balanceEnquiryResult.data!!.transactionId!!)
        serviceIntent.putExtra("SUPER_MERCHANTID", balanceEnquiryResult.data!!.supermerchantId!!)
        serviceIntent.putExtra("IMEI", imei)
        // The server returns coordinates as strings. A value such as "12.97" becomes 12.97, while
        // a non-numeric value like "abc" throws NumberFormatException.
        serviceIntent.putExtra("LATITUDE", balanceEnquiryResult.data!!.latitude!!.toDouble())
        serviceIntent.putExtra("LONGITUDE", balanceEnquiryResult.data!!.longitude!!.toDouble())
        // TYPE 4 marks the balance enquiry here and TYPE 2 the withdrawal in callCashWithdraw.
        // onActivityResult uses the same numbers as defaults.
        serviceIntent.putExtra("TYPE", 4)
        serviceIntent.putExtra("MICROATM_MANUFACTURER", deviceManufacturerId)
        // The reply arrives in onActivityResult tagged with balanceEnquiryRequestCode.
        startActivityForResult(serviceIntent, balanceEnquiryRequestCode)
    }

    private fun callCashWithdraw(cashWithdrawResult: InitCashWithdrawResult) {
        rnTransctionid = cashWithdrawResult.data!!.transactionId!!

        val serviceIntent = Intent(applicationContext, MicroAtmLoginScreen::class.java)
        serviceIntent.putExtra("MERCHANT_USERID", cashWithdrawResult.data!!.merchantId!!)
        serviceIntent.putExtra("MERCHANT_PASSWORD", cashWithdrawResult.data!!.password!!)
        serviceIntent.putExtra("AMOUNT", cashWithdrawResult.data!!.amount!!)
        serviceIntent.putExtra("REMARKS", cashWithdrawResult.data!!.remarks!!)
        serviceIntent.putExtra("MOBILE_NUMBER", cashWithdrawResult.data!!.mobile!!)
        serviceIntent.putExtra("AMOUNT_EDITABLE", false)
        serviceIntent.putExtra("TXN_ID", cashWithdrawResult.data!!.transactionId!!)
        serviceIntent.putExtra("SUPER_MERCHANTID", cashWithdrawResult.data!!.supermerchantId!!)
        serviceIntent.putExtra("IMEI", imei)
        serviceIntent.putExtra("LATITUDE", cashWithdrawResult.data!!.latitude!!.toDouble())
        serviceIntent.putExtra("LONGITUDE", cashWithdrawResult.data!!.longitude!!.toDouble())
        serviceIntent.putExtra("TYPE", 2)
        serviceIntent.putExtra("MICROATM_MANUFACTURER", deviceManufacturerId)
        startActivityForResult(serviceIntent, cashWithdrawRequestCode)
    }

    private fun initBalanceEnquiry() {
        // Sends the caller's transaction details with the fixed balance-enquiry type constant. The
        // new subscription replaces the finished auth subscription in disposable.
        disposable = dataInterface.initBalanceEnquiry(
            ApplicationConstants.staticToken,
            partnerId,
            apiKey,
            mobileNumber,
            amount,
            remarks,
            latitude,
            longitude,
            referenceNumber,
            subMerchantId,
            ApplicationConstants.transactionTypeBE
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result: InitBalanceEnquiryResult ->
                    if (result.response == 1 && result.status) {
                        // On success, the init reply supplies both the transaction id and the SDK
                        // launch values.
                        callBalanceEnquiry(result)
                    } else {
                        // Response code 12 shows a toast and finishes without calling setResult.
                        // The caller then gets Activity's default RESULT_CANCELED with no result
                        // data, unlike the other failure paths.
                        if (result.response_code == 12) {
                            Toast.makeText(applicationContext, "Transaction already in process...", Toast.LENGTH_SHORT).show()
                            finish()
                        } else {
                            intent.putExtra("status", "false")
                            intent.putExtra("response", "0")
                            intent.putExtra("message", result.message)
                            setResult(RESULT_OK, intent)
                            finish()
                        }
                    }
                },
                { exception: Throwable ->
                    intent.putExtra("status", "false")
                    // A failed init call gives the same "Runtime error" result as a failed
                    // authentication.
                    intent.putExtra("response", "0")
                    intent.putExtra("message", "Runtime error")
                    setResult(RESULT_OK, intent)
                    finish()
                }
            )
    }

    /**
     * Called only from onActivityResult, after the SDK returns. Here transactionType is the SDK's
     * TRANS_TYPE (or "BAL"), which is sent alongside the fixed transactionTypeBE constant.
     * response carries the SDK's MESSAGE.
     */
    private fun commitBalanceEnquiry(
        transactionId: String,
        type: String,
        transactionType: String,
        transactionAmount: String,
        balAmount: String,
        bankRrn: String,
        txnstatus: String,
        response: String,
        cardNum: String,
        bankName: String,
        cardType: String,
        terminalId: String,
        fpId: String,
        transId: String
    ) {
        // The server's reply to this commit becomes the activity result. Unlike the fixed strings
        // on the failure paths, status and response are put with the types of the reply's own
        // fields.
        disposable = dataInterface.commitBalanceEnquiry(
            ApplicationConstants.staticToken,
            partnerId,
            apiKey,
            transactionId,
            ApplicationConstants.transactionTypeBE,
            type,
            transactionType,
            transactionAmount,
            balAmount,
            bankRrn,
            txnstatus,
            response,
            cardNum,
            bankName,
            cardType,
            terminalId,
            fpId,
            transId
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result: CommitBalanceEnquiryResult ->
                    intent.putExtra("status", result.status)
                    intent.putExtra("response", result.response)
                    intent.putExtra("message", result.message)

                    // A commit response may carry no data object; the extras below are then left
                    // unset, as result.data!! would throw a NullPointerException.
                    if (result.data != null) {
                        // The "data:" prefix keeps the server's data fields apart from the
                        // top-level status, response and message keys in the same intent.
                        intent.putExtra("data:response", result.data!!.response)
                        intent.putExtra("data:transAmount", result.data!!.transAmount)
                        intent.putExtra("data:balAmount", result.data!!.balAmount)
                        intent.putExtra("data:bankRrn", result.data!!.bankRrn)
                        intent.putExtra("data:txnid", result.data!!.txnid)
                        intent.putExtra("data:transType", result.data!!.transType)
                        intent.putExtra("data:type", result.data!!.type)
                        intent.putExtra("data:cardNumber", result.data!!.cardNumber)
                        intent.putExtra("data:cardType", result.data!!.cardType)
                        intent.putExtra("data:terminalId", result.data!!.terminalId)
                        intent.putExtra("data:bankName", result.data!!.bankName)
                    }

                    // This is the only successful end of a balance enquiry. The result carries
                    // whatever status the server reported.
                    setResult(RESULT_OK, intent)
                    finish()
                },
                { exception: Throwable ->
                    intent.putExtra("status", "false")
                    // A commit failure comes after the SDK has already returned. The caller is
                    // therefore told "Transaction is in process." rather than "Runtime error" as
                    // in the earlier steps.
                    intent.putExtra("response", "0")
                    intent.putExtra("message", "Transaction is in process.")
                    setResult(RESULT_OK, intent)
                    finish()
                }
            )
    }

    private fun initCashWithdraw() {
        // Mirrors initBalanceEnquiry but sends transactionTypeCW and launches the SDK through
        // callCashWithdraw.
        disposable = dataInterface.initCashWithdraw(
            ApplicationConstants.staticToken,
            partnerId,
            apiKey,
            mobileNumber,
            amount,
            remarks,
            latitude,
            longitude,
            referenceNumber,
            subMerchantId,
            ApplicationConstants.transactionTypeCW
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result: InitCashWithdrawResult ->
                    if (result.response == 1 && result.status) {
                        callCashWithdraw(result)
                    } else {
                        // Handles response code 12 as the balance path does: a toast and finish
                        // with no setResult.
                        if (result.response_code == 12) {
                            Toast.makeText(applicationContext, "Transaction already in process...", Toast.LENGTH_SHORT).show()
                            finish()
                        } else {
                            intent.putExtra("status", "false")
                            intent.putExtra("response", "0")
                            intent.putExtra("message", result.message)
                            setResult(RESULT_OK, intent)
                            finish()
                        }
                    }
                },
                { exception: Throwable ->
                    intent.putExtra("status", "false")
                    intent.putExtra("response", "0")
                    intent.putExtra("message", "Runtime error")
                    setResult(RESULT_OK, intent)
                    finish()
                }
            )
    }

    /**
     * Mirrors commitBalanceEnquiry, using transactionTypeCW and a transaction type that falls back
     * to "WDLS" when the SDK sends none.
     */
    private fun commitCashWithdraw(
        transactionId: String,
        type: String,
        transactionType: String,
        transactionAmount: String,
        balAmount: String,
        bankRrn: String,
        txnstatus: String,
        response: String,
        cardNum: String,
        bankName: String,
        cardType: String,
        terminalId: String,
        fpId: String,
        transId: String
    ) {
        // Replaces the finished init subscription in disposable. The commit can therefore be
        // disposed from onDestroy.
        disposable = dataInterface.commitCashWithdraw(
            ApplicationConstants.staticToken,
            partnerId,
            apiKey,
            transactionId,
            ApplicationConstants.transactionTypeCW,
            type,
            transactionType,
            transactionAmount,
            balAmount,
            bankRrn,
            txnstatus,
            response,
            cardNum,
            bankName,
            cardType,
            terminalId,
            fpId,
            transId
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result: CommitCashWithdrawResult ->
                    intent.putExtra("status", result.status)
                    intent.putExtra("response", result.response)
                    intent.putExtra("message", result.message)

                    // Guards the data extras the same way as the balance commit does.
                    if (result.data != null) {
                        intent.putExtra("data:response", result.data!!.response)
                        intent.putExtra("data:transAmount", result.data!!.transAmount)
                        intent.putExtra("data:balAmount", result.data!!.balAmount)
                        intent.putExtra("data:bankRrn", result.data!!.bankRrn)
                        intent.putExtra("data:txnid", result.data!!.txnid)
                        intent.putExtra("data:transType", result.data!!.transType)
                        intent.putExtra("data:type", result.data!!.type)
                        intent.putExtra("data:cardNumber", result.data!!.cardNumber)
                        intent.putExtra("data:cardType", result.data!!.cardType)
                        intent.putExtra("data:terminalId", result.data!!.terminalId)
                        intent.putExtra("data:bankName", result.data!!.bankName)
                    }

                    // This is the only successful end of a withdrawal. The caller receives the
                    // server's reply together with its own input extras.
                    setResult(RESULT_OK, intent)
                    finish()
                },
                { exception: Throwable ->
                    intent.putExtra("status", "false")
                    // Uses the same "Transaction is in process." wording as the balance commit
                    // when the request fails after the SDK step.
                    intent.putExtra("response", "0")
                    intent.putExtra("message", "Transaction is in process.")
                    setResult(RESULT_OK, intent)
                    finish()
                }
            )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing drops any request still in flight. Its callbacks then never run, so neither
        // setResult nor finish is reached from it. This is done only when the activity is
        // destroyed, so a commit still reports its result after the user leaves the screen.
        if(disposable != null)
            disposable!!.dispose()
    }
}
