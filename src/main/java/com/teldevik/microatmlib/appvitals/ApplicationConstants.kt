package com.teldevik.microatmlib.appvitals

object ApplicationConstants {
    /** The module's token, sent first in every call; the server checks it. */
    const val staticToken: String = "tdk-matm-7f3c91e2"
    /**
     * These are compile-time constants, so callers copy the values in at build time.
     */
    const val transactionTypeBE: String = "BE"
    const val transactionTypeCW: String = "CW"
}
