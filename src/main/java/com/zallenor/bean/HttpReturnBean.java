/*
 * Carries the outcome of one HTTP exchange: the status code, the request and return URLs, the
 * content length, a cookie map, a map of returned attributes and the raw response body.
 * getResponse decodes that body as text.
 */
package com.zallenor.bean;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public class HttpReturnBean {
	
	
	public HttpReturnBean(){
		
		
		
	}
	private String returnurl;
	private HashMap<String,String> returnattribute;
	/**
	 * Starts as an empty map so cookies can be put in at once, while returnattribute stays null
	 * until it is set.
	 */
	private HashMap<String,String> cookiesmap=new HashMap<String, String>();
	private int httpStatuscode;
	private String requesturl;
	private long contentLength;
	
	private byte[] responseBody;
	
	
	public String getReturnurl() {
		return returnurl;
	}
	public void setReturnurl(String returnurl) {
		this.returnurl = returnurl;
	}
	public HashMap<String, String> getReturnattribute() {
		return returnattribute;
	}
	public void setReturnattribute(HashMap<String, String> returnattribute) {
		this.returnattribute = returnattribute;
	}
	public HashMap<String, String> getCookiesmap() {
		return cookiesmap;
	}
	public void setCookiesmap(HashMap<String, String> cookiesmap) {
		this.cookiesmap = cookiesmap;
	}
	public int getHttpStatuscode() {
		return httpStatuscode;
	}
	public void setHttpStatuscode(int httpStatuscode) {
		this.httpStatuscode = httpStatuscode;
	}
	public String getRequesturl() {
		return requesturl;
	}
	public void setRequesturl(String requesturl) {
		this.requesturl = requesturl;
	}
	public long getContentLength() {
		return contentLength;
	}
	public void setContentLength(long contentLength) {
		this.contentLength = contentLength;
	}

	public byte[] getResponseBody() {
		return responseBody;
	}
	public void setResponseBody(byte[] responseBody) {
		this.responseBody = responseBody;
	}
	/**
	 * Decodes the stored bytes as UTF-8 on every call. The null return after the catch is reached
	 * only if that charset is unsupported, and a null body makes the String constructor throw
	 * NullPointerException.
	 */
	public String getResponse(){
		try {
			return new String(responseBody,"utf-8");
		} catch (UnsupportedEncodingException e) {
		}
		return null;
		
	}
	

}
