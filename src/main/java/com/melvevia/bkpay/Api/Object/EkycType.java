/*
 * Gson target for one entry carrying a numeric id and an ekycStep string; if the id key is absent
 * the int field stays 0.
 */
package com.melvevia.bkpay.Api.Object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EkycType {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("ekycStep")
    @Expose
    private String ekycStep;

    public int getId() {
        return id;
    }

    public String getEkycStep() {
        return ekycStep;
    }
}
