package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

/**
 * Request model for the "getacl" call; every field is a string, including isfolder.
 */
public class GetGroupACLRequest {
  
  private String        f_token = null;
  
  /**
   * Defaults to "system.new", so a request built with the no-argument constructor sends a scrip
   * even if none is set; the reader uses the same default.
   */
  private String        f_scrip = "system.new";
  
  private String        f_userid = null;
  
  private String        f_isfolder = null;
  
  private String        f_entryid = null;
  
  private String        f_clientset = null;
  
  /**
   * Constructor.
   */
  public GetGroupACLRequest() {
  }
  
  /**
   * Constructor. (by elements)
   * 
   * @param a_token String
   * @param a_scrip String
   * @param a_userid String
   * @param a_isfolder String
   * @param a_entryid String
   * @param a_clientset String
   */
  public GetGroupACLRequest(String a_token, String a_scrip, String a_userid, String a_isfolder, String a_entryid, String a_clientset) {
    // The element constructor stores a_scrip as given, so passing null replaces the default and
    // the scrip element is then left out on write.
    f_token = a_token;
    f_scrip = a_scrip;
    f_userid = a_userid;
    f_isfolder = a_isfolder;
    f_entryid = a_entryid;
    f_clientset = a_clientset;
  }
  
  /**
   * Constructor. (by object)
   * 
   * @param that GetGroupACLRequest 
   */
  public GetGroupACLRequest(GetGroupACLRequest that) {
    // Copies field references; the strings are shared with the source object.
    f_token = that.f_token;
    f_scrip = that.f_scrip;
    f_userid = that.f_userid;
    f_isfolder = that.f_isfolder;
    f_entryid = that.f_entryid;
    f_clientset = that.f_clientset;
  }
  
  /**
   * Getter, token
   * 
   * @return String
   */
  public String getToken() {
    return f_token;
  }
  
  /**
   * Getter, scrip
   * 
   * @return String
   */
  public String getScrip() {
    return f_scrip;
  }
  
  /**
   * Getter, userid
   * 
   * @return String
   */
  public String getUserid() {
    return f_userid;
  }
  
  /**
   * Getter, isfolder
   * 
   * @return String
   */
  public String getIsfolder() {
    return f_isfolder;
  }
  
  /**
   * Getter, entryid
   * 
   * @return String
   */
  public String getEntryid() {
    return f_entryid;
  }
  
  /**
   * Getter, clientset
   * 
   * @return String
   */
  public String getClientset() {
    return f_clientset;
  }
  
  /**
   * Setter, token
   * 
   * @param a_token  String
   */
  public void setToken(String a_token) {
    f_token = a_token;
  }
  
  /**
   * Setter, scrip
   * 
   * @param a_scrip  String
   */
  public void setScrip(String a_scrip) {
    f_scrip = a_scrip;
  }
  
  /**
   * Setter, userid
   * 
   * @param a_userid  String
   */
  public void setUserid(String a_userid) {
    f_userid = a_userid;
  }
  
  /**
   * Setter, isfolder
   * 
   * @param a_isfolder  String
   */
  public void setIsfolder(String a_isfolder) {
    f_isfolder = a_isfolder;
  }
  
  /**
   * Setter, entryid
   * 
   * @param a_entryid  String
   */
  public void setEntryid(String a_entryid) {
    f_entryid = a_entryid;
  }
  
  /**
   * Setter, clientset
   * 
   * @param a_clientset  String
   */
  public void setClientset(String a_clientset) {
    f_clientset = a_clientset;
  }
  
  /**
   * Load token, scrip and user id from a service gateway token
   * 
   * @param sgtoken Token
   */
  public void loadToken(Token sgtoken) {
    // Overwrites token, scrip and userid from the gateway token; isfolder, entryid and clientset
    // stay as they were.
    setToken(sgtoken.getToken());
    setScrip(sgtoken.getScrip());
    setUserid(sgtoken.getUser());
  }
  
  public String toString() {
    // The output includes the token value, so this string carries the credential wherever it is
    // logged.
    StringBuilder sb = new StringBuilder("GetGroupACLRequest=>");
    sb.append(" token:").append(f_token);
    sb.append(" scrip:").append(f_scrip);
    sb.append(" userid:").append(f_userid);
    sb.append(" isfolder:").append(f_isfolder);
    sb.append(" entryid:").append(f_entryid);
    sb.append(" clientset:").append(f_clientset);
    return sb.toString();
  }
  
}
