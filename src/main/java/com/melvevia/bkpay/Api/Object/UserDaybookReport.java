/*
 * Gson model of one operator's day book row: success, pending and failed amounts, commission and
 * self commission, and the matching hit counts.
 */
package com.melvevia.bkpay.Api.Object;

/**
 * One operator row of the user's day book: amounts and hit counts by status.
 */
public class UserDaybookReport {
    String operator;
    double successAmount;
    double pendingAmount;
    double failedAmount;
    double commission;
    double selfCommission;
    int successHits;
    int pendingHits;
    int failedHits;
    /**
     * totalHits is read from the JSON as its own value, not summed here from the success, pending
     * and failed counts.
     */
    int totalHits;

    public String getOperator() {
        return operator;
    }

    public double getSuccessAmount() {
        return successAmount;
    }

    public double getPendingAmount() {
        return pendingAmount;
    }

    public double getFailedAmount() {
        return failedAmount;
    }

    public double getCommission() {
        return commission;
    }

    public double getSelfCommission() {
        return selfCommission;
    }

    public int getSuccessHits() {
        return successHits;
    }

    public int getPendingHits() {
        return pendingHits;
    }

    public int getFailedHits() {
        return failedHits;
    }

    public int getTotalHits() {
        return totalHits;
    }
}
