/*
 * Carries the six sign-in strings, which Gson writes under the keys named in @SerializedName; it
 * has no session, login type or registration key fields.
 */
package com.melvevia.bkpay.Api.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Sign-in body: the login id and password with the device fields.
 */
public class LoginRequest {
    @SerializedName("userID")
    @Expose
    public String userID;
    @SerializedName("password")
    @Expose
    public String password;
    @SerializedName("appid")
    @Expose
    public String appid;
    @SerializedName("imei")
    @Expose
    public String imei;
    @SerializedName("version")
    @Expose
    public String version;
    @SerializedName("serialNo")
    @Expose
    public String serialNo;

    /**
     * Arguments go in the order userID, password, appID, imei, version, serialNo; the appID
     * argument lands in the appid field and JSON key.
     */
    public LoginRequest(String userID, String password, String appID, String imei, String version, String serialNo) {
        this.userID = userID;
        this.password = password;
        this.appid = appID;
        this.imei = imei;
        this.version = version;
        this.serialNo = serialNo;
    }
}
