package com.melvevia.bkpay.Api.Object;

import java.util.ArrayList;

/**
 * One industry section of the dashboard (for example "Recharge"), with its service tiles.
 */
public class IndustryWiseData {
    int industryID;
    String industryType;
    /**
     * The colour is kept as the string sent. opTypes is null when the key is absent.
     */
    String color;
    ArrayList<IndustryWiseOpType> opTypes;

    public int getIndustryID() {
        return industryID;
    }

    public String getIndustryType() {
        return industryType;
    }

    public String getColor() {
        return color;
    }

    public ArrayList<IndustryWiseOpType> getOpTypes() {
        return opTypes;
    }
}
