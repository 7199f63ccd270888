package com.melvevia.bkpay.Api.Response;

/**
 * Answer to the eKYC detail request.
 */
public class GetEKYCDetailResponse {
    private int statuscode;
    private String msg;
    private boolean isVersionValid;
    private EKYCData data;

    public int getStatuscode() {
        return statuscode;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isVersionValid() {
        return isVersionValid;
    }

    public EKYCData getData() {
        return data;
    }

    public static class EKYCData {
        private boolean isEKYCDone;

        public boolean isIsEKYCDone() {
            return isEKYCDone;
        }
    }
}
