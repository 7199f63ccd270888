package com.melvevia.bkpay.Api.Response;

import com.melvevia.bkpay.Api.Object.AreaMaster;
import com.melvevia.bkpay.Api.Object.FosDetail;

import java.util.ArrayList;

/**
 * The channel's area master list, or its FOS users.
 */
public class AppGetAMResponse {
    int statuscode;
    String msg;
    boolean isVersionValid;
    ArrayList<AreaMaster> areaMaster;
    ArrayList<FosDetail> fosList;

    public int getStatuscode() {
        return statuscode;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isVersionValid() {
        return isVersionValid;
    }

    public ArrayList<AreaMaster> getAreaMaster() {
        return areaMaster;
    }

    public ArrayList<FosDetail> getFosList() {
        return fosList;
    }
}
