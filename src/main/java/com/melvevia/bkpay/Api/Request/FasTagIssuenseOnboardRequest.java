/*
 * Bundles a person's name, gender, birth date, contact, address and consent details with a list of
 * document entries into one onboarding request; every field is filled by the single constructor
 * and none is validated, so null or empty strings pass through unchanged.
 */
package com.melvevia.bkpay.Api.Request;

import java.util.ArrayList;

public class FasTagIssuenseOnboardRequest {
    int OID;
    String mobileNo;
    String userID;
    String FirstName;
    String MiddleName;
    String LastName;
    String Gender;
    String DOB;
    String Phone;
    String EmailId;
    public String Address1;
    public String Address2;
    public String Address3;
    public String district;
    public String city;
    public String country;
    public String pincode;
    public String state;
    public String UserConsent;

    /**
     * Only the reference is stored, so adding to or clearing the caller's list after construction
     * changes what this request carries; null is accepted.
     */
    ArrayList<FasTagIssuenseOnboardDocRequest> DocDetails;

    /**
     * Arguments are positional and mostly String, so swapping two of them still compiles.
     */
    public FasTagIssuenseOnboardRequest(int OID, String mobileNo, String userID, String FirstName, String MiddleName, String LastName, String gender, String DOB, String phone, String emailId, String address1, String address2, String address3, String district, String city, String country, String pincode, String state, String UserConsent, ArrayList<FasTagIssuenseOnboardDocRequest> fasTagIssuenseOnboardDocRequestArrayList) {
        this.OID = OID;
        this.mobileNo = mobileNo;
        this.userID = userID;
        this.FirstName = FirstName;
        this.MiddleName = MiddleName;
        this.LastName = LastName;
        this.Gender = gender;
        this.DOB = DOB;
        this.Phone = phone;
        this.EmailId = emailId;
        this.Address1 = address1;
        this.Address2 = address2;
        this.Address3 = address3;
        this.district = district;
        this.city = city;
        this.country = country;
        this.pincode = pincode;
        this.state = state;
        this.UserConsent = UserConsent;
        this.DocDetails = fasTagIssuenseOnboardDocRequestArrayList;
    }
}
