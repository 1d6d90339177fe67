package com.zallenor.api.serviceportal;

/** Model class for the Reject Attachable Area Invitation Response */
public class RejectAttachableAreaInvitationResponse
{
  /**
   * Zero is the default and also what the parser gives when status is absent.
   */
  private int f_status = 0;

  /** Constructor with optional Status */
  public RejectAttachableAreaInvitationResponse() {}
  public RejectAttachableAreaInvitationResponse(int a_status)
  {
    f_status = a_status;
  }

  /** A copy constructor */
  public RejectAttachableAreaInvitationResponse(RejectAttachableAreaInvitationResponse that)
  {
    f_status = that.f_status;
  }

  /** Get Status */
  public int getStatus() { return f_status; }

  /** Set Status */
  public void setStatus(int a_status) { f_status = a_status; }

  /** Return toString value */
  public String toString()
  {
    // Status is the only field, so the whole object is shown.
    StringBuilder sb = new StringBuilder("RejectAttachableAreaInvitationResponse=>");

    sb.append(" status:").append(f_status);

    return sb.toString();
  }
}
