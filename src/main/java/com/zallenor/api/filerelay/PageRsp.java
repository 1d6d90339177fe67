package com.zallenor.api.filerelay;

/**
 * Paging details of a folder listing reply (the "page" element, see PageRspStaxUtil). The same four fields and
 * defaults as SimplifyPage, which it extends.
 */
public class PageRsp extends SimplifyPage {

	public PageRsp() {
	}

	/**
	 * Hands all four values to the SimplifyPage constructor unchanged.
	 */
	public PageRsp(int a_pageno, int a_pagesize, int a_totalcount, int a_hasnextpage) {
		super(a_pageno, a_pagesize, a_totalcount, a_hasnextpage);
	}

	public PageRsp(PageRsp that) {
		super(that);
	}
}
