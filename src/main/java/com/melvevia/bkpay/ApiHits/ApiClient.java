package com.melvevia.bkpay.ApiHits;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit of the app, on the server address of ApplicationConstant. Its answers are
 * handed to the callbacks on the main thread.
 */
public class ApiClient {
    private static Retrofit retrofit;

    public static Retrofit getClient() {
        String baseUrl = ApplicationConstant.INSTANCE.baseUrl;
        // Rebuilds the client whenever ApplicationConstant's baseUrl differs, so a switched
        // address applies to the next call. Retrofit rejects a base URL that does not end in a
        // slash.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build();
        }
        return retrofit;
    }
}
