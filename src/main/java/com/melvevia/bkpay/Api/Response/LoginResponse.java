/*
 * Holds the sign-in answer with its own status fields instead of extending BasicResponse, and is
 * Parcelable so it can move between Android components; the Parcel form writes and reads its seven
 * fields in one fixed order.
 */
package com.melvevia.bkpay.Api.Response;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvevia.bkpay.Api.Object.LoginData;

/**
 * Answer to the sign-in; cached as JSON and read back by every screen.
 */
public class LoginResponse implements Parcelable {
    private int statuscode;
    private String msg;
    private boolean isVersionValid;
    private LoginData data;
    private boolean isAccountStatement;
    private boolean isTargetShow;
    private boolean isAreaMaster;

    /**
     * Reads in exactly the order writeToParcel writes: int, string, version byte, login data, then
     * three flag bytes. A field added on one side must be added at the same place on the other.
     */
    protected LoginResponse(Parcel in) {
        statuscode = in.readInt();
        msg = in.readString();
        // Booleans travel as one byte, 1 for true and 0 for false, because writeToParcel writes
        // them with writeByte.
        isVersionValid = in.readByte() != 0;
        data = in.readParcelable(LoginData.class.getClassLoader());
        isAccountStatement = in.readByte() != 0;
        isTargetShow = in.readByte() != 0;
        isAreaMaster = in.readByte() != 0;
    }

    /**
     * Android rebuilds the object through this static CREATOR, which hands the parcel to the
     * protected constructor.
     */
    public static final Creator<LoginResponse> CREATOR = new Creator<LoginResponse>() {
        @Override
        public LoginResponse createFromParcel(Parcel in) {
            return new LoginResponse(in);
        }

        @Override
        public LoginResponse[] newArray(int size) {
            return new LoginResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(statuscode);
        dest.writeString(msg);
        dest.writeByte((byte) (isVersionValid ? 1 : 0));
        dest.writeParcelable(data, flags);
        dest.writeByte((byte) (isAccountStatement ? 1 : 0));
        dest.writeByte((byte) (isTargetShow ? 1 : 0));
        dest.writeByte((byte) (isAreaMaster ? 1 : 0));
    }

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
