/*
 * Gson-mapped holder for one selected filter option, identified by its id, filter id and filter
 * option id. It has public fields, getters and no Parcel support.
 */
package com.melvevia.bkpay.Api.Object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SelectedOption {
    @Expose
    @SerializedName("id")
    public int id;
    @Expose
    @SerializedName("filterID")
    public int filterID;
    @Expose
    @SerializedName("filterOptionID")
    public int filterOptionID;
    /**
     * Typed as Object, so Gson picks the runtime type from the JSON value. A number becomes a
     * Double (7 becomes 7.0), a string a String, an object a LinkedTreeMap, an array an ArrayList,
     * and null stays null. Callers must check the type before casting.
     */
    @Expose
    @SerializedName("colors")
    public Object colors;
    @Expose
    @SerializedName("optionalID")
    public Object optionalID;
    @Expose
    @SerializedName("option")
    public Object option;
    @Expose
    @SerializedName("isActive")
    public boolean isActive;
    @Expose
    @SerializedName("uoms")
    public Object uoms;

    public int getId() {
        return id;
    }

    public int getFilterID() {
        return filterID;
    }

    public int getFilterOptionID() {
        return filterOptionID;
    }

    public Object getOption() {
        return option;
    }

    public boolean isActive() {
        return isActive;
    }

    public Object getUoms() {
        return uoms;
    }

    public Object getColors() {
        return colors;
    }

    public Object getOptionalID() {
        return optionalID;
    }

}
