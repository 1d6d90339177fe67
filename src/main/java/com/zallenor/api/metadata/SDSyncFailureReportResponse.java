/*
 * Holds a reply made of an integer status, 0 by default, and an mdtoken string, null by default,
 * set through the constructors or setters and shown by toString.
 */
package com.zallenor.api.metadata;

/**
 * 物件SDSyncFailureReportResponse。
 */ 
public class SDSyncFailureReportResponse {

  private int f_status = 0;
  private String f_mdtoken = null;

  /**
   * 預設 Constructor。
   */
  public SDSyncFailureReportResponse()
  { 
  }

  /**
   * 建構式一。
   */
  public SDSyncFailureReportResponse(int a_status, String a_mdtoken)
  { 
    this.f_status = a_status;
    this.f_mdtoken = a_mdtoken;
  }

  /**
   * 複製 Constructor。
   */
  public SDSyncFailureReportResponse(SDSyncFailureReportResponse that)
  {
    // Copies both fields; the string is immutable, so the copy shares nothing changeable with
    // that, and a null that throws NullPointerException.
    this.f_status = that.f_status;
    this.f_mdtoken = that.f_mdtoken;
  }

  /**
   * 取得 status 內容。
   */ 
  public int getStatus() 
  {
    return f_status;
  }

  /**
   * 取得 mdtoken 內容。
   */ 
  public String getMdtoken() 
  {
    return f_mdtoken;
  }

  /**
   * 設定 status 內容。
   */ 
  public void setStatus(int a_status) 
  {
    this.f_status = a_status;
  }

  /**
   * 設定 mdtoken 內容。
   */ 
  public void setMdtoken(String a_mdtoken) 
  {
    this.f_mdtoken = a_mdtoken;
  }

  /**
   * 顯示物件內容
   */ 
  public String toString()
  {
    StringBuilder sb = new StringBuilder();

    sb.append("SDSyncFailureReportResponse=>");
    sb.append(" status:").append(f_status);
    sb.append(" mdtoken:").append(f_mdtoken);

    return sb.toString();
  }

}
