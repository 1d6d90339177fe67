/*
 * Holds a login-history result: an integer status, defaulting to 0, and a list of LoginHistory
 * entries, which stays null until set. The copy constructor shares the same list object rather
 * than copying its entries, so changes made through either instance show in both.
 */
package com.zallenor.api.servicegateway;

import java.util.ArrayList;

public class GetLoginHistoryResponse {
  private int f_status = 0;
  private ArrayList<LoginHistory> f_loginhistory = null;
  
  public GetLoginHistoryResponse() {}
  
  public GetLoginHistoryResponse(int a_status, ArrayList<LoginHistory> a_loginhistory) {
    this.f_status = a_status;
    this.f_loginhistory = a_loginhistory;
  }
  
  public GetLoginHistoryResponse(GetLoginHistoryResponse that) {
    this.f_status = that.f_status;
    this.f_loginhistory = that.f_loginhistory;
  }
  
  public int getStatus() {
    return this.f_status;
  }
  
  public ArrayList<LoginHistory> getLoginhistory() {
    return this.f_loginhistory;
  }
  
  public void setStatus(int a_status) {
    this.f_status = a_status;
  }
  
  public void setLoginhistory(ArrayList<LoginHistory> a_loginhistory) {
    this.f_loginhistory = a_loginhistory;
  }
  
  public String toString() {
    StringBuilder sb = new StringBuilder("GetLoginHistoryResponse=>");
    sb.append(" status:").append(this.f_status);
    // A null list prints as "null"; otherwise the list's own toString output is appended.
    sb.append(" loginhistory:").append(this.f_loginhistory);
    return sb.toString();
  }
}
