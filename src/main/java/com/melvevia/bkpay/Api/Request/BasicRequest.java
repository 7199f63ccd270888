/*
 * Request body base that subclasses such as DashboardRequest and AppUserListRequest extend, so
 * each call sends these session and device fields beside its own.
 */
package com.melvevia.bkpay.Api.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The session and device fields every signed-in request carries.
 */
public class BasicRequest {
    @SerializedName("userID")
    @Expose
    public String userID;
    @SerializedName("loginTypeID")
    @Expose
    public int loginTypeID;
    /**
     * The constructor's appID and registrationKey parameters land in appid and regKey, and those
     * are the names sent as JSON keys.
     */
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
    @SerializedName("sessionID")
    @Expose
    public String sessionID;
    @SerializedName("session")
    @Expose
    public String session;

    /**
     * Arguments are stored unchanged in parameter order; DashboardRequest copies an existing
     * instance by passing its fields back through here.
     */
    public BasicRequest(String userID, int loginTypeID, String appID, String imei, String registrationKey, String version, String serialNo, String sessionID, String session) {
        this.userID = userID;
        this.loginTypeID = loginTypeID;
        this.appid = appID;
        this.imei = imei;
        this.regKey = registrationKey;
        this.version = version;
        this.serialNo = serialNo;
        this.sessionID = sessionID;
        this.session = session;
    }
}
