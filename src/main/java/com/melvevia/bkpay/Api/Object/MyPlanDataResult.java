/*
 * Gson target for a plan response: an int status code and a PlanInfoRecords payload. If records is
 * absent, getRecords returns null, so callers should check it.
 */
package com.melvevia.bkpay.Api.Object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyPlanDataResult {

    @SerializedName("status")
    @Expose
    int status;

    @SerializedName("records")
    @Expose
    private PlanInfoRecords records;

    public int getStatus() {
        return status;
    }

    public PlanInfoRecords getRecords() {
        return records;
    }
}
