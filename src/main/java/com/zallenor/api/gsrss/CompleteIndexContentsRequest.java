/*
 * A mutable bean holding the subcategory id, locale, region, page size and current page number of
 * a complete-index-contents request. CompleteIndexContentsRequestStaxUtil fills it from XML
 * through the five-argument constructor and reads its getters to write XML.
 */
package com.zallenor.api.gsrss;

public class CompleteIndexContentsRequest {



	private long	f_subcategoryid	= 0L;
	private String	f_locale	= null;
	private String	f_region	= null;
	/**
	 * Neither paging field is range-checked here; both stay 0 until set.
	 */
	private int	f_pagesize	= 0;
	private int	f_currpageno	= 0;

	public CompleteIndexContentsRequest() {
		super();
	}
	public CompleteIndexContentsRequest(long a_subcategoryid, String a_locale, String a_region, int a_pagesize, int a_currpageno) {
		super();
		f_subcategoryid = a_subcategoryid;
		f_locale = a_locale;
		f_region = a_region;
		f_pagesize = a_pagesize;
		f_currpageno = a_currpageno;
	}
	/**
	 * Field-by-field copy; the strings are shared, which String immutability makes harmless.
	 */
	public CompleteIndexContentsRequest(CompleteIndexContentsRequest that)
	{
		f_subcategoryid = that.f_subcategoryid;
		f_locale = that.f_locale;
		f_region = that.f_region;
		f_pagesize = that.f_pagesize;
		f_currpageno = that.f_currpageno;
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
	public int getPagesize() {
		return f_pagesize;
	}
	public int getCurrpageno() {
		return f_currpageno;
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
	public void setPagesize(int a_pagesize) {
		f_pagesize = a_pagesize;
	}
	public void setCurrpageno(int a_currpageno) {
		f_currpageno = a_currpageno;
	}

	@Override
	public String toString() {
		// Example: subcategoryid 7, locale en, region null, pagesize 20, currpageno 1 prints
		// CompleteIndexContentsRequest=> subcategoryid:7 locale:en region:null pagesize:20
		// currpageno:1.
		StringBuilder sb = new StringBuilder("CompleteIndexContentsRequest=>");
		sb.append(" subcategoryid:").append(f_subcategoryid);
		sb.append(" locale:").append(f_locale);
		sb.append(" region:").append(f_region);
		sb.append(" pagesize:").append(f_pagesize);
		sb.append(" currpageno:").append(f_currpageno);
		return sb.toString();
	}


}
