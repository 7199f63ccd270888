package com.melvevia.bkpay.testsupport;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;
import com.melvevia.bkpay.Api.Request.LoginRequest;
import com.melvevia.bkpay.Api.Response.LoginResponse;
import com.melvevia.bkpay.ApiHits.ApiClient;
import com.melvevia.bkpay.ApiHits.ApiUtilMethods;
import com.melvevia.bkpay.ApiHits.ApplicationConstant;
import com.melvevia.bkpay.ApiHits.EndPointInterface;
import com.melvevia.bkpay.Util.AppPreferences;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Runs the stand-in server for a test and points the app's server setting at it. */
public final class TestServer {
    /**
     * There is one server for the whole JVM, and start stops the previous one before making
     * another.
     */
    private static StubServer server;

    private TestServer() {
    }

    /** A fresh server (its data as the files have it) on a free loopback port. */
    public static StubServer start() {
        if (server != null) {
            server.stop();
        }
        server = new StubServer();
        try {
            // Port 0 lets the system pick a free port, and start returns the port it bound. The
            // trailing slash lets relative endpoint paths resolve under the URL.
            String url = "http://127.0.0.1:" + server.start(0) + "/";
            System.setProperty("bkpay.server", url);
            // Both the property and baseUrl are set, so code reading either sees the new server.
            ApplicationConstant.INSTANCE.baseUrl = url;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return server;
    }

    /** Signs in through the server and caches the answer as the sign-in screen does. */
    public static LoginResponse signIn(Context context, String loginId, String password) throws IOException {
        AppPreferences prefs = ApiUtilMethods.INSTANCE.getAppPreferences(context);
        LoginResponse login = ApiClient.getClient().create(EndPointInterface.class)
                .Login(new LoginRequest(loginId, password, ApplicationConstant.INSTANCE.APP_ID,
                        ApiUtilMethods.INSTANCE.getDeviceId(prefs), "1.0", ApiUtilMethods.INSTANCE.getSerialNumber(prefs)))
                .execute().body();
        // The answer is stored as JSON under LoginPref, as the sign-in screen stores it.
        prefs.set(ApplicationConstant.INSTANCE.LoginPref, new Gson().toJson(login));
        return login;
    }

    /** Idles the main looper until done holds, as server answers arrive on other threads. */
    public static void waitFor(BooleanSupplier done) {
        // Gives up after 10 s, polling every 10 ms. The condition is checked only after idling, so
        // callbacks posted to the main thread have run.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interrupt flag is restored, and polling goes on until done or the deadline.
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for the server's answer");
    }
}
