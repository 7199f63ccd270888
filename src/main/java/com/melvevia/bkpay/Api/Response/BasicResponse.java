package com.melvevia.bkpay.Api.Response;

import java.io.Serializable;

/**
 * What every answer of the server carries: its status (1 is success), its message, and whether the
 * app's version is still accepted.
 */
public class BasicResponse implements Serializable {
    /**
     * callApi reads statuscode, msg and isVersionValid by these exact names from the re-serialized
     * body, so renaming them breaks its checks.
     */
    private int statuscode;
    private String msg;
    private boolean isVersionValid;

    public int getStatuscode() {
        return statuscode;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isVersionValid() {
        return isVersionValid;
    }
}
