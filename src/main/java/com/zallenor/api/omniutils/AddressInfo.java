/*
 * Mutable holder for one address lookup result, made of an IP string plus country, city and ISP
 * strings. Every field starts as null until a constructor or setter fills it.
 */
package com.zallenor.api.omniutils;

public class AddressInfo {
	// constructor section
	public AddressInfo() {
	}

	public AddressInfo(String a_ip, String a_country, String a_city, String a_isp) {
		f_ip = a_ip;
		f_country = a_country;
		f_city = a_city;
		f_isp = a_isp;
	}

	/**
	 * Copies all four references; Strings are immutable, so the copy can be changed independently.
	 */
	public AddressInfo(AddressInfo that) {
		f_ip = that.f_ip;
		f_country = that.f_country;
		f_city = that.f_city;
		f_isp = that.f_isp;
	}

	// getter section
	public String getIp() {
		return f_ip;
	}

	public String getCountry() {
		return f_country;
	}

	public String getCity() {
		return f_city;
	}

	public String getIsp() {
		return f_isp;
	}

	// setter section
	public void setIp(String a_ip) {
		f_ip = a_ip;
	}

	public void setCountry(String a_country) {
		f_country = a_country;
	}

	public void setCity(String a_city) {
		f_city = a_city;
	}

	public void setIsp(String a_isp) {
		f_isp = a_isp;
	}

	// toString section
	public String toString() {
		StringBuilder sb = new StringBuilder("AddressInfo=>");
		sb.append(" ip:").append(f_ip);
		sb.append(" country:").append(f_country);
		sb.append(" city:").append(f_city);
		sb.append(" isp:").append(f_isp);
		return sb.toString();
	}

	// data declare section
	private String f_ip = null;
	private String f_country = null;
	private String f_city = null;
	private String f_isp = null;
}
