/*
 * A mutable holder for the parameters of a file remove call: session fields (token, scrip, userid,
 * computerseq), the target id and parent, and three switches controlling group awareness and
 * cleanup. loadToken fills the session fields from a Token, and the rest are set through the
 * constructor or setters.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class FileRemoveRequest  {
  private String f_token = null;
  /**
   * The default scrip, "system.new", is kept until the full constructor, setScrip or loadToken
   * replaces it.
   */
  private String f_scrip = "system.new";
  private String f_userid = null;
  private String f_id = null;
  private String f_computerseq = null;
  /**
   * An int rather than a boolean, defaulting to 0; no value range is enforced here.
   */
  private int f_cleanorigdeletedfile = 0;
  /**
   * Here parent is a string, whereas FileMoveRequestStaxUtil parses the move request's parent as a
   * Long.
   */
  private String f_parent = null;
  private boolean f_isgroupaware = false;
  private boolean f_cleanupimmediately = false;

  public FileRemoveRequest() {
  }

  /**
   * The arguments follow the field order, and every field is replaced. Passing null for a_scrip
   * therefore clears the "system.new" default.
   */
  public FileRemoveRequest(String a_token,String a_scrip,String a_userid,String a_id,String a_computerseq,int a_cleanorigdeletedfile,String a_parent,boolean a_isgroupaware,boolean a_cleanupimmediately) {
    f_token = a_token;
    f_scrip = a_scrip;
    f_userid = a_userid;
    f_id = a_id;
    f_computerseq = a_computerseq;
    f_cleanorigdeletedfile = a_cleanorigdeletedfile;
    f_parent = a_parent;
    f_isgroupaware = a_isgroupaware;
    f_cleanupimmediately = a_cleanupimmediately;
  }

  /**
   * Copies all nine fields. The strings are shared references, which is harmless because strings
   * are immutable.
   */
  public FileRemoveRequest(FileRemoveRequest that) {
    f_token = that.f_token;
    f_scrip = that.f_scrip;
    f_userid = that.f_userid;
    f_id = that.f_id;
    f_computerseq = that.f_computerseq;
    f_cleanorigdeletedfile = that.f_cleanorigdeletedfile;
    f_parent = that.f_parent;
    f_isgroupaware = that.f_isgroupaware;
    f_cleanupimmediately = that.f_cleanupimmediately;
  }
  
  public String getToken() {
    return f_token;
  }

  public String getScrip() {
    return f_scrip;
  }

  public String getUserid() {
    return f_userid;
  }

  public String getId() {
    return f_id;
  }

  public String getComputerseq() {
    return f_computerseq;
  }

  public int getCleanorigdeletedfile() {
    return f_cleanorigdeletedfile;
  }

  public String getParent() {
    return f_parent;
  }

  public boolean getIsgroupaware() {
    return f_isgroupaware;
  }

  public boolean getCleanupimmediately() {
    return f_cleanupimmediately;
  }

  public void setToken(String a_token) {
    f_token = a_token;
  }

  public void setScrip(String a_scrip) {
    f_scrip = a_scrip;
  }

  public void setUserid(String a_userid) {
    f_userid = a_userid;
  }

  public void setId(String a_id) {
    f_id = a_id;
  }

  public void setComputerseq(String a_computerseq) {
    f_computerseq = a_computerseq;
  }

  public void setCleanorigdeletedfile(int a_cleanorigdeletedfile) {
    f_cleanorigdeletedfile = a_cleanorigdeletedfile;
  }

  public void setParent(String a_parent) {
    f_parent = a_parent;
  }

  public void setIsgroupaware(boolean a_isgroupaware) {
    f_isgroupaware = a_isgroupaware;
  }

  public void setCleanupimmediately(boolean a_cleanupimmediately) {
    f_cleanupimmediately = a_cleanupimmediately;
  }

  /**
   * Copies only the four session fields from the token, with the token's user becoming userid. Id,
   * parent and the three switches keep their current values. A null scrip on the token replaces
   * the default with null.
   */
  public void loadToken(Token sgtoken) {
    setToken(sgtoken.getToken());
    setScrip(sgtoken.getScrip());
    setUserid(sgtoken.getUser());
    setComputerseq(sgtoken.getComputerseq());
  }

  /**
   * Lists all nine fields, including the token, in declaration order. Null values print as the
   * word null.
   */
  public String toString() {
    StringBuilder sb = new StringBuilder("FileRemoveRequest=>");
    sb.append(" token:").append(f_token);
    sb.append(" scrip:").append(f_scrip);
    sb.append(" userid:").append(f_userid);
    sb.append(" id:").append(f_id);
    sb.append(" computerseq:").append(f_computerseq);
    sb.append(" cleanorigdeletedfile:").append(f_cleanorigdeletedfile);
    sb.append(" parent:").append(f_parent);
    sb.append(" isgroupaware:").append(f_isgroupaware);
    sb.append(" cleanupimmediately:").append(f_cleanupimmediately);
    return sb.toString();
  }
}
