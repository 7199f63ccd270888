package com.teldevik.microatmlib.activities

import com.teldevik.microatmlib.interfaces.DataInterface

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the micro-ATM server's API. The server's address is the system property
 * "bkpay.server" (the app's own server setting), read each time a service is built.
 */
object DataImpl {

    fun provideApiServices(): DataInterface {
        // A new Retrofit is built on every call, so a changed property takes effect for the next
        // service. Retrofit requires the base URL to end in a slash.
        return Retrofit.Builder()
            .baseUrl(System.getProperty("bkpay.server", "http://127.0.0.1:8080/"))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(DataInterface::class.java)
    }
}
