/*
 * Gson model of the signed-in user within LoginResponse, Parcelable so it can travel in Intents.
 * It keeps the user's identity (id, name, role, contact), the login type, two session values and
 * the outlet id. writeToParcel and the Parcel constructor move the ten fields one by one in the
 * same order.
 */
package com.melvevia.bkpay.Api.Object;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The signed-in user's data inside LoginResponse.
 */
public class LoginData implements Parcelable {
    private String userID;
    private String name;
    private String roleName;
    private int roleID;
    private String mobileNo;
    private String emailID;
    private int loginTypeID;
    /**
     * BasicRequest has fields with the same names, sessionID and session, which signed-in requests
     * carry.
     */
    private String sessionID;
    private String session;
    private String outletID;

    /**
     * Reads must follow the exact order and types of writeToParcel: the two ints sit at positions
     * four and seven, and swapping any pair would shift every later field.
     */
    protected LoginData(Parcel in) {
        userID = in.readString();
        name = in.readString();
        roleName = in.readString();
        roleID = in.readInt();
        mobileNo = in.readString();
        emailID = in.readString();
        loginTypeID = in.readInt();
        sessionID = in.readString();
        session = in.readString();
        outletID = in.readString();
    }

    public static final Creator<LoginData> CREATOR = new Creator<LoginData>() {
        @Override
        public LoginData createFromParcel(Parcel in) {
            return new LoginData(in);
        }

        @Override
        public LoginData[] newArray(int size) {
            return new LoginData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userID);
        dest.writeString(name);
        dest.writeString(roleName);
        dest.writeInt(roleID);
        dest.writeString(mobileNo);
        dest.writeString(emailID);
        dest.writeInt(loginTypeID);
        dest.writeString(sessionID);
        dest.writeString(session);
        dest.writeString(outletID);
    }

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
