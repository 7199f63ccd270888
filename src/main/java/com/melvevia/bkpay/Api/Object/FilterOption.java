package com.melvevia.bkpay.Api.Object;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson and Parcelable model for one selectable filter value. Besides the annotated option fields,
 * it holds brand and category fields, giving one type for plain options and brand entries.
 * getSelectedId builds a string key for the current selection, and the parcel methods carry all
 * fifteen fields in one fixed order.
 */
public class FilterOption implements Parcelable {
    @SerializedName("id")
    @Expose
    public int id;

    @SerializedName("filterID")
    @Expose
    public int filterID;

    @SerializedName("filterOptionID")
    @Expose
    public int filterOptionID;
    @SerializedName("option")
    @Expose
    public String option;
    @SerializedName("isActive")
    @Expose
    public boolean isActive;

    @SerializedName("isSelected")
    @Expose
    public boolean isSelected;

    @SerializedName("uoms")
    @Expose
    public String uoms;
    @SerializedName("colors")
    @Expose
    public String colors;
    @SerializedName("optionalID")
    @Expose
    public String optionalID;

    int brandId;
    String brandName;
    String categoryName;
    int categoryID;

    int lt;
    int loginID;

    /**
     * The read order differs from the declaration order; lt comes before loginID, categoryID,
     * brandId, brandName and categoryName, and it must match writeToParcel exactly, or every later
     * value is shifted and misread.
     */
    protected FilterOption(Parcel in) {
        id = in.readInt();
        filterID = in.readInt();
        filterOptionID = in.readInt();
        option = in.readString();
        isActive = in.readByte() != 0;
        isSelected = in.readByte() != 0;
        uoms = in.readString();
        colors = in.readString();
        optionalID = in.readString();
        lt = in.readInt();
        loginID = in.readInt();
        categoryID = in.readInt();
        brandId = in.readInt();
        brandName = in.readString();
        categoryName = in.readString();
    }

    public static final Creator<FilterOption> CREATOR = new Creator<FilterOption>() {
        @Override
        public FilterOption createFromParcel(Parcel in) {
            return new FilterOption(in);
        }

        @Override
        public FilterOption[] newArray(int size) {
            return new FilterOption[size];
        }
    };

    public int getLt() {
        return lt;
    }

    public int getLoginID() {
        return loginID;
    }

    public int getCategoryID() {
        return categoryID;
    }

    public int getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getId() {
        return id;
    }

    /**
     * Builds a selection key from the ids. With filterID 3, id 7 and brandId 0 it returns "3_7".
     * With id 0 and brandId 12 it returns "Brand_12". When both id and brandId are zero or both
     * are nonzero, the last branch applies, so filterID 3 with id 0 gives "3_0". The brand form is
     * chosen only when id is exactly 0.
     */
    public String getSelectedId() {
        if (id != 0 && brandId == 0)
            return filterID + "_" + id;
        else if (brandId != 0 && id == 0)
            return "Brand_" + brandId;
        else
            return filterID + "_" + id;
    }

    public int getFilterID() {
        return filterID;
    }

    public int getFilterOptionID() {
        return filterOptionID;
    }

    public String getOption() {
        return option;
    }

    public boolean isActive() {
        return isActive;
    }

    public String getUoms() {
        return uoms;
    }

    public String getColors() {
        return colors;
    }

    public String getOptionalID() {
        return optionalID;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Booleans go out as single bytes and are read back as nonzero checks. Keep this sequence in
     * step with the Parcel constructor when adding or removing fields.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(id);
        parcel.writeInt(filterID);
        parcel.writeInt(filterOptionID);
        parcel.writeString(option);
        parcel.writeByte((byte) (isActive ? 1 : 0));
        parcel.writeByte((byte) (isSelected ? 1 : 0));
        parcel.writeString(uoms);
        parcel.writeString(colors);
        parcel.writeString(optionalID);
        parcel.writeInt(lt);
        parcel.writeInt(loginID);
        parcel.writeInt(categoryID);
        parcel.writeInt(brandId);
        parcel.writeString(brandName);
        parcel.writeString(categoryName);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
