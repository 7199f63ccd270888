/*
 * Holds the industry-wise service list, three utility option lists and four boolean switches in
 * package-private fields that Gson fills by name; GetActiveServiceIndustryWise stores it under
 * activeServicePref and getActiveServiceIndustryWise parses that copy back.
 */
package com.melvevia.bkpay.Api.Response;

import com.melvevia.bkpay.Api.Object.AssignedOpType;
import com.melvevia.bkpay.Api.Object.IndustryWiseData;

import java.util.ArrayList;

/**
 * The user's active services: industry sections, the utility tiles per role group, and the
 * dashboard switches.
 */
public class OpTypeIndustryWiseResponse extends BasicResponse {
    /**
     * These are primitives, so any switch the answer leaves out reads false.
     */
    boolean isDMTWithPipe;
    boolean isECollectEnable;
    boolean isUPIQR;
    boolean isAddMoneyEnable;
    ArrayList<IndustryWiseData> data;
    /**
     * Each role group has its own list; a list missing from the answer stays null, so callers
     * check before iterating.
     */
    ArrayList<AssignedOpType> utilityRetailerOption;
    ArrayList<AssignedOpType> utilityFosOption;
    ArrayList<AssignedOpType> utilityOtherOption;

    public boolean isDMTWithPipe() {
        return isDMTWithPipe;
    }

    public boolean isECollectEnable() {
        return isECollectEnable;
    }

    public boolean isUPIQR() {
        return isUPIQR;
    }

    public boolean isAddMoneyEnable() {
        return isAddMoneyEnable;
    }

    public ArrayList<IndustryWiseData> getData() {
        return data;
    }

    public ArrayList<AssignedOpType> getUtilityRetailerOption() {
        return utilityRetailerOption;
    }

    public ArrayList<AssignedOpType> getUtilityFosOption() {
        return utilityFosOption;
    }

    public ArrayList<AssignedOpType> getUtilityOtherOption() {
        return utilityOtherOption;
    }
}
