/*
 * Holds a list-ACLs reply, an integer status and the list of ListACLsEntry items, as plain fields
 * that ListACLsResponseStaxUtil fills and writes.
 */
package com.zallenor.api.filerelay;

import java.util.ArrayList;

public class ListACLsResponse
{
   private int f_status = 0;
   /**
    * Starts as null; the XML reader always supplies a list, possibly empty, and both writers skip
    * a null list.
    */
   private ArrayList<ListACLsEntry> f_entrys = null;

   public ListACLsResponse()
   {
   }

   public ListACLsResponse( int a_status, ArrayList<ListACLsEntry> a_entrys)
   {
      f_status = a_status;
      f_entrys = a_entrys;
   }

   /**
    * Shares the same ArrayList with the original, so an entry added through one response is
    * visible through the other.
    */
   public ListACLsResponse( ListACLsResponse that)
   {
      f_status = that.f_status;
      f_entrys = that.f_entrys;
   }

   public int getStatus()
   {
      return f_status;
   }

   public ArrayList<ListACLsEntry> getEntrys()
   {
      return f_entrys;
   }

   public void setStatus( int a_status)
   {
      f_status = a_status;
   }

   public void setEntrys( ArrayList<ListACLsEntry> a_entrys)
   {
      f_entrys = a_entrys;
   }

   public String toString()
   {
      StringBuilder sb = new StringBuilder( "ListACLsResponse=>");
      sb.append(" status:").append( f_status);
      sb.append(" entrys:").append( f_entrys);
      return sb.toString();
   }

}
