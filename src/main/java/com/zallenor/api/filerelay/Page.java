/*
 * Holds paging options: a page number defaulting to 1, a page size defaulting to 0, and an
 * optional enable flag that stays null when unset.
 */
package com.zallenor.api.filerelay;

public class Page {
	private int f_pageno = 1; 
	private int f_pagesize = 0; 
	/**
	 * Null means unset, and PageStaxUtil then writes no enable element for it.
	 */
	private Integer f_enable = null; 

	public Page() {

	}
	public Page(int a_pageno, int a_pagesize, Integer a_enable) {
		this.f_pageno = a_pageno;
		this.f_pagesize = a_pagesize;
		this.f_enable = a_enable;
	}
	/**
	 * Copies all three fields from that, which must not be null.
	 */
	public Page(Page that) {
		this.f_pageno = that.f_pageno;
		this.f_pagesize = that.f_pagesize;
		this.f_enable = that.f_enable;
	}

	public int getPageno() {
		return this.f_pageno;
	}
	public int getPagesize() {
		return this.f_pagesize;
	}
	public Integer getEnable() {
		return this.f_enable;
	}
	public void setPageno(int a_pageno) {
		this.f_pageno = a_pageno;
	}
	public void setPagesize(int a_pagesize) {
		this.f_pagesize = a_pagesize;
	}
	public void setEnable(Integer a_enable) {
		this.f_enable = a_enable;
	}



	public String toString() {
		StringBuilder sb = new StringBuilder("Page=>");
		sb.append(" pageno:").append(this.f_pageno);
		sb.append(" pagesize:").append(this.f_pagesize);
		sb.append(" enable:").append(this.f_enable);
		return(sb.toString());
	}


}
