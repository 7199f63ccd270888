/*
 * Gson target for one vehicle record: vrn, tagId, vehClass, status and vehDesc as strings and
 * availableBal as a double. All fields are public, so the getters are not the only access path.
 */
package com.melvevia.bkpay.Api.Object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FasTagVehicleList {

    @SerializedName("vrn")
    @Expose
    public String vrn;

    @SerializedName("tagId")
    @Expose
    public String tagId;

    @SerializedName("vehClass")
    @Expose
    public String vehClass;

    /**
     * Stored as a binary double, so a balance such as 0.1 is not held exactly; display code needs
     * rounding, and a missing key gives 0.0.
     */
    @SerializedName("availableBal")
    @Expose
    public double availableBal;

    @SerializedName("status")
    @Expose
    public String status;

    @SerializedName("vehDesc")
    @Expose
    public String vehDesc;

    public String getVrn() {
        return vrn;
    }

    public String getTagId() {
        return tagId;
    }

    public String getVehClass() {
        return vehClass;
    }

    public double getAvailableBal() {
        return availableBal;
    }

    public String getStatus() {
        return status;
    }

    public String getVehDesc() {
        return vehDesc;
    }
}
