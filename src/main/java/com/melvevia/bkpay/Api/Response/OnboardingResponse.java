/*
 * Holds the onboarding answer: the SDK type, oId, the SDK details, a list of partner credentials
 * and the outlet's PAN, e-mail and mobile. CallOnboarding sends the whole object to
 * onBoardingTeldevik when statuscode is 3.
 */
package com.melvevia.bkpay.Api.Response;

import com.melvevia.bkpay.Api.Object.SDKDetail;

import java.util.List;

/**
 * Answer to a service onboarding: which SDK serves the service and the outlet's details for it.
 */
public class OnboardingResponse extends BasicResponse {
    /**
     * A primitive, so a missing key reads 0.
     */
    private int sdkType;
    private String oId;
    private SDKDetail sdkDetail;
    private List<BcResponse> bcResponse;
    private String panid, emailID, mobileNo;

    public int getSdkType() {
        return sdkType;
    }

    public String getoId() {
        return oId;
    }

    public SDKDetail getSdkDetail() {
        return sdkDetail;
    }

    public List<BcResponse> getBcResponse() {
        return bcResponse;
    }

    public String getPanid() {
        return panid;
    }

    public String getEmailID() {
        return emailID;
    }

    public String getMobileNo() {
        return mobileNo;
    }
}
