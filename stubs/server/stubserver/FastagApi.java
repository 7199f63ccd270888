/*
 * Stand-in for the app's back-end: the FASTag issuance endpoints, answered from
 * stubs/server/data/fastag.json. Customers are looked up by mobile number; an unknown number gets
 * an OTP (written to the server log in place of the SMS), then registration; vehicles are added,
 * deleted and tagged in memory for the life of the server.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class FastagApi {
    private static final Pattern VRN = Pattern.compile("[A-Z]{2}[0-9]{1,2}[A-Z]{0,3}[0-9]{4}");
    private static final SecureRandom RANDOM = new SecureRandom();
    private static volatile String lastOtp;

    private final JsonObject data;
    private final JsonArray customers;
    private final JsonArray operators;
    /** mobile -> {otp, refferencNo, requestId} of the OTP sent last. */
    private final Map<String, String[]> pendingOtp = new HashMap<>();
    private final Set<String> verified = new HashSet<>();
    private final Set<String> usedBarCodes = new HashSet<>();
    /** agent userID -> mobile of the customer that agent is serving. */
    private final Map<String, String> current = new HashMap<>();

    FastagApi(JsonObject data, JsonArray operators) {
        this.data = data;
        this.customers = data.getAsJsonArray("customers");
        this.operators = operators;
    }

    /** The OTP the server sent last; tests read it the way an agent reads the customer's SMS. */
    public static String lastOtp() {
        return lastOtp;
    }

    static void register(StubServer s) {
        FastagApi api = new FastagApi(s.data("fastag"), s.data("core").getAsJsonArray("operators"));
        s.post("GetVehicleList", api::getVehicleList);
        s.post("CheckCustomerExistence", api::checkCustomerExistence);
        s.post("VerifyIssuance", api::verifyIssuance);
        s.post("CustomerOnboarding", api::customerOnboarding);
        s.post("ManageVRN", api::manageVrn);
        s.post("ValidateVRN", api::validateVrn);
        s.post("TagVehicelList", api::tagClassList);
        s.post("TagIssuance", api::tagIssuance);
        s.post("PincodeArea", api::pincodeArea);
    }

    JsonObject getVehicleList(JsonObject req, JsonObject user) {
        String mobile = str(req, "mobileNo");
        if (!mobile.matches("[0-9]{10}")) return answer(-1, "Invalid mobile number");
        current.put(str(user, "userID"), mobile);
        JsonObject customer = customer(mobile);
        JsonObject res = answer(1, customer != null ? "Customer found" : "Customer not found");
        res.addProperty("isCustomerExist", customer != null);
        if (customer != null) {
            JsonObject list = new JsonObject();
            list.addProperty("customerId", str(customer, "customerId"));
            list.addProperty("name", str(customer, "name"));
            list.addProperty("operatorId", planOid(str(req, "OID")));
            list.add("vehicleList", customer.getAsJsonArray("vehicles").deepCopy());
            res.add("vehicleListResponse", list);
        }
        return res;
    }

    JsonObject checkCustomerExistence(JsonObject req, JsonObject user) {
        String mobile = str(req, "mobileNo");
        if (!mobile.matches("[0-9]{10}")) return answer(-1, "Invalid mobile number");
        current.put(str(user, "userID"), mobile);
        JsonObject customer = customer(mobile);
        JsonObject otp = new JsonObject();
        JsonObject res = answer(1, "");
        if (customer != null) {
            otp.addProperty("customerId", str(customer, "customerId"));
            res.addProperty("msg", "Customer already registered");
        } else if (verified.contains(mobile)) {
            res.addProperty("msg", "Mobile number verified, register the customer");
            return res;
        } else {
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            String[] sent = {code, "REF" + (100000 + RANDOM.nextInt(900000)), "REQ" + System.nanoTime()};
            pendingOtp.put(mobile, sent);
            lastOtp = code;
            System.out.println("[stub-server] FASTag OTP for " + mobile + ": " + code);
            otp.addProperty("refferencNo", sent[1]);
            otp.addProperty("requestId", sent[2]);
            otp.addProperty("customerId", "");
            res.addProperty("isOTPRequired", true);
            res.addProperty("msg", "OTP sent to " + mobile);
        }
        res.add("issuanceOTPResponse", otp);
        return res;
    }

    JsonObject verifyIssuance(JsonObject req, JsonObject user) {
        String mobile = str(req, "mobileNo");
        String[] sent = pendingOtp.get(mobile);
        if (sent == null || !sent[0].equals(str(req, "otp")) || !sent[1].equals(str(req, "refferencNo")) || !sent[2].equals(str(req, "requestId")))
            return answer(-1, "Invalid OTP");
        pendingOtp.remove(mobile);
        verified.add(mobile);
        JsonObject match = new JsonObject();
        match.addProperty("isCustomerFound", customer(mobile) != null);
        JsonObject res = answer(1, "OTP verified");
        res.add("issuanceMatchOTPResponse", match);
        return res;
    }

    JsonObject customerOnboarding(JsonObject req, JsonObject user) {
        String mobile = str(req, "mobileNo");
        JsonObject form = req.has("issuanceOnboardRequest") && req.get("issuanceOnboardRequest").isJsonObject() ? req.getAsJsonObject("issuanceOnboardRequest") : new JsonObject();
        if (!verified.contains(mobile)) return answer(-1, "Mobile number is not verified");
        if (customer(mobile) != null) return answer(-1, "Customer already registered");
        if (str(form, "FirstName").isEmpty() || str(form, "LastName").isEmpty() || str(form, "DOB").isEmpty() || str(form, "Gender").isEmpty())
            return answer(-1, "Name, date of birth and gender are required");
        JsonArray docs = form.has("DocDetails") && form.get("DocDetails").isJsonArray() ? form.getAsJsonArray("DocDetails") : new JsonArray();
        if (docs.size() == 0 || !str(docs.get(0).getAsJsonObject(), "DocNo").matches("[0-9]{12}"))
            return answer(-1, "A valid 12 digit Aadhaar number is required");
        String name = (str(form, "FirstName") + " " + str(form, "MiddleName")).trim() + " " + str(form, "LastName");
        JsonObject customer = new JsonObject();
        customer.addProperty("mobile", mobile);
        customer.addProperty("customerId", "FC" + (1001 + customers.size()));
        customer.addProperty("name", name.trim());
        customer.add("vehicles", new JsonArray());
        customers.add(customer);
        current.put(str(user, "userID"), mobile);
        return answer(1, "Customer registered successfully");
    }

    JsonObject manageVrn(JsonObject req, JsonObject user) {
        JsonObject customer = customer(current.get(str(user, "userID")));
        if (customer == null) return answer(-1, "No customer selected");
        String vrn = str(req, "vrn").trim().toUpperCase();
        JsonArray vehicles = customer.getAsJsonArray("vehicles");
        JsonObject inner;
        if (req.has("isDelete") && req.get("isDelete").getAsBoolean()) {
            JsonObject vehicle = vehicle(vehicles, vrn);
            if (vehicle != null) vehicles.remove(vehicle);
            inner = answer(vehicle != null ? 1 : 2, vehicle != null ? "Vehicle " + vrn + " deleted" : "Vehicle " + vrn + " not found");
        } else if (!VRN.matcher(vrn).matches()) {
            inner = answer(2, "Invalid VRN " + vrn);
        } else if (anyVehicle(vrn) != null) {
            inner = answer(2, "Vehicle " + vrn + " is already added");
        } else {
            JsonObject vehicle = new JsonObject();
            vehicle.addProperty("vrn", vrn);
            vehicle.addProperty("tagId", "");
            vehicle.addProperty("vehClass", "");
            vehicle.addProperty("availableBal", 0);
            vehicle.addProperty("status", "Added");
            vehicle.addProperty("vehDesc", "");
            vehicles.add(vehicle);
            inner = answer(1, "Vehicle " + vrn + " added");
        }
        JsonObject res = answer(1, inner.get("msg").getAsString());
        res.add("manageVRNResponse", inner);
        return res;
    }

    /** Status 1: the VRN already carries a tag; status 2: it is free for a new tag. */
    JsonObject validateVrn(JsonObject req, JsonObject user) {
        String vrn = str(req, "vrn").trim().toUpperCase();
        if (!VRN.matcher(vrn).matches()) return answer(-1, "Invalid VRN " + vrn);
        JsonObject vehicle = anyVehicle(vrn);
        return vehicle != null && !str(vehicle, "tagId").isEmpty() ? answer(1, "VRN is already taken") : answer(2, "VRN is available");
    }

    JsonObject tagClassList(JsonObject req, JsonObject user) {
        JsonObject inner = new JsonObject();
        inner.add("tagVehicleList", data.getAsJsonArray("tagClasses").deepCopy());
        JsonObject res = answer(1, "Tag classes");
        res.add("issuanceTagRequest", inner);
        return res;
    }

    /** Inner status 2: the tag is issued; 3: refused with the reason in msg. */
    JsonObject tagIssuance(JsonObject req, JsonObject user) {
        JsonObject n = req.has("newIssuanceRequest") && req.get("newIssuanceRequest").isJsonObject() ? req.getAsJsonObject("newIssuanceRequest") : new JsonObject();
        JsonObject customer = customer(str(req, "mobileNo"));
        if (customer == null || !str(customer, "customerId").equals(str(n, "CustomerID")))
            return answer(-1, "Customer not found");
        String vrn = str(n, "VRN").trim().toUpperCase();
        String barCode = str(n, "BarCode").trim();
        JsonObject tagClass = null;
        for (JsonElement e : data.getAsJsonArray("tagClasses")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("oid").getAsInt() == req.get("OID").getAsInt() && str(c, "tagVehicleClass").equals(str(n, "TVC"))) tagClass = c;
        }
        JsonObject vehicle = anyVehicle(vrn);
        String refusal = !VRN.matcher(vrn).matches() ? "Invalid VRN " + vrn
                : tagClass == null ? "Unknown tag class"
                : barCode.isEmpty() || usedBarCodes.contains(barCode) ? "Bar code " + barCode + " is not available"
                : vehicle != null && !str(vehicle, "tagId").isEmpty() ? "VRN is already taken"
                : vehicle != null && !customer.getAsJsonArray("vehicles").contains(vehicle) ? "Vehicle belongs to another customer"
                : null;
        JsonObject inner;
        if (refusal != null) {
            inner = answer(3, refusal);
        } else {
            if (vehicle == null) {
                vehicle = new JsonObject();
                vehicle.addProperty("vrn", vrn);
                vehicle.addProperty("availableBal", 0);
                customer.getAsJsonArray("vehicles").add(vehicle);
            }
            StringBuilder tagId = new StringBuilder();
            for (int i = 0; i < 24; i++) tagId.append(Character.toUpperCase(Character.forDigit(RANDOM.nextInt(16), 16)));
            vehicle.addProperty("tagId", tagId.toString());
            vehicle.addProperty("vehClass", str(tagClass, "mapperVehicleClass"));
            vehicle.addProperty("vehDesc", str(tagClass, "decriotion"));
            vehicle.addProperty("status", "Active");
            usedBarCodes.add(barCode);
            inner = answer(2, "FASTag " + tagId + " issued for " + vrn);
        }
        JsonObject res = answer(1, inner.get("msg").getAsString());
        res.add("issuanceCommonResponse", inner);
        return res;
    }

    JsonObject pincodeArea(JsonObject req, JsonObject user) {
        JsonArray areas = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("pincodeAreas"))
            if (str(e.getAsJsonObject(), "pincode").equals(str(req, "pincode").trim())) areas.add(e.deepCopy());
        if (areas.size() == 0) return answer(-1, "No area found for this pincode");
        JsonObject res = answer(1, "Areas found");
        res.add("areas", areas);
        return res;
    }

    /** The recharge operator of the FASTag issuance operator oid; 0 when there is none. */
    private int planOid(String oid) {
        for (JsonElement e : operators) {
            JsonObject op = e.getAsJsonObject();
            if (str(op, "oid").equals(oid) && op.has("planOID")) return op.get("planOID").getAsInt();
        }
        return 0;
    }

    private JsonObject customer(String mobile) {
        for (JsonElement e : customers)
            if (str(e.getAsJsonObject(), "mobile").equals(mobile)) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject vehicle(JsonArray vehicles, String vrn) {
        for (JsonElement e : vehicles)
            if (str(e.getAsJsonObject(), "vrn").equalsIgnoreCase(vrn)) return e.getAsJsonObject();
        return null;
    }

    private JsonObject anyVehicle(String vrn) {
        for (JsonElement e : customers) {
            JsonObject vehicle = vehicle(e.getAsJsonObject().getAsJsonArray("vehicles"), vrn);
            if (vehicle != null) return vehicle;
        }
        return null;
    }

    private static JsonObject answer(int statuscode, String msg) {
        return StubServer.answer(statuscode, msg, true);
    }

    private static String str(JsonObject o, String key) {
        return StubServer.text(o, key);
    }
}
