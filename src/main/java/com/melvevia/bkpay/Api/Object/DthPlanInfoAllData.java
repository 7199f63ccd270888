/*
 * Gson target that pairs the pType string with its pDetials list of PlanInfoPlan entries; there
 * are only getters, so values arrive through Gson's field mapping.
 */
package com.melvevia.bkpay.Api.Object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DthPlanInfoAllData {

    @SerializedName("pType")
    @Expose
    private String pType;

    @SerializedName("pDetials")
    @Expose
    private ArrayList<PlanInfoPlan> pDetials;

    public String getpType() {
        return pType;
    }

    public ArrayList<PlanInfoPlan> getpDetials() {
        return pDetials;
    }
}
