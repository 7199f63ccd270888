/*
 * Gson model of one offer, an amount string rs and its description, Parcelable so offers can be
 * handed to another screen.
 */
package com.melvevia.bkpay.Api.Object;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One offer in RofferType's records.
 */
public class ROfferObject implements Parcelable {
    @Expose
    @SerializedName("rs")
    private String rs;
    @Expose
    @SerializedName("desc")
    private String desc;

    /**
     * Reads rs then desc, the same order writeToParcel writes them; both stay strings, including
     * the amount.
     */
    protected ROfferObject(Parcel in) {
        rs = in.readString();
        desc = in.readString();
    }

    public static final Creator<ROfferObject> CREATOR = new Creator<ROfferObject>() {
        @Override
        public ROfferObject createFromParcel(Parcel in) {
            return new ROfferObject(in);
        }

        @Override
        public ROfferObject[] newArray(int size) {
            return new ROfferObject[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rs);
        dest.writeString(desc);
    }
}
