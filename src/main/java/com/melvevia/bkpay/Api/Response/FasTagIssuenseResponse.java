/*
 * Maps JSON replies from a tag issuance service through Gson. Each public field is bound to a JSON
 * key by @SerializedName and marked @Expose, so it is kept even by a Gson instance that skips
 * fields without that annotation. Several fields hold another instance of this same class, so one
 * type models both the outer envelope and each nested section, such as the OTP, match-OTP, tag,
 * common, VRN and vehicle-list replies. Values are read through getters only; there are no
 * setters, and callers reach nested sections by chaining getters after null checks.
 */
package com.melvevia.bkpay.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melvevia.bkpay.Api.Object.FasTagClassList;
import com.melvevia.bkpay.Api.Object.FasTagVehicleList;

import java.util.ArrayList;

public class FasTagIssuenseResponse {

    @SerializedName("errorcode")
    @Expose
    public String errorcode;
    @SerializedName("opid")
    @Expose
    public String opid;
    @SerializedName("operatorId")
    @Expose
    public int operatorId;
    @SerializedName("mobile")
    @Expose
    public String mobile;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("requestId")
    @Expose
    public String requestId;
    /**
     * Boolean flags stay false when their key is missing from the JSON, so a missing flag reads
     * the same as an explicit false.
     */
    @SerializedName("isCustomerExist")
    @Expose
    public boolean isCustomerExist;
    @SerializedName("resCode")
    @Expose
    public String resCode;
    @SerializedName("resMsg")
    @Expose
    public String resMsg;
    /**
     * Nested section of this same type; it is null when the key is absent, so callers of
     * getIssuanceOTPResponse must check before reading its fields.
     */
    @SerializedName("issuanceOTPResponse")
    @Expose
    public FasTagIssuenseResponse issuanceOTPResponse;
    @SerializedName("isOTPRequired")
    @Expose
    public boolean isOTPRequired;
    @SerializedName("isCustomerFound")
    @Expose
    public boolean isCustomerFound;
    @SerializedName("isKYCDone")
    @Expose
    public boolean isKYCDone;
    /**
     * Gson reads either customerId or custId into this field and writes it back as customerId; if
     * a reply carries both keys, the one read last wins.
     */
    @SerializedName(value = "customerId", alternate = "custId")
    @Expose
    public String customerId;
    @SerializedName("customerName")
    @Expose
    public String customerName;
    @SerializedName("refferencNo")
    @Expose
    public String refferencNo;


    @SerializedName("issuanceMatchOTPResponse")
    @Expose
    public FasTagIssuenseResponse issuanceMatchOTPResponse;

    @SerializedName("issuanceTagRequest")
    @Expose
    public FasTagIssuenseResponse issuanceTagRequest;
    @SerializedName("issuanceCommonResponse")
    @Expose
    public FasTagIssuenseResponse issuanceCommonResponse;

    @SerializedName("manageVRNResponse")
    @Expose
    public FasTagIssuenseResponse manageVRNResponse;
    /**
     * Null rather than empty when the reply omits successVRN.
     */
    @SerializedName("successVRN")
    @Expose
    public ArrayList<String> successVRN;

    @SerializedName("msg")
    @Expose
    public String msg;
    /**
     * An int, so a missing statuscode reads as 0.
     */
    @SerializedName("statuscode")
    @Expose
    public int statuscode;

    @SerializedName("dateTime")
    @Expose
    public String dateTime;

    /**
     * Amounts are doubles that default to 0.0 when absent, so a missing fee cannot be told apart
     * from a zero fee; binary doubles can also show rounding, for example 0.1 plus 0.2 gives
     * 0.30000000000000004.
     */
    @SerializedName("issuanceFees")
    @Expose
    public double issuanceFees;
    @SerializedName("securityAmount")
    @Expose
    public double securityAmount;
    @SerializedName("minAmount")
    @Expose
    public double minAmount;
    @SerializedName("tagCost")
    @Expose
    public double tagCost;

    /**
     * Holds FasTagClassList entries, while vehicleList below holds FasTagVehicleList entries; the
     * two keys map to different element types.
     */
    @SerializedName("tagVehicleList")
    @Expose
    public ArrayList<FasTagClassList> tagVehicleList;
    @SerializedName("isVersionValid")
    @Expose
    public boolean isVersionValid;

    @SerializedName("isAppValid")
    @Expose
    public boolean isAppValid;

    /**
     * A reply that nests the list is read through getVehicleListResponse().getVehicleList(), while
     * a flat reply fills vehicleList directly.
     */
    @SerializedName("vehicleListResponse")
    @Expose
    public FasTagIssuenseResponse vehicleListResponse;
    @SerializedName("vehicleList")
    @Expose
    public ArrayList<FasTagVehicleList> vehicleList;

    public int getStatuscode() {
        return statuscode;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isVersionValid() {
        return isVersionValid;
    }

    public boolean isAppValid() {
        return isAppValid;
    }

    public boolean isOTPRequired() {
        return isOTPRequired;
    }

    public FasTagIssuenseResponse getIssuanceOTPResponse() {
        return issuanceOTPResponse;
    }

    public String getRefferencNo() {
        return refferencNo;
    }

    public String getRequestId() {
        return requestId;
    }

    public FasTagIssuenseResponse getVehicleListResponse() {
        return vehicleListResponse;
    }

    public ArrayList<FasTagVehicleList> getVehicleList() {
        return vehicleList;
    }

    public String getMobile() {
        return mobile;
    }

    public boolean isKYCDone() {
        return isKYCDone;
    }

    public boolean isCustomerFound() {
        return isCustomerFound;
    }

    public FasTagIssuenseResponse getIssuanceMatchOTPResponse() {
        return issuanceMatchOTPResponse;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getResCode() {
        return resCode;
    }

    public String getResMsg() {
        return resMsg;
    }

    public boolean isCustomerExist() {
        return isCustomerExist;
    }

    public FasTagIssuenseResponse getIssuanceTagRequest() {
        return issuanceTagRequest;
    }

    public ArrayList<FasTagClassList> getTagVehicleList() {
        return tagVehicleList;
    }

    public String getName() {
        return name;
    }

    public FasTagIssuenseResponse getManageVRNResponse() {
        return manageVRNResponse;
    }

    /**
     * Returns the list itself, so changes made by a caller alter this object's state.
     */
    public ArrayList<String> getSuccessVRN() {
        return successVRN;
    }

    public String getDateTime() {
        return dateTime;
    }

    public double getIssuanceFees() {
        return issuanceFees;
    }

    public FasTagIssuenseResponse getIssuanceCommonResponse() {
        return issuanceCommonResponse;
    }

    public String getErrorcode() {
        return errorcode;
    }

    public String getOpid() {
        return opid;
    }

    public double getSecurityAmount() {
        return securityAmount;
    }

    public double getMinAmount() {
        return minAmount;
    }

    public double getTagCost() {
        return tagCost;
    }

    public int getOperatorId() {
        return operatorId;
    }

    public String getCustomerId() {
        return customerId;
    }
}
