package com.melvevia.bkpay.Api.Response;

import com.melvevia.bkpay.Api.Object.OperatorList;

import java.util.ArrayList;

/**
 * Answer to the operator list request: all operators, and the FASTag-issuance and money-transfer
 * operators picked out of them.
 */
public class OperatorListResponse extends BasicResponse {
    /**
     * OperatorList caches the answer under operatorListPref and getOperatorListResponse reads it
     * back. fastagIssuenceOperatorLists keeps that spelling because Gson matches it to the key.
     */
    private ArrayList<OperatorList> operators;
    private ArrayList<OperatorList> fastagIssuenceOperatorLists;
    private ArrayList<OperatorList> dmtOperatorLists;

    public ArrayList<OperatorList> getOperators() {
        return operators;
    }

    public ArrayList<OperatorList> getFastagIssuenceOperatorLists() {
        return fastagIssuenceOperatorLists;
    }

    public ArrayList<OperatorList> getDmtOperatorLists() {
        return dmtOperatorLists;
    }
}
