/*
 * Holds the result of a folder-size query: a status code, a scrip string, file and folder counts
 * and a total size, with accessors, a copying constructor and a text form. updateToken passes the
 * returned scrip back into a service-gateway Token.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class SumFolderSizeResponse
  {
    /**
     * Status, the counts and size are primitives that start at 0, so a field never set reads as 0.
     * Only scrip starts out null.
     */
    private int f_status = 0;
    private String f_scrip = null;
    private long f_filecount = 0;
    private long f_foldercount = 0;
    private long f_size = 0;
    public SumFolderSizeResponse()
      {
      super();
      }
    public SumFolderSizeResponse(int a_status, String a_scrip, long a_filecount, long a_foldercount, long a_size)
      {
      super();
      f_status = a_status;
      f_scrip = a_scrip;
      f_filecount = a_filecount;
      f_foldercount = a_foldercount;
      f_size = a_size;
      }
    /**
     * Copies every field. Primitives and an immutable String mean the copy shares no mutable state
     * with the original.
     */
    public SumFolderSizeResponse(SumFolderSizeResponse that)
      {
      super();
      f_status = that.f_status;
      f_scrip = that.f_scrip;
      f_filecount = that.f_filecount;
      f_foldercount = that.f_foldercount;
      f_size = that.f_size;
      }
    public int getStatus()
      {
      return f_status;
      }
    public String getScrip()
      {
      return f_scrip;
      }
    public long getFilecount()
      {
      return f_filecount;
      }
    public long getFoldercount()
      {
      return f_foldercount;
      }
    public long getSize()
      {
      return f_size;
      }
    public void setStatus(int a_status)
      {
      f_status = a_status;
      }
    public void setScrip(String a_scrip)
      {
      f_scrip = a_scrip;
      }
    public void setFilecount(long a_filecount)
      {
      f_filecount = a_filecount;
      }
    public void setFoldercount(long a_foldercount)
      {
      f_foldercount = a_foldercount;
      }
    public void setSize(long a_size)
      {
      f_size = a_size;
      }
    /**
     * Copies the scrip unconditionally, so a response whose scrip is null passes null to the
     * token's setScrip.
     */
    public void updateToken(Token sgtoken)
      {
      	sgtoken.setScrip(getScrip());
      }
    public String toString()
      {
      StringBuilder sb = new StringBuilder("SumFolderSizeResponse=>");
      sb.append(" status:").append(f_status);
      sb.append(" scrip:").append(f_scrip);
      sb.append(" filecount:").append(f_filecount);
      sb.append(" foldercount:").append(f_foldercount);
      sb.append(" size:").append(f_size);
      return sb.toString();
      }
  }
