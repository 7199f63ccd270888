package com.melvevia.bkpay.Api.Object;

/**
 * The news line shown on the dashboard ticker (HTML).
 */
public class NewsContent {
    /**
     * The text is HTML and must be parsed before it is shown as plain text.
     */
    String newsDetail;

    public String getNewsDetail() {
        return newsDetail;
    }
}
