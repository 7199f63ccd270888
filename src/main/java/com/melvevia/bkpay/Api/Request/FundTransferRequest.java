package com.melvevia.bkpay.Api.Request;

/**
 * Sends amount from the signed-in user's wallet walletType (the user list's wallet keys: 1 prepaid,
 * 2 utility, 3 bank, 4 card, 5 ID, 6 package) to the same wallet of the user uid, with a remark.
 */
public class FundTransferRequest extends BasicRequest {
    public int uid, walletType;
    public double amount;
    public String remark;

    public FundTransferRequest(BasicRequest basic, int uid, int walletType, double amount, String remark) {
        // Copies every session and device field of basic, so the transfer carries the same
        // identity as the other requests made in this session.
        super(basic.userID, basic.loginTypeID, basic.appid, basic.imei, basic.regKey, basic.version, basic.serialNo, basic.sessionID, basic.session);
        this.uid = uid;
        this.walletType = walletType;
        this.amount = amount;
        this.remark = remark;
    }
}
