package com.melvevia.bkpay.Api.Request;

/**
 * A signed-in request with the extra values some dashboard calls send; the ones a call does not
 * set stay null and are left out of the body.
 */
public class DashboardRequest extends BasicRequest {
    public String mobileNo, fromDate, toDate, otp, otpRefID, pidata, message;
    /**
     * Boxed types, so an unset value stays null instead of false or 0.
     */
    public Boolean isTotal, isPAN;
    public Integer serviceID, oid;

    /**
     * Copies each BasicRequest field of basic by hand; a field added to BasicRequest must be added
     * here too.
     */
    public DashboardRequest(BasicRequest basic) {
        super(basic.userID, basic.loginTypeID, basic.appid, basic.imei, basic.regKey, basic.version, basic.serialNo, basic.sessionID, basic.session);
    }
}
