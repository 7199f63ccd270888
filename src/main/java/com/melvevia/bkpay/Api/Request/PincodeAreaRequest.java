package com.melvevia.bkpay.Api.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the pincode lookup: the session and device fields and the pincode.
 */
public class PincodeAreaRequest extends BasicRequest {
    @SerializedName("pincode")
    @Expose
    public String pincode;

    /**
     * The pincode comes first. The remaining arguments go to BasicRequest in its usual order:
     * user, login type, app, device, regKey, version, serial, session id, session.
     */
    public PincodeAreaRequest(String pincode, String userID, int loginTypeID, String appID, String imei, String regKey, String version, String serialNo, String sessionID, String session) {
        super(userID, loginTypeID, appID, imei, regKey, version, serialNo, sessionID, session);
        this.pincode = pincode;
    }
}
