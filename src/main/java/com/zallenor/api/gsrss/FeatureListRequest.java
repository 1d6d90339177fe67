/*
 * A mutable bean with the subcategory id, locale and region of a feature-list request.
 * FeatureListRequestStaxUtil creates it from XML through the three-argument constructor and reads
 * its getters to write XML. The id defaults to 0 and the strings to null.
 */
package com.zallenor.api.gsrss;

public class FeatureListRequest {



	private long	f_subcategoryid	= 0L;
	private String	f_locale	= null;
	private String	f_region	= null;

	public FeatureListRequest() {
		super();
	}
	public FeatureListRequest(long a_subcategoryid, String a_locale, String a_region) {
		super();
		f_subcategoryid = a_subcategoryid;
		f_locale = a_locale;
		f_region = a_region;
	}
	/**
	 * Copies the three fields; shared String references are harmless because strings are
	 * immutable.
	 */
	public FeatureListRequest(FeatureListRequest that)
	{
		f_subcategoryid = that.f_subcategoryid;
		f_locale = that.f_locale;
		f_region = that.f_region;
	}


	public long getSubcategoryid() {
		return f_subcategoryid;
	}
	public String getLocale() {
		return f_locale;
	}
	public String getRegion() {
		return f_region;
	}



	public void setSubcategoryid(long a_subcategoryid) {
		f_subcategoryid = a_subcategoryid;
	}
	public void setLocale(String a_locale) {
		f_locale = a_locale;
	}
	public void setRegion(String a_region) {
		f_region = a_region;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("FeatureListRequest=>");
		sb.append(" subcategoryid:").append(f_subcategoryid);
		sb.append(" locale:").append(f_locale);
		sb.append(" region:").append(f_region);
		return sb.toString();
	}


}
