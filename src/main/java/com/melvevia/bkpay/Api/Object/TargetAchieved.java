package com.melvevia.bkpay.Api.Object;

/**
 * The user's sales target and what has been sold towards it.
 */
public class TargetAchieved {
    /**
     * A key missing from the JSON leaves 0.
     */
    double target;
    double targetTillDate;
    double todaySale;

    public double getTarget() {
        return target;
    }

    public double getTargetTillDate() {
        return targetTillDate;
    }

    public double getTodaySale() {
        return todaySale;
    }
}
