/*
 * A mutable bean carrying the fields of one file allocate request: caller identity (token, scrip,
 * userid, computerseq), file identity and placement (fileid, display text, folder, attribute) and
 * transfer facts (encryption flag, size, total trunk count, checksum). The identity fields can be
 * filled in one step from a service gateway Token through loadToken, the rest through setters or
 * the full constructor. FileAllocateRequestStaxUtil serializes it to and from an upload XML
 * element.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class FileAllocateRequest
{
  private String  f_token      = null;
  /**
   * scrip and fileid start as system.new rather than null;
   * FileAllocateRequestStaxUtil.readFromXMLEvent uses the same defaults, so a change here must be
   * made there too to keep parsed and freshly built requests alike.
   */
  private String  f_scrip      = "system.new";
  private String  f_userid     = null;
  private String  f_fileid     = "system.new";
  private String  f_base64display    = null;
  private String  f_folder     = null;
  private String  f_attribute  = null;
  private boolean f_isencrypt  = false;
  private long    f_size       = 0;
  private String  f_computerseq = null;
  private long    f_totaltrunk = 0;
  private String  f_checksum   = null;
    
  public FileAllocateRequest()
  {
    super();
  }
  /**
   * Argument order must stay in step with the call in
   * FileAllocateRequestStaxUtil.readFromXMLEvent, which passes its twelve locals by position;
   * several neighbouring parameters share a type, so a swap would still compile.
   */
  public FileAllocateRequest(String a_token, String a_scrip, String a_userid, String a_fileid, String a_base64display, String a_folder, String a_attribute, boolean a_isencrypt, long a_size, String a_computerseq, long a_totaltrunk, String a_checksum)
  {
    super();
    
    this.f_token = a_token;
    this.f_scrip = a_scrip;
    this.f_userid = a_userid;
    this.f_fileid = a_fileid;
    this.f_base64display = a_base64display;
    this.f_folder = a_folder;
    this.f_attribute = a_attribute;
    this.f_isencrypt = a_isencrypt;
    this.f_size = a_size;
    this.f_computerseq = a_computerseq;
    this.f_totaltrunk = a_totaltrunk;
    this.f_checksum = a_checksum;
  }
  
  /**
   * Field-by-field copy; strings are shared, which is harmless since they are immutable.
   */
  public FileAllocateRequest(FileAllocateRequest that)
  {
    super();
    
    this.f_token = that.f_token;
    this.f_scrip = that.f_scrip;
    this.f_userid = that.f_userid;
    this.f_fileid = that.f_fileid;
    this.f_base64display = that.f_base64display;
    this.f_folder = that.f_folder;
    this.f_attribute = that.f_attribute;
    this.f_isencrypt = that.f_isencrypt;
    this.f_size = that.f_size;
    this.f_computerseq = that.f_computerseq;
    this.f_totaltrunk = that.f_totaltrunk;
    this.f_checksum = that.f_checksum;
  }
  
  public String getToken()
  {
    return this.f_token;
  }
  public String getScrip()
  {
    return this.f_scrip;
  }
  public String getUserid()
  {
    return this.f_userid;
  }
  public String getFileid()
  {
    return this.f_fileid;
  }
  public String getBase64display()
  {
    return this.f_base64display;
  }
  public String getFolder()
  {
    return this.f_folder;
  }
  public String getAttribute()
  {
    return this.f_attribute;
  }
  public boolean getIsencrypt()
  {
    return this.f_isencrypt;
  }
  public long getSize()
  {
    return this.f_size;
  }
  public String getComputerseq()
  {
    return this.f_computerseq;
  }
  public long getTotaltrunk()
  {
    return this.f_totaltrunk;
  }
  public String getChecksum()
  {
    return this.f_checksum;
  }

  public void setToken(String a_token)
  {
    this.f_token = a_token;
  }
  public void setScrip(String a_scrip)
  {
    this.f_scrip = a_scrip;
  }
  public void setUserid(String a_userid)
  {
    this.f_userid = a_userid;
  }
  public void setFileid(String a_fileid)
  {
    this.f_fileid = a_fileid;
  }
  public void setBase64display(String a_base64display)
  {
    this.f_base64display = a_base64display;
  }
  public void setFolder(String a_folder)
  {
    this.f_folder = a_folder;
  }
  public void setAttribute(String a_attribute)
  {
    this.f_attribute = a_attribute;
  }
  public void setIsencrypt(boolean a_isencrypt)
  {
    this.f_isencrypt = a_isencrypt;
  }
  public void setSize(long a_size)
  {
    this.f_size = a_size;
  }
  public void setComputerseq(String a_computerseq)
  {
    this.f_computerseq = a_computerseq;
  }
  public void setTotaltrunk(long a_totaltrunk)
  {
    this.f_totaltrunk = a_totaltrunk;
  }
  public void setChecksum(String a_checksum)
  {
    this.f_checksum = a_checksum;
  }

  /**
   * Overwrites only token, scrip, userid and computerseq with the Token's values, replacing the
   * system.new scrip default; fileid and the transfer fields are left as they were.
   * FileAllocateResponse.updateToken is the counterpart that writes a scrip into a Token.
   */
  public void loadToken(Token sgtoken)
  {
    this.setToken(sgtoken.getToken());
    this.setScrip(sgtoken.getScrip());
    this.setUserid(sgtoken.getUser());
    this.setComputerseq(sgtoken.getComputerseq());
  }

  /**
   * Prints every field in declaration order, with null values shown as the text null.
   */
  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder("FileAllocateRequest=>");
    sb.append(" token:").append(this.f_token);
    sb.append(" scrip:").append(this.f_scrip);
    sb.append(" userid:").append(this.f_userid);
    sb.append(" fileid:").append(this.f_fileid);
    sb.append(" base64display:").append(this.f_base64display);
    sb.append(" folder:").append(this.f_folder);
    sb.append(" attribute:").append(this.f_attribute);
    sb.append(" isencrypt:").append(this.f_isencrypt);
    sb.append(" size:").append(this.f_size);
    sb.append(" computerseq:").append(this.f_computerseq);
    sb.append(" totaltrunk:").append(this.f_totaltrunk);
    sb.append(" checksum:").append(this.f_checksum);
    return sb.toString();
  }
}
