/*
 * Wraps the eKYC flag in a nested data object; an answer without the data key leaves getData null.
 */
package com.melvevia.bkpay.Api.Response;

/**
 * Answer to the eKYC detail request.
 */
public class GetEKYCDetailResponse extends BasicResponse {
    private EKYCData data;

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
