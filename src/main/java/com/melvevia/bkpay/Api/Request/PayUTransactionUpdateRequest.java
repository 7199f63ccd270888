/*
 * Wraps a PayU callback response, kept as a parsed JSON object, together with the caller's user,
 * session, app and device identification into one update request. Every field is public and
 * annotated for Gson with a fixed key.
 */
package com.melvevia.bkpay.Api.Request;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayUTransactionUpdateRequest {

    /**
     * SerializedName fixes the JSON key apart from the Java field name, so a Java rename leaves
     * the payload unchanged.
     */
    @SerializedName("userID")
    @Expose
    public String userID;
    @SerializedName("sessionID")
    @Expose
    public String sessionID;
    @SerializedName("session")
    @Expose
    public String session;

    @SerializedName("appid")
    @Expose
    public String appid;
    @SerializedName("imei")
    @Expose
    public String imei;
    @SerializedName("regKey")
    @Expose
    public String regKey;
    @SerializedName("version")
    @Expose
    public String version;
    @SerializedName("serialNo")
    @Expose
    public String serialNo;
    @SerializedName("loginTypeID")
    @Expose
    public int loginTypeID;
    /**
     * Written as a nested JSON object rather than a string, keeping the callback's structure.
     */
    @SerializedName("PayUCallbackResp")
    @Expose
    public JsonObject PayUCallbackResp;

    /**
     * Parameter order differs from field order: the callback object comes first, sessionID and
     * session come last, and registrationKey fills regKey.
     */
    public PayUTransactionUpdateRequest(JsonObject jsonObject, String userID, int loginTypeID, String appID, String imei, String registrationKey, String version, String serialNo, String sessionID, String session) {
        this.PayUCallbackResp = jsonObject;
        this.userID = userID;
        this.sessionID = sessionID;
        this.session = session;
        this.appid = appID;
        this.imei = imei;
        this.regKey = registrationKey;
        this.version = version;
        this.serialNo = serialNo;
        this.loginTypeID = loginTypeID;
    }
}
