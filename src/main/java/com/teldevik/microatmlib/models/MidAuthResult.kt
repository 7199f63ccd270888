/*
 * Authentication answer; absent keys leave 0, false and null.
 */
package com.teldevik.microatmlib.models

class MidAuthResult {
    var response: Int = 0
    var status: Boolean = false
    var message: String? = null
}
