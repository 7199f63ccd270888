/*
 * Wraps a JSON reply that carries a list of records plus tel, operator, error, status, mobile
 * number and message fields, and makes the whole reply Parcelable. The Parcel constructor and
 * writeToParcel follow the same order with the record list last. List elements are rebuilt through
 * ROfferObject.CREATOR.
 */
package com.melvevia.bkpay.Api.Object;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RofferType implements Parcelable {
    /**
     * Gson fills this list from either the records key or the rdata key, so both reply shapes land
     * in the same field.
     */
    @Expose
    @SerializedName(value = "records", alternate = {"rdata"})
    private ArrayList<ROfferObject> records;
    @Expose
    @SerializedName("tel")
    private String tel;
    @Expose
    @SerializedName("operator")
    private String operator;
    @Expose
    @SerializedName("error")
    private int error;
    @Expose
    @SerializedName("status")
    private int status;
    @Expose
    @SerializedName("mobileno")
    private String mobileno;
    @Expose
    @SerializedName("message")
    private String message;


    protected RofferType(Parcel in) {
        tel = in.readString();
        operator = in.readString();
        error = in.readInt();
        status = in.readInt();
        mobileno = in.readString();
        message = in.readString();
        // createTypedArrayList returns null when writeTypedList was handed null, so a reply
        // without records stays null instead of becoming an empty list.
        records = in.createTypedArrayList(ROfferObject.CREATOR);
    }

    public static final Creator<RofferType> CREATOR = new Creator<RofferType>() {
        @Override
        public RofferType createFromParcel(Parcel in) {
            return new RofferType(in);
        }

        @Override
        public RofferType[] newArray(int size) {
            return new RofferType[size];
        }
    };

    @Override
    public int describeContents() {
       return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tel);
        dest.writeString(operator);
        dest.writeInt(error);
        dest.writeInt(status);
        dest.writeString(mobileno);
        dest.writeString(message);
        dest.writeTypedList(records);
    }

    public String getTel() {
        return tel;
    }

    public String getOperator() {
        return operator;
    }

    public int getError() {
        return error;
    }

    public int getStatus() {
        return status;
    }

    public String getMobileno() {
        return mobileno;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<ROfferObject> getRecords() {
        return records;
    }
}
