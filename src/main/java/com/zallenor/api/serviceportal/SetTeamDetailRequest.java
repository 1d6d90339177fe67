/*
 * Holds the data for a team detail update as eighteen mutable fields: three ints and fifteen
 * strings. Values are stored exactly as given, with no parsing or checks, so the establishment
 * date, capitalization, telephone and tax registration number all stay plain text. An object can
 * be filled field by field through setters, all at once through the positional constructor, or
 * copied from another instance. toString renders every field on one line for logging.
 */
package com.zallenor.api.serviceportal;

public class SetTeamDetailRequest {

	/**
	 * String fields default to null, meaning not set.
	 */
	private String f_userid = null;
	/**
	 * Int fields default to 0, so an unset option, companysizelevel or careercode cannot be told
	 * apart from an explicit 0.
	 */
	private int f_option = 0;
	private String f_firstname = null;
	private String f_lastname = null;
	private String f_companyname = null;
	private String f_telephone = null;
	private int f_companysizelevel = 0;
	private int f_careercode = 0;
	private String f_reciver = null;
	private String f_address = null;
	private String f_title = null;
	private String f_businessnumber = null;
	/**
	 * Kept under the spelling componet, which the getter, setter and toString share; reciver is
	 * spelled the same way throughout.
	 */
	private String f_componet = null;
	private String f_establishmentdate = null;
	private String f_mainproducts = null;
	private String f_capitalization = null;
	private String f_fax = null;
	private String f_taxregistrationnumber = null;

	/**
	 * Leaves every field at its default, so callers fill it through the setters.
	 */
	public SetTeamDetailRequest() {
	}

	/**
	 * Arguments are positional and many neighbours share a type, for example firstname and
	 * lastname are both String, so swapping two compiles silently; the order matches the field
	 * declarations.
	 */
	public SetTeamDetailRequest(String a_userid, int a_option, String a_firstname, String a_lastname, String a_companyname, String a_telephone, int a_companysizelevel, int a_careercode, String a_reciver, String a_address, String a_title, String a_businessnumber, String a_componet, String a_establishmentdate, String a_mainproducts, String a_capitalization, String a_fax, String a_taxregistrationnumber) {
		f_userid  =  a_userid;
		f_option  =  a_option;
		f_firstname  =  a_firstname;
		f_lastname  =  a_lastname;
		f_companyname  =  a_companyname;
		f_telephone  =  a_telephone;
		f_companysizelevel  =  a_companysizelevel;
		f_careercode  =  a_careercode;
		f_reciver  =  a_reciver;
		f_address  =  a_address;
		f_title  =  a_title;
		f_businessnumber  =  a_businessnumber;
		f_componet  =  a_componet;
		f_establishmentdate  =  a_establishmentdate;
		f_mainproducts  =  a_mainproducts;
		f_capitalization  =  a_capitalization;
		f_fax  =  a_fax;
		f_taxregistrationnumber  =  a_taxregistrationnumber;
	}

	/**
	 * Copies every field one by one, and a null argument throws NullPointerException at the first
	 * read. Strings are shared references, but String is immutable and setters replace the
	 * reference, so later changes to either object do not reach the other.
	 */
	public SetTeamDetailRequest(SetTeamDetailRequest that) {
		this.f_userid  =  that.f_userid;
		this.f_option  =  that.f_option;
		this.f_firstname  =  that.f_firstname;
		this.f_lastname  =  that.f_lastname;
		this.f_companyname  =  that.f_companyname;
		this.f_telephone  =  that.f_telephone;
		this.f_companysizelevel  =  that.f_companysizelevel;
		this.f_careercode  =  that.f_careercode;
		this.f_reciver  =  that.f_reciver;
		this.f_address  =  that.f_address;
		this.f_title  =  that.f_title;
		this.f_businessnumber  =  that.f_businessnumber;
		this.f_componet  =  that.f_componet;
		this.f_establishmentdate  =  that.f_establishmentdate;
		this.f_mainproducts  =  that.f_mainproducts;
		this.f_capitalization  =  that.f_capitalization;
		this.f_fax  =  that.f_fax;
		this.f_taxregistrationnumber  =  that.f_taxregistrationnumber;
	}

	/**
	 * Getters return the stored value directly, which may be null for any String field.
	 */
	public String  getUserid() {
		return f_userid;
	}

	public int  getOption() {
		return f_option;
	}

	public String  getFirstname() {
		return f_firstname;
	}

	public String  getLastname() {
		return f_lastname;
	}

	public String  getCompanyname() {
		return f_companyname;
	}

	public String  getTelephone() {
		return f_telephone;
	}

	public int  getCompanysizelevel() {
		return f_companysizelevel;
	}

	public int  getCareercode() {
		return f_careercode;
	}

	public String  getReciver() {
		return f_reciver;
	}

	public String  getAddress() {
		return f_address;
	}

	public String  getTitle() {
		return f_title;
	}

	public String  getBusinessnumber() {
		return f_businessnumber;
	}

	public String  getComponet() {
		return f_componet;
	}

	public String  getEstablishmentdate() {
		return f_establishmentdate;
	}

	public String  getMainproducts() {
		return f_mainproducts;
	}

	public String  getCapitalization() {
		return f_capitalization;
	}

	public String  getFax() {
		return f_fax;
	}

	public String  getTaxregistrationnumber() {
		return f_taxregistrationnumber;
	}

	/**
	 * Setters accept any value, including null strings and negative or out-of-range ints, with no
	 * validation.
	 */
	public void setUserid(String a_userid) {
		this.f_userid  =  a_userid;
	}

	public void setOption(int a_option) {
		this.f_option  =  a_option;
	}

	public void setFirstname(String a_firstname) {
		this.f_firstname  =  a_firstname;
	}

	public void setLastname(String a_lastname) {
		this.f_lastname  =  a_lastname;
	}

	public void setCompanyname(String a_companyname) {
		this.f_companyname  =  a_companyname;
	}

	public void setTelephone(String a_telephone) {
		this.f_telephone  =  a_telephone;
	}

	public void setCompanysizelevel(int a_companysizelevel) {
		this.f_companysizelevel  =  a_companysizelevel;
	}

	public void setCareercode(int a_careercode) {
		this.f_careercode  =  a_careercode;
	}

	public void setReciver(String a_reciver) {
		this.f_reciver  =  a_reciver;
	}

	public void setAddress(String a_address) {
		this.f_address  =  a_address;
	}

	public void setTitle(String a_title) {
		this.f_title  =  a_title;
	}

	public void setBusinessnumber(String a_businessnumber) {
		this.f_businessnumber  =  a_businessnumber;
	}

	public void setComponet(String a_componet) {
		this.f_componet  =  a_componet;
	}

	public void setEstablishmentdate(String a_establishmentdate) {
		this.f_establishmentdate  =  a_establishmentdate;
	}

	public void setMainproducts(String a_mainproducts) {
		this.f_mainproducts  =  a_mainproducts;
	}

	public void setCapitalization(String a_capitalization) {
		this.f_capitalization  =  a_capitalization;
	}

	public void setFax(String a_fax) {
		this.f_fax  =  a_fax;
	}

	public void setTaxregistrationnumber(String a_taxregistrationnumber) {
		this.f_taxregistrationnumber  =  a_taxregistrationnumber;
	}

	/**
	 * Builds one line with a label before each field in declaration order; for example, with only
	 * userid set to u1 the result begins "SetTeamDetailRequest=> userid:u1 option:0
	 * firstname:null".
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("SetTeamDetailRequest=>");
		// StringBuilder appends a null String as the four characters null, so no null check is
		// needed before any of these appends.
		sb.append(" userid:"); sb.append(f_userid);
		sb.append(" option:"); sb.append(f_option);
		sb.append(" firstname:"); sb.append(f_firstname);
		sb.append(" lastname:"); sb.append(f_lastname);
		sb.append(" companyname:"); sb.append(f_companyname);
		sb.append(" telephone:"); sb.append(f_telephone);
		sb.append(" companysizelevel:"); sb.append(f_companysizelevel);
		sb.append(" careercode:"); sb.append(f_careercode);
		sb.append(" reciver:"); sb.append(f_reciver);
		sb.append(" address:"); sb.append(f_address);
		sb.append(" title:"); sb.append(f_title);
		sb.append(" businessnumber:"); sb.append(f_businessnumber);
		sb.append(" componet:"); sb.append(f_componet);
		sb.append(" establishmentdate:"); sb.append(f_establishmentdate);
		sb.append(" mainproducts:"); sb.append(f_mainproducts);
		sb.append(" capitalization:"); sb.append(f_capitalization);
		sb.append(" fax:"); sb.append(f_fax);
		sb.append(" taxregistrationnumber:"); sb.append(f_taxregistrationnumber);
		return sb.toString();
	}

}
