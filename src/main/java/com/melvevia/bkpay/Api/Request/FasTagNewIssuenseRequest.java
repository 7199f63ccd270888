/*
 * Gathers the tag, vehicle, product, amount, fee and document fields of an issuance request into
 * one object built by a 31-argument constructor. Amounts, balances and fees are held as strings,
 * so no parsing or range check happens here. Unlike the onboarding request, it carries a single
 * document inline rather than a list of document entries.
 */
package com.melvevia.bkpay.Api.Request;

public class FasTagNewIssuenseRequest {

    int OID;
    String MobileNo;
    String IsUpdate;
    String UserID;
    String CustomerID;
    String TagID;
    String exempted;
    String IsCommercialVehicle;
    String VehicleRegistraionNo;
    String VRN;
    String VehicleRegistraionFile;
    String BarCode;
    String EngineNumber;
    String ChasisNumber;
    String VehicleNumberAvailability;
    public String Product;
    public String TVC;
    public String CCH;
    /**
     * Declared as Object, so any value or null is accepted and its shape is left to the caller.
     */
    public Object TagVehicleList;
    public String RequestID;
    public String RegistrationDate;
    public String InitialAmount;
    public String MinBalance;
    public String VehicleMakeModel;
    public String VehicleColor;
    public String IssuanceFees;
    public String SecurityFees;
    /**
     * These four fields describe one document directly instead of through a list.
     */
    String docType;
    String docName;
    String docNo;
    String uploadFile;

    /**
     * Nearly all 31 parameters are String in a fixed order, so a swapped pair compiles without
     * error.
     */
    public FasTagNewIssuenseRequest(int OID, String mobileNo, String isUpdate, String userId, String customerID, String tagID, String exempted, String isCommercialVehicle, String vehicleRegistraionNo, String vrn, String vehicleRegistraionFile, String barCode, String engineNumber, String chasisNumber, String vehicleNumberAvailability, String product, String TVC, String CCH, Object tagVehicleList, String requestID, String registrationDate, String initialAmount, String minBalance, String vehicleMakeModel, String vehicleColor, String issuanceFees, String securityFees, String docType, String docName, String docNo, String uploadFile) {
        this.OID = OID;
        // Fields with a leading capital differ from their lowercase parameters, so a bare
        // assignment reaches the field; where the names match, as with OID, exempted, TVC, CCH and
        // the doc fields, this. is required or the parameter would be assigned to itself.
        MobileNo = mobileNo;
        IsUpdate = isUpdate;
        UserID = userId;
        CustomerID = customerID;
        TagID = tagID;
        this.exempted = exempted;
        IsCommercialVehicle = isCommercialVehicle;
        VehicleRegistraionNo = vehicleRegistraionNo;
        VRN = vrn;
        VehicleRegistraionFile = vehicleRegistraionFile;
        BarCode = barCode;
        EngineNumber = engineNumber;
        ChasisNumber = chasisNumber;
        VehicleNumberAvailability = vehicleNumberAvailability;
        Product = product;
        this.TVC = TVC;
        this.CCH = CCH;
        TagVehicleList = tagVehicleList;
        RequestID = requestID;
        RegistrationDate = registrationDate;
        InitialAmount = initialAmount;
        MinBalance = minBalance;
        VehicleMakeModel = vehicleMakeModel;
        VehicleColor = vehicleColor;
        IssuanceFees = issuanceFees;
        SecurityFees = securityFees;
        this.docType = docType;
        this.docName = docName;
        this.docNo = docNo;
        this.uploadFile = uploadFile;
    }
}
