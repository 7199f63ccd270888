package com.melvevia.bkpay.Api.Object;

/**
 * The signed-in user's data inside LoginResponse.
 */
public class LoginData {
    private String userID;
    private String name;
    private String roleName;
    private int roleID;
    private String mobileNo;
    private String emailID;
    private int loginTypeID;
    private String sessionID;
    private String session;
    private String outletID;

    public String getUserID() {
        return userID;
    }

    public String getName() {
        return name;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getRoleID() {
        return roleID;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getEmailID() {
        return emailID;
    }

    public int getLoginTypeID() {
        return loginTypeID;
    }

    public String getSessionID() {
        return sessionID;
    }

    public String getSession() {
        return session;
    }

    public String getOutletID() {
        return outletID;
    }
}
