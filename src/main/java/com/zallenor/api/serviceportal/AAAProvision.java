/*
 * Holds five values read from or written as a "provision" XML element: manufacturer, provision
 * key, product name, an int client type and a client version. The values are set through the
 * all-fields constructor, the copy constructor or the setters and are read through the getters.
 * AAAProvisionStaxUtil builds and serialises these objects.
 */
package com.zallenor.api.serviceportal;

public class AAAProvision {
	//field type && name
	private String	f_manufacturer = null;
	private String	f_provisionkey = null;
	private String	f_productname = null;
	/**
	 * Defaults to 0. The writers always emit clienttype, so an unset value and an explicit 0 give
	 * the same XML.
	 */
	private int	f_clienttype = 0;
	private String	f_clientversion = null;
	//constructor
	public AAAProvision() {
	}
	/**
	 * Accepts any values, including null strings; no checks are made.
	 */
	public AAAProvision(String a_manufacturer, String a_provisionkey, String a_productname, int a_clienttype, String a_clientversion) {
		f_manufacturer = a_manufacturer;
		f_provisionkey = a_provisionkey;
		f_productname = a_productname;
		f_clienttype = a_clienttype;
		f_clientversion = a_clientversion;
	}
	/**
	 * Copies all five fields one by one; the copy shares the same String instances as the source.
	 */
	public AAAProvision(AAAProvision that) {
		this.f_manufacturer = that.f_manufacturer;
		this.f_provisionkey = that.f_provisionkey;
		this.f_productname = that.f_productname;
		this.f_clienttype = that.f_clienttype;
		this.f_clientversion = that.f_clientversion;
	}
	//getters public
	public String getManufacturer() {
		return f_manufacturer;
	}
	public String getProvisionkey() {
		return f_provisionkey;
	}
	public String getProductname() {
		return f_productname;
	}
	public int getClienttype() {
		return f_clienttype;
	}
	public String getClientversion() {
		return f_clientversion;
	}
	//setters public
	public void setManufacturer(String a_manufacturer) {
		this.f_manufacturer = a_manufacturer;
	}
	public void setProvisionkey(String a_provisionkey) {
		this.f_provisionkey = a_provisionkey;
	}
	public void setProductname(String a_productname) {
		this.f_productname = a_productname;
	}
	public void setClienttype(int a_clienttype) {
		this.f_clienttype = a_clienttype;
	}
	public void setClientversion(String a_clientversion) {
		this.f_clientversion = a_clientversion;
	}
	//toString
	public String toString() {
		StringBuilder sb = new StringBuilder("AAAProvision=>");
		sb.append(" manufacturer:").append (f_manufacturer);
		sb.append(" provisionkey:").append (f_provisionkey);
		sb.append(" productname:").append  (f_productname);
		sb.append(" clienttype:").append   (f_clienttype);
		sb.append(" clientversion:").append(f_clientversion);
		// Lists all five fields in declaration order, with null strings shown as "null".
		return sb.toString();
	}
}
