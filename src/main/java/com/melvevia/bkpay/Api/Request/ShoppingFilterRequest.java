/*
 * Carries three filter identifiers, CID, SID and S2ID, plus the same user, session, app and device
 * fields as the PayU update request, each annotated for Gson with a fixed key.
 */
package com.melvevia.bkpay.Api.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShoppingFilterRequest {

    /**
     * No value is checked, so null passes through and, under Gson's default settings, is left out
     * of the JSON.
     */
    @SerializedName("CID")
    @Expose
    public String CID;
    @SerializedName("SID")
    @Expose
    public String SID;
    @SerializedName("S2ID")
    @Expose
    public String S2ID;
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
     * The three filter values come first, then the shared block in the order userID, loginTypeID,
     * appID, imei, registrationKey, version, serialNo, sessionID, session, which differs from the
     * field order.
     */
    public ShoppingFilterRequest(String cid, String sid, String s2id, String userID, int loginTypeID, String appID, String imei, String registrationKey, String version, String serialNo, String sessionID, String session) {
        this.CID = cid;
        this.SID = sid;
        this.S2ID = s2id;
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
