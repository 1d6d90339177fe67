/*
 * Data holder for a member-info result: an integer status and used and free capacities that
 * default to 0, plus an account number as a nullable Long and an email string, both null until
 * set. Primitive fields cannot express absence, so an unset capacity and a zero capacity look the
 * same, while a null account or email is left out by the XML writers. The copy constructor copies
 * each field, sharing the Long and String references.
 */
package com.zallenor.api.servicegateway;

public class GetMemberInfoResponse {
  private int f_status = 0;
  private Long f_account = null;
  private String f_email = null;
  private int f_usedcapacity = 0;
  private int f_freecapacity = 0;
  
  public GetMemberInfoResponse() {}
  
  public GetMemberInfoResponse(int a_status, Long a_account, String a_email, int a_usedcapacity, int a_freecapacity) {
    this.f_status = a_status;
    this.f_account = a_account;
    this.f_email = a_email;
    this.f_usedcapacity = a_usedcapacity;
    this.f_freecapacity = a_freecapacity;
  }
  
  public GetMemberInfoResponse(GetMemberInfoResponse that) {
    this.f_status = that.f_status;
    this.f_account = that.f_account;
    this.f_email = that.f_email;
    this.f_usedcapacity = that.f_usedcapacity;
    this.f_freecapacity = that.f_freecapacity;
  }
  
  public int getStatus() {
    return this.f_status;
  }
  
  public Long getAccount() {
    return this.f_account;
  }
  
  public String getEmail() {
    return this.f_email;
  }
  
  public int getUsedcapacity() {
    return this.f_usedcapacity;
  }
  
  public int getFreecapacity() {
    return this.f_freecapacity;
  }
  
  public void setStatus(int a_status) {
    this.f_status = a_status;
  }
  
  public void setAccount(Long a_account) {
    this.f_account = a_account;
  }
  
  public void setEmail(String a_email) {
    this.f_email = a_email;
  }
  
  public void setUsedcapacity(int a_usedcapacity) {
    this.f_usedcapacity = a_usedcapacity;
  }
  
  public void setFreecapacity(int a_freecapacity) {
    this.f_freecapacity = a_freecapacity;
  }
  
  public String toString() {
    StringBuilder sb = new StringBuilder("GetMemberInfoResponse=>");
    sb.append(" status:").append(this.f_status);
    // A null account prints as "null" here.
    sb.append(" account:").append(this.f_account);
    sb.append(" email:").append(this.f_email);
    sb.append(" usedcapacity:").append(this.f_usedcapacity);
    sb.append(" freecapacity:").append(this.f_freecapacity);
    return sb.toString();
  }
}
