/*
 * Holds the area master list and the FOS user list next to the base status fields; Gson fills them
 * by field name, and a list the JSON lacks stays null.
 */
package com.melvevia.bkpay.Api.Response;

import com.melvevia.bkpay.Api.Object.AreaMaster;
import com.melvevia.bkpay.Api.Object.FosDetail;

import java.util.ArrayList;

/**
 * The channel's area master list, or its FOS users.
 */
public class AppGetAMResponse extends BasicResponse {
    ArrayList<AreaMaster> areaMaster;
    ArrayList<FosDetail> fosList;

    public ArrayList<AreaMaster> getAreaMaster() {
        return areaMaster;
    }

    public ArrayList<FosDetail> getFosList() {
        return fosList;
    }
}
