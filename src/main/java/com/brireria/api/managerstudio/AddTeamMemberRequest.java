/*
 * A plain mutable holder for the seven values of an add-team-member request: userid, hashpwd,
 * email, nickname, diskquota, avatarurl and commercialid. Values come in through the full
 * constructor, the setters or the copy constructor. AddTeamMemberRequestStaxUtil reads the getters
 * to write XML, and it builds a new instance through the full constructor when reading XML back.
 */
package com.brireria.api.managerstudio;

public class AddTeamMemberRequest {

   /**
    * Leaves all five strings null and both longs at 0. The XML writers skip null strings but still
    * write diskquota and commercialid, so a default instance is sent as 0 for both.
    */
   public AddTeamMemberRequest(){};
   public AddTeamMemberRequest(String a_userid 
                              ,String a_hashpwd 
                              ,String a_email 
                              ,String a_nickname 
                              ,long a_diskquota 
                              ,String a_avatarurl 
                              ,long a_commercialid 
                              ) {
      f_userid = a_userid;
      f_hashpwd = a_hashpwd;
      f_email = a_email;
      f_nickname = a_nickname;
      f_diskquota = a_diskquota;
      f_avatarurl = a_avatarurl;
      f_commercialid = a_commercialid;
   }

   /**
    * Copies every field one by one, so the strings are shared rather than duplicated; because
    * String is immutable, a later setter call on either object does not change the other.
    */
   public AddTeamMemberRequest(AddTeamMemberRequest that) {
      f_userid = that.f_userid;
      f_hashpwd = that.f_hashpwd;
      f_email = that.f_email;
      f_nickname = that.f_nickname;
      f_diskquota = that.f_diskquota;
      f_avatarurl = that.f_avatarurl;
      f_commercialid = that.f_commercialid;
   }
   public String getUserid() {
      return f_userid;
   }
   public String getHashpwd() {
      return f_hashpwd;
   }
   public String getEmail() {
      return f_email;
   }
   public String getNickname() {
      return f_nickname;
   }
   public long getDiskquota() {
      return f_diskquota;
   }
   public String getAvatarurl() {
      return f_avatarurl;
   }
   public long getCommercialid() {
      return f_commercialid;
   }
   public void setUserid(String a_userid) {
      f_userid = a_userid;
   }
   public void setHashpwd(String a_hashpwd) {
      f_hashpwd = a_hashpwd;
   }
   public void setEmail(String a_email) {
      f_email = a_email;
   }
   public void setNickname(String a_nickname) {
      f_nickname = a_nickname;
   }
   public void setDiskquota(long a_diskquota) {
      f_diskquota = a_diskquota;
   }
   public void setAvatarurl(String a_avatarurl) {
      f_avatarurl = a_avatarurl;
   }
   public void setCommercialid(long a_commercialid) {
      f_commercialid = a_commercialid;
   }
   @Override
   public String toString() {
      // Lists every field except f_hashpwd, so the printed form of a request does not include that
      // value.
      StringBuilder sb = new StringBuilder("AddTeamMemberRequest=>");
      sb.append(" userid:").append(f_userid);
      sb.append(" email:").append(f_email);
      sb.append(" nickname:").append(f_nickname);
      sb.append(" diskquota:").append(f_diskquota);
      sb.append(" avatarurl:").append(f_avatarurl);
      sb.append(" commercialid:").append(f_commercialid);
      return sb.toString();
   }
   private String f_userid = null;
   private String f_hashpwd = null;
   private String f_email = null;
   private String f_nickname = null;
   /**
    * As a primitive long this field cannot be null, so a request read from XML without a diskquota
    * element ends up holding 0 here.
    */
   private long f_diskquota = 0;
   private String f_avatarurl = null;
   private long f_commercialid = 0;
}
