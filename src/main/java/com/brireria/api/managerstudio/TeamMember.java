/*
 * Holds one team member's userid, isadministrator value, nickname and avatarurl: the entries a
 * GetTeamInfoResponse lists.
 */
package com.brireria.api.managerstudio;

public class TeamMember {

   private String f_userid = null;
   /**
    * Kept as an int, with no range check, so any value passed in is stored unchanged.
    */
   private int f_isadministrator = 0;
   private String f_nickname = null;
   private String f_avatarurl = null;

   /**
    * Leaves the three Strings null and isadministrator at 0.
    */
   public TeamMember() {
   }

   public TeamMember( 
         String a_userid,
         int a_isadministrator,
         String a_nickname,
         String a_avatarurl
        ) {
      f_userid = a_userid;
   f_isadministrator = a_isadministrator;
   f_nickname = a_nickname;
   f_avatarurl = a_avatarurl;
   }

   /**
    * Copies each field by assignment, so later setters on either object do not affect the other.
    */
   public TeamMember(TeamMember that) {
      f_userid = that.f_userid;
   f_isadministrator = that.f_isadministrator;
   f_nickname = that.f_nickname;
   f_avatarurl = that.f_avatarurl;
   }

   public String getUserid() {
      return this.f_userid;
   }

   public int getIsadministrator() {
      return this.f_isadministrator;
   }

   public String getNickname() {
      return this.f_nickname;
   }

   public String getAvatarurl() {
      return this.f_avatarurl;
   }

   public void setUserid(String a_userid) {
      this.f_userid = a_userid;
   }

   public void setIsadministrator(int a_isadministrator) {
      this.f_isadministrator = a_isadministrator;
   }

   public void setNickname(String a_nickname) {
      this.f_nickname = a_nickname;
   }

   public void setAvatarurl(String a_avatarurl) {
      this.f_avatarurl = a_avatarurl;
   }

   @Override
   public String toString() {
      // Null fields print as the text null, so an empty member shows userid:null and so on.
      StringBuilder sb = new StringBuilder("TeamMember=>");
      sb.append(" userid:").append(this.f_userid);
      sb.append(" isadministrator:").append(this.f_isadministrator);
      sb.append(" nickname:").append(this.f_nickname);
      sb.append(" avatarurl:").append(this.f_avatarurl);
      return sb.toString();
   }
   
}
