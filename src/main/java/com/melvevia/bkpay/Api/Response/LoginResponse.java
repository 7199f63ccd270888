package com.melvevia.bkpay.Api.Response;

import com.melvevia.bkpay.Api.Object.LoginData;

/**
 * Answer to the sign-in; cached as JSON and read back by every screen.
 */
public class LoginResponse {
    private int statuscode;
    private String msg;
    private boolean isVersionValid;
    private LoginData data;
    private boolean isAccountStatement;
    private boolean isTargetShow;
    private boolean isAreaMaster;

    public int getStatuscode() {
        return statuscode;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isVersionValid() {
        return isVersionValid;
    }

    public LoginData getData() {
        return data;
    }

    public boolean isAccountStatement() {
        return isAccountStatement;
    }

    public boolean isTargetShow() {
        return isTargetShow;
    }

    public boolean isAreaMaster() {
        return isAreaMaster;
    }
}
