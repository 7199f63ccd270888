/*
 * Stand-in for the back-end's user list: the users under the signed-in user, of the role asked for,
 * with the amounts of their wallets, from the users in data/core.json; and the fund transfer from a
 * wallet of the signed-in user to the same wallet of a user under them.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class UserListApi {
    /** The balanceData keys of the wallets, by the app's wallet key (1 prepaid ... 6 package). */
    private static final String[] WALLETS = {"balance", "uBalance", "bBalance", "cBalance", "idBalnace", "packageBalnace"};

    static void register(StubServer s) {
        s.post("AppUserList", (body, user) -> {
            String roleId = StubServer.text(body, "roleId");
            JsonArray users = new JsonArray();
            Map<String, JsonObject> roleWise = new LinkedHashMap<>();
            for (JsonElement element : s.data("core").getAsJsonArray("users")) {
                JsonObject child = element.getAsJsonObject();
                if (!StubServer.text(child, "parentID").equals(StubServer.text(user, "userID"))
                        || !(roleId.equals("0") || StubServer.text(child, "roleID").equals(roleId))) {
                    continue;
                }
                JsonObject row = child.getAsJsonObject("balanceData").deepCopy();
                row.addProperty("id", child.get("userID").getAsInt());
                for (String key : new String[]{"name", "mobileNo", "outletName", "roleID"}) {
                    row.add(key, child.get(key));
                }
                users.add(row);
                roleWise.computeIfAbsent(StubServer.text(child, "roleID"), r -> {
                    JsonObject group = new JsonObject();
                    group.add("roleID", child.get("roleID"));
                    group.add("roleName", child.get("roleName"));
                    group.add("userList", new JsonArray());
                    return group;
                }).getAsJsonArray("userList").add(row);
            }
            return StubServer.ok("User list", "userList", users, "userListRoleWise", roleWise.values());
        });
        s.post("AppFundTransfer", (body, user) -> {
            JsonObject child = s.user(StubServer.text(body, "uid"));
            if (child == null || !StubServer.text(child, "parentID").equals(StubServer.text(user, "userID"))) {
                return StubServer.fail("This user is not under you.");
            }
            String wallet = WALLETS[body.get("walletType").getAsInt() - 1];
            double amount = body.get("amount").getAsDouble();
            JsonObject from = user.getAsJsonObject("balanceData"), to = child.getAsJsonObject("balanceData");
            double balance = amountOf(from, wallet);
            if (amount <= 0 || amount > balance) {
                return StubServer.fail("Enter an amount above 0 and up to your balance of " + balance + " in this wallet.");
            }
            from.addProperty(wallet, balance - amount);
            to.addProperty(wallet, amountOf(to, wallet) + amount);
            return StubServer.ok(amount + " sent to " + StubServer.text(child, "name") + ".");
        });
    }

    private static double amountOf(JsonObject balanceData, String wallet) {
        return balanceData.has(wallet) ? balanceData.get(wallet).getAsDouble() : 0;
    }
}
