/*
 * Names the team, by commercial id, and the user whose membership is to be revoked.
 * RevokeTeamMembershipRequestStaxUtil writes it as XML under revoketeammembership.
 */
package com.brireria.api.managerstudio;

public class RevokeTeamMembershipRequest {

   private long f_commercialid = 0l;
   /**
    * When null, no userid element is written, and a document without one reads back as null.
    */
   private String f_userid = null;

   public RevokeTeamMembershipRequest() {
   }

   public RevokeTeamMembershipRequest( 
         long a_commercialid,
         String a_userid
        ) {
      f_commercialid = a_commercialid;
   f_userid = a_userid;
   }

   /**
    * Copies both fields. The userid String reference is shared, but a later setter on either
    * object leaves the other unchanged.
    */
   public RevokeTeamMembershipRequest(RevokeTeamMembershipRequest that) {
      f_commercialid = that.f_commercialid;
   f_userid = that.f_userid;
   }

   public long getCommercialid() {
      return this.f_commercialid;
   }

   public String getUserid() {
      return this.f_userid;
   }

   public void setCommercialid(long a_commercialid) {
      this.f_commercialid = a_commercialid;
   }

   public void setUserid(String a_userid) {
      this.f_userid = a_userid;
   }

   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder("RevokeTeamMembershipRequest=>");
      sb.append(" commercialid:").append(this.f_commercialid);
      sb.append(" userid:").append(this.f_userid);
      return sb.toString();
   }
   
}
