/*
 * Gson model of a service entry whose subOpTypeList holds entries of the same type, so entries can
 * nest to any depth.
 */
package com.melvevia.bkpay.Api.Object;

import java.util.ArrayList;

/**
 * A dashboard service tile. subOpTypeList holds the sub-services opened from a tile in a dialog.
 */
public class AssignedOpType {
    int serviceID;
    int parentID;
    String name;
    String service;
    boolean isServiceActive;
    boolean isAdditionalServiceType;
    /**
     * Gson leaves this null when the JSON has no such list, so callers check it before iterating.
     */
    ArrayList<AssignedOpType> subOpTypeList;

    public int getServiceID() {
        return serviceID;
    }

    public int getParentID() {
        return parentID;
    }

    public String getName() {
        return name;
    }

    public String getService() {
        return service;
    }

    public boolean isServiceActive() {
        return isServiceActive;
    }

    public boolean isAdditionalServiceType() {
        return isAdditionalServiceType;
    }

    public ArrayList<AssignedOpType> getSubOpTypeList() {
        return subOpTypeList;
    }
}
