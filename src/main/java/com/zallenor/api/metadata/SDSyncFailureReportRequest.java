/*
 * Carries one syncfailurereport message: an occurrence date string, a host string, a list of ip
 * strings, three integer counters (totalfailure, syncsuccess, syncfail) and a state string. The
 * Helper and StaxUtil classes build it from XML and write it back. String and list fields may be
 * null and are then left out of the output, while the counters default to 0 and are always
 * written.
 */
package com.zallenor.api.metadata;

import java.util.ArrayList;

/**
 * 物件SDSyncFailureReportRequest, 對應 XML 結構 syncfailurereport。
 */ 
public class SDSyncFailureReportRequest {

  private String f_occurrencedate = null;
  private String f_host = null;
  /**
   * Null until set; the XML readers always supply a list, empty when no ip element appears, so a
   * parsed object never has null here.
   */
  private ArrayList<String> f_ip = null;
  private int f_totalfailure = 0;
  private int f_syncsuccess = 0;
  private int f_syncfail = 0;
  private String f_state = null;

  /**
   * 預設 Constructor。
   */
  public SDSyncFailureReportRequest()
  { 
  }

  /**
   * 建構式一。
   */
  public SDSyncFailureReportRequest(String a_occurrencedate, String a_host, ArrayList<String> a_ip, int a_totalfailure, int a_syncsuccess, int a_syncfail, String a_state)
  { 
    this.f_occurrencedate = a_occurrencedate;
    this.f_host = a_host;
    // Stores the caller's list itself, not a copy, so later changes made through either reference
    // show in both.
    this.f_ip = a_ip;
    this.f_totalfailure = a_totalfailure;
    this.f_syncsuccess = a_syncsuccess;
    this.f_syncfail = a_syncfail;
    this.f_state = a_state;
  }

  /**
   * 複製 Constructor。
   */
  public SDSyncFailureReportRequest(SDSyncFailureReportRequest that)
  {
    this.f_occurrencedate = that.f_occurrencedate;
    this.f_host = that.f_host;
    // Shares the same ip list with that, so adding an address through one object also changes the
    // other; every other field is an immutable string or an int.
    this.f_ip = that.f_ip;
    this.f_totalfailure = that.f_totalfailure;
    this.f_syncsuccess = that.f_syncsuccess;
    this.f_syncfail = that.f_syncfail;
    this.f_state = that.f_state;
  }

  /**
   * 取得 occurrencedate 內容。
   */ 
  public String getOccurrencedate() 
  {
    return f_occurrencedate;
  }

  /**
   * 取得 host 內容。
   */ 
  public String getHost() 
  {
    return f_host;
  }

  /**
   * 取得 ip 內容。
   */ 
  public ArrayList<String> getIp() 
  {
    // Returns the live list, so callers can add addresses in place without calling setIp.
    return f_ip;
  }

  /**
   * 取得 totalfailure 內容。
   */ 
  public int getTotalfailure() 
  {
    return f_totalfailure;
  }

  /**
   * 取得 syncsuccess 內容。
   */ 
  public int getSyncsuccess() 
  {
    return f_syncsuccess;
  }

  /**
   * 取得 syncfail 內容。
   */ 
  public int getSyncfail() 
  {
    return f_syncfail;
  }

  /**
   * 取得 state 內容。
   */ 
  public String getState() 
  {
    return f_state;
  }

  /**
   * 設定 occurrencedate 內容。
   */ 
  public void setOccurrencedate(String a_occurrencedate) 
  {
    this.f_occurrencedate = a_occurrencedate;
  }

  /**
   * 設定 host 內容。
   */ 
  public void setHost(String a_host) 
  {
    this.f_host = a_host;
  }

  /**
   * 設定 ip 內容。
   */ 
  public void setIp(ArrayList<String> a_ip) 
  {
    this.f_ip = a_ip;
  }

  /**
   * 設定 totalfailure 內容。
   */ 
  public void setTotalfailure(int a_totalfailure) 
  {
    this.f_totalfailure = a_totalfailure;
  }

  /**
   * 設定 syncsuccess 內容。
   */ 
  public void setSyncsuccess(int a_syncsuccess) 
  {
    this.f_syncsuccess = a_syncsuccess;
  }

  /**
   * 設定 syncfail 內容。
   */ 
  public void setSyncfail(int a_syncfail) 
  {
    this.f_syncfail = a_syncfail;
  }

  /**
   * 設定 state 內容。
   */ 
  public void setState(String a_state) 
  {
    this.f_state = a_state;
  }

  /**
   * 顯示物件內容
   */ 
  public String toString()
  {
    StringBuilder sb = new StringBuilder();

    sb.append("SDSyncFailureReportRequest=>");
    sb.append(" occurrencedate:").append(f_occurrencedate);
    sb.append(" host:").append(f_host);
    // ArrayList's own toString renders the addresses as [a, b], or null when the list is unset.
    sb.append(" ip:").append(f_ip);
    sb.append(" totalfailure:").append(f_totalfailure);
    sb.append(" syncsuccess:").append(f_syncsuccess);
    sb.append(" syncfail:").append(f_syncfail);
    sb.append(" state:").append(f_state);

    return sb.toString();
  }

}
