/*
 * Carries the answer to a team-info query: a status code, a maximum user count and the list of
 * TeamMember entries. GetTeamInfoResponseStaxUtil fills it when reading XML.
 */
package com.brireria.api.managerstudio;

import java.util.ArrayList;

public class GetTeamInfoResponse {

   private int f_status = 0;
   private int f_maxusercount = 0;
   /**
    * Null after the no-argument constructor. The XML reader always supplies a list, possibly
    * empty, and the writers skip members when this is null.
    */
   private ArrayList<TeamMember> f_member = null;

   public GetTeamInfoResponse() {
   }

   public GetTeamInfoResponse( 
         int a_status,
         int a_maxusercount,
         ArrayList<TeamMember> a_member
        ) {
      f_status = a_status;
      f_maxusercount = a_maxusercount;
      f_member = a_member;
   }

   /**
    * Copies the list reference, not its contents, so both objects share one member list.
    */
   public GetTeamInfoResponse(GetTeamInfoResponse that) {
      f_status = that.f_status;
      f_maxusercount = that.f_maxusercount;
      f_member = that.f_member;
   }

   public int getStatus() {
      return this.f_status;
   }

   public int getMaxusercount() {
      return this.f_maxusercount;
   }

   public ArrayList<TeamMember> getMember() {
      return this.f_member;
   }

   public void setStatus(int a_status) {
      this.f_status = a_status;
   }

   public void setMaxusercount(int a_maxusercount) {
      this.f_maxusercount = a_maxusercount;
   }

   public void setMember(ArrayList<TeamMember> a_member) {
      this.f_member = a_member;
   }

   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder("GetTeamInfoResponse=>");
      sb.append(" status:").append(this.f_status);
      sb.append(" maxusercount:").append(this.f_maxusercount);
      // ArrayList.toString renders each member through TeamMember.toString, or prints null when no
      // list is set.
      sb.append(" member:").append(this.f_member);
      return sb.toString();
   }
   
}
