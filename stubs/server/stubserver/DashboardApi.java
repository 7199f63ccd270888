/*
 * Stand-in server's answers for the home dashboard (part of the stand-in for the app's back-end):
 * banners, news, notifications, target, day book, active services, company profile, areas and
 * FOS users, onboarding, insurance link, MNP status, call-back requests and sign-out, computed from
 * stubs/server/data/dashboard.json and the signed-in user.
 */
package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

final class DashboardApi {
    private DashboardApi() {
    }

    static void register(StubServer s) {
        s.post("GetAppBanner", (body, user) -> ok("Banners", "appLogoUrl", d(s).get("appLogoUrl"), "banners", d(s).get("banners")));
        s.post("GetAppNews", (body, user) -> {
            JsonObject news = new JsonObject();
            news.add("newsDetail", d(s).get("news"));
            return ok("News", "newsContent", news);
        });
        s.post("GetPopupAfterLogin", (body, user) -> ok("Popup", "popupImage", d(s).get("popupImage")));
        s.post("GetNotificationCount", (body, user) -> {
            int unread = 0;
            for (JsonElement e : d(s).getAsJsonArray("notifications")) {
                JsonObject n = e.getAsJsonObject();
                String to = text(n, "userID");
                if ((to.equals("ALL") || to.equals(text(user, "userID"))) && !n.getAsJsonArray("seenBy").toString().contains("\"" + text(user, "userID") + "\"")) {
                    unread++;
                }
            }
            return ok("Notifications", "notificationCount", unread);
        });
        s.post("GetWalletType", (body, user) -> {
            JsonArray types = new JsonArray();
            JsonObject balance = user.getAsJsonObject("balanceData");
            for (String key : balance.keySet()) {
                if (key.startsWith("is") && balance.get(key).getAsBoolean()) {
                    types.add(key.substring(2));
                }
            }
            return ok("Wallet types", "walletTypes", types);
        });
        s.post("GetArealist", (body, user) -> ok("Areas", "areaMaster", own(s, "areas", user, new JsonArray())));
        s.post("GetFOSList", (body, user) -> ok("FOS users", "fosList", own(s, "fosList", user, new JsonArray())));
        s.post("GetCompanyProfile", (body, user) -> ok("Company profile", "companyProfile", d(s).get("companyProfile")));
        s.post("GetUserDetail", (body, user) -> {
            JsonObject detail = user.deepCopy();
            detail.remove("password");
            return ok("User detail", "data", detail);
        });
        s.post("GetNumberList", (body, user) -> ok("Number series", "numSeries", d(s).get("numberSeries")));
        s.post("GetCircleZoneList", (body, user) -> ok("Circles", "circles", d(s).get("circles")));
        s.post("UserAchieveTarget", (body, user) -> ok("Target", "targetAchieveds", rowsOf(s, "targets", user)));
        s.post("UserDayBook", (body, user) -> dayBook(s, body, user));
        s.post("GetActiveServiceIndustryWise", (body, user) -> {
            JsonObject answer = ok("Active services");
            JsonObject data = d(s);
            for (String key : data.getAsJsonObject("serviceSwitches").keySet()) {
                answer.add(key, data.getAsJsonObject("serviceSwitches").get(key));
            }
            int role = user.get("roleID").getAsInt();
            if (role == 2 || role == 3) {
                answer.add("data", data.get("industries"));
                answer.add("utilityRetailerOption", data.get("utilityRetailerOption"));
            } else if (role == 8) {
                answer.add("utilityFosOption", data.get("utilityFosOption"));
            } else {
                answer.add("utilityOtherOption", data.get("utilityOtherOption"));
            }
            return answer;
        });
        s.post("GenerateTokenGI", (body, user) -> ok("Token generated", "redirectURL",
                text(d(s), "insuranceUrl") + "?service=" + text(body, "serviceID") + "&token=" + UUID.randomUUID()));
        s.post("CallOnboarding", (body, user) -> {
            JsonElement entry = own(s, "onboarding", user, new JsonObject()).getAsJsonObject().get(text(body, "serviceID"));
            if (entry == null) {
                return fail("This service is not available for onboarding.");
            }
            JsonObject answer = entry.getAsJsonObject().deepCopy();
            answer.addProperty("isVersionValid", true);
            // A Teldevik (type 7) service: the outlet's first request is told to onboard with the SDK.
            JsonArray onboarded = d(s).getAsJsonArray("teldevikOnboarded");
            if (answer.has("sdkType") && answer.get("sdkType").getAsInt() == 7 && !onboarded.contains(user.get("userID"))) {
                onboarded.add(user.get("userID"));
                answer.addProperty("statuscode", 3);
                answer.addProperty("msg", "Please complete the onboarding with the service provider.");
            }
            return answer;
        });
        s.post("GetMNPStatus", (body, user) -> ok(text(d(s), "mnpStatus")));
        s.post("CallMeUserReq", (body, user) -> {
            String mobile = text(body, "mobileNo");
            if (!mobile.matches("\\d{10}")) {
                return fail("Please enter a valid 10 digit mobile number.");
            }
            JsonObject request = new JsonObject();
            request.add("userID", user.get("userID"));
            request.addProperty("mobileNo", mobile);
            d(s).getAsJsonArray("callBackRequests").add(request);
            return ok("Your call back request is registered. We will call you on " + mobile + ".");
        });
        s.post("Logout", (body, user) -> {
            s.endSession(body);
            return ok("Signed out");
        });
    }

    private static JsonObject d(StubServer s) {
        return s.data("dashboard");
    }

    /** The user's own entry in a data object kept per user, or none when the user has no entry. */
    private static JsonElement own(StubServer s, String key, JsonObject user, JsonElement none) {
        JsonElement mine = d(s).getAsJsonObject(key).get(text(user, "userID"));
        return mine == null ? none : mine;
    }

    /** The rows of the data array that belong to the user. */
    private static JsonArray rowsOf(StubServer s, String array, JsonObject user) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : d(s).getAsJsonArray(array)) {
            if (text(e.getAsJsonObject(), "userID").equals(text(user, "userID"))) {
                rows.add(e);
            }
        }
        return rows;
    }

    /** The user's day-book rows (or those of the user with the given mobile) dated within the range. */
    private static JsonObject dayBook(StubServer s, JsonObject body, JsonObject user) {
        SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        Date from, to;
        try {
            from = format.parse(text(body, "fromDate"));
            to = format.parse(text(body, "toDate"));
        } catch (ParseException e) {
            return fail("Please give the dates as dd MMM yyyy.");
        }
        String mobile = text(body, "mobileNo");
        if (!mobile.isEmpty() && !mobile.equals(text(user, "mobileNo"))) {
            return fail("You can only see your own day book.");
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : d(s).getAsJsonArray("daybook")) {
            JsonObject row = e.getAsJsonObject();
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DATE, -row.get("daysAgo").getAsInt());
            Date date;
            try {
                date = format.parse(format.format(day.getTime()));
            } catch (ParseException ex) {
                continue;
            }
            if (text(row, "userID").equals(text(user, "userID")) && !date.before(from) && !date.after(to)) {
                rows.add(row);
            }
        }
        return ok("Day book", "userDaybookReport", rows);
    }
}
