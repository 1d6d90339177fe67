/*
 * Holds the one commercial id sent with a team-info query. GetTeamInfoRequestStaxUtil reads and
 * writes it as XML under the getteaminfo element.
 */
package com.brireria.api.managerstudio;

public class GetTeamInfoRequest {

   /**
    * Stays 0 after the no-argument constructor, or when the XML held no commercialid.
    */
   private long f_commercialid = 0l;

   public GetTeamInfoRequest() {
   }

   public GetTeamInfoRequest( 
         long a_commercialid
        ) {
      f_commercialid = a_commercialid;
   }

   public GetTeamInfoRequest(GetTeamInfoRequest that) {
      f_commercialid = that.f_commercialid;
   }

   public long getCommercialid() {
      return this.f_commercialid;
   }

   public void setCommercialid(long a_commercialid) {
      this.f_commercialid = a_commercialid;
   }

   public String toString() {
      StringBuilder sb = new StringBuilder("GetTeamInfoRequest=>");
      sb.append(" commercialid:").append(this.f_commercialid);
      return sb.toString();
   }
   
}
