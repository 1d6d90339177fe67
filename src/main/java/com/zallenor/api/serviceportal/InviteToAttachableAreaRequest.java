/*
 * Holds the parameters of an invitation to an attachable area: the inviting user's id and
 * password, the numeric area id and the invitee's user id. Objects start with null strings and
 * area id 0 unless the full or copy constructor supplies values, and setters can change them
 * later.
 */
package com.zallenor.api.serviceportal;

public class InviteToAttachableAreaRequest {
  private String f_userid = null;
  private String f_passwd = null;
  private long f_attachableareaid = 0;
  private String f_inviteeuserid = null;

  public InviteToAttachableAreaRequest() {
  }

  public InviteToAttachableAreaRequest(String a_userid, String a_passwd, long a_attachableareaid, String a_inviteeuserid) {
    this.f_userid = a_userid;
    this.f_passwd = a_passwd;
    this.f_attachableareaid = a_attachableareaid;
    this.f_inviteeuserid = a_inviteeuserid;
  }

  public InviteToAttachableAreaRequest(InviteToAttachableAreaRequest that) {
    this.f_userid = that.f_userid;
    this.f_passwd = that.f_passwd;
    this.f_attachableareaid = that.f_attachableareaid;
    this.f_inviteeuserid = that.f_inviteeuserid;
  }

  public String getUserid()
  {
    return f_userid;
  }

  public String getPasswd()

  {
    return f_passwd;
  }

  public long getAttachableareaid()
  {
    return f_attachableareaid;
  }

  public String getInviteeuserid()
  {
    return f_inviteeuserid;
  }

  public void setUserid(String a_userid) {
    this.f_userid = a_userid;
  }

  public void setPasswd(String a_passwd) {
    this.f_passwd = a_passwd;
  }

  public void setAttachableareaid(long a_attachableareaid) {
    this.f_attachableareaid = a_attachableareaid;
  }

  public void setInviteeuserid(String a_inviteeuserid) {
    this.f_inviteeuserid = a_inviteeuserid;
  }

  /**
   * The password is left out entirely, so this text never includes it. The area id prints as 0
   * when it was never set.
   */
  public String toString()
  {
    StringBuilder sb = new StringBuilder("InviteToAttachableAreaRequest=>");
    sb.append(" userid:").append(this.f_userid);
    sb.append(" attachableareaid:").append(this.f_attachableareaid);
    sb.append(" inviteeuserid:").append(this.f_inviteeuserid);

    return sb.toString();
  }
}
