/*
 * Gson model of one area row from the pincode lookup, with the place names from area up to
 * country.
 */
package com.melvevia.bkpay.Api.Object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One area served by a pincode, as the pincode lookup returns it.
 */
public class PincodeArea {
    /**
     * pincode and area have no getters and are read through the public fields.
     */
    @SerializedName("pincode")
    @Expose
    public String pincode;
    @SerializedName("area")
    @Expose
    public String area;
    @SerializedName("city")
    @Expose
    public String city;
    /**
     * The JSON keys districtname and statename are all lowercase; the SerializedName values must
     * match the service's keys exactly.
     */
    @SerializedName("districtname")
    @Expose
    public String districtname;
    @SerializedName("statename")
    @Expose
    public String statename;
    @SerializedName("country")
    @Expose
    public String country;

    public String getCity() {
        return city;
    }

    public String getDistrictname() {
        return districtname;
    }

    public String getStatename() {
        return statename;
    }

    public String getCountry() {
        return country;
    }
}
