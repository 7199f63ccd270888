package com.teldevik.microatmlib.models

/** status and response are read as text, the same type as the "false" and "0" of the failure paths. */
class CommitBalanceEnquiryResult {
    /**
     * Gson fills these by name; a key absent from the answer leaves null.
     */
    var status: String? = null
    var response: String? = null
    var message: String? = null
    var data: CommitTransactionData? = null
}
