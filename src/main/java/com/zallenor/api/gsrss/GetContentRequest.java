/*
 * A mutable bean holding the content id, locale and region of a get-content request. The id
 * defaults to 0 and both strings to null until a constructor or setter sets them.
 */
package com.zallenor.api.gsrss;

public class GetContentRequest {



	private long	f_contentid	= 0L;
	private String	f_locale	= null;
	private String	f_region	= null;

	public GetContentRequest() {
		super();
	}
	public GetContentRequest(long a_contentid, String a_locale, String a_region) {
		super();
		f_contentid = a_contentid;
		f_locale = a_locale;
		f_region = a_region;
	}
	/**
	 * Copies each field; sharing the String references is harmless since strings are immutable.
	 */
	public GetContentRequest(GetContentRequest that)
	{
		f_contentid = that.f_contentid;
		f_locale = that.f_locale;
		f_region = that.f_region;
	}


	public long getContentid() {
		return f_contentid;
	}
	public String getLocale() {
		return f_locale;
	}
	public String getRegion() {
		return f_region;
	}



	public void setContentid(long a_contentid) {
		f_contentid = a_contentid;
	}
	public void setLocale(String a_locale) {
		f_locale = a_locale;
	}
	public void setRegion(String a_region) {
		f_region = a_region;
	}

	@Override
	public String toString() {
		// Null strings print as the word null, so a fresh instance with id 9 gives
		// GetContentRequest=> contentid:9 locale:null region:null.
		StringBuilder sb = new StringBuilder("GetContentRequest=>");
		sb.append(" contentid:").append(f_contentid);
		sb.append(" locale:").append(f_locale);
		sb.append(" region:").append(f_region);
		return sb.toString();
	}


}
