/*
 * Carries the status code returned for a membership revocation.
 * RevokeTeamMembershipResponseStaxUtil reads and writes it as the single status element under
 * revoketeammembership.
 */
package com.brireria.api.managerstudio;

public class RevokeTeamMembershipResponse {

   /**
    * Stays 0 when built empty, or when the XML had no status element.
    */
   private int f_status = 0;

   public RevokeTeamMembershipResponse() {
   }

   public RevokeTeamMembershipResponse( 
         int a_status
        ) {
      f_status = a_status;
   }

   public RevokeTeamMembershipResponse(RevokeTeamMembershipResponse that) {
      f_status = that.f_status;
   }

   public int getStatus() {
      return this.f_status;
   }

   public void setStatus(int a_status) {
      this.f_status = a_status;
   }

   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder("RevokeTeamMembershipResponse=>");
      sb.append(" status:").append(this.f_status);
      return sb.toString();
   }
   
}
