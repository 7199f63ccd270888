/*
 * Stand-in for the back-end's user list: the users under the signed-in user, of the role asked for,
 * with the amounts of their wallets, from the users in data/core.json.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class UserListApi {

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
    }
}
