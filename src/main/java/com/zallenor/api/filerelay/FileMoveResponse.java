/*
 * A mutable holder for the reply to a move call: a numeric status, a scrip string and a message.
 * Besides plain getters and setters, it can copy its scrip onto a Token.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class FileMoveResponse  {
  /**
   * Zero is also what FileMoveResponseStaxUtil.readFromXMLEvent produces when no status element is
   * present.
   */
  private int f_status = 0;
  private String f_scrip = null;
  private String f_message = null;

  public FileMoveResponse() {
  }

  public FileMoveResponse(int a_status,String a_scrip,String a_message) {
    f_status = a_status;
    f_scrip = a_scrip;
    f_message = a_message;
  }

  /**
   * Copies the three fields. The two strings are shared references, which is fine because strings
   * are immutable.
   */
  public FileMoveResponse(FileMoveResponse that) {
    f_status = that.f_status;
    f_scrip = that.f_scrip;
    f_message = that.f_message;
  }
  
  public int getStatus() {
    return f_status;
  }

  public String getScrip() {
    return f_scrip;
  }

  public String getMessage() {
    return f_message;
  }

  public void setStatus(int a_status) {
    f_status = a_status;
  }

  public void setScrip(String a_scrip) {
    f_scrip = a_scrip;
  }

  public void setMessage(String a_message) {
    f_message = a_message;
  }

  /**
   * Overwrites the token's scrip with this response's scrip, even when that scrip is null. Passing
   * a null token throws NullPointerException.
   */
  public void updateToken(Token sgtoken) {
    sgtoken.setScrip(getScrip());
  }

  public String toString() {
    StringBuilder sb = new StringBuilder("FileMoveResponse=>");
    sb.append(" status:").append(f_status);
    sb.append(" scrip:").append(f_scrip);
    sb.append(" message:").append(f_message);
    return sb.toString();
  }
}
