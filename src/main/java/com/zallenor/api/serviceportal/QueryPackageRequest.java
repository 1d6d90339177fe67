/*
 * Holds the four text fields of a package query: manufacturer, product name, OS type and OS
 * version. Manufacturer and OS type start with fixed defaults, while product name and OS version
 * start as null. QueryPackageRequestStaxUtil reads and writes these same defaults and leaves null
 * fields out of the XML.
 */
package com.zallenor.api.serviceportal;

public class QueryPackageRequest {
	private String f_manufacturer = "Sample Devices Ltd.";
	private String f_productname = null;
	private String f_ostype = "Windows";
	private String f_osversion = null;
	
	public QueryPackageRequest() {
		
	}
	
	public QueryPackageRequest(String a_manufacturer, String a_productname,
			String a_ostype, String a_osversion) {
		this.f_manufacturer = a_manufacturer;
		this.f_productname = a_productname;
		this.f_ostype = a_ostype;
		this.f_osversion = a_osversion;
	}
	
	/**
	 * Copies field by field. Sharing the String references is enough, since strings are immutable
	 * and later setter calls on either object leave the other unchanged.
	 */
	public QueryPackageRequest(QueryPackageRequest that) {
		this.f_manufacturer = that.f_manufacturer;
		this.f_productname = that.f_productname;
		this.f_ostype = that.f_ostype;
		this.f_osversion = that.f_osversion;
	}
	
	public String getManufacturer() {
		return f_manufacturer;
	}

	public String getProductname() {
		return f_productname;
	}

	public String getOstype() {
		return f_ostype;
	}

	public String getOsversion() {
		return f_osversion;
	}

	public void setManufacturer(String a_manufacturer) {
		this.f_manufacturer = a_manufacturer;
	}

	public void setProductname(String a_productname) {
		this.f_productname = a_productname;
	}

	public void setOstype(String a_ostype) {
		this.f_ostype = a_ostype;
	}

	public void setOsversion(String a_osversion) {
		this.f_osversion = a_osversion;
	}

	/**
	 * Null fields print as the word null, so a new object shows manufacturer:Sample Devices Ltd.
	 * productname:null ostype:Windows osversion:null.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder("QueryPackageRequest=>");
		sb.append(" manufacturer:").append(f_manufacturer);
		sb.append(" productname:").append(f_productname);
		sb.append(" ostype:").append(f_ostype);
		sb.append(" osversion:").append(f_osversion);
		return sb.toString();
	}
}
