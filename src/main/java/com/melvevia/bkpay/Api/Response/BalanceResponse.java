package com.melvevia.bkpay.Api.Response;

import com.melvevia.bkpay.Api.Object.BalanceData;

import java.io.Serializable;

/**
 * Answer to the balance request; cached as JSON.
 */
public class BalanceResponse implements Serializable {
    private int statuscode;
    private String msg;
    private boolean isVersionValid;
    private BalanceData balanceData;
    private boolean isEKYCForced;
    private boolean isBulkQRGeneration;
    private boolean isDrawOpImage;

    public int getStatuscode() {
        return statuscode;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isVersionValid() {
        return isVersionValid;
    }

    public BalanceData getBalanceData() {
        return balanceData;
    }

    public boolean isEKYCForced() {
        return isEKYCForced;
    }

    public boolean isBulkQRGeneration() {
        return isBulkQRGeneration;
    }

    public boolean isDrawOpImage() {
        return isDrawOpImage;
    }
}
