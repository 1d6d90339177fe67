/*
 * Holds the result of the list call: an integer status, 0 by default, and a list of
 * ListACLToOthersEntry rows that stays null unless set. ListACLToOthersResponseStaxUtil reads and
 * writes it.
 */
package com.zallenor.api.filerelay;

import java.util.ArrayList;

public class ListACLToOthersResponse
{
  //params
  private int    f_status = 0; 
  private ArrayList<ListACLToOthersEntry> f_entrys = null; 

  public ListACLToOthersResponse() {
  }

  public ListACLToOthersResponse(int a_status, 
                                 ArrayList<ListACLToOthersEntry> a_entrys) 
  {
    f_status = a_status; 
    f_entrys = a_entrys; 
  }

  /**
   * The copy shares the same list object, so adding to one response's entries changes the other's.
   */
  public ListACLToOthersResponse(ListACLToOthersResponse that) 
  {
    f_status = that.f_status; 
    f_entrys = that.f_entrys; 
  }

  public int getStatus() {
    return f_status; 
  }
  public ArrayList<ListACLToOthersEntry> getEntrys() {
    return f_entrys; 
  }

  public void setStatus(int a_status) {
    f_status = a_status; 
  }
  public void setEntrys(ArrayList<ListACLToOthersEntry> a_entrys) {
    f_entrys = a_entrys; 
  }

  public String toString() {
    StringBuilder sb=new StringBuilder("ListACLToOthersResponse=>"); 
    sb.append(" status:").append(f_status); 
    sb.append(" entrys:").append(f_entrys); 
    return sb.toString(); 
  }
}
