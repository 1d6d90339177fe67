package com.zallenor.api.serviceportal;

/** Model class for the Reject Attachable Area Invitation Request */
public class RejectAttachableAreaInvitationRequest
{
  private String f_userid = null;
  private String f_passwd = null;
  /**
   * A primitive long, so 0 means unset, and the writers still send 0 when no id is given.
   */
  private long f_attachableareaid = 0;

  /** Constructor with optional Userid, Passwd, Attachableareaid */
  public RejectAttachableAreaInvitationRequest() {}
  public RejectAttachableAreaInvitationRequest(String a_userid, String a_passwd,
                                               long a_attachableareaid)
  {
    f_userid = a_userid;
    f_passwd = a_passwd;
    f_attachableareaid = a_attachableareaid;
  }

  /** A copy constructor */
  public RejectAttachableAreaInvitationRequest(RejectAttachableAreaInvitationRequest that)
  {
    // A plain field copy. The strings cannot be changed, so the two objects share nothing that
    // could change.
    f_userid = that.f_userid;
    f_passwd = that.f_passwd;
    f_attachableareaid = that.f_attachableareaid;
  }

  /** Get Userid */
  public String getUserid() { return f_userid; }

  /** Get Passwd */
  public String getPasswd() { return f_passwd; }

  /** Get Attachableareaid */
  public long getAttachableareaid() { return f_attachableareaid; }

  /** Set Userid */
  public void setUserid(String a_userid) { f_userid = a_userid; }

  /** Set Passwd */
  public void setPasswd(String a_passwd) { f_passwd = a_passwd; }

  /** Set Attachableareaid */
  public void setAttachableareaid(long a_attachableareaid) { f_attachableareaid = a_attachableareaid; }

  /** Return toString value */
  public String toString()
  {
    // passwd is left out of this text, so it is not written to logs.
    StringBuilder sb = new StringBuilder("RejectAttachableAreaInvitationRequest=>");

    sb.append(" userid:").append(f_userid);
    sb.append(" attachableareaid:").append(f_attachableareaid);

    return sb.toString();
  }
}
