/*
 * Holds one user's registration details as 23 nullable strings. The details come in through the
 * no-argument constructor followed by setters, the all-arguments constructor, or a copy of another
 * instance. The getters return them and toString renders them as one line. No method checks or
 * converts any value, so formats and required fields must be enforced by whoever fills or reads
 * the object. Every setter changes the object in place, and nothing in the class synchronizes
 * access.
 */
package com.zallenor.api.asus.devicemanager;

public class RegistrationRequest {
	/**
	 * Every field starts as null and stays null until a constructor or setter assigns it; even
	 * values that look numeric or boolean, such as experiencevalue, cashvalue and subscribenews,
	 * are held as plain strings.
	 */
	private String f_userid 		= null;
	private String f_passwd 		= null;
	private String f_firstname 	= null;
	private String f_lastname 	= null;
	private String f_nickname 	= null;
	private String f_gender 		= null;
	private String f_birthday 	= null;
	private String f_addres1 		= null;
	private String f_address2 	= null;
	private String f_city 			= null;
	private String f_state 			= null;
	private String f_zipcode 		= null;
	private String f_countrycode 	= null;
	private String f_homevoice 	= null;
	private String f_education 		= null;
	private String f_professional 	= null;
	private String f_email 			= null;
	private String f_mobile 		= null;
	private String f_subscribenews 	= null;
	private String f_ssoflag 		= null;
	private String f_language		= null;
	private String f_experiencevalue= null;
	private String f_cashvalue 	= null;
	
	/**
	 * Leaves all 23 fields null, so a caller building a request this way must call each needed
	 * setter before reading it.
	 */
	public RegistrationRequest() {
		super();
	}
	/**
	 * Assigns the 23 parameters to the fields in declaration order. Because every parameter is a
	 * String, swapping two arguments (for example a_city and a_state) still compiles and silently
	 * stores values in the wrong fields, so callers must match this exact order. Null arguments
	 * are stored as given.
	 */
	public RegistrationRequest(String a_userid,String a_passwd,String a_firstname,String a_lastname,String a_nickname,String a_gender,
			String a_birthday,String a_addres1,String a_address2,String a_city,String a_state,String a_zipcode,String a_countrycode,String a_homevoice,
			String a_education,String a_professional,String a_email,String a_mobile,String a_subscribenews,String a_ssoflag,String a_language,
			String a_experiencevalue,String a_cashvalue){
		super();
		f_userid				= a_userid;
		f_passwd				= a_passwd;
		f_firstname			= a_firstname;
		f_lastname				= a_lastname;
		f_nickname				= a_nickname;
		f_gender				= a_gender;
		f_birthday				= a_birthday;
		f_addres1				= a_addres1;
		f_address2				= a_address2;
		f_city					= a_city;
		f_state					= a_state;
		f_zipcode				= a_zipcode;
		f_countrycode			= a_countrycode;
		f_homevoice				= a_homevoice;
		f_education				= a_education;
		f_professional			= a_professional;
		f_email					= a_email;
		f_mobile				= a_mobile;
		f_subscribenews		= a_subscribenews;
		f_ssoflag				= a_ssoflag;
		f_language				= a_language;
		f_experiencevalue	= a_experiencevalue;
		f_cashvalue			= a_cashvalue;
	}	
	
	/**
	 * Copies each of the 23 fields from that one by one. Strings are immutable, so a later setter
	 * call on either object leaves the other unchanged. Passing null for that throws
	 * NullPointerException at the first field read. A new field must be added here, in the
	 * all-arguments constructor and in toString, or copies and printed output will leave it out.
	 */
	public RegistrationRequest(RegistrationRequest that){
		super();
		this.f_userid					= that.f_userid;
		this.f_passwd					= that.f_passwd;
		this.f_firstname				= that.f_firstname;
		this.f_lastname					= that.f_lastname;
		this.f_nickname					= that.f_nickname;
		this.f_gender					= that.f_gender;
		this.f_birthday					= that.f_birthday;
		this.f_addres1					= that.f_addres1;
		this.f_address2					= that.f_address2;
		this.f_city						= that.f_city;
		this.f_state						= that.f_state;
		this.f_zipcode					= that.f_zipcode;
		this.f_countrycode				= that.f_countrycode;
		this.f_homevoice				= that.f_homevoice;
		this.f_education				= that.f_education;
		this.f_professional				= that.f_professional;
		this.f_email						= that.f_email;
		this.f_mobile						= that.f_mobile;
		this.f_subscribenews				= that.f_subscribenews;
		this.f_ssoflag						= that.f_ssoflag;
		this.f_language					= that.f_language;
		this.f_experiencevalue		= that.f_experiencevalue;
		this.f_cashvalue				= that.f_cashvalue;
	}
	
	
	/**
	 * Each getter returns the stored reference unchanged, which may be null if nothing assigned
	 * the field.
	 */
	public String getUserid() {
		return f_userid;
	}
	public String getPasswd() {
		return f_passwd;
	}
	public String getFirstname() {
		return f_firstname;
	}
	public String getLastname() {
		return f_lastname;
	}
	public String getNickname() {
		return f_nickname;
	}
	public String getGender() {
		return f_gender;
	}
	public String getBirthday() {
		return f_birthday;
	}
	public String getAddres1() {
		return f_addres1;
	}
	public String getAddress2() {
		return f_address2;
	}
	public String getCity() {
		return f_city;
	}
	public String getState() {
		return f_state;
	}
	public String getZipcode() {
		return f_zipcode;
	}
	public String getCountrycode() {
		return f_countrycode;
	}
	public String getHomevoice() {
		return f_homevoice;
	}
	public String getEducation() {
		return f_education;
	}
	public String getProfessional() {
		return f_professional;
	}
	public String getEmail() {
		return f_email;
	}
	public String getMobile() {
		return f_mobile;
	}
	public String getSubscribenews() {
		return f_subscribenews;
	}
	public String getSsoflag() {
		return f_ssoflag;
	}
	public String getLanguage() {
		return f_language;
	}
	public String getExperiencevalue() {
		return f_experiencevalue;
	}
	public String getCashvalue() {
		return f_cashvalue;
	}

	/**
	 * Each setter overwrites one field with no trimming or validation, and accepts null, which
	 * clears the field back to its initial state.
	 */
	public void setUserid(String a_userid) {
		this.f_userid = a_userid;
	}
	public void setPasswd(String a_passwd) {
		this.f_passwd = a_passwd;
	}
	public void setFirstname(String a_firstname) {
		this.f_firstname = a_firstname;
	}
	public void setLastname(String a_lastname) {
		this.f_lastname = a_lastname;
	}
	public void setNickname(String a_nickname) {
		this.f_nickname = a_nickname;
	}
	public void setGender(String a_gender) {
		this.f_gender = a_gender;
	}
	public void setBirthday(String a_birthday) {
		this.f_birthday = a_birthday;
	}
	public void setAddres1(String a_addres1) {
		this.f_addres1 = a_addres1;
	}
	public void setAddress2(String a_address2) {
		this.f_address2 = a_address2;
	}
	public void setCity(String a_city) {
		this.f_city = a_city;
	}
	public void setState(String a_state) {
		this.f_state = a_state;
	}
	public void setZipcode(String a_zipcode) {
		this.f_zipcode = a_zipcode;
	}
	public void setCountrycode(String a_countrycode) {
		this.f_countrycode = a_countrycode;
	}
	public void setHomevoice(String a_homevoice) {
		this.f_homevoice = a_homevoice;
	}
	public void setEducation(String a_education) {
		this.f_education = a_education;
	}
	public void setProfessional(String a_professional) {
		this.f_professional = a_professional;
	}
	public void setEmail(String a_email) {
		this.f_email = a_email;
	}
	public void setMobile(String a_mobile) {
		this.f_mobile = a_mobile;
	}
	public void setSubscribenews(String a_subscribenews) {
		this.f_subscribenews = a_subscribenews;
	}
	public void setSsoflag(String a_ssoflag) {
		this.f_ssoflag = a_ssoflag;
	}
	public void setLanguage(String a_language) {
		this.f_language = a_language;
	}
	public void setExperiencevalue(String a_experiencevalue) {
		this.f_experiencevalue = a_experiencevalue;
	}
	public void setCashvalue(String a_cashvalue) {
		this.f_cashvalue = a_cashvalue;
	}
	@Override
	public String toString(){
		// Builds one line with a fixed prefix and appends every field in declaration order as a
		// space-led "name:value" pair. StringBuilder.append writes a null String as the text
		// "null". For example, with only userid set to "u1", the result begins
		// "RegistrationRequest=> userid:u1 passwd:null firstname:null" and continues the same way
		// through cashvalue.
		final StringBuilder sb = new StringBuilder("RegistrationRequest=>");
		sb.append(" userid:").append(f_userid);
		sb.append(" passwd:").append(f_passwd);
		sb.append(" firstname:").append(f_firstname);
		sb.append(" lastname:").append(f_lastname);
		sb.append(" nickname:").append(f_nickname);
		sb.append(" gender:").append(f_gender);
		sb.append(" birthday:").append(f_birthday);
		// The label is spelled the same way as the field and its accessors, so text that searches
		// this output for the key must use "addres1".
		sb.append(" addres1:").append(f_addres1);
		sb.append(" address2:").append(f_address2);
		sb.append(" city:").append(f_city);
		sb.append(" state:").append(f_state);
		sb.append(" zipcode:").append(f_zipcode);
		sb.append(" countrycode:").append(f_countrycode);
		sb.append(" homevoice:").append(f_homevoice);
		sb.append(" education:").append(f_education);
		sb.append(" professional:").append(f_professional);
		sb.append(" email:").append(f_email);
		sb.append(" mobile:").append(f_mobile);
		sb.append(" subscribenews:").append(f_subscribenews);
		sb.append(" ssoflag:").append(f_ssoflag);
		sb.append(" language:").append(f_language);
		sb.append(" experiencevalue:").append(f_experiencevalue);
		sb.append(" cashvalue:").append(f_cashvalue);
		return sb.toString();
	}
}
