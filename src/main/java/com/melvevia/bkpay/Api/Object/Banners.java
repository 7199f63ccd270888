package com.melvevia.bkpay.Api.Object;

/**
 * A dashboard banner: its image name under the banner URL.
 */
public class Banners {
    /**
     * Gson fills both fields; nothing in this class sets them.
     */
    int id;
    String resourceUrl;

    public int getId() {
        return id;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }
}
