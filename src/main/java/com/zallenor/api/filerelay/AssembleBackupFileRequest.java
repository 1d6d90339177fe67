/*
 * Bean for an assemble-backup-file request: access credentials plus the file id, version number
 * and computer sequence. Fields can be set one by one, or the credential fields can be copied in
 * one step from a Token through loadToken.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class AssembleBackupFileRequest {
  /**
   * Leaves every field at its declared default: null strings, zero numbers, and scrip set to
   * "system.new".
   */
  public AssembleBackupFileRequest() {
  }
  public AssembleBackupFileRequest(String a_token, String a_scrip, String a_userid, long a_fileid, int a_version, String a_computerseq) {
    f_token = a_token;
    f_scrip = a_scrip;
    f_userid = a_userid;
    f_fileid = a_fileid;
    f_version = a_version;
    f_computerseq = a_computerseq;
  }
  /**
   * Copies all six fields from another request; a null argument throws NullPointerException.
   */
  public AssembleBackupFileRequest(AssembleBackupFileRequest that) {
    f_token = that.f_token;
    f_scrip = that.f_scrip;
    f_userid = that.f_userid;
    f_fileid = that.f_fileid;
    f_version = that.f_version;
    f_computerseq = that.f_computerseq;
  }

  /** 存取票證 */
  private String f_token = null;

  /** 存取權塊 */
  private String f_scrip = "system.new";

  /** 使用者編號 */
  private String f_userid = null;

  /** 檔案代號 */
  private long f_fileid = 0;

  /** 版本編號 */
  private int f_version = 0;

  /** 電腦對照序號 */
  private String f_computerseq = null;

  public String getToken() {
    return f_token;
  }
  public String getScrip() {
    return f_scrip;
  }
  public String getUserid() {
    return f_userid;
  }
  public long getFileid() {
    return f_fileid;
  }
  public int getVersion() {
    return f_version;
  }
  public String getComputerseq() {
    return f_computerseq;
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
  public void setFileid(long a_fileid) {
    f_fileid = a_fileid;
  }
  public void setVersion(int a_version) {
    f_version = a_version;
  }
  public void setComputerseq(String a_computerseq) {
    f_computerseq = a_computerseq;
  }

  /**
   * Overwrites token, scrip, userid and computerseq from the Token, while fileid and version are
   * untouched and must be set separately. Values are stored as the Token returns them, so a null
   * scrip from the Token replaces the "system.new" default with null. A null sgtoken throws
   * NullPointerException.
   */
  public void loadToken(Token sgtoken) {
    this.setToken(sgtoken.getToken());
    this.setScrip(sgtoken.getScrip());
    this.setUserid(sgtoken.getUser());
    this.setComputerseq(sgtoken.getComputerseq());
  }

  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("AssembleBackupFileRequest=>");
    sb.append(" token:").append(f_token);
    sb.append(" scrip:").append(f_scrip);
    sb.append(" userid:").append(f_userid);
    sb.append(" fileid:").append(f_fileid);
    sb.append(" version:").append(f_version);
    sb.append(" computerseq:").append(f_computerseq);
    return sb.toString();
  }
}
