package com.melvevia.bkpay.Api.Object;

/**
 * A customer recently looked up on a login-by-number screen, kept as JSON in the preferences.
 */
public class RecentDmrLogin {
    /**
     * id has no getter; it is kept so it survives the JSON round trip in the preferences.
     */
    private String name;
    private String number;
    private String id;

    public RecentDmrLogin(String name, String number, String id) {
        this.name = name;
        this.number = number;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
}
