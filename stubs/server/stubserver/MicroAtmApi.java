/*
 * Stand-in for the Teldevik micro-ATM server, which can't be had here: merchant authentication,
 * opening a balance enquiry or cash withdrawal (one open transaction per merchant, until it times
 * out) and committing the card-reader SDK's outcome. The module posts form fields to
 * App/MicroAtm/<name>; merchants, the module's static token and the timeout are in
 * stubs/server/data/matm.json, transactions are kept in memory.
 */
package stubserver;

import static stubserver.StubServer.text;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

final class MicroAtmApi {

    private final StubServer server;
    /** transactionId -> the init request's fields plus "state" (open, committed) and "opened" (ms). */
    private final Map<String, JsonObject> transactions = new HashMap<>();
    private int lastTxn = 100000;

    private MicroAtmApi(StubServer server) {
        this.server = server;
    }

    static void register(StubServer s) {
        MicroAtmApi api = new MicroAtmApi(s);
        s.postOpen("MicroAtm/AuthenticateMerchant", api::authenticate);
        s.postOpen("MicroAtm/InitBalanceEnquiry", body -> api.init(body, "BE"));
        s.postOpen("MicroAtm/InitCashWithdraw", body -> api.init(body, "CW"));
        s.postOpen("MicroAtm/CommitBalanceEnquiry", body -> api.commit(body, "BE"));
        s.postOpen("MicroAtm/CommitCashWithdraw", body -> api.commit(body, "CW"));
    }

    private JsonObject merchant(JsonObject body) {
        for (JsonElement m : server.data("matm").getAsJsonArray("merchants")) {
            if (text(m.getAsJsonObject(), "partnerId").equals(text(body, "partnerId"))) {
                return m.getAsJsonObject();
            }
        }
        return null;
    }

    /** What every call checks: the static token, the partner id and the partner's api key. */
    private String check(JsonObject body) {
        JsonObject m = merchant(body);
        if (!text(server.data("matm"), "staticToken").equals(text(body, "token"))) {
            return "Invalid token";
        }
        if (m == null) {
            return "Invalid partner id";
        }
        return text(m, "apiKey").equals(text(body, "apiKey")) ? null : "Invalid api key";
    }

    private static JsonObject answer(boolean ok, int code, String message) {
        JsonObject a = new JsonObject();
        a.addProperty("response", ok ? 1 : 0);
        a.addProperty("status", ok);
        a.addProperty("response_code", code);
        a.addProperty("message", message);
        return a;
    }

    private JsonObject authenticate(JsonObject body) {
        String error = check(body);
        if (error == null && !text(merchant(body), "merchantCode").equals(text(body, "merchantCode"))) {
            error = "Invalid merchant code";
        }
        return error == null ? answer(true, 0, "Merchant authenticated") : answer(false, 0, error);
    }

    private JsonObject init(JsonObject body, String requestType) {
        String error = check(body);
        boolean cw = requestType.equals("CW");
        if (error == null && !requestType.equals(text(body, "requestType"))) {
            error = "Invalid request type";
        } else if (error == null && cw && !(number(text(body, "amount")) > 0)) {
            error = "Invalid amount";
        } else if (error == null && (Double.isNaN(number(text(body, "latitude"))) || Double.isNaN(number(text(body, "longitude"))))) {
            error = "Invalid location";
        }
        if (error != null) {
            return answer(false, 0, error);
        }
        for (JsonObject t : transactions.values()) {
            if (text(t, "partnerId").equals(text(body, "partnerId")) && text(t, "state").equals("open")
                    && System.currentTimeMillis() - t.get("opened").getAsLong() < server.data("matm").get("openTimeoutSeconds").getAsLong() * 1000) {
                return answer(false, 12, "Transaction already in process");
            }
        }
        String id = "TDK" + (++lastTxn);
        JsonObject txn = body.deepCopy();
        txn.addProperty("state", "open");
        txn.addProperty("opened", System.currentTimeMillis());
        transactions.put(id, txn);
        JsonObject m = merchant(body);
        JsonObject d = new JsonObject();
        d.addProperty("transactionId", id);
        for (String key : new String[]{"merchantId", "password", "supermerchantId"}) {
            d.add(key, m.get(key));
        }
        d.addProperty("amount", cw ? text(body, "amount") : "0");
        d.addProperty("remarks", text(body, "remarks"));
        d.addProperty("mobile", text(body, "mobileNumber"));
        d.addProperty("latitude", text(body, "latitude"));
        d.addProperty("longitude", text(body, "longitude"));
        JsonObject a = answer(true, 0, "Transaction initiated");
        a.add("data", d);
        return a;
    }

    private JsonObject commit(JsonObject body, String requestType) {
        String error = check(body);
        JsonObject txn = transactions.get(text(body, "transactionId"));
        if (error == null && (txn == null || !text(txn, "partnerId").equals(text(body, "partnerId"))
                || !text(txn, "state").equals("open") || !text(txn, "requestType").equals(requestType)
                || !text(body, "requestType").equals(requestType))) {
            error = "Invalid transaction";
        }
        if (error != null) {
            return answer(false, 0, error);
        }
        txn.addProperty("state", "committed");
        txn.add("outcome", body);
        JsonObject d = new JsonObject();
        String[][] fields = {{"response", "response"}, {"transAmount", "transactionAmount"}, {"balAmount", "balAmount"},
                {"bankRrn", "bankRrn"}, {"txnid", "transactionId"}, {"transType", "transactionType"}, {"type", "type"},
                {"cardNumber", "cardNum"}, {"cardType", "cardType"}, {"terminalId", "terminalId"}, {"bankName", "bankName"}};
        for (String[] f : fields) {
            d.add(f[0], body.get(f[1]));
        }
        // A declined transaction fails with the card reader's reason.
        boolean approved = text(body, "txnstatus").equals("true");
        JsonObject a = answer(approved, 0, approved ? "Transaction successful" : text(body, "response"));
        a.add("data", d);
        return a;
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }
}
