/*
 * Gson and Parcelable model for a second-level menu entry. It repeats its parent subcategory and
 * category ids and names next to its own level-two id and name, so a single entry can be placed in
 * the hierarchy without its parent. isNextLevelExists and isActive tell callers whether deeper
 * levels exist and whether the entry is active. It is usually parcelled as an element of
 * MenuLevel1's child list.
 */
package com.melvevia.bkpay.Api.Object;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MenuLevel2 implements Parcelable {

    @SerializedName("subCategoryIDLvl2")
    @Expose
    public int subCategoryIDLvl2;
    @SerializedName("subCategoryNameLvl2")
    @Expose
    public String subCategoryNameLvl2;
    /**
     * Copies the parent level's id from the JSON; nothing here checks that it equals the enclosing
     * MenuLevel1's subCategoryID.
     */
    @SerializedName("subCategoryID")
    @Expose
    public int subCategoryID;
    @SerializedName("subCategoryName")
    @Expose
    public String subCategoryName;
    @SerializedName("categoryID")
    @Expose
    public int categoryID;
    @SerializedName("categoryName")
    @Expose
    public String categoryName;
    /**
     * A missing key reads as false, so entries without the flag are treated as having no deeper
     * level.
     */
    @SerializedName("isNextLevelExists")
    @Expose
    public boolean isNextLevelExists;

    @SerializedName("isActive")
    @Expose
    public boolean isActive;

    @SerializedName("filePath")
    @Expose
    public String filePath;


    /**
     * The read order must match writeToParcel: the three id and name pairs, then two boolean bytes
     * (isNextLevelExists before isActive), then filePath. If the two byte reads are swapped, the
     * flags silently trade values.
     */
    protected MenuLevel2(Parcel in) {
        subCategoryIDLvl2 = in.readInt();
        subCategoryNameLvl2 = in.readString();
        subCategoryID = in.readInt();
        subCategoryName = in.readString();
        categoryID = in.readInt();
        categoryName = in.readString();
        isNextLevelExists = in.readByte() != 0;
        isActive = in.readByte() != 0;
        filePath = in.readString();
    }

    /**
     * Used by MenuLevel1 to rebuild its child list, so it must stay public and static under this
     * name.
     */
    public static final Creator<MenuLevel2> CREATOR = new Creator<MenuLevel2>() {
        @Override
        public MenuLevel2 createFromParcel(Parcel in) {
            return new MenuLevel2(in);
        }

        @Override
        public MenuLevel2[] newArray(int size) {
            return new MenuLevel2[size];
        }
    };

    public int getSubCategoryIDLvl2() {
        return subCategoryIDLvl2;
    }

    public String getSubCategoryNameLvl2() {
        return subCategoryNameLvl2;
    }

    public int getSubCategoryID() {
        return subCategoryID;
    }

    public String getSubCategoryName() {
        return subCategoryName;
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

    public String getFilePath() {
        return filePath;
    }

    /**
     * Each boolean is stored as 1 or 0 in one byte. Add new fields at the same position here and
     * in the Parcel constructor so that nested lists inside MenuLevel1 still decode.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(subCategoryIDLvl2);
        parcel.writeString(subCategoryNameLvl2);
        parcel.writeInt(subCategoryID);
        parcel.writeString(subCategoryName);
        parcel.writeInt(categoryID);
        parcel.writeString(categoryName);
        parcel.writeByte((byte) (isNextLevelExists ? 1 : 0));
        parcel.writeByte((byte) (isActive ? 1 : 0));
        parcel.writeString(filePath);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
