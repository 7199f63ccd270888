/*
 * Gson and Parcelable model for one filter group: an id, a name and a list of FilterOption
 * entries, plus client-side SearchText and isSelected state. Screens can pass it through a Parcel,
 * where writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.melvevia.bkpay.Api.Object;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FilterDetail implements Parcelable {

    @SerializedName("filterID")
    @Expose
    public int filterID;
    @SerializedName("filterName")
    @Expose
    public String filterName;

    @SerializedName("filterOption")
    @Expose
    public List<FilterOption> filterOption = null;
    /**
     * Has no annotation, so Gson only fills it from a JSON key literally named SearchText; the
     * parcel still carries it.
     */
    public String SearchText;

    public boolean isSelected = false;

    /**
     * Keeps the given list reference rather than a copy, so later changes to the caller's list
     * show up here; SearchText stays null and isSelected stays false.
     */
    public FilterDetail(int filterID, String filterName, List<FilterOption> filterOption) {
        this.filterID = filterID;
        this.filterName = filterName;
        this.filterOption = filterOption;
    }

    /**
     * Reads in exactly the order writeToParcel writes: SearchText, isSelected as one byte,
     * filterID, filterName, then the typed option list. createTypedArrayList returns null when the
     * writer recorded a null list.
     */
    protected FilterDetail(Parcel in) {
        filterOption = null;
        SearchText = in.readString();
        isSelected = in.readByte() != 0;
        filterID = in.readInt();
        filterName = in.readString();
        filterOption = in.createTypedArrayList(FilterOption.CREATOR);
    }

    public static final Creator<FilterDetail> CREATOR = new Creator<FilterDetail>() {
        @Override
        public FilterDetail createFromParcel(Parcel in) {
            return new FilterDetail(in);
        }

        @Override
        public FilterDetail[] newArray(int size) {
            return new FilterDetail[size];
        }
    };

    public int getFilterID() {
        return filterID;
    }

    public String getFilterName() {
        return filterName;
    }

    public List<FilterOption> getFilterOption() {
        return filterOption;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getSearchText() {
        return SearchText;
    }

    public void setSearchText(String searchText) {
        SearchText = searchText;
    }

    /**
     * A null filterOption is written as a length of -1 by writeTypedList, which the reader turns
     * back into null. Any new field must be added at the same position here and in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(SearchText);
        parcel.writeByte((byte) (isSelected ? 1 : 0));
        parcel.writeInt(filterID);
        parcel.writeString(filterName);
        parcel.writeTypedList(filterOption);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
