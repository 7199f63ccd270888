/*
 * Stand-in server part for the eGram AEPS SDK's customer registration (the SDK's own server can't be
 * had here): registers a customer by mobile number and name, and answers a list with one status,
 * "001" for a new registration, another code and message when the mobile is already registered.
 * Registered customers start as stubs/server/data/aeps.json has them.
 */
package stubserver;

import static stubserver.StubServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class AepsApi {

    private AepsApi() {
    }

    static void register(StubServer server) {
        server.postOpen("AepsCustomerRegister", body -> {
            JsonArray customers = server.data("aeps").getAsJsonArray("customers");
            String mobile = text(body, "Mobile");
            for (JsonElement customer : customers) {
                if (text(customer.getAsJsonObject(), "Mobile").equals(mobile)) {
                    return status("002", "Mobile number " + mobile + " is already registered.");
                }
            }
            JsonObject customer = new JsonObject();
            customer.addProperty("Mobile", mobile);
            customer.addProperty("Name", text(body, "Name"));
            customers.add(customer);
            return status("001", "Customer registered, OTP sent to " + mobile + ".");
        });
    }

    private static JsonArray status(String code, String message) {
        JsonObject status = new JsonObject();
        status.addProperty("StatusCode", code);
        status.addProperty("Message", message);
        JsonArray answer = new JsonArray();
        answer.add(status);
        return answer;
    }
}
