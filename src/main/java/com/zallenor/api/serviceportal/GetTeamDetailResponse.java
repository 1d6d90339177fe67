/*
 * Holds the decoded fields of a team detail reply: a status number, two more integer codes and
 * fourteen nullable strings. GetTeamDetailResponseStaxUtil builds one through the all-arguments
 * constructor when reading XML, and reads it back through the getters when writing. The field set
 * here and the element names there must stay in step. No field is validated, so any int, including
 * a negative one, and any string or null is accepted.
 */
package com.zallenor.api.serviceportal;

public class GetTeamDetailResponse {

	/**
	 * Stays zero both when never assigned and when the XML read had no status element, so a zero
	 * here cannot tell a missing value from a sent zero.
	 */
	private int f_status = 0;
	/**
	 * String fields stay null unless set; the XML writers skip a null field entirely, and the
	 * reader gives null back for an absent element.
	 */
	private String f_firstname = null;
	private String f_lastname = null;
	private String f_companyname = null;
	private String f_telephone = null;
	/**
	 * Like status, these two ints are always written by the XML writers, even while still zero.
	 */
	private int f_companysizelevel = 0;
	private int f_careercode = 0;
	private String f_reciver = null;
	private String f_address = null;
	private String f_title = null;
	private String f_businessnumber = null;
	private String f_componet = null;
	private String f_establishmentdate = null;
	private String f_mainproducts = null;
	private String f_capitalization = null;
	private String f_fax = null;
	private String f_taxregistrationnumber = null;

	/**
	 * Leaves every int at zero and every string null, to be filled through the setters.
	 */
	public GetTeamDetailResponse() {}

	/**
	 * Argument order must match the field order above, because the XML reader passes its seventeen
	 * locals by position; two adjacent String arguments swapped here would compile and mix up the
	 * values without any error.
	 */
	public GetTeamDetailResponse(int a_status, String a_firstname, String a_lastname, String a_companyname, String a_telephone, int a_companysizelevel, int a_careercode, String a_reciver, String a_address, String a_title, String a_businessnumber, String a_componet, String a_establishmentdate, String a_mainproducts, String a_capitalization, String a_fax, String a_taxregistrationnumber) {
		f_status = a_status;
		f_firstname = a_firstname;
		f_lastname = a_lastname;
		f_companyname = a_companyname;
		f_telephone = a_telephone;
		f_companysizelevel = a_companysizelevel;
		f_careercode = a_careercode;
		f_reciver = a_reciver;
		f_address = a_address;
		f_title = a_title;
		f_businessnumber = a_businessnumber;
		f_componet = a_componet;
		f_establishmentdate = a_establishmentdate;
		f_mainproducts = a_mainproducts;
		f_capitalization = a_capitalization;
		f_fax = a_fax;
		f_taxregistrationnumber = a_taxregistrationnumber;
	}

	/**
	 * Copies field by field: the ints are duplicated and the strings are shared references, which
	 * is harmless because String is immutable, so later setter calls on either object leave the
	 * other unchanged. A null argument throws NullPointerException on the first field read.
	 */
	public GetTeamDetailResponse(GetTeamDetailResponse that) {
		f_status = that.f_status;
		f_firstname = that.f_firstname;
		f_lastname = that.f_lastname;
		f_companyname = that.f_companyname;
		f_telephone = that.f_telephone;
		f_companysizelevel = that.f_companysizelevel;
		f_careercode = that.f_careercode;
		f_reciver = that.f_reciver;
		f_address = that.f_address;
		f_title = that.f_title;
		f_businessnumber = that.f_businessnumber;
		f_componet = that.f_componet;
		f_establishmentdate = that.f_establishmentdate;
		f_mainproducts = that.f_mainproducts;
		f_capitalization = that.f_capitalization;
		f_fax = that.f_fax;
		f_taxregistrationnumber = that.f_taxregistrationnumber;
	}

	public int getStatus() {return f_status;}

	public String getFirstname() {return f_firstname;}

	public String getLastname() {return f_lastname;}

	public String getCompanyname() {return f_companyname;}

	public String getTelephone() {return f_telephone;}

	public int getCompanysizelevel() {return f_companysizelevel;}

	public int getCareercode() {return f_careercode;}

	public String getReciver() {return f_reciver;}

	public String getAddress() {return f_address;}

	public String getTitle() {return f_title;}

	public String getBusinessnumber() {return f_businessnumber;}

	public String getComponet() {return f_componet;}

	public String getEstablishmentdate() {return f_establishmentdate;}

	public String getMainproducts() {return f_mainproducts;}

	public String getCapitalization() {return f_capitalization;}

	public String getFax() {return f_fax;}

	public String getTaxregistrationnumber() {return f_taxregistrationnumber;}

	/**
	 * Setters assign without checks; a null string set here makes that element disappear from
	 * written XML.
	 */
	public void setStatus(int a_status) {f_status = a_status;}

	public void setFirstname(String a_firstname) {f_firstname = a_firstname;}

	public void setLastname(String a_lastname) {f_lastname = a_lastname;}

	public void setCompanyname(String a_companyname) {f_companyname = a_companyname;}

	public void setTelephone(String a_telephone) {f_telephone = a_telephone;}

	public void setCompanysizelevel(int a_companysizelevel) {f_companysizelevel = a_companysizelevel;}

	public void setCareercode(int a_careercode) {f_careercode = a_careercode;}

	public void setReciver(String a_reciver) {f_reciver = a_reciver;}

	public void setAddress(String a_address) {f_address = a_address;}

	public void setTitle(String a_title) {f_title = a_title;}

	public void setBusinessnumber(String a_businessnumber) {f_businessnumber = a_businessnumber;}

	public void setComponet(String a_componet) {f_componet = a_componet;}

	public void setEstablishmentdate(String a_establishmentdate) {f_establishmentdate = a_establishmentdate;}

	public void setMainproducts(String a_mainproducts) {f_mainproducts = a_mainproducts;}

	public void setCapitalization(String a_capitalization) {f_capitalization = a_capitalization;}

	public void setFax(String a_fax) {f_fax = a_fax;}

	public void setTaxregistrationnumber(String a_taxregistrationnumber) {f_taxregistrationnumber = a_taxregistrationnumber;}

	/**
	 * Prints every field in declaration order and shows null strings as the text null; for example
	 * a fresh object begins "GetTeamDetailResponse=> status:0 firstname:null lastname:null".
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder("GetTeamDetailResponse=>");
		sb.append(" status:").append(f_status);
		sb.append(" firstname:").append(f_firstname);
		sb.append(" lastname:").append(f_lastname);
		sb.append(" companyname:").append(f_companyname);
		sb.append(" telephone:").append(f_telephone);
		sb.append(" companysizelevel:").append(f_companysizelevel);
		sb.append(" careercode:").append(f_careercode);
		sb.append(" reciver:").append(f_reciver);
		sb.append(" address:").append(f_address);
		sb.append(" title:").append(f_title);
		sb.append(" businessnumber:").append(f_businessnumber);
		sb.append(" componet:").append(f_componet);
		sb.append(" establishmentdate:").append(f_establishmentdate);
		sb.append(" mainproducts:").append(f_mainproducts);
		sb.append(" capitalization:").append(f_capitalization);
		sb.append(" fax:").append(f_fax);
		sb.append(" taxregistrationnumber:").append(f_taxregistrationnumber);
		return sb.toString();
	}

}
