/*
 * Mutable holder for a restore request: token, userid, parent and a list of file ids, with a copy
 * constructor and a toString for logging.
 */
package com.zallenor.api.filerelay;

import java.util.ArrayList;

public class RestoreFilesRequest {
  private String f_token = null;
  
  private String f_userid = null;
  
  private String f_parent = null;
  
  private ArrayList<String> f_fileid = null;
  
  public RestoreFilesRequest() {}
  
  public RestoreFilesRequest(String a_token, String a_userid, String a_parent, ArrayList<String> a_fileid) {
    this.f_token = a_token;
    this.f_userid = a_userid;
    this.f_parent = a_parent;
    this.f_fileid = a_fileid;
  }
  
  /**
   * The copy shares that.f_fileid rather than copying the list, so adding or removing ids through
   * either object changes both.
   */
  public RestoreFilesRequest(RestoreFilesRequest that) {
    this.f_token = that.f_token;
    this.f_userid = that.f_userid;
    this.f_parent = that.f_parent;
    this.f_fileid = that.f_fileid;
  }
  
  public String getToken() {
    return this.f_token;
  }
  
  public String getUserid() {
    return this.f_userid;
  }
  
  public String getParent() {
    return this.f_parent;
  }
  
  /**
   * Returns the stored list itself, which may be null; changes made to it are seen by this
   * request.
   */
  public ArrayList<String> getFileid() {
    return this.f_fileid;
  }
  
  public void setToken(String a_token) {
    this.f_token = a_token;
  }
  
  public void setUserid(String a_userid) {
    this.f_userid = a_userid;
  }
  
  public void setParent(String a_parent) {
    this.f_parent = a_parent;
  }
  
  public void setFileid(ArrayList<String> a_fileid) {
    this.f_fileid = a_fileid;
  }
  
  public String toString() {
    StringBuilder sb = new StringBuilder("RestoreFilesRequest=>");
    sb.append(" token:").append(this.f_token);
    sb.append(" userid:").append(this.f_userid);
    sb.append(" parent:").append(this.f_parent);
    // The list prints through ArrayList.toString, for example " fileid:[a, b]", or " fileid:null"
    // when unset.
    sb.append(" fileid:").append(this.f_fileid);
    return sb.toString();
  }
}
