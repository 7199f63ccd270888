/*
 * Holds the balance data and three switches next to the base status fields; Balancecheck stores it
 * under balancePref and getBalanceResponse parses it back.
 */
package com.melvevia.bkpay.Api.Response;

import com.melvevia.bkpay.Api.Object.BalanceData;

/**
 * Answer to the balance request; cached as JSON.
 */
public class BalanceResponse extends BasicResponse {
    private BalanceData balanceData;
    /**
     * These are primitives, so a missing key reads as false.
     */
    private boolean isEKYCForced;
    private boolean isBulkQRGeneration;
    private boolean isDrawOpImage;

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
