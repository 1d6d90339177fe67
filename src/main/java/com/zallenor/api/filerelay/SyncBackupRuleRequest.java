/*
 * Carries the parameters of a backup-rule sync request: a token, a user id, the home folder id and
 * the backup rule text, with accessors, a copying constructor and a text form. Unlike the
 * folder-size request, it has no scrip field and no token-loading helper.
 */
package com.zallenor.api.filerelay;

public class SyncBackupRuleRequest
  {
    private String f_token = null;
    private String f_userid = null;
    /**
     * A Long rather than a long, so an unset home folder id stays null instead of 0.
     */
    private Long f_homefolderid = null;
    private String f_backuprule = null;
    public SyncBackupRuleRequest()
      {
      super();
      }
    public SyncBackupRuleRequest(String a_token, String a_userid, Long a_homefolderid, String a_backuprule)
      {
      super();
      f_token = a_token;
      f_userid = a_userid;
      f_homefolderid = a_homefolderid;
      f_backuprule = a_backuprule;
      }
    /**
     * Copies all four references. Since String and Long are immutable, the copy shares no mutable
     * state with the original.
     */
    public SyncBackupRuleRequest(SyncBackupRuleRequest that)
      {
      super();
      f_token = that.f_token;
      f_userid = that.f_userid;
      f_homefolderid = that.f_homefolderid;
      f_backuprule = that.f_backuprule;
      }
    public String getToken()
      {
      return f_token;
      }
    public String getUserid()
      {
      return f_userid;
      }
    public Long getHomefolderid()
      {
      return f_homefolderid;
      }
    public String getBackuprule()
      {
      return f_backuprule;
      }
    public void setToken(String a_token)
      {
      f_token = a_token;
      }
    public void setUserid(String a_userid)
      {
      f_userid = a_userid;
      }
    public void setHomefolderid(Long a_homefolderid)
      {
      f_homefolderid = a_homefolderid;
      }
    public void setBackuprule(String a_backuprule)
      {
      f_backuprule = a_backuprule;
      }
    /**
     * Any field that was never set prints as the text null, because StringBuilder.append writes
     * that for a null reference.
     */
    public String toString()
      {
      StringBuilder sb = new StringBuilder("SyncBackupRuleRequest=>");
      sb.append(" token:").append(f_token);
      sb.append(" userid:").append(f_userid);
      sb.append(" homefolderid:").append(f_homefolderid);
      sb.append(" backuprule:").append(f_backuprule);
      return sb.toString();
      }
  }
