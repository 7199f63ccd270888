/*
 * Holds the shop menu with its own status fields rather than BasicResponse's, and is Parcelable so
 * it can ride in an Intent; writeToParcel and the protected constructor share one fixed order:
 * status, message, version flag, menu list.
 */
package com.melvevia.bkpay.Api.Response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melvevia.bkpay.Api.Object.ShoppingMenu;

import java.util.List;

/**
 * The shop's category menu; travels to AllCategoryActivity as the "Data" extra.
 */
public class ShoppingMenuResponse implements Parcelable {
    @Expose
    @SerializedName("statuscode")
    public int statuscode;
    @Expose
    @SerializedName("msg")
    public String msg;
    @Expose
    @SerializedName("isVersionValid")
    public boolean isVersionValid;
    /**
     * The JSON key is getShoppingMenu, which is why the getter is named getGetShoppingMenu.
     */
    @Expose
    @SerializedName("getShoppingMenu")
    public List<ShoppingMenu> getShoppingMenu;

    protected ShoppingMenuResponse(Parcel in) {
        statuscode = in.readInt();
        msg = in.readString();
        isVersionValid = in.readByte() != 0;
        // createTypedArrayList pairs with writeTypedList below and rebuilds each item through
        // ShoppingMenu.CREATOR; a null list written there comes back as null here.
        getShoppingMenu = in.createTypedArrayList(ShoppingMenu.CREATOR);
    }

    public static final Creator<ShoppingMenuResponse> CREATOR = new Creator<ShoppingMenuResponse>() {
        @Override
        public ShoppingMenuResponse createFromParcel(Parcel in) {
            return new ShoppingMenuResponse(in);
        }

        @Override
        public ShoppingMenuResponse[] newArray(int size) {
            return new ShoppingMenuResponse[size];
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
        // The flag travels as a byte, 1 for true, and is read back by comparing with 0.
        dest.writeByte((byte) (isVersionValid ? 1 : 0));
        dest.writeTypedList(getShoppingMenu);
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

    public List<ShoppingMenu> getGetShoppingMenu() {
        return getShoppingMenu;
    }
}
