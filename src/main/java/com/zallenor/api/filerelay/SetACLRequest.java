/*
 * Carries the parameters of an ACL change request. These are the caller identity (token, scrip,
 * userid), the target entry (entryid with isfolder), integer switches for clearing sharing,
 * password and validity duration, values for password, validity, quota, non-member privilege,
 * client set and bulletin, and a list of ACLEntry items. Every field may be null, and all start
 * null except scrip. loadToken fills the three identity fields from a service gateway Token,
 * replacing whatever setToken, setScrip or setUserid stored before.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

import java.util.ArrayList;

public class SetACLRequest {
   private String f_token = null;
   /**
    * This default applies only to the no-argument constructor. The other two constructors
    * overwrite it with their argument, even when that argument is null.
    */
   private String f_scrip = "system.new";
   private String f_userid = null;
   /**
    * The integer switches here and below are stored as given; nothing in this class checks their
    * range or meaning.
    */
   private Integer f_isfolder = null;
   private Long f_entryid = null;
   private Integer f_clearshare = null;
   private Integer f_clearpassword = null;
   /**
    * Holds an Integer switch, while the validity duration value itself is a Long, so the two
    * fields are not interchangeable.
    */
   private Integer f_clearvalidityduration = null;
   private Integer f_releasequotalimit = null;
   private String f_password = null;
   private Long f_validityduration = null;
   private Integer f_isgroupaware = null;
   /**
    * The list is held by reference. Setter, getter and constructors all pass the same list object
    * around, so edits made by the caller after setAcls show up in this request.
    */
   private ArrayList<ACLEntry> f_acls = null;
   private String f_nonmemberprivilege = null;
   private Long f_folderquota = null;
   private String f_clientset = null;
   private Integer f_bulletin = null;
	
   public SetACLRequest() {
   }
	
   /**
    * Parameters follow field order one to one. Passing null for a_scrip leaves scrip null instead
    * of "system.new".
    */
   public SetACLRequest(String a_token, String a_scrip, String a_userid, 
   Integer a_isfolder, Long a_entryid, Integer a_clearshare, 
   Integer a_clearpassword, Integer a_clearvalidityduration, Integer a_releasequotalimit, 
   String a_password, Long a_validityduration, Integer a_isgroupaware, 
   ArrayList<ACLEntry> a_acls, String a_nonmemberprivilege, Long a_folderquota, 
   String a_clientset, Integer a_bulletin) {
      this.f_token = a_token;
      this.f_scrip = a_scrip;
      this.f_userid = a_userid;
      this.f_isfolder = a_isfolder;
      this.f_entryid = a_entryid;
      this.f_clearshare = a_clearshare;
      this.f_clearpassword = a_clearpassword;
      this.f_clearvalidityduration = a_clearvalidityduration;
      this.f_releasequotalimit = a_releasequotalimit;
      this.f_password = a_password;
      this.f_validityduration = a_validityduration;
      this.f_isgroupaware = a_isgroupaware;
      this.f_acls = a_acls;
      this.f_nonmemberprivilege = a_nonmemberprivilege;
      this.f_folderquota = a_folderquota;
      this.f_clientset = a_clientset;
      this.f_bulletin = a_bulletin;
   }

   /**
    * Copies every field by reference, so the new request shares the acls list with that. Adding an
    * ACLEntry through either one changes both, while the other fields are immutable types and stay
    * independent.
    */
   public SetACLRequest(SetACLRequest that) {
      this.f_token = that.f_token;
      this.f_scrip = that.f_scrip;
      this.f_userid = that.f_userid;
      this.f_isfolder = that.f_isfolder;
      this.f_entryid = that.f_entryid;
      this.f_clearshare = that.f_clearshare;
      this.f_clearpassword = that.f_clearpassword;
      this.f_clearvalidityduration = that.f_clearvalidityduration;
      this.f_releasequotalimit = that.f_releasequotalimit;
      this.f_password = that.f_password;
      this.f_validityduration = that.f_validityduration;
      this.f_isgroupaware = that.f_isgroupaware;
      this.f_acls = that.f_acls;
      this.f_nonmemberprivilege = that.f_nonmemberprivilege;
      this.f_folderquota = that.f_folderquota;
      this.f_clientset = that.f_clientset;
      this.f_bulletin = that.f_bulletin;
   }
	
   public String getToken() {
      return this.f_token;
   }
	
   public String getScrip() {
      return this.f_scrip;
   }
	
   public String getUserid() {
      return this.f_userid;
   }
	
   public Integer getIsfolder() {
      return this.f_isfolder;
   }
	
   public Long getEntryid() {
      return this.f_entryid;
   }
	
   public Integer getClearshare() {
      return this.f_clearshare;
   }
	
   public Integer getClearpassword() {
      return this.f_clearpassword;
   }
	
   public Integer getClearvalidityduration() {
      return this.f_clearvalidityduration;
   }
	
   public Integer getReleasequotalimit() {
      return this.f_releasequotalimit;
   }
	
   public String getPassword() {
      return this.f_password;
   }
	
   public Long getValidityduration() {
      return this.f_validityduration;
   }
	
   public Integer getIsgroupaware() {
      return this.f_isgroupaware;
   }
	
   /**
    * Returns the live list, not a copy, so changes made through it alter this request.
    */
   public ArrayList<ACLEntry> getAcls() {
      return this.f_acls;
   }
	
   public String getNonmemberprivilege() {
      return this.f_nonmemberprivilege;
   }
	
   public Long getFolderquota() {
      return this.f_folderquota;
   }
	
   public String getClientset() {
      return this.f_clientset;
   }
	
   public Integer getBulletin() {
      return this.f_bulletin;
   }

   public void setToken(String a_token) {
      this.f_token = a_token;
   }
	
   public void setScrip(String a_scrip) {
      this.f_scrip = a_scrip;
   }
	
   public void setUserid(String a_userid) {
      this.f_userid = a_userid;
   }
	
   public void setIsfolder(Integer a_isfolder) {
      this.f_isfolder = a_isfolder;
   }
	
   public void setEntryid(Long a_entryid) {
      this.f_entryid = a_entryid;
   }
	
   public void setClearshare(Integer a_clearshare) {
      this.f_clearshare = a_clearshare;
   }
	
   public void setClearpassword(Integer a_clearpassword) {
      this.f_clearpassword = a_clearpassword;
   }
	
   public void setClearvalidityduration(Integer a_clearvalidityduration) {
      this.f_clearvalidityduration = a_clearvalidityduration;
   }
	
   public void setReleasequotalimit(Integer a_releasequotalimit) {
      this.f_releasequotalimit = a_releasequotalimit;
   }
	
   public void setPassword(String a_password) {
      this.f_password = a_password;
   }
	
   public void setValidityduration(Long a_validityduration) {
      this.f_validityduration = a_validityduration;
   }
	
   public void setIsgroupaware(Integer a_isgroupaware) {
      this.f_isgroupaware = a_isgroupaware;
   }
	
   public void setAcls(ArrayList<ACLEntry> a_acls) {
      this.f_acls = a_acls;
   }
	
   public void setNonmemberprivilege(String a_nonmemberprivilege) {
      this.f_nonmemberprivilege = a_nonmemberprivilege;
   }
	
   public void setFolderquota(Long a_folderquota) {
      this.f_folderquota = a_folderquota;
   }
	
   public void setClientset(String a_clientset) {
      this.f_clientset = a_clientset;
   }
	
   public void setBulletin(Integer a_bulletin) {
      this.f_bulletin = a_bulletin;
   }

   /**
    * Maps Token.getToken, getScrip and getUser onto token, scrip and userid. Note that the user
    * value lands in userid. sgtoken must not be null, and a null value from the Token replaces the
    * current field, including the scrip default.
    */
   public void loadToken(Token sgtoken) {
      this.setToken(sgtoken.getToken());
      this.setScrip(sgtoken.getScrip());
      this.setUserid(sgtoken.getUser());
   }

   /**
    * Every field is appended as stored, token and password included. The acls list prints in
    * ArrayList's bracketed form, such as [a, b], built from each entry's own toString, or as null
    * when unset.
    */
   public String toString() {
      StringBuilder sb = new StringBuilder("SetACLRequest=>");
      sb.append(" token:").append(this.f_token);
      sb.append(" scrip:").append(this.f_scrip);
      sb.append(" userid:").append(this.f_userid);
      sb.append(" isfolder:").append(this.f_isfolder);
      sb.append(" entryid:").append(this.f_entryid);
      sb.append(" clearshare:").append(this.f_clearshare);
      sb.append(" clearpassword:").append(this.f_clearpassword);
      sb.append(" clearvalidityduration:").append(this.f_clearvalidityduration);
      sb.append(" releasequotalimit:").append(this.f_releasequotalimit);
      sb.append(" password:").append(this.f_password);
      sb.append(" validityduration:").append(this.f_validityduration);
      sb.append(" isgroupaware:").append(this.f_isgroupaware);
      sb.append(" acls:").append(this.f_acls);
      sb.append(" nonmemberprivilege:").append(this.f_nonmemberprivilege);
      sb.append(" folderquota:").append(this.f_folderquota);
      sb.append(" clientset:").append(this.f_clientset);
      sb.append(" bulletin:").append(this.f_bulletin);
      return sb.toString();
   }
}
