/*
 * Mutable value object carrying the fields of a merchandise application: identifiers, names, a
 * remark, a type, an optional amount with its unit, a duration, time strings and a status.
 * Instances can be built empty, from all fifteen values, or by copying another instance, and every
 * field has a plain getter and setter. The StAX utility in this package builds one through the
 * full constructor when parsing, and reads it through the getters when writing.
 */
package com.zallenor.api.servicegateway;

public class ApplyMerchandiseRequest {
  
  /**
   * The primitive fields default to 0, and the XML writers always emit them, so 0 cannot be told
   * apart from "not set".
   */
  private long f_txid = 0L;
  
  private long f_account = 0L;
  
  private long f_merchandiseid = 0L;
  
  private String f_merchandisename = null;
  
  private String f_merchandisedisplayname = null;
  
  private String f_remark = null;
  
  private String f_type = null;
  
  /**
   * Unlike the primitive fields, value is boxed, so null means absent and the XML writers then
   * omit the value element.
   */
  private Long f_value = null;
  
  private String f_unit = null;
  
  private int f_duration = 0;
  
  /**
   * Times are kept as unparsed strings, and no format is checked anywhere in this class.
   */
  private String f_begintime = null;
  
  private String f_endtime = null;
  
  private String f_txtime = null;
  
  private String f_lastModified = null;
  
  private int f_merchandisestatus = 0;

  public ApplyMerchandiseRequest() {
    super();
  }

  /**
   * The parameter order must match the reader's constructor call, which passes values
   * positionally. Swapping two String or long parameters still compiles but quietly mixes up the
   * fields.
   */
  public ApplyMerchandiseRequest(long a_txid, long a_account, long a_merchandiseid, String a_merchandisename, 
      String a_merchandisedisplayname, String a_remark, String a_type, Long a_value, 
      String a_unit, int a_duration, String a_begintime, String a_endtime, 
      String a_txtime, String a_lastModified, int a_merchandisestatus) {
    f_txid = a_txid;
    f_account = a_account;
    f_merchandiseid = a_merchandiseid;
    f_merchandisename = a_merchandisename;
    f_merchandisedisplayname = a_merchandisedisplayname;
    f_remark = a_remark;
    f_type = a_type;
    f_value = a_value;
    f_unit = a_unit;
    f_duration = a_duration;
    f_begintime = a_begintime;
    f_endtime = a_endtime;
    f_txtime = a_txtime;
    f_lastModified = a_lastModified;
    f_merchandisestatus = a_merchandisestatus;
  }

  /**
   * Copies every field. Because String and Long are immutable, the copy and the original can be
   * changed independently through the setters.
   */
  public ApplyMerchandiseRequest(ApplyMerchandiseRequest that) {
    f_txid = that.f_txid;
    f_account = that.f_account;
    f_merchandiseid = that.f_merchandiseid;
    f_merchandisename = that.f_merchandisename;
    f_merchandisedisplayname = that.f_merchandisedisplayname;
    f_remark = that.f_remark;
    f_type = that.f_type;
    f_value = that.f_value;
    f_unit = that.f_unit;
    f_duration = that.f_duration;
    f_begintime = that.f_begintime;
    f_endtime = that.f_endtime;
    f_txtime = that.f_txtime;
    f_lastModified = that.f_lastModified;
    f_merchandisestatus = that.f_merchandisestatus;
  }

  public long getTxid() { return f_txid; }

  public long getAccount() { return f_account; }

  public long getMerchandiseid() { return f_merchandiseid; }

  public String getMerchandisename() { return f_merchandisename; }

  public String getMerchandisedisplayname() { return f_merchandisedisplayname; }

  public String getRemark() { return f_remark; }

  public String getType() { return f_type; }

  public Long getValue() { return f_value; }

  public String getUnit() { return f_unit; }

  public int getDuration() { return f_duration; }

  public String getBegintime() { return f_begintime; }

  public String getEndtime() { return f_endtime; }

  public String getTxtime() { return f_txtime; }

  public String getLastModified() { return f_lastModified; }

  public int getMerchandisestatus() { return f_merchandisestatus; }

  public void setTxid(long a_txid) { 
    f_txid = a_txid;
  }

  public void setAccount(long a_account) { 
    f_account = a_account;
  }

  public void setMerchandiseid(long a_merchandiseid) { 
    f_merchandiseid = a_merchandiseid;
  }

  public void setMerchandisename(String a_merchandisename) { 
    f_merchandisename = a_merchandisename;
  }

  public void setMerchandisedisplayname(String a_merchandisedisplayname) { 
    f_merchandisedisplayname = a_merchandisedisplayname;
  }

  public void setRemark(String a_remark) { 
    f_remark = a_remark;
  }

  public void setType(String a_type) { 
    f_type = a_type;
  }

  /**
   * Passing null makes both XML writers drop the value element.
   */
  public void setValue(Long a_value) { 
    f_value = a_value;
  }

  public void setUnit(String a_unit) { 
    f_unit = a_unit;
  }

  public void setDuration(int a_duration) { 
    f_duration = a_duration;
  }

  public void setBegintime(String a_begintime) { 
    f_begintime = a_begintime;
  }

  public void setEndtime(String a_endtime) { 
    f_endtime = a_endtime;
  }

  public void setTxtime(String a_txtime) { 
    f_txtime = a_txtime;
  }

  public void setLastModified(String a_lastModified) { 
    f_lastModified = a_lastModified;
  }

  public void setMerchandisestatus(int a_merchandisestatus) { 
    f_merchandisestatus = a_merchandisestatus;
  }

  /**
   * Unset string and value fields print as "null". For example, a fresh instance renders "txid:0"
   * and "remark:null" among its entries.
   */
  public String toString() {
    StringBuilder sb = new StringBuilder("ApplyMerchandiseRequest=>");	
    sb.append(" txid:").append(f_txid);
    sb.append(" account:").append(f_account);
    sb.append(" merchandiseid:").append(f_merchandiseid);
    sb.append(" merchandisename:").append(f_merchandisename);
    sb.append(" merchandisedisplayname:").append(f_merchandisedisplayname);
    sb.append(" remark:").append(f_remark);
    sb.append(" type:").append(f_type);
    sb.append(" value:").append(f_value);
    sb.append(" unit:").append(f_unit);
    sb.append(" duration:").append(f_duration);
    sb.append(" begintime:").append(f_begintime);
    sb.append(" endtime:").append(f_endtime);
    sb.append(" txtime:").append(f_txtime);
    sb.append(" lastModified:").append(f_lastModified);
    sb.append(" merchandisestatus:").append(f_merchandisestatus);
    return sb.toString();
  }
}
