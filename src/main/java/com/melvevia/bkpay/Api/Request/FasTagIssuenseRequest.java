/*
 * Builds the body of each FASTag issuance call. Every constructor chains to the first, which fills
 * the session and device fields and sets OID and mobileNo. The others then add one group of
 * fields: the OTP with its reference and request ids, an onboarding request, a VRN with a delete
 * flag, or a new issuance request. Fields a constructor does not set stay null, or false for
 * isDelete.
 */
package com.melvevia.bkpay.Api.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of every FASTag issuance call: the session and device fields, the issuance operator id and
 * whichever of the customer number, OTP, VRN or nested request the call needs.
 */
public class FasTagIssuenseRequest extends BasicRequest {
    @SerializedName("OID")
    @Expose
    public int OID;
    @SerializedName("mobileNo")
    @Expose
    public String mobileNo;
    @SerializedName("otp")
    @Expose
    public String otp;
    @SerializedName("refferencNo")
    @Expose
    public String refferencNo;
    @SerializedName("requestId")
    @Expose
    public String requestId;
    @SerializedName("vrn")
    @Expose
    public String vrn;
    /**
     * A primitive boolean, so it is false in every body built without the VRN constructor and,
     * unlike the String fields, is never null.
     */
    @SerializedName("isDelete")
    @Expose
    public boolean isDelete;
    @SerializedName("issuanceOnboardRequest")
    @Expose
    public FasTagIssuenseOnboardRequest issuanceOnboardRequest;
    @SerializedName("newIssuanceRequest")
    @Expose
    public FasTagNewIssuenseRequest newIssuanceRequest;
    /**
     * Base of the chain: every other constructor calls this one first, so OID and the session
     * fields are always set, while mobileNo may be null.
     */
    public FasTagIssuenseRequest(int OID, String mobileNo, String userID, int loginTypeID, String appID, String imei, String regKey, String version, String serialNo, String sessionID, String session) {
        super(userID, loginTypeID, appID, imei, regKey, version, serialNo, sessionID, session);
        this.OID = OID;
        this.mobileNo = mobileNo;
    }

    /**
     * For the OTP step: mobileNo comes through the base constructor, then otp, refferencNo and
     * requestId are added.
     */
    public FasTagIssuenseRequest(int OID, String mobileNo, String otp, String refferencNo, String requestId, String userID, int loginTypeID, String appID, String imei, String regKey, String version, String serialNo, String sessionID, String session) {
        this(OID, mobileNo, userID, loginTypeID, appID, imei, regKey, version, serialNo, sessionID, session);
        this.otp = otp;
        this.refferencNo = refferencNo;
        this.requestId = requestId;
    }

    public FasTagIssuenseRequest(FasTagIssuenseOnboardRequest issuanceOnboardRequest, int OID, String mobileNo, String userID, int loginTypeID, String appID, String imei, String regKey, String version, String serialNo, String sessionID, String session) {
        this(OID, mobileNo, userID, loginTypeID, appID, imei, regKey, version, serialNo, sessionID, session);
        this.issuanceOnboardRequest = issuanceOnboardRequest;
    }

    /**
     * Passes null as mobileNo, so this body names the vehicle by vrn alone; this is the only
     * constructor that sets isDelete.
     */
    public FasTagIssuenseRequest(int OID, String vrn, boolean isDelete, String userID, int loginTypeID, String appID, String imei, String regKey, String version, String serialNo, String sessionID, String session) {
        this(OID, null, userID, loginTypeID, appID, imei, regKey, version, serialNo, sessionID, session);
        this.vrn = vrn;
        this.isDelete = isDelete;
    }

    /**
     * Same shape as the onboarding constructor but fills newIssuanceRequest; no constructor sets
     * both nested requests together.
     */
    public FasTagIssuenseRequest(FasTagNewIssuenseRequest newIssuanceRequest, int OID, String mobileNo, String userID, int loginTypeID, String appID, String imei, String regKey, String version, String serialNo, String sessionID, String session) {
        this(OID, mobileNo, userID, loginTypeID, appID, imei, regKey, version, serialNo, sessionID, session);
        this.newIssuanceRequest = newIssuanceRequest;
    }
}
