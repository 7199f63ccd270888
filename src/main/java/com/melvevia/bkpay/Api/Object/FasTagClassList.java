/*
 * Gson target for one class-list entry with string fields tagVehicleClass, mapperVehicleClass,
 * decriotion and product plus an int oid. Fields are public and also have getters, so callers can
 * read either way and may overwrite values directly.
 */
package com.melvevia.bkpay.Api.Object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FasTagClassList {

    @SerializedName("tagVehicleClass")
    @Expose
    public String tagVehicleClass;

    @SerializedName("mapperVehicleClass")
    @Expose
    public String mapperVehicleClass;

    /**
     * The annotation spells the JSON key decriotion, so it has to keep matching the payload;
     * renaming only the Java field would not change the mapping.
     */
    @SerializedName("decriotion")
    @Expose
    public String decriotion;

    @SerializedName("product")
    @Expose
    public String product;

    /**
     * Primitive int, so a response without oid yields 0, not null.
     */
    @SerializedName("oid")
    @Expose
    public int oid;

    public String getTagVehicleClass() {
        return tagVehicleClass;
    }

    public String getMapperVehicleClass() {
        return mapperVehicleClass;
    }

    public String getDecriotion() {
        return decriotion;
    }

    public String getProduct() {
        return product;
    }

    public int getOid() {
        return oid;
    }
}
