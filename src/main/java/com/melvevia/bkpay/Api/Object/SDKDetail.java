/*
 * Gson model of an outlet's partner and outlet credentials plus a list of BcResponse entries,
 * Serializable so it can travel as an Intent extra.
 */
package com.melvevia.bkpay.Api.Object;

import com.melvevia.bkpay.Api.Response.BcResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The outlet's credentials for a vendor SDK, handed to the SDK screens as an extra.
 */
public class SDKDetail implements Serializable {
    /**
     * Serializing this object also serializes the list, so each BcResponse must itself be
     * Serializable or putting the extra fails.
     */
    private List<BcResponse> bcResponse;
    private String apiPartnerID, apiOutletID, apiOutletPassword, serviceOutletPIN, apiOutletMob, outletName, emailID;

    public List<BcResponse> getBcResponse() {
        return bcResponse;
    }

    public String getApiPartnerID() {
        return apiPartnerID;
    }

    public String getApiOutletID() {
        return apiOutletID;
    }

    public String getApiOutletPassword() {
        return apiOutletPassword;
    }

    public String getServiceOutletPIN() {
        return serviceOutletPIN;
    }

    public String getApiOutletMob() {
        return apiOutletMob;
    }

    public String getOutletName() {
        return outletName;
    }

    public String getEmailID() {
        return emailID;
    }
}
