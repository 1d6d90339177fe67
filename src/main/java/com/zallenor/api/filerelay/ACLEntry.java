/*
 * Bean for one access-control entry that pairs a user id with a privilege string; both fields
 * start null and are set through the constructors or setters.
 */
package com.zallenor.api.filerelay;

public class ACLEntry {
  public ACLEntry() {
  }
  public ACLEntry(String a_shareforuserid, String a_privilege) {
    f_shareforuserid = a_shareforuserid;
    f_privilege = a_privilege;
  }
  /**
   * Copies both references from another entry; a null argument throws NullPointerException.
   */
  public ACLEntry(ACLEntry that) {
    f_shareforuserid = that.f_shareforuserid;
    f_privilege = that.f_privilege;
  }

  /** 開放檔案給使用者 */
  private String f_shareforuserid = null;

  /** 存取權限 */
  private String f_privilege = null;

  public String getShareforuserid() {
    return f_shareforuserid;
  }
  public String getPrivilege() {
    return f_privilege;
  }
  public void setShareforuserid(String a_shareforuserid) {
    f_shareforuserid = a_shareforuserid;
  }
  public void setPrivilege(String a_privilege) {
    f_privilege = a_privilege;
  }
  /**
   * Null fields print as "null", for example "ACLEntry=> shareforuserid:null privilege:null" for a
   * fresh entry.
   */
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("ACLEntry=>");
    sb.append(" shareforuserid:").append(f_shareforuserid);
    sb.append(" privilege:").append(f_privilege);
    return sb.toString();
  }
}
