/*
 * Plain holder for one fund record, with getters and setters for Column1, TID, From, Amount and
 * DateTime. It has no annotations, so any Gson mapping uses those exact capitalised names as JSON
 * keys.
 */
package com.melvevia.bkpay.Api.Object;

public class FundRecObject {

    private String Column1;
    private String TID;
    private String From;
    /**
     * Kept as a string like the other fields, so callers must parse it before doing arithmetic or
     * comparing by value.
     */
    private String Amount;
    private String DateTime;

    public String getColumn1() {
        return Column1;
    }

    public void setColumn1(String column1) {
        Column1 = column1;
    }

    public String getTID() {
        return TID;
    }

    public void setTID(String TID) {
        this.TID = TID;
    }

    public String getFrom() {
        return From;
    }

    public void setFrom(String from) {
        From = from;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getDateTime() {
        return DateTime;
    }

    public void setDateTime(String dateTime) {
        DateTime = dateTime;
    }
}
