/*
 * A mutable bean for a file allocate reply: status, scrip, trunk size, transaction id and message.
 * It differs from FileAllocateInternalResponse by the scrip field, which updateToken passes on to
 * a service gateway Token.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class FileAllocateResponse
{
  private int    f_status     = 0;
  /**
   * Starts as null, unlike the system.new default in FileAllocateRequest.
   */
  private String f_scrip      = null;
  private int    f_trunksize  = 0;
  private String f_transid    = null;
  private String f_message    = null;

  public FileAllocateResponse()
  {
    super();
  }
  public FileAllocateResponse(int a_status, String a_scrip, int a_trunksize, String a_transid, String a_message)
  {
    super();
    
    this.f_status = a_status;
    this.f_scrip = a_scrip;
    this.f_trunksize = a_trunksize;
    this.f_transid = a_transid;
    this.f_message = a_message;
  }
  
  /**
   * Copies every field; the strings are shared, which is harmless because they are immutable.
   */
  public FileAllocateResponse(FileAllocateResponse that)
  {
    super();
    
    this.f_status = that.f_status;
    this.f_scrip = that.f_scrip;
    this.f_trunksize = that.f_trunksize;
    this.f_transid = that.f_transid;
    this.f_message = that.f_message;
  }
  
  public int getStatus()
  {
    return this.f_status;
  }
  public String getScrip()
  {
    return this.f_scrip;
  }
  public int getTrunksize()
  {
    return this.f_trunksize;
  }
  public String getTransid()
  {
    return this.f_transid;
  }
  public String getMessage()
  {
    return this.f_message;
  }

  public void setStatus(int a_status)
  {
    this.f_status = a_status;
  }
  public void setScrip(String a_scrip)
  {
    this.f_scrip = a_scrip;
  }
  public void setTrunksize(int a_trunksize)
  {
    this.f_trunksize = a_trunksize;
  }
  public void setTransid(String a_transid)
  {
    this.f_transid = a_transid;
  }
  public void setMessage(String a_message)
  {
    this.f_message = a_message;
  }

  /**
   * Passes this reply's scrip to the Token as is, even when it is still null;
   * FileAllocateRequest.loadToken is the counterpart that reads scrip from a Token.
   */
  public void updateToken(Token sgtoken)
  {
    sgtoken.setScrip(this.getScrip());
  }

  /**
   * Lists all five fields in declaration order, with null values shown as the text null.
   */
  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder("FileAllocateResponse=>");
    sb.append(" status:").append(this.f_status);
    sb.append(" scrip:").append(this.f_scrip);
    sb.append(" trunksize:").append(this.f_trunksize);
    sb.append(" transid:").append(this.f_transid);
    sb.append(" message:").append(this.f_message);
    return sb.toString();
  }
}
