/*
 * Holds the partner's keys and outlet ids as strings that Gson fills by field name; it does not
 * extend BasicResponse, so it carries errorCode instead of statuscode and arrives as a list inside
 * OnboardingResponse.
 */
package com.melvevia.bkpay.Api.Response;

import java.io.Serializable;

/**
 * The AEPS partner's credentials for the signed-in outlet.
 */
public class BcResponse implements Serializable {
    /**
     * A primitive, so it reads 0 when the key is absent.
     */
    private int errorCode;
    private String mobileno, secretKey, saltKey, bcid, userId, cpid, emailId, aepsOutletId, password, merchantId;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMobileno() {
        return mobileno;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getSaltKey() {
        return saltKey;
    }

    public String getBcid() {
        return bcid;
    }

    public String getUserId() {
        return userId;
    }

    public String getCpid() {
        return cpid;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getAepsOutletId() {
        return aepsOutletId;
    }

    public String getPassword() {
        return password;
    }

    public String getMerchantId() {
        return merchantId;
    }
}
