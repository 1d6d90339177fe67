/*
 * Carries the three text inputs of the list call (token, user id, client set), each null until
 * set. ListACLToOthersRequestStaxUtil writes the non-null fields as child elements and builds new
 * instances from parsed XML through the three-argument constructor.
 */
package com.zallenor.api.filerelay;

public class ListACLToOthersRequest
{
  //params
  private String f_token     = null; 
  private String f_userid    = null; 
  private String f_clientset = null; 

  public ListACLToOthersRequest() {
  }

  public ListACLToOthersRequest(String a_token, 
                                String a_userid, 
                                String a_clientset) 
  {
    f_token = a_token; 
    f_userid = a_userid; 
    f_clientset = a_clientset; 
  }

  /**
   * Copies the three references; Strings are immutable, so the copy is independent.
   */
  public ListACLToOthersRequest(ListACLToOthersRequest that) 
  {
    f_token = that.f_token; 
    f_userid = that.f_userid; 
    f_clientset = that.f_clientset; 
  }

  public String getToken() {
    return f_token; 
  }
  public String getUserid() {
    return f_userid; 
  }
  public String getClientset() {
    return f_clientset; 
  }

  public void setToken(String a_token) {
    f_token = a_token; 
  }
  public void setUserid(String a_userid) {
    f_userid = a_userid; 
  }
  public void setClientset(String a_clientset) {
    f_clientset = a_clientset; 
  }

  /**
   * Prints every field, the token included, with nulls shown as null.
   */
  public String toString() {
    StringBuilder sb=new StringBuilder("ListACLToOthersRequest=>"); 
    sb.append(" token:").append(f_token); 
    sb.append(" userid:").append(f_userid); 
    sb.append(" clientset:").append(f_clientset); 
    return sb.toString(); 
  }
}
