package com.melvevia.bkpay.Api.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Asks for the signed-in user's users of one role; the session and device fields as BasicRequest.
 */
public class AppUserListRequest extends BasicRequest {
    /**
     * Sent as a String under "roleId"; the other arguments are passed on to BasicRequest in the
     * same order.
     */
    @SerializedName("roleId")
    @Expose
    public String roleId;

    public AppUserListRequest(String roleId, String userID, int loginTypeID, String appID, String imei, String registrationKey, String version, String serialNo, String sessionID, String session) {
        super(userID, loginTypeID, appID, imei, registrationKey, version, serialNo, sessionID, session);
        this.roleId = roleId;
    }
}
