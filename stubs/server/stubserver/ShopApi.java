/*
 * Stand-in for the back-end's shop endpoints: the category menu, product lists filtered by
 * category and sub-category, trending and new-arrival products, and the signed-in user's cart with
 * its totals summed from its lines. Data: stubs/server/data/shop.json.
 */
package stubserver;

import static stubserver.StubServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ShopApi {

    private ShopApi() {
    }

    static void register(StubServer s) {
        s.post("GetShoppingMenu", (body, user) -> ok("Shopping menu", "getShoppingMenu", menu(s)));
        s.post("GetProductList", (body, user) -> {
            JsonArray products = new JsonArray();
            for (JsonElement product : s.data("shop").getAsJsonArray("products")) {
                JsonObject p = product.getAsJsonObject();
                if (matches(body, "CID", p, "categoryID") && matches(body, "SID", p, "subCategoryID1")
                        && matches(body, "S2ID", p, "subCategoryID2")) {
                    products.add(p);
                }
            }
            return ok("Products", "products", products);
        });
        s.post("GetTrendingProducts", (body, user) -> ok("Trending products", "products", listed(s, "trending")));
        s.post("GetNewArrivalProducts", (body, user) -> ok("New arrival products", "products", listed(s, "newArrivals")));
        s.post("GetCartDetail", (body, user) -> cart(s, StubServer.text(user, "userID")));
    }

    /** The category tree, each level carrying its parents' ids and names as the app reads them. */
    private static JsonArray menu(StubServer s) {
        JsonArray categories = s.data("shop").getAsJsonArray("categories").deepCopy();
        for (JsonElement c : categories) {
            JsonObject category = c.getAsJsonObject();
            JsonArray level1 = category.has("menuLevel1") ? category.getAsJsonArray("menuLevel1") : new JsonArray();
            category.addProperty("isActive", true);
            category.addProperty("isNextLevelExists", level1.size() > 0);
            for (JsonElement l1 : level1) {
                JsonObject sub = l1.getAsJsonObject();
                sub.add("categoryID", category.get("categoryID"));
                if (!sub.has("menuLevel2")) {
                    continue;
                }
                for (JsonElement l2 : sub.getAsJsonArray("menuLevel2")) {
                    JsonObject sub2 = l2.getAsJsonObject();
                    for (String key : new String[]{"subCategoryID", "subCategoryName", "categoryID"}) {
                        sub2.add(key, sub.get(key));
                    }
                    sub2.add("categoryName", category.get("categoryName"));
                    sub2.addProperty("isActive", true);
                }
            }
        }
        return categories;
    }

    /** An id of "" or "0" in the request matches every product. */
    private static boolean matches(JsonObject body, String key, JsonObject product, String field) {
        String id = StubServer.text(body, key);
        return id.isEmpty() || id.equals("0") || id.equals(StubServer.text(product, field));
    }

    private static JsonObject product(StubServer s, int productID) {
        for (JsonElement product : s.data("shop").getAsJsonArray("products")) {
            if (product.getAsJsonObject().get("productID").getAsInt() == productID) {
                return product.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray listed(StubServer s, String list) {
        JsonArray products = new JsonArray();
        for (JsonElement id : s.data("shop").getAsJsonArray(list)) {
            products.add(product(s, id.getAsInt()));
        }
        return products;
    }

    private static JsonObject cart(StubServer s, String userID) {
        JsonObject carts = s.data("shop").getAsJsonObject("carts");
        JsonArray lines = new JsonArray();
        int quantity = 0;
        double totalCost = 0, shipping = 0, discount = 0;
        for (JsonElement l : carts.has(userID) ? carts.getAsJsonArray(userID) : new JsonArray()) {
            int count = l.getAsJsonObject().get("quantity").getAsInt();
            JsonObject p = product(s, l.getAsJsonObject().get("productID").getAsInt());
            double price = p.get("sellingPrice").getAsDouble();
            JsonObject line = new JsonObject();
            for (String key : new String[]{"productID", "productName", "imgUrl", "sellingPrice"}) {
                line.add(key, p.get(key));
            }
            line.addProperty("quantity", count);
            lines.add(line);
            quantity += count;
            totalCost += price * count;
            shipping += p.get("shippingCharges").getAsDouble() * count;
            discount += (p.get("mrp").getAsDouble() - price) * count;
        }
        return ok("Cart", "cartDetail", lines, "quantity", quantity, "totalCost", totalCost,
                "shippingCharge", shipping, "totalDiscount", discount);
    }
}
