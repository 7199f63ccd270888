/*
 * Holds one document's type, name, number and upload-file value as plain strings, set once by the
 * constructor without checks.
 */
package com.melvevia.bkpay.Api.Request;

public class FasTagIssuenseOnboardDocRequest {
    String DocType;
    String DocName;
    String DocNo;
    String UploadFile;

    public FasTagIssuenseOnboardDocRequest(String DocType, String DocName, String DocNo,  String UploadFile) {
        this.DocType = DocType;
        this.DocName = DocName;
        this.DocNo = DocNo;
        this.UploadFile = UploadFile;
    }
}
