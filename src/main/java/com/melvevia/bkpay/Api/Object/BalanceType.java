/*
 * A wallet's display name and amount, built directly or rebuilt from a Parcel so it can be passed
 * between screens.
 */
package com.melvevia.bkpay.Api.Object;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One wallet row: its name and amount.
 */
public class BalanceType implements Parcelable {
    private String name;
    private double amount;

    public BalanceType(String name, double amount) {
        this.name = name;
        this.amount = amount;
    }

    /**
     * Reads name then amount, the order writeToParcel writes them, so the two methods must change
     * together.
     */
    protected BalanceType(Parcel in) {
        name = in.readString();
        amount = in.readDouble();
    }

    public static final Creator<BalanceType> CREATOR = new Creator<BalanceType>() {
        @Override
        public BalanceType createFromParcel(Parcel in) {
            return new BalanceType(in);
        }

        @Override
        public BalanceType[] newArray(int size) {
            return new BalanceType[size];
        }
    };

    public String getName() {
        return name;
    }

    public double getAmount() {
        return amount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeDouble(amount);
    }
}
