/*
 * Holds one plan group read from JSON: a plan type string and its list of detail entries. Each is
 * null when its key is absent.
 */
package com.melvevia.bkpay.Api.Object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PlanTypes {
    @Expose
    @SerializedName("pType")
    private String pType;
    @Expose
    @SerializedName("pDetails")
    private ArrayList<PlanDataDetails> pDetails;

    public String getpType() {
        return pType;
    }

    public ArrayList<PlanDataDetails> getpDetails() {
        return pDetails;
    }
}
