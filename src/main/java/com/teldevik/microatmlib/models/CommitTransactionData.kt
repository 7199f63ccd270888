/*
 * Gson-filled holder for the commit result's data block; every field is nullable text, so absent
 * keys stay null.
 */
package com.teldevik.microatmlib.models

/** The committed outcome as the server recorded it. */
class CommitTransactionData {
    var response: String? = null
    var transAmount: String? = null
    var balAmount: String? = null
    var bankRrn: String? = null
    var txnid: String? = null
    var transType: String? = null
    var type: String? = null
    var cardNumber: String? = null
    var cardType: String? = null
    var terminalId: String? = null
    var bankName: String? = null
}
