/*
 * Carries the parameters of a folder-size request: a token, a scrip string, a user id and the
 * target folder id, with accessors, a copying constructor and a text form. loadToken fills the
 * first three from a service-gateway Token.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class SumFolderSizeRequest
  {
    private String f_token = null;
    /**
     * Defaults to "system.new", the same value SumFolderSizeRequestStaxUtil assumes when the XML
     * has no scrip element.
     */
    private String f_scrip = "system.new";
    private String f_userid = null;
    private Long f_folderid = null;
    public SumFolderSizeRequest()
      {
      super();
      }
    public SumFolderSizeRequest(String a_token, String a_scrip, String a_userid, Long a_folderid)
      {
      super();
      f_token = a_token;
      f_scrip = a_scrip;
      f_userid = a_userid;
      f_folderid = a_folderid;
      }
    /**
     * Copies the four references. Since String and Long are immutable, later setter calls on
     * either request never affect the other.
     */
    public SumFolderSizeRequest(SumFolderSizeRequest that)
      {
      super();
      f_token = that.f_token;
      f_scrip = that.f_scrip;
      f_userid = that.f_userid;
      f_folderid = that.f_folderid;
      }
    public String getToken()
      {
      return f_token;
      }
    public String getScrip()
      {
      return f_scrip;
      }
    public String getUserid()
      {
      return f_userid;
      }
    public Long getFolderid()
      {
      return f_folderid;
      }
    public void setToken(String a_token)
      {
      f_token = a_token;
      }
    public void setScrip(String a_scrip)
      {
      f_scrip = a_scrip;
      }
    public void setUserid(String a_userid)
      {
      f_userid = a_userid;
      }
    public void setFolderid(Long a_folderid)
      {
      f_folderid = a_folderid;
      }
    /**
     * Overwrites token, scrip and user id but leaves folderid as it was, so this call may come
     * before or after setFolderid.
     */
    public void loadToken(Token sgtoken)
      {
      	setToken(sgtoken.getToken());
      	setScrip(sgtoken.getScrip());
      	setUserid(sgtoken.getUser());
      }
    public String toString()
      {
      StringBuilder sb = new StringBuilder("SumFolderSizeRequest=>");
      sb.append(" token:").append(f_token);
      sb.append(" scrip:").append(f_scrip);
      sb.append(" userid:").append(f_userid);
      sb.append(" folderid:").append(f_folderid);
      return sb.toString();
      }
  }
