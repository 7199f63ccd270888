package com.melvevia.bkpay.Api.Object;

import java.io.Serializable;

/**
 * The wallets of the signed-in user: for each, whether it is shown, its name and its amount.
 */
public class BalanceData implements Serializable {
    private boolean isQRMappedToUser;
    private boolean isBalance, isUBalance, isBBalance, isCBalance, isIDBalance, isAEPSBalance, isPacakgeBalance;
    private String prepaidWalletName, utilityWalletName, bankWalletName, cardWalletName, regIDWalletName, packageWalletName;
    private double balance, uBalance, bBalance, cBalance, idBalnace, aepsBalnace, packageBalnace, osBalance;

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
}
