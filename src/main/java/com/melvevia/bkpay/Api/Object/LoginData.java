package com.melvevia.bkpay.Api.Object;

/**
 * The signed-in user's data inside LoginResponse.
 */
public class LoginData {
}
