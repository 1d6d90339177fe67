/*
 * A mutable bean carrying the locale, region and content id of an advertisement request.
 * AdvertisementRequestStaxUtil builds one from parsed XML through the three-argument constructor
 * and reads the getters when writing XML. Unset strings stay null and the id stays 0.
 */
package com.zallenor.api.gsrss;

public class AdvertisementRequest {



	private String	f_locale	= null;
	private String	f_region	= null;
	private long	f_contentid	= 0L;

	public AdvertisementRequest() {
		super();
	}
	public AdvertisementRequest(String a_locale, String a_region, long a_contentid) {
		super();
		f_locale = a_locale;
		f_region = a_region;
		f_contentid = a_contentid;
	}
	/**
	 * Shares the two string references with the source, which is enough because String is
	 * immutable.
	 */
	public AdvertisementRequest(AdvertisementRequest that)
	{
		f_locale = that.f_locale;
		f_region = that.f_region;
		f_contentid = that.f_contentid;
	}


	public String getLocale() {
		return f_locale;
	}
	public String getRegion() {
		return f_region;
	}
	public long getContentid() {
		return f_contentid;
	}



	public void setLocale(String a_locale) {
		f_locale = a_locale;
	}
	public void setRegion(String a_region) {
		f_region = a_region;
	}
	public void setContentid(long a_contentid) {
		f_contentid = a_contentid;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("AdvertisementRequest=>");
		sb.append(" locale:").append(f_locale);
		sb.append(" region:").append(f_region);
		sb.append(" contentid:").append(f_contentid);
		return sb.toString();
	}


}
