/*
 * Holds the result of a dispute lookup: a list of Dispute entries, a status string and a message,
 * each read and written through plain getters and setters.
 */
package com.melvevia.bkpay.Api.Response;

import com.melvevia.bkpay.Api.Object.Dispute;

import java.util.ArrayList;

public class DisputeResponse {

  /**
   * The setter stores the caller's list reference as given, so later changes to that list show
   * here.
   */
  private ArrayList<Dispute> Dispute;

  private String RESPONSESTATUS;

  private String message;

  public ArrayList<Dispute> getDispute() {
    return Dispute;
  }

  public void setDispute(ArrayList<Dispute> Dispute) {
    this.Dispute = Dispute;
  }

  public String getRESPONSESTATUS() {
    return RESPONSESTATUS;
  }

  public void setRESPONSESTATUS(String RESPONSESTATUS) {
    this.RESPONSESTATUS = RESPONSESTATUS;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }
}
