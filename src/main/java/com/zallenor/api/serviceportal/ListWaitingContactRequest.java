package com.zallenor.api.serviceportal;

/**
 ListWaitingContactRequest
*/
public class ListWaitingContactRequest {

  /**
   * Null means no service element is written.
   */
  private String f_service = null;

  /**
   default constructor
  */
  public ListWaitingContactRequest() {
  }

  public ListWaitingContactRequest(final String a_service) {
    f_service = a_service;
  }

  /**
   copy constructor
  */
  public ListWaitingContactRequest(final ListWaitingContactRequest that) {
    // Strings are immutable, so copying the reference gives an independent copy.
    f_service = that.f_service;
  }

  // accessor functions
  /**
   @return the service
  */
  public String getService() { return f_service; }

  /**
   @param a_service the service to set
  */
  public void setService(String a_service) { f_service = a_service; }

  /**
   returns the string representation of the object.
   @return the string representation of the object.
  */
  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("ListWaitingContactRequest=>");
    sb.append(" service:").append(f_service);
    return sb.toString();
  }

}
