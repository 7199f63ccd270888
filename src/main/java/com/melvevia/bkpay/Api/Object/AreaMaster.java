package com.melvevia.bkpay.Api.Object;

/**
 * An area of a channel (area master list).
 */
public class AreaMaster {
    /**
     * The JSON keys are taken from the field names as written.
     */
    int areaID;
    String area;

    public int getAreaID() {
        return areaID;
    }

    public String getArea() {
        return area;
    }
}
