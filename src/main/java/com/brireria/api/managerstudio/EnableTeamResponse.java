/*
 * Holds the reply to an enable-team request: an int status and a long commercialid, both 0 until
 * set. EnableTeamResponseStaxUtil reads them through the getters to write XML and rebuilds them
 * through the two-argument constructor. toString prints both values.
 */
package com.brireria.api.managerstudio;

public class EnableTeamResponse {

   public EnableTeamResponse(){};
   public EnableTeamResponse(int a_status 
                            ,long a_commercialid 
                            ) {
      f_status = a_status;
      f_commercialid = a_commercialid;
   }

   public EnableTeamResponse(EnableTeamResponse that) {
      f_status = that.f_status;
      f_commercialid = that.f_commercialid;
   }
   public int getStatus() {
      return f_status;
   }
   public long getCommercialid() {
      return f_commercialid;
   }
   public void setStatus(int a_status) {
      f_status = a_status;
   }
   public void setCommercialid(long a_commercialid) {
      f_commercialid = a_commercialid;
   }
   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder("EnableTeamResponse=>");
      sb.append(" status:").append(f_status);
      sb.append(" commercialid:").append(f_commercialid);
      return sb.toString();
   }
   private int f_status = 0;
   /**
    * Has the same long type as commercialid in AddTeamMemberRequest, and it stays 0 when the reply
    * carries no commercialid element.
    */
   private long f_commercialid = 0;
}
