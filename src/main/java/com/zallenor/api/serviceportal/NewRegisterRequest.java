/*
 * Carries the twenty-three values of a registration request as a mutable bean: eighteen strings, a
 * long time, a Provision object and three ints. Most strings start null, but language, service,
 * provision and asusregistertype have preset defaults. The no-argument constructor keeps those
 * defaults and the full constructor replaces them. The copy constructor and toString touch every
 * field in declaration order, so adding a field means updating both constructors, the accessors
 * and toString together.
 */
package com.zallenor.api.serviceportal;

public class NewRegisterRequest {

  private String f_referralactionuri=null;
  private String f_activationcode=null;
  /**
   * Held as a string, not a boolean, so any text is carried through unchanged.
   */
  private String f_ignorehardwaredata=null;
  /**
   * Defaults to "en_US" only under the no-argument constructor; the full constructor overwrites
   * it, with null if null is passed.
   */
  private String f_language="en_US";
  /**
   * Kept as a string, not a number, and defaults to "1".
   */
  private String f_service="1";
  /**
   * Zero until set; this class fixes no unit for it.
   */
  private long f_time=0;
  /**
   * Each no-argument instance gets its own Provision, so changes made through getProvision affect
   * only that request until a copy comes to share it.
   */
  private Provision f_provision=new Provision();
  /**
   * Stored exactly as given; nothing in this class transforms it.
   */
  private String f_hashpwd=null;
  private String f_email=null;
  private String f_userid=null;
  private String f_gender=null;
  private String f_careercode=null;
  /**
   * A string like ignorehardwaredata, so no yes/no value is enforced.
   */
  private String f_isnewssubscribed=null;
  private String f_firstname=null;
  private String f_address=null;
  private String f_zipcode=null;
  private String f_country=null;
  private String f_incomelevel=null;
  private String f_educationlevel=null;
  /**
   * A plain string; no date format is checked.
   */
  private String f_birthday=null;
  private int f_istrustedemail=0;
  private int f_immediatemode=0;
  /**
   * The only int field that defaults to 1 rather than 0.
   */
  private int f_asusregistertype=1;

	/**
	 * Leaves every field at the defaults declared above.
	 */
	public NewRegisterRequest() {

	}

	/**
	 * Assigns every argument as given, with no validation or defaulting, so passing null for
	 * language or provision leaves those fields null instead of taking the defaults.
	 */
	public NewRegisterRequest(	String a_referralactionuri, String a_activationcode, String a_ignorehardwaredata, String a_language, String a_service, long a_time, Provision a_provision, String a_hashpwd, String a_email, String a_userid, String a_gender, String a_careercode, String a_isnewssubscribed, String a_firstname, String a_address, String a_zipcode, String a_country, String a_incomelevel, String a_educationlevel, String a_birthday, int a_istrustedemail, int a_immediatemode, int a_asusregistertype) {

	  	f_referralactionuri = a_referralactionuri;
	  	f_activationcode = a_activationcode;
	  	f_ignorehardwaredata = a_ignorehardwaredata;
	  	f_language = a_language;
	  	f_service = a_service;
	  	f_time = a_time;
	  	f_provision = a_provision;
	  	f_hashpwd = a_hashpwd;
	  	f_email = a_email;
	  	f_userid = a_userid;
	  	f_gender = a_gender;
	  	f_careercode = a_careercode;
	  	f_isnewssubscribed = a_isnewssubscribed;
	  	f_firstname = a_firstname;
	  	f_address = a_address;
	  	f_zipcode = a_zipcode;
	  	f_country = a_country;
	  	f_incomelevel = a_incomelevel;
	  	f_educationlevel = a_educationlevel;
	  	f_birthday = a_birthday;
	  	f_istrustedemail = a_istrustedemail;
	  	f_immediatemode = a_immediatemode;
	  	f_asusregistertype = a_asusregistertype;

	}

	/**
	 * Shallow copy: the Provision reference is copied, so both requests point to the same
	 * Provision and changes made through either show in both. A null argument throws
	 * NullPointerException at the first field read.
	 */
	public NewRegisterRequest(	NewRegisterRequest that) {
	  	f_referralactionuri = that.f_referralactionuri;
	  	f_activationcode = that.f_activationcode;
	  	f_ignorehardwaredata = that.f_ignorehardwaredata;
	  	f_language = that.f_language;
	  	f_service = that.f_service;
	  	f_time = that.f_time;
	  	f_provision = that.f_provision;
	  	f_hashpwd = that.f_hashpwd;
	  	f_email = that.f_email;
	  	f_userid = that.f_userid;
	  	f_gender = that.f_gender;
	  	f_careercode = that.f_careercode;
	  	f_isnewssubscribed = that.f_isnewssubscribed;
	  	f_firstname = that.f_firstname;
	  	f_address = that.f_address;
	  	f_zipcode = that.f_zipcode;
	  	f_country = that.f_country;
	  	f_incomelevel = that.f_incomelevel;
	  	f_educationlevel = that.f_educationlevel;
	  	f_birthday = that.f_birthday;
	  	f_istrustedemail = that.f_istrustedemail;
	  	f_immediatemode = that.f_immediatemode;
	  	f_asusregistertype = that.f_asusregistertype;

	}

	/**
	 * Getters return fields as stored, including null; getProvision hands out the live object
	 * rather than a copy.
	 */
	public String getReferralactionuri() {
	  return f_referralactionuri;
	}

	public String getActivationcode() {
	  return f_activationcode;
	}

	public String getIgnorehardwaredata() {
	  return f_ignorehardwaredata;
	}

	public String getLanguage() {
	  return f_language;
	}

	public String getService() {
	  return f_service;
	}

	public long getTime() {
	  return f_time;
	}

	public Provision getProvision() {
	  return f_provision;
	}

	public String getHashpwd() {
	  return f_hashpwd;
	}

	public String getEmail() {
	  return f_email;
	}

	public String getUserid() {
	  return f_userid;
	}

	public String getGender() {
	  return f_gender;
	}

	public String getCareercode() {
	  return f_careercode;
	}

	public String getIsnewssubscribed() {
	  return f_isnewssubscribed;
	}

	public String getFirstname() {
	  return f_firstname;
	}

	public String getAddress() {
	  return f_address;
	}

	public String getZipcode() {
	  return f_zipcode;
	}

	public String getCountry() {
	  return f_country;
	}

	public String getIncomelevel() {
	  return f_incomelevel;
	}

	public String getEducationlevel() {
	  return f_educationlevel;
	}

	public String getBirthday() {
	  return f_birthday;
	}

	public int getIstrustedemail() {
	  return f_istrustedemail;
	}

	public int getImmediatemode() {
	  return f_immediatemode;
	}

	public int getAsusregistertype() {
	  return f_asusregistertype;
	}

	/**
	 * Setters store values unchecked; setProvision(null) leaves getProvision returning null and
	 * makes toString print "null" for provision.
	 */
	public void setReferralactionuri(String a_referralactionuri) {
	  this.f_referralactionuri = a_referralactionuri;
	}

	public void setActivationcode(String a_activationcode) {
	  this.f_activationcode = a_activationcode;
	}

	public void setIgnorehardwaredata(String a_ignorehardwaredata) {
	  this.f_ignorehardwaredata = a_ignorehardwaredata;
	}

	public void setLanguage(String a_language) {
	  this.f_language = a_language;
	}

	public void setService(String a_service) {
	  this.f_service = a_service;
	}

	public void setTime(long a_time) {
	  this.f_time = a_time;
	}

	public void setProvision(Provision a_provision) {
	  this.f_provision = a_provision;
	}

	public void setHashpwd(String a_hashpwd) {
	  this.f_hashpwd = a_hashpwd;
	}

	public void setEmail(String a_email) {
	  this.f_email = a_email;
	}

	public void setUserid(String a_userid) {
	  this.f_userid = a_userid;
	}

	public void setGender(String a_gender) {
	  this.f_gender = a_gender;
	}

	public void setCareercode(String a_careercode) {
	  this.f_careercode = a_careercode;
	}

	public void setIsnewssubscribed(String a_isnewssubscribed) {
	  this.f_isnewssubscribed = a_isnewssubscribed;
	}

	public void setFirstname(String a_firstname) {
	  this.f_firstname = a_firstname;
	}

	public void setAddress(String a_address) {
	  this.f_address = a_address;
	}

	public void setZipcode(String a_zipcode) {
	  this.f_zipcode = a_zipcode;
	}

	public void setCountry(String a_country) {
	  this.f_country = a_country;
	}

	public void setIncomelevel(String a_incomelevel) {
	  this.f_incomelevel = a_incomelevel;
	}

	public void setEducationlevel(String a_educationlevel) {
	  this.f_educationlevel = a_educationlevel;
	}

	public void setBirthday(String a_birthday) {
	  this.f_birthday = a_birthday;
	}

	public void setIstrustedemail(int a_istrustedemail) {
	  this.f_istrustedemail = a_istrustedemail;
	}

	public void setImmediatemode(int a_immediatemode) {
	  this.f_immediatemode = a_immediatemode;
	}

	public void setAsusregistertype(int a_asusregistertype) {
	  this.f_asusregistertype = a_asusregistertype;
	}

	@Override
	public String toString() {
	   	// Builds one line of " name:value" pairs in declaration order, with null fields printed as
	   	// "null" and provision rendered through its own toString by StringBuilder.append(Object).
	   	// A fresh no-argument instance starts "NewRegisterRequest=> referralactionuri:null
	   	// activationcode:null ignorehardwaredata:null language:en_US service:1 time:0".
	   	StringBuilder sb = new StringBuilder( "NewRegisterRequest=>" );
	   	sb.append( " referralactionuri:" ).append( f_referralactionuri );
	   	sb.append( " activationcode:" ).append( f_activationcode );
	   	sb.append( " ignorehardwaredata:" ).append( f_ignorehardwaredata );
	   	sb.append( " language:" ).append( f_language );
	   	sb.append( " service:" ).append( f_service );
	   	sb.append( " time:" ).append( f_time );
	   	sb.append( " provision:" ).append( f_provision );
	   	sb.append( " hashpwd:" ).append( f_hashpwd );
	   	sb.append( " email:" ).append( f_email );
	   	sb.append( " userid:" ).append( f_userid );
	   	sb.append( " gender:" ).append( f_gender );
	   	sb.append( " careercode:" ).append( f_careercode );
	   	sb.append( " isnewssubscribed:" ).append( f_isnewssubscribed );
	   	sb.append( " firstname:" ).append( f_firstname );
	   	sb.append( " address:" ).append( f_address );
	   	sb.append( " zipcode:" ).append( f_zipcode );
	   	sb.append( " country:" ).append( f_country );
	   	sb.append( " incomelevel:" ).append( f_incomelevel );
	   	sb.append( " educationlevel:" ).append( f_educationlevel );
	   	sb.append( " birthday:" ).append( f_birthday );
	   	sb.append( " istrustedemail:" ).append( f_istrustedemail );
	   	sb.append( " immediatemode:" ).append( f_immediatemode );
	   	// Last pair; at the default value the output ends with " asusregistertype:1".
	   	sb.append( " asusregistertype:" ).append( f_asusregistertype );
	   	return sb.toString();
	}

}
