package com.melvevia.bkpay.Api.Object;

/**
 * A field-officer (FOS) user of the channel.
 */
public class FosDetail {
    /**
     * userID is a String here, not an int.
     */
    String userID;
    String name;
    String mobileNo;

    public String getUserID() {
        return userID;
    }

    public String getName() {
        return name;
    }

    public String getMobileNo() {
        return mobileNo;
    }
}
