package com.melvevia.bkpay.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melvevia.bkpay.Api.Object.PincodeArea;

import java.util.List;

/**
 * Answer of the pincode lookup: the areas that the pincode serves.
 */
public class PincodeAreaResponse {
    @SerializedName("statuscode")
    @Expose
    public int statuscode;
    @SerializedName("msg")
    @Expose
    public String msg;
    @SerializedName("isVersionValid")
    @Expose
    public boolean isVersionValid;
    @SerializedName("areas")
    @Expose
    public List<PincodeArea> areas;

    public int getStatuscode() {
        return statuscode;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isVersionValid() {
        return isVersionValid;
    }

    public List<PincodeArea> getAreas() {
        return areas;
    }
}
