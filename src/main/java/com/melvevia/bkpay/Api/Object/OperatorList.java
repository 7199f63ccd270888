/*
 * Gson model of one operator under a service type, Serializable so it can be put into an Intent
 * extra or Bundle.
 */
package com.melvevia.bkpay.Api.Object;

import java.io.Serializable;

/**
 * One operator of a service type.
 */
public class OperatorList implements Serializable {
    private int oid;
    private String name;
    private int opType;
    private int planOID;
    private boolean isActive;
    private String image;
    private String redirectURL;

    public int getOid() {
        return oid;
    }

    public String getName() {
        return name;
    }

    public int getOpType() {
        return opType;
    }

    public int getPlanOID() {
        return planOID;
    }

    /**
     * Returns the flag Gson set from the JSON; the getter drops the get prefix, so it reads as
     * isActive().
     */
    public boolean isActive() {
        return isActive;
    }

    public String getImage() {
        return image;
    }

    public String getRedirectURL() {
        return redirectURL;
    }
}
