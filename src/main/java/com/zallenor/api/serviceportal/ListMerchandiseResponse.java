package com.zallenor.api.serviceportal;

import java.util.ArrayList;

/**
 ListMerchandiseResponse
*/
public class ListMerchandiseResponse {

  /**
   * Defaults to 0, which is also what the reader keeps when no status element is present.
   */
  private int f_status = 0;
  /**
   * Null until set; the reader always supplies a list, empty when no merchandise element appears.
   */
  private ArrayList<Merchandise> f_merchandise = null;

  /**
   default constructor
  */
  public ListMerchandiseResponse() {
  }

  public ListMerchandiseResponse(final int a_status,
      final ArrayList<Merchandise> a_merchandise) {
    f_status = a_status;
    f_merchandise = a_merchandise;
  }

  /**
   copy constructor
  */
  public ListMerchandiseResponse(final ListMerchandiseResponse that) {
    f_status = that.f_status;
    // The list is shared with the source object, so changes to one list show in the other.
    f_merchandise = that.f_merchandise;
  }

  // accessor functions
  /**
   @return the status
  */
  public int getStatus() { return f_status; }

  /**
   @return the merchandise
  */
  public ArrayList<Merchandise> getMerchandise() { return f_merchandise; }

  /**
   @param a_status the status to set
  */
  public void setStatus(int a_status) { f_status = a_status; }

  /**
   @param a_merchandise the merchandise to set
  */
  public void setMerchandise(ArrayList<Merchandise> a_merchandise) { f_merchandise = a_merchandise; }

  /**
   returns the string representation of the object.
   @return the string representation of the object.
  */
  @Override
  public String toString() {
    // The list is printed with its own toString, which shows null when no list is set.
    final StringBuilder sb = new StringBuilder("ListMerchandiseResponse=>");
    sb.append(" status:").append(f_status);
    sb.append(" merchandise:").append(f_merchandise);
    return sb.toString();
  }

}
