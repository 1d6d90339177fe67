/*
 * Mutable holder for paging figures: page number, page size, total count and a next-page
 * indicator. The next-page indicator is stored as an int rather than a boolean. Its field defaults
 * match the defaults used by SimplifyPageStaxUtil when reading.
 */
package com.zallenor.api.filerelay;

public class SimplifyPage {
	/**
	 * The page number defaults to 1, and the other three fields default to 0.
	 */
	private int f_pageno = 1;
	private int f_pagesize = 0;
	private int f_totalcount = 0;
	private int f_hasnextpage = 0;
	public SimplifyPage() {}
	public SimplifyPage(int a_pageno,int a_pagesize,int a_totalcount,int a_hasnextpage) {
		f_pageno = a_pageno;
		f_pagesize = a_pagesize;
		f_totalcount = a_totalcount;
		f_hasnextpage = a_hasnextpage;
	}
	/**
	 * Copy constructor that copies all four primitive fields, so the copy shares no state with the
	 * source.
	 */
	public SimplifyPage(SimplifyPage that) {
		this.f_pageno = that.f_pageno;
		this.f_pagesize = that.f_pagesize;
		this.f_totalcount = that.f_totalcount;
		this.f_hasnextpage = that.f_hasnextpage;
	}
	public int getPageno() { return this.f_pageno; }
	public int getPagesize() { return this.f_pagesize; }
	public int getTotalcount() { return this.f_totalcount; }
	public int getHasnextpage() { return this.f_hasnextpage; }
	public void setPageno(int a_pageno) { this.f_pageno = a_pageno; }
	public void setPagesize(int a_pagesize) { this.f_pagesize = a_pagesize; }
	public void setTotalcount(int a_totalcount) { this.f_totalcount = a_totalcount; }
	public void setHasnextpage(int a_hasnextpage) { this.f_hasnextpage = a_hasnextpage; }
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("SimplifyPage=>");
		sb.append(" pageno:").append(this.f_pageno);
		sb.append(" pagesize:").append(this.f_pagesize);
		sb.append(" totalcount:").append(this.f_totalcount);
		sb.append(" hasnextpage:").append(this.f_hasnextpage);
		return sb.toString();
	}
}
