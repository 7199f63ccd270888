/*
 * One user below the signed-in user as Gson fills it, Parcelable so lists can be passed between
 * screens. The seven wallet amounts travel in the parcel as one double array, and getWalletAmount
 * indexes an array built in that same order.
 */
package com.melvevia.bkpay.Api.Object;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One user under the signed-in user, with the amounts of their wallets.
 */
public class UserList implements Parcelable {
    private int id;
    private String name;
    private String mobileNo;
    private String outletName;
    private int roleID;
    /**
     * Field order here is the order used by both the parcel array and getWalletAmount; unlike
     * BalanceData there is no AEPS amount.
     */
    private double balance, uBalance, bBalance, cBalance, idBalnace, packageBalnace, osBalance;

    protected UserList(Parcel in) {
        id = in.readInt();
        name = in.readString();
        mobileNo = in.readString();
        outletName = in.readString();
        roleID = in.readInt();
        // createDoubleArray reads the length from the parcel, so the array must hold at least
        // seven amounts; index n maps to the field at position n of writeToParcel's array.
        double[] amounts = in.createDoubleArray();
        balance = amounts[0];
        uBalance = amounts[1];
        bBalance = amounts[2];
        cBalance = amounts[3];
        idBalnace = amounts[4];
        packageBalnace = amounts[5];
        osBalance = amounts[6];
    }

    public static final Creator<UserList> CREATOR = new Creator<UserList>() {
        @Override
        public UserList createFromParcel(Parcel in) {
            return new UserList(in);
        }

        @Override
        public UserList[] newArray(int size) {
            return new UserList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(mobileNo);
        dest.writeString(outletName);
        dest.writeInt(roleID);
        dest.writeDoubleArray(new double[]{balance, uBalance, bBalance, cBalance, idBalnace, packageBalnace, osBalance});
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getOutletName() {
        return outletName;
    }

    /**
     * The amount of the wallet shown under key (the user list's wallet keys): 1 prepaid, 2 utility,
     * 3 bank, 4 card, 5 ID, 6 package, 7 outstanding.
     */
    public double getWalletAmount(int key) {
        double[] amounts = {balance, uBalance, bBalance, cBalance, idBalnace, packageBalnace, osBalance};
        // The key is 1-based, so key 1 reads index 0 and key 7 reads osBalance, while key 0 or any
        // key above 7 throws ArrayIndexOutOfBoundsException. Example: key 6 gives packageBalnace.
        return amounts[key - 1];
    }
}
