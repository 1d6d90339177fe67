/*
 * A mutable holder for one allocate reply: an int status, an int trunk size, a transaction id
 * string and a message string. FileAllocateInternalResponseStaxUtil builds it from parsed XML
 * through the four-argument constructor and reads it back through the getters when writing XML.
 */
package com.zallenor.api.filerelay;

public class FileAllocateInternalResponse
{
  /**
   * Numeric fields start at 0 and strings at null; the XML writers always emit status and
   * trunksize but skip null strings.
   */
  private int    f_status     = 0;
  private int    f_trunksize  = 0;
  private String f_transid    = null;
  private String f_message    = null;

  public FileAllocateInternalResponse()
  {
    super();
  }
  public FileAllocateInternalResponse(int a_status, int a_trunksize, String a_transid, String a_message)
  {
    super();
    
    this.f_status = a_status;
    this.f_trunksize = a_trunksize;
    this.f_transid = a_transid;
    this.f_message = a_message;
  }
  
  /**
   * Copies each field from that; the strings are shared references, which is harmless because
   * String is immutable.
   */
  public FileAllocateInternalResponse(FileAllocateInternalResponse that)
  {
    super();
    
    this.f_status = that.f_status;
    this.f_trunksize = that.f_trunksize;
    this.f_transid = that.f_transid;
    this.f_message = that.f_message;
  }
  
  public int getStatus()
  {
    return this.f_status;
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

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder("FileAllocateInternalResponse=>");
    sb.append(" status:").append(this.f_status);
    sb.append(" trunksize:").append(this.f_trunksize);
    sb.append(" transid:").append(this.f_transid);
    sb.append(" message:").append(this.f_message);
    return sb.toString();
  }
}
