/*
 * Holds the signed-in user's wallet flags, names and amounts as Gson fills them, and carries them
 * between screens as a Parcelable or Serializable. Parceling packs the fields into three arrays:
 * nine booleans, six names and eight amounts. writeToParcel writes these arrays and the Parcel
 * constructor reads them back in the same order. getWalletAmount picks an amount by the same
 * 1-based key that UserList uses.
 */
package com.melvevia.bkpay.Api.Object;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * The wallets of the signed-in user: for each, whether it is shown, its name and its amount.
 */
public class BalanceData implements Serializable, Parcelable {
    private boolean isQRMappedToUser, isPackageDeducionForRetailor;
    private boolean isBalance, isUBalance, isBBalance, isCBalance, isIDBalance, isAEPSBalance, isPacakgeBalance;
    private String prepaidWalletName, utilityWalletName, bankWalletName, cardWalletName, regIDWalletName, packageWalletName;
    /**
     * osBalance has no show flag or wallet name beside it, and aepsBalnace is the one amount
     * getWalletAmount cannot reach.
     */
    private double balance, uBalance, bBalance, cBalance, idBalnace, aepsBalnace, packageBalnace, osBalance;

    protected BalanceData(Parcel in) {
        // readBooleanArray fills a preallocated array and fails when the written length differs,
        // so the nine here must match the nine values writeToParcel packs.
        boolean[] flags = new boolean[9];
        in.readBooleanArray(flags);
        isQRMappedToUser = flags[0];
        isPackageDeducionForRetailor = flags[1];
        isBalance = flags[2];
        isUBalance = flags[3];
        isBBalance = flags[4];
        isCBalance = flags[5];
        isIDBalance = flags[6];
        isAEPSBalance = flags[7];
        isPacakgeBalance = flags[8];
        // Array positions are fixed: index n here must be the field written at index n in
        // writeToParcel, and reordering one side alone swaps wallets after a round trip.
        String[] names = in.createStringArray();
        prepaidWalletName = names[0];
        utilityWalletName = names[1];
        bankWalletName = names[2];
        cardWalletName = names[3];
        regIDWalletName = names[4];
        packageWalletName = names[5];
        // Eight amounts, with aepsBalnace at index 5 and osBalance last, unlike the seven-entry
        // array in getWalletAmount.
        double[] amounts = in.createDoubleArray();
        balance = amounts[0];
        uBalance = amounts[1];
        bBalance = amounts[2];
        cBalance = amounts[3];
        idBalnace = amounts[4];
        aepsBalnace = amounts[5];
        packageBalnace = amounts[6];
        osBalance = amounts[7];
    }

    public static final Creator<BalanceData> CREATOR = new Creator<BalanceData>() {
        @Override
        public BalanceData createFromParcel(Parcel in) {
            return new BalanceData(in);
        }

        @Override
        public BalanceData[] newArray(int size) {
            return new BalanceData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must stay flags, names, amounts, matching the reads in the Parcel
        // constructor.
        dest.writeBooleanArray(new boolean[]{isQRMappedToUser, isPackageDeducionForRetailor, isBalance, isUBalance, isBBalance,
                isCBalance, isIDBalance, isAEPSBalance, isPacakgeBalance});
        dest.writeStringArray(new String[]{prepaidWalletName, utilityWalletName, bankWalletName, cardWalletName, regIDWalletName, packageWalletName});
        dest.writeDoubleArray(new double[]{balance, uBalance, bBalance, cBalance, idBalnace, aepsBalnace, packageBalnace, osBalance});
    }

    public boolean isPackageDeducionForRetailor() {
        return isPackageDeducionForRetailor;
    }

    /**
     * Returns the same field as getIsBalance.
     */
    public boolean isBalance() {
        return isBalance;
    }

    public boolean isQRMappedToUser() {
        return isQRMappedToUser;
    }

    public boolean getIsBalance() {
        return isBalance;
    }

    public boolean getIsUBalance() {
        return isUBalance;
    }

    public boolean getIsBBalance() {
        return isBBalance;
    }

    public boolean getIsCBalance() {
        return isCBalance;
    }

    public boolean getIsIDBalance() {
        return isIDBalance;
    }

    public boolean getIsAEPSBalance() {
        return isAEPSBalance;
    }

    public boolean getIsPacakgeBalance() {
        return isPacakgeBalance;
    }

    public String getPrepaidWalletName() {
        return prepaidWalletName;
    }

    public String getUtilityWalletName() {
        return utilityWalletName;
    }

    public String getBankWalletName() {
        return bankWalletName;
    }

    public String getCardWalletName() {
        return cardWalletName;
    }

    public String getRegIDWalletName() {
        return regIDWalletName;
    }

    public String getPackageWalletName() {
        return packageWalletName;
    }

    public double getBalance() {
        return balance;
    }

    public double getuBalance() {
        return uBalance;
    }

    public double getbBalance() {
        return bBalance;
    }

    public double getcBalance() {
        return cBalance;
    }

    public double getIdBalnace() {
        return idBalnace;
    }

    public double getAepsBalnace() {
        return aepsBalnace;
    }

    public double getPackageBalnace() {
        return packageBalnace;
    }

    public double getOsBalance() {
        return osBalance;
    }

    /** The amount of the wallet under key, as UserList.getWalletAmount keys them. */
    public double getWalletAmount(int key) {
        // The key is 1-based over seven amounts that skip aepsBalnace. Key 6 gives packageBalnace
        // and key 7 gives osBalance, while key 0 or 8 throws ArrayIndexOutOfBoundsException.
        // Example: key 3 reads index 2, bBalance.
        return new double[]{balance, uBalance, bBalance, cBalance, idBalnace, packageBalnace, osBalance}[key - 1];
    }
}
