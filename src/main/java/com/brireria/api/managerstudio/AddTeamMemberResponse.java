/*
 * Holds the single int status of an add-team-member reply, 0 until set.
 * AddTeamMemberResponseStaxUtil writes it from the getter and rebuilds it through the one-argument
 * constructor.
 */
package com.brireria.api.managerstudio;

public class AddTeamMemberResponse {

   public AddTeamMemberResponse(){};
   public AddTeamMemberResponse(int a_status) {
      f_status = a_status;
   }

   public AddTeamMemberResponse(AddTeamMemberResponse that) {
      f_status = that.f_status;
   }
   public int getStatus() {
      return f_status;
   }
   public void setStatus(int a_status) {
      f_status = a_status;
   }
   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder("AddTeamMemberResponse=>");
      sb.append(" status:").append(f_status);
      return sb.toString();
   }
   private int f_status = 0;
}
