/*
 * Several answers share this one shape: Gson fills only the fields whose keys a given answer
 * carries, so each caller reads its own getter and the rest stay null, or 0 for notificationCount.
 */
package com.melvevia.bkpay.Api.Response;

import com.melvevia.bkpay.Api.Object.Banners;
import com.melvevia.bkpay.Api.Object.CompanyProfile;
import com.melvevia.bkpay.Api.Object.NewsContent;
import com.melvevia.bkpay.Api.Object.TargetAchieved;
import com.melvevia.bkpay.Api.Object.UserDaybookReport;
import com.melvevia.bkpay.Api.Object.UserList;
import com.melvevia.bkpay.Api.Object.UserListRoleWise;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer to the user list request (and to the dashboard's requests that share this shape).
 */
public class AppUserListResponse extends BasicResponse {
    private ArrayList<UserList> userList;
    private ArrayList<UserListRoleWise> userListRoleWise;
    // dashboard: banners, news, target, day book, company profile, notifications, pop-up, insurance link
    private String appLogoUrl;
    private ArrayList<Banners> banners;
    /**
     * NewsApi shows its detail text as HTML and hides the news card when the detail is missing or
     * empty.
     */
    private NewsContent newsContent;
    private List<TargetAchieved> targetAchieveds;
    private List<UserDaybookReport> userDaybookReport;
    private CompanyProfile companyProfile;
    /**
     * A primitive, so an answer without this key reads as 0; GetNotifications hands the value on
     * as an Integer.
     */
    private int notificationCount;
    /**
     * A file name that GetPopupAfterLogin appends to the banner base address; null or empty means
     * no pop-up is shown.
     */
    private String popupImage;
    /**
     * GenerateTokenGI opens this link with an ACTION_VIEW intent.
     */
    private String redirectURL;

    public ArrayList<UserList> getUserList() {
        return userList;
    }

    public ArrayList<UserListRoleWise> getUserListRoleWise() {
        return userListRoleWise;
    }

    public String getAppLogoUrl() {
        return appLogoUrl;
    }

    public ArrayList<Banners> getBanners() {
        return banners;
    }

    public NewsContent getNewsContent() {
        return newsContent;
    }

    public List<TargetAchieved> getTargetAchieveds() {
        return targetAchieveds;
    }

    public List<UserDaybookReport> getUserDaybookReport() {
        return userDaybookReport;
    }

    public CompanyProfile getCompanyProfile() {
        return companyProfile;
    }

    public int getNotificationCount() {
        return notificationCount;
    }

    public String getPopupImage() {
        return popupImage;
    }

    public String getRedirectURL() {
        return redirectURL;
    }
}
