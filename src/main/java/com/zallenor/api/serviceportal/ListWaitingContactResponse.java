package com.zallenor.api.serviceportal;

import java.util.LinkedList;

/**
 ListWaitingContactResponse
*/
public class ListWaitingContactResponse {

  /**
   * Defaults to 0, matching the reader when no status element is present.
   */
  private int f_status = 0;
  /**
   * Null until set; the reader always supplies a list, possibly empty. Order follows element
   * order.
   */
  private LinkedList<String> f_inviter = null;

  /**
   default constructor
  */
  public ListWaitingContactResponse() {
  }

  public ListWaitingContactResponse(final int a_status,
      final LinkedList<String> a_inviter) {
    f_status = a_status;
    f_inviter = a_inviter;
  }

  /**
   copy constructor
  */
  public ListWaitingContactResponse(final ListWaitingContactResponse that) {
    f_status = that.f_status;
    // The list is shared with the source object, not copied.
    f_inviter = that.f_inviter;
  }

  // accessor functions
  /**
   @return the status
  */
  public int getStatus() { return f_status; }

  /**
   @return the inviter
  */
  public LinkedList<String> getInviter() { return f_inviter; }

  /**
   @param a_status the status to set
  */
  public void setStatus(int a_status) { f_status = a_status; }

  /**
   @param a_inviter the inviter to set
  */
  public void setInviter(LinkedList<String> a_inviter) { f_inviter = a_inviter; }

  /**
   returns the string representation of the object.
   @return the string representation of the object.
  */
  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("ListWaitingContactResponse=>");
    sb.append(" status:").append(f_status);
    sb.append(" inviter:").append(f_inviter);
    return sb.toString();
  }

}
