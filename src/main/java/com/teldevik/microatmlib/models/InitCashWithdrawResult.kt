/*
 * Same shape as InitBalanceEnquiryResult; absent keys leave 0, false or null.
 */
package com.teldevik.microatmlib.models

class InitCashWithdrawResult {
    var response: Int = 0
    var status: Boolean = false
    var response_code: Int = 0
    var message: String? = null
    var data: InitTransactionData? = null
}
