/*
 * Holds the app's configuration in one enum singleton, INSTANCE, whose public fields callers read
 * and write through ApplicationConstant.INSTANCE. Every field is set once, in declaration order,
 * when the enum is first used, so each value built from baseUrl is fixed at that moment.
 */
package com.melvevia.bkpay.ApiHits;

/**
 * The app's constants: the server address, the app id, the image URLs hung off the server address,
 * and the keys under which AppPreferences keeps things.
 */
public enum ApplicationConstant {
    INSTANCE;

    /**
     * The one setting for the back-end's address: the system property bkpay.server, by default this
     * machine.
     */
    public String baseUrl = System.getProperty("bkpay.server", "http://127.0.0.1:8080/");
    public String APP_ID = "ANDROIDAPP";

    public String baseIconUrl = baseUrl + "Image/Icon/";
    public String baseProfilePicUrl = baseUrl + "Image/Profile/";
    public String baseCategoryIconUrl = baseUrl + "Image/Category/";
    public String baseSubCategoryLevelIconUrl = baseUrl + "Image/SubCategory/";
    public String baseSubCategoryLeve2IconUrl = baseUrl + "Image/SubCategoryLevel2/";
    public String baseProductImageUrl = baseUrl + "Image/Product/";

    /**
     * These strings are storage keys, not values; a reader and a writer must use the same key to
     * reach the same entry.
     */
    public String LoginPref = "LoginPref";
    public String balancePref = "balancePref";
    public String operatorListPref = "operatorListPref";
    public String deviceIdPref = "deviceIdPref";
    public String serialNumberPref = "serialNumberPref";
    public String isEKYCComplete = "isEKYCComplete";
    public String voiceEnablePref = "voiceEnablePref";
    public String isWalletTypeSet = "isWalletTypeSet";
    public String appLogoUrlPref = "appLogoUrlPref";
    public String bannerDataPref = "bannerDataPref";
    public String areaListPref = "areaListPref";
    public String fastagCustomerNumberPref = "fastagCustomerNumberPref";
    public String vehicleListResponsePref = "vehicleListResponsePref";
    public String RecentFastagCustomerLoginPref = "RecentFastagCustomerLoginPref";
    public String cartCount = "cartCount";

    /**
     * Mutable flag, false until set, and shared by every caller because there is only one
     * INSTANCE.
     */
    public boolean isCartChange;

    // dashboard
    public String baseBannerUrl = baseUrl + "Image/Banner/";
    public String newsDataPref = "newsDataPref";
    public String activeServicePref = "activeServicePref";
    public String companyProfilePref = "companyProfilePref";
    public String walletTypePref = "walletTypePref";
    public String numberListPref = "numberListPref";
    public String circleZoneListPref = "circleZoneListPref";
    public String userDetailPref = "userDetailPref";
}
