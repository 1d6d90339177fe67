/*
 * Holds a name and version pair. The no-argument constructor fills in fixed defaults, the
 * two-argument one takes both values as given, and the copy constructor copies both fields from
 * another instance.
 */
package com.zallenor.api.serviceportal;

public class OS {

	public OS() {
		f_name = "Java";
		f_ver = "1.6";
	}

	public OS(String a_name, String a_ver) {
		f_name = a_name;
		f_ver = a_ver;
	}

	public OS(OS that) {
		f_name = that.f_name;
		f_ver = that.f_ver;
	}

	public String getName() {
		return f_name;
	}

	public String getVer() {
		return f_ver;
	}

	public void setName(String a_name) {
		f_name = a_name;
	}

	public void setVer(String a_ver) {
		f_ver = a_ver;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder("OS=>");
		sb.append(" name:").append(f_name);
		sb.append(" ver:").append(f_ver);
		return sb.toString();
	}

	private String f_name;
	private String f_ver;
}
