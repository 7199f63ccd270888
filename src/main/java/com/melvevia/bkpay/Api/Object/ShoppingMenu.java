/*
 * Models one shopping category from JSON: its id, its name, two flags and a nested list of
 * first-level menu entries. The class is Parcelable. The list is written and read first, then the
 * id, the name and the two flags as bytes, so both Parcel methods must keep that order.
 */
package com.melvevia.bkpay.Api.Object;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShoppingMenu implements Parcelable {
    @Expose
    @SerializedName("menuLevel1")
    public List<MenuLevel1> menuLevel1 = null;
    @Expose
    @SerializedName("categoryID")
    public int categoryID;
    @Expose
    @SerializedName("categoryName")
    public String categoryName;
    @Expose
    @SerializedName("isNextLevelExists")
    public boolean isNextLevelExists;
    @Expose
    @SerializedName("isActive")
    public boolean isActive;

    protected ShoppingMenu(Parcel in) {
        // Elements are rebuilt through MenuLevel1.CREATOR. A null list passed to writeTypedList
        // comes back as null, not as an empty list.
        menuLevel1 = in.createTypedArrayList(MenuLevel1.CREATOR);
        categoryID = in.readInt();
        categoryName = in.readString();
        // A nonzero byte means true, matching the 1 or 0 written for each flag in writeToParcel.
        isNextLevelExists = in.readByte() != 0;
        isActive = in.readByte() != 0;
    }

    public static final Creator<ShoppingMenu> CREATOR = new Creator<ShoppingMenu>() {
        @Override
        public ShoppingMenu createFromParcel(Parcel in) {
            return new ShoppingMenu(in);
        }

        @Override
        public ShoppingMenu[] newArray(int size) {
            return new ShoppingMenu[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(menuLevel1);
        dest.writeInt(categoryID);
        dest.writeString(categoryName);
        dest.writeByte((byte) (isNextLevelExists ? 1 : 0));
        dest.writeByte((byte) (isActive ? 1 : 0));
    }

    public List<MenuLevel1> getMenuLevel1() {
        return menuLevel1;
    }

    public int getCategoryID() {
        return categoryID;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public boolean isNextLevelExists() {
        return isNextLevelExists;
    }

    public boolean isActive() {
        return isActive;
    }
}
