/*
 * Read-only model for service entries with ids, a name, service text and several flags.
 * serviceList holds the same type, so one object can be the root of a tree of nested entries. It
 * has no annotations, so any Gson parsing matches JSON keys to these field names, and a missing
 * flag reads as false.
 */
package com.melvevia.bkpay.Api.Object;

import java.util.ArrayList;

public class IndustryWiseOpType {
    int industryID;
    /**
     * Nested entries of the same type with no depth limit. It is null when the key is absent, so
     * code that walks the tree should check before iterating.
     */
    ArrayList<IndustryWiseOpType> serviceList;
    int serviceID;
    /**
     * Together with serviceID this can link an entry to another entry's id, but nothing here
     * checks that the referenced entry exists.
     */
    int parentID;
    boolean isServiceActive;
    boolean isPaidAdditional;
    String name;
    String service;
    boolean isActive;
    boolean isDisplayService;
    boolean isAdditionalServiceType;


    public int getIndustryID() {
        return industryID;
    }

    public ArrayList<IndustryWiseOpType> getServiceList() {
        return serviceList;
    }

    public int getServiceID() {
        return serviceID;
    }

    public int getParentID() {
        return parentID;
    }

    public boolean isServiceActive() {
        return isServiceActive;
    }

    public boolean isPaidAdditional() {
        return isPaidAdditional;
    }

    public String getName() {
        return name;
    }

    public String getService() {
        return service;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isDisplayService() {
        return isDisplayService;
    }

    public boolean isAdditionalServiceType() {
        return isAdditionalServiceType;
    }
}
