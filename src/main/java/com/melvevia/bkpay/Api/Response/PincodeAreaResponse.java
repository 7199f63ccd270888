package com.melvevia.bkpay.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melvevia.bkpay.Api.Object.PincodeArea;

import java.util.List;

/**
 * Answer of the pincode lookup: the areas that the pincode serves.
 */
public class PincodeAreaResponse extends BasicResponse {
    /**
     * This is the answer to PincodeArea. It is never cached, so every lookup goes to the server.
     */
    @SerializedName("areas")
    @Expose
    public List<PincodeArea> areas;

    public List<PincodeArea> getAreas() {
        return areas;
    }
}
