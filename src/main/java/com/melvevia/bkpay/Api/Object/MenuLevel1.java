/*
 * Gson and Parcelable model for a menu subcategory that holds its category id, image path, own id
 * and name, and a list of MenuLevel2 children. It can cross a Parcel together with its children,
 * because MenuLevel2 also implements Parcelable and the list is written as a typed list.
 */
package com.melvevia.bkpay.Api.Object;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MenuLevel1 implements Parcelable {

    @SerializedName("categoryID")
    @Expose
    public int categoryID;
    @SerializedName("filePath")
    @Expose
    public String filePath;
    @SerializedName("subCategoryID")
    @Expose
    public int subCategoryID;
    @SerializedName("subCategoryName")
    @Expose
    public String subCategoryName;
    /**
     * Starts as null and stays null if the JSON omits menuLevel2, so callers must check it before
     * iterating.
     */
    @SerializedName("menuLevel2")
    @Expose
    public List<MenuLevel2> menuLevel2 = null;

    /**
     * The order must match writeToParcel: categoryID, filePath, subCategoryID, subCategoryName,
     * then the child list, which is rebuilt through MenuLevel2.CREATOR; a list written as null
     * comes back as null.
     */
    protected MenuLevel1(Parcel in) {
        categoryID = in.readInt();
        filePath = in.readString();
        subCategoryID = in.readInt();
        subCategoryName = in.readString();
        menuLevel2 = in.createTypedArrayList(MenuLevel2.CREATOR);
    }

    public static final Creator<MenuLevel1> CREATOR = new Creator<MenuLevel1>() {
        @Override
        public MenuLevel1 createFromParcel(Parcel in) {
            return new MenuLevel1(in);
        }

        @Override
        public MenuLevel1[] newArray(int size) {
            return new MenuLevel1[size];
        }
    };

    public int getCategoryID() {
        return categoryID;
    }

    public int getSubCategoryID() {
        return subCategoryID;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public List<MenuLevel2> getMenuLevel2() {
        return menuLevel2;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * Writes the children through each MenuLevel2's own writeToParcel, so a change to MenuLevel2's
     * parcel order affects nested reads here as well.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(categoryID);
        parcel.writeString(filePath);
        parcel.writeInt(subCategoryID);
        parcel.writeString(subCategoryName);
        parcel.writeTypedList(menuLevel2);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
