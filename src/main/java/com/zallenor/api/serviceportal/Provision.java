/*
 * Holds the hardware and client details used for provisioning: manufacturer, product name, machine
 * id, UUID, MAC, an integer client type and a client version. Fields are set through the full
 * constructor, the copy constructor or the individual setters, and ProvisionStaxUtil reads and
 * writes them as XML.
 */
package com.zallenor.api.serviceportal;

public class Provision {
	/**
	 * Defaults to a fixed manufacturer string rather than null. ProvisionStaxUtil.readFromXMLEvent
	 * uses the same default when the manufacturer element is absent.
	 */
	private String f_manufacturer="Sample Hardware Corp";
	private String f_productname=null;
	private String f_machineid=null;
	private String f_uuid=null;
	private String f_mac=null;
	/**
	 * 0 is also what readFromXMLEvent returns when clienttype is missing or empty.
	 */
	private int f_clienttype=0;
	private String f_clientversion=null;
	
	public Provision() {}
	
	public Provision(
			String a_manufacturer, 
			String a_productname, 
			String a_machineid, 
			String a_uuid, 
			String a_mac, 
			int a_clienttype, 
			String a_clientversion) {
		this.f_manufacturer = a_manufacturer;
		this.f_productname = a_productname;
		this.f_machineid = a_machineid;
		this.f_uuid = a_uuid;
		this.f_mac = a_mac;
		this.f_clienttype = a_clienttype;
		this.f_clientversion = a_clientversion;
	}
	
	/**
	 * Copies each field from that. The strings are immutable, so the copy shares no mutable state
	 * with the source. A null argument throws NullPointerException.
	 */
	public Provision(Provision that) {
		this.f_manufacturer = that.f_manufacturer;
		this.f_productname = that.f_productname;
		this.f_machineid = that.f_machineid;
		this.f_uuid = that.f_uuid;
		this.f_mac = that.f_mac;
		this.f_clienttype = that.f_clienttype;
		this.f_clientversion = that.f_clientversion;
	}

	public String getManufacturer() {
		return f_manufacturer;
	}

	public String getProductname() {
		return f_productname;
	}

	public String getMachineid() {
		return f_machineid;
	}

	public String getUuid() {
		return f_uuid;
	}

	public String getMac() {
		return f_mac;
	}

	public int getClienttype() {
		return f_clienttype;
	}

	public String getClientversion() {
		return f_clientversion;
	}

	public void setManufacturer(String a_manufacturer) {
		this.f_manufacturer = a_manufacturer;
	}

	public void setProductname(String a_productname) {
		this.f_productname = a_productname;
	}

	public void setMachineid(String a_machineid) {
		this.f_machineid = a_machineid;
	}

	public void setUuid(String a_uuid) {
		this.f_uuid = a_uuid;
	}

	public void setMac(String a_mac) {
		this.f_mac = a_mac;
	}

	public void setClienttype(int a_clienttype) {
		this.f_clienttype = a_clienttype;
	}

	public void setClientversion(String a_clientversion) {
		this.f_clientversion = a_clientversion;
	}

	@Override
	public String toString() {
		// Null fields print as the text null; for example, a default instance shows
		// productname:null.
		StringBuilder sb = new StringBuilder("Provision=>");
		sb.append(" manufacturer:").append(f_manufacturer);
		sb.append(" productname:").append(f_productname);
		sb.append(" machineid:").append(f_machineid);
		sb.append(" uuid:").append(f_uuid);
		sb.append(" mac:").append(f_mac);
		sb.append(" clienttype:").append(f_clienttype);
		sb.append(" clientversion:").append(f_clientversion);
		return sb.toString();
	}
}
