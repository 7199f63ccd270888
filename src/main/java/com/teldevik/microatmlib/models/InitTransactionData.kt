package com.teldevik.microatmlib.models

/** The opened transaction and the merchant's card-reader SDK credentials. */
class InitTransactionData {
    /**
     * Each value stays null when the answer lacks it; all arrive as text.
     */
    var transactionId: String? = null
    var merchantId: String? = null
    var password: String? = null
    var amount: String? = null
    var remarks: String? = null
    var mobile: String? = null
    var supermerchantId: String? = null
    var latitude: String? = null
    var longitude: String? = null
}
