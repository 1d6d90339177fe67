/*
 * Carries the single userid of an enable-team request; it starts as null, and
 * EnableTeamRequestStaxUtil leaves out the userid element while it is null, so reading it back
 * also gives null.
 */
package com.brireria.api.managerstudio;

public class EnableTeamRequest {

   public EnableTeamRequest(){};
   public EnableTeamRequest(String a_userid 
                           ) {
      f_userid = a_userid;
   }

   public EnableTeamRequest(EnableTeamRequest that) {
      f_userid = that.f_userid;
   }
   public String getUserid() {
      return f_userid;
   }
   public void setUserid(String a_userid) {
      f_userid = a_userid;
   }
   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder("EnableTeamRequest=>");
      sb.append(" userid:").append(f_userid);
      return sb.toString();
   }
   private String f_userid = null;
}
