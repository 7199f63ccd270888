package com.melvevia.bkpay.Api.Object;

/**
 * Holds brand and category values with package-private fields and getters only. With no Gson
 * annotations, any Gson parsing matches JSON keys to these exact, case-sensitive field names, such
 * as isActive and lt.
 */
public class FilterBrand {

    int brandId;
    String brandName;
    String categoryName;
    int categoryID;
    boolean isActive;
    int loginID;
    int lt;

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

    public boolean isActive() {
        return isActive;
    }
}
