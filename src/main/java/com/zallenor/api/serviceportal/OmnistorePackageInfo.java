/*
 * Holds a package's numeric id and two optional text fields, featurelist and packageattrs, each
 * kept as a single string without parsing. The no-argument constructor leaves id at 0 and both
 * strings null. The copy constructor copies all three fields, so both instances share the same
 * immutable string objects.
 */
package com.zallenor.api.serviceportal;

public class OmnistorePackageInfo {

	public OmnistorePackageInfo() {
		f_id = 0L;
		f_featurelist = null;
		f_packageattrs = null;
	}

	public OmnistorePackageInfo(long a_id, String a_featurelist, String a_packageattrs) {
		f_id = a_id;
		f_featurelist = a_featurelist;
		f_packageattrs = a_packageattrs;
	}

	public OmnistorePackageInfo(OmnistorePackageInfo that) {
		f_id = that.f_id;
		f_featurelist = that.f_featurelist;
		f_packageattrs = that.f_packageattrs;
	}

	public long getId() {
		return f_id;
	}

	public String getFeaturelist() {
		return f_featurelist;
	}

	public String getPackageattrs() {
		return f_packageattrs;
	}

	public void setId(long a_id) {
		f_id = a_id;
	}

	public void setFeaturelist(String a_featurelist) {
		f_featurelist = a_featurelist;
	}

	public void setPackageattrs(String a_packageattrs) {
		f_packageattrs = a_packageattrs;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder("OmnistorePackageInfo=>");
		sb.append(" id:").append(f_id);
		sb.append(" featurelist:").append(f_featurelist);
		sb.append(" packageattrs:").append(f_packageattrs);
		return sb.toString();
	}

	private long f_id;
	private String f_featurelist;
	private String f_packageattrs;
}
