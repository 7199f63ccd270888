package com.melvevia.bkpay.Api.Object;

/**
 * Gson model; none of its fields is read by the app yet.
 */
public class Dispute {
}
