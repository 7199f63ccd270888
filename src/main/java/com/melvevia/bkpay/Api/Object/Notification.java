/*
 * Wraps a single LoginData under a field named Data; any Gson mapping expects the case-sensitive
 * JSON key Data.
 */
package com.melvevia.bkpay.Api.Object;

public class Notification {
    private LoginData Data;

    public LoginData getData() {
        return Data;
    }

    public void setData(LoginData data) {
        Data = data;
    }
}
