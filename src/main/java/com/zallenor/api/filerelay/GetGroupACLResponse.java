package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

import java.util.ArrayList;

/**
 * Response model for the getacl call; numeric and boolean fields default to 0 and false, and the
 * rest to null.
 */
public class GetGroupACLResponse {
  
  private int               f_status = 0;
  
  private String            f_scrip = null;
  
  private String            f_sharecode = null;
  
  /**
   * Kept as an int, not a boolean, so values other than 0 and 1 pass through unchanged.
   */
  private int               f_ispasswordneeded = 0;
  
  private boolean           f_isgroupaware = false;
  
  /**
   * Null means no list was set; callers must check for null before iterating, as no empty list is
   * created.
   */
  private ArrayList<GroupACLEntry>   f_groupacls = null;
  
  private String            f_nonmemberprivilege = null;
  
  private boolean           f_isbulletin = false;
  
  /**
   * Expiry time and folder quota are kept as unparsed strings; no format is checked here.
   */
  private String            f_expiredtime = null;
  
  private String            f_folderquota = null;
  
  private String            f_clientset = null;
  
  /**
   * Constructor.
   */
  public GetGroupACLResponse() {
  }
  
  /**
   * Constructor. (by elements)
   * 
   * @param a_status int
   * @param a_scrip String
   * @param a_sharecode String
   * @param a_ispasswordneeded int
   * @param a_isgroupaware boolean
   * @param a_groupacls ArrayList of GroupACLEntry
   * @param a_nonmemberprivilege String
   * @param a_isbulletin boolean
   * @param a_expiredtime String
   * @param a_folderquota String
   * @param a_clientset String
   */
  public GetGroupACLResponse(int a_status, String a_scrip, String a_sharecode, int a_ispasswordneeded, boolean a_isgroupaware, ArrayList<GroupACLEntry> a_groupacls, String a_nonmemberprivilege, boolean a_isbulletin, String a_expiredtime, String a_folderquota, String a_clientset) {
    f_status = a_status;
    f_scrip = a_scrip;
    f_sharecode = a_sharecode;
    f_ispasswordneeded = a_ispasswordneeded;
    f_isgroupaware = a_isgroupaware;
    // The list is stored by reference, so later changes by the caller show through this object.
    f_groupacls = a_groupacls;
    f_nonmemberprivilege = a_nonmemberprivilege;
    f_isbulletin = a_isbulletin;
    f_expiredtime = a_expiredtime;
    f_folderquota = a_folderquota;
    f_clientset = a_clientset;
  }
  
  /**
   * Constructor. (by object)
   * 
   * @param that GetGroupACLResponse 
   */
  public GetGroupACLResponse(GetGroupACLResponse that) {
    f_status = that.f_status;
    f_scrip = that.f_scrip;
    f_sharecode = that.f_sharecode;
    f_ispasswordneeded = that.f_ispasswordneeded;
    f_isgroupaware = that.f_isgroupaware;
    // Shares the same list as the source; changes through either object are seen by both.
    f_groupacls = that.f_groupacls;
    f_nonmemberprivilege = that.f_nonmemberprivilege;
    f_isbulletin = that.f_isbulletin;
    f_expiredtime = that.f_expiredtime;
    f_folderquota = that.f_folderquota;
    f_clientset = that.f_clientset;
  }
  
  /**
   * Getter, status
   * 
   * @return int
   */
  public int getStatus() {
    return f_status;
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
   * Getter, sharecode
   * 
   * @return String
   */
  public String getSharecode() {
    return f_sharecode;
  }
  
  /**
   * Getter, ispasswordneeded
   * 
   * @return int
   */
  public int getIspasswordneeded() {
    return f_ispasswordneeded;
  }
  
  /**
   * Getter, isgroupaware
   * 
   * @return boolean
   */
  public boolean getIsgroupaware() {
    return f_isgroupaware;
  }
  
  /**
   * Getter, groupacls
   * 
   * @return ArrayList of GroupACLEntry
   */
  public ArrayList<GroupACLEntry> getGroupacls() {
    // Returns the internal list itself, not a copy.
    return f_groupacls;
  }
  
  /**
   * Getter, nonmemberprivilege
   * 
   * @return String
   */
  public String getNonmemberprivilege() {
    return f_nonmemberprivilege;
  }
  
  /**
   * Getter, isbulletin
   * 
   * @return boolean
   */
  public boolean getIsbulletin() {
    return f_isbulletin;
  }
  
  /**
   * Getter, expiredtime
   * 
   * @return String
   */
  public String getExpiredtime() {
    return f_expiredtime;
  }
  
  /**
   * Getter, folderquota
   * 
   * @return String
   */
  public String getFolderquota() {
    return f_folderquota;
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
   * Setter, status
   * 
   * @param a_status  int
   */
  public void setStatus(int a_status) {
    f_status = a_status;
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
   * Setter, sharecode
   * 
   * @param a_sharecode  String
   */
  public void setSharecode(String a_sharecode) {
    f_sharecode = a_sharecode;
  }
  
  /**
   * Setter, ispasswordneeded
   * 
   * @param a_ispasswordneeded  int
   */
  public void setIspasswordneeded(int a_ispasswordneeded) {
    f_ispasswordneeded = a_ispasswordneeded;
  }
  
  /**
   * Setter, isgroupaware
   * 
   * @param a_isgroupaware  boolean
   */
  public void setIsgroupaware(boolean a_isgroupaware) {
    f_isgroupaware = a_isgroupaware;
  }
  
  /**
   * Setter, groupacls
   * 
   * @param a_groupacls  ArrayList of GroupACLEntry
   */
  public void setGroupacls(ArrayList<GroupACLEntry> a_groupacls) {
    f_groupacls = a_groupacls;
  }
  
  /**
   * Setter, nonmemberprivilege
   * 
   * @param a_nonmemberprivilege  String
   */
  public void setNonmemberprivilege(String a_nonmemberprivilege) {
    f_nonmemberprivilege = a_nonmemberprivilege;
  }
  
  /**
   * Setter, isbulletin
   * 
   * @param a_isbulletin  boolean
   */
  public void setIsbulletin(boolean a_isbulletin) {
    f_isbulletin = a_isbulletin;
  }
  
  /**
   * Setter, expiredtime
   * 
   * @param a_expiredtime  String
   */
  public void setExpiredtime(String a_expiredtime) {
    f_expiredtime = a_expiredtime;
  }
  
  /**
   * Setter, folderquota
   * 
   * @param a_folderquota  String
   */
  public void setFolderquota(String a_folderquota) {
    f_folderquota = a_folderquota;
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
   * Copy this response's scrip into a service gateway token
   * 
   * @param sgtoken Token
   */
  public void updateToken(Token sgtoken) {
    // Only the scrip is copied into the token, and a null scrip is passed on as null.
    sgtoken.setScrip(getScrip());
  }
  
  public String toString() {
    StringBuilder sb = new StringBuilder("GetGroupACLResponse=>");
    sb.append(" status:").append(f_status);
    sb.append(" scrip:").append(f_scrip);
    sb.append(" sharecode:").append(f_sharecode);
    sb.append(" ispasswordneeded:").append(f_ispasswordneeded);
    sb.append(" isgroupaware:").append(f_isgroupaware);
    // Relies on the list's and GroupACLEntry's own toString for the entry output, and prints
    // "null" when no list is set.
    sb.append(" groupacls:").append(f_groupacls);
    sb.append(" nonmemberprivilege:").append(f_nonmemberprivilege);
    sb.append(" isbulletin:").append(f_isbulletin);
    sb.append(" expiredtime:").append(f_expiredtime);
    sb.append(" folderquota:").append(f_folderquota);
    sb.append(" clientset:").append(f_clientset);
    return sb.toString();
  }
  
}
