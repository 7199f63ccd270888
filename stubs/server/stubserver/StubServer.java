/*
 * Stand-in for the app's back-end server, which can't be had here. A small HTTP server (the JDK's)
 * that answers the app's POST App/<name> requests with JSON computed from its data: the files in
 * stubs/server/data, loaded at start, kept in memory and changed by the calls that change things.
 * Start it with `mvn -q test-compile exec:java -Dexec.mainClass=stubserver.StubServer
 * -Dexec.classpathScope=test [-Dstub.port=PORT]` (8080 by default); tests start it in their own process on a free
 * loopback port.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class StubServer {

    /** Answers one endpoint; user is the signed-in user the request's session belongs to. */
    public interface Route {
        JsonElement answer(JsonObject body, JsonObject user);
    }

    /** Answers one endpoint that needs no session (sign-in and the like). */
    public interface OpenRoute {
        JsonElement answer(JsonObject body);
    }

    private final Map<String, OpenRoute> routes = new HashMap<>();
    /** sessionID -> {userID, session} of the sign-ins made. */
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final Map<String, JsonObject> data = new HashMap<>();
    private HttpServer http;
    private static final Gson GSON = new Gson();

    public StubServer() {
        postOpen("Login", this::login);
        UserListApi.register(this);
        post("GetBalance", (body, user) -> ok("Balance", "balanceData", user.get("balanceData")));
        post("GetOperators", this::operators);
        post("GetEKYCDetail", (body, user) -> {
            JsonObject ekyc = new JsonObject();
            ekyc.add("isEKYCDone", user.get("isEKYCDone"));
            return ok("eKYC details", "data", ekyc);
        });
        MicroAtmApi.register(this);
        FastagApi.register(this);
        ShopApi.register(this);
        DashboardApi.register(this);
        AepsApi.register(this);
    }

    /** The data file stubs/server/data/NAME.json, loaded on first use and kept in memory. */
    public synchronized JsonObject data(String name) {
        return data.computeIfAbsent(name, n -> {
            try (InputStream in = StubServer.class.getResourceAsStream("/stubdata/" + n + ".json")) {
                return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (IOException | NullPointerException e) {
                throw new IllegalStateException("No data file " + n + ".json", e);
            }
        });
    }

    public void postOpen(String name, OpenRoute route) {
        routes.put("/App/" + name, route);
    }

    /** An endpoint for a signed-in user: the body's userID, sessionID and session must be a sign-in's. */
    public void post(String name, Route route) {
        postOpen(name, body -> {
            JsonObject session = sessions.get(text(body, "sessionID"));
            if (session == null || !text(session, "session").equals(text(body, "session"))
                    || !text(session, "userID").equals(text(body, "userID"))) {
                return fail("Session expired, please sign in again.");
            }
            return route.answer(body, user(text(body, "userID")));
        });
    }

    /** Ends the sign-in the request's session belongs to: its session is refused from then on. */
    public void endSession(JsonObject body) {
        sessions.remove(text(body, "sessionID"));
    }

    public JsonObject user(String userID) {
        for (JsonElement user : data("core").getAsJsonArray("users")) {
            if (text(user.getAsJsonObject(), "userID").equals(userID)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject login(JsonObject body) {
        for (JsonElement element : data("core").getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (text(user, "loginID").equals(text(body, "userID"))) {
                if (!text(user, "password").equals(text(body, "password"))) {
                    return fail("Invalid login id or password.");
                }
                JsonObject session = new JsonObject();
                String sessionID = UUID.randomUUID().toString();
                session.addProperty("userID", text(user, "userID"));
                session.addProperty("session", UUID.randomUUID().toString());
                sessions.put(sessionID, session);
                JsonObject login = new JsonObject();
                for (String key : new String[]{"userID", "name", "roleName", "roleID", "mobileNo", "emailID", "loginTypeID", "outletID"}) {
                    login.add(key, user.get(key));
                }
                login.addProperty("sessionID", sessionID);
                login.add("session", session.get("session"));
                JsonObject answer = ok("Signed in", "data", login);
                for (String flag : new String[]{"isAccountStatement", "isTargetShow", "isAreaMaster"}) {
                    answer.add(flag, user.get(flag));
                }
                return answer;
            }
        }
        return fail("Invalid login id or password.");
    }

    private JsonObject operators(JsonObject body, JsonObject user) {
        JsonObject core = data("core");
        JsonArray fastag = new JsonArray();
        JsonArray dmt = new JsonArray();
        for (JsonElement op : core.getAsJsonArray("operators")) {
            int opType = op.getAsJsonObject().get("opType").getAsInt();
            if (opType == core.get("fastagIssuanceOpType").getAsInt()) {
                fastag.add(op);
            } else if (opType == core.get("dmtOpType").getAsInt()) {
                dmt.add(op);
            }
        }
        return ok("Operators", "operators", core.get("operators"),
                "fastagIssuenceOperatorLists", fastag, "dmtOperatorLists", dmt);
    }

    public static String text(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** A success answer with the given key, value pairs added (values as Gson makes them). */
    public static JsonObject ok(String msg, Object... keyValues) {
        return answer(1, msg, true, keyValues);
    }

    public static JsonObject fail(String msg, Object... keyValues) {
        return answer(2, msg, true, keyValues);
    }

    static JsonObject answer(int statuscode, String msg, boolean versionValid, Object... keyValues) {
        JsonObject answer = new JsonObject();
        answer.addProperty("statuscode", statuscode);
        answer.addProperty("msg", msg);
        answer.addProperty("isVersionValid", versionValid);
        for (int i = 0; i < keyValues.length; i += 2) {
            answer.add((String) keyValues[i], GSON.toJsonTree(keyValues[i + 1]));
        }
        return answer;
    }

    /** A form-encoded body (the micro-ATM module posts its fields so) as a JSON object of text values. */
    private static JsonObject form(Reader reader) throws IOException {
        JsonObject body = new JsonObject();
        StringBuilder text = new StringBuilder();
        for (int c = reader.read(); c >= 0; c = reader.read()) {
            text.append((char) c);
        }
        for (String pair : text.toString().split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                body.addProperty(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return body;
    }

    private JsonElement dispatch(String path, JsonObject body) {
        OpenRoute route = routes.get(path);
        if (route == null) {
            return null;
        }
        String minVersion = text(data("core"), "minVersion");
        if (body.has("version") && Double.parseDouble(text(body, "version")) < Double.parseDouble(minVersion)) {
            return answer(0, "Please update the app.", false);
        }
        return route.answer(body);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonElement answer;
        synchronized (this) {
            JsonObject body;
            try (InputStreamReader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                JsonElement parsed = type != null && type.startsWith("application/x-www-form-urlencoded")
                        ? form(reader) : JsonParser.parseReader(reader);
                body = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            }
            answer = dispatch(exchange.getRequestURI().getPath(), body);
        }
        byte[] bytes = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Starts listening on the loopback address; port 0 takes a free one. Returns the port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = new StubServer().start(Integer.parseInt(System.getProperty("stub.port", args.length > 0 ? args[0] : "8080")));
        System.out.println("Stand-in server listening on http://127.0.0.1:" + port + "/");
    }
}
