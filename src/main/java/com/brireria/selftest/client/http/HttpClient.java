package com.brireria.selftest.client.http;

import com.brireria.utils.HttpsUtil;
import com.brireria.utils.StringUtil;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

public  class HttpClient {

	private String httpprotocol = "http://";
	private String httpsprotocol = "https://";
	private boolean ssl ;
	private URLParameter urlParameter = new URLParameter();
	private String url;
	private boolean sslcertificates = true ;// when false, host names are not verified
	
	public HttpClient(String url) {
		this.url = url;
		if(!StringUtil.isNullString(this.url)) {
			setSsl(this.url.startsWith(httpsprotocol));

		}
	}

	public void setParameter(String key, String value, boolean urlencode) {
		urlParameter.put(key, value, urlencode);
	}

	public String getUrl() {
		return url;
	}

	public String getUrlString() {
		if (getUrl() == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(getUrl());

		if (urlParameter != null && urlParameter.size() > 0) {
			// The parameter string is appended right after the URL, with no separator of its own.
			sb.append(urlParameter.getRequestString());
		}
		return sb.toString();
	}

	public String getHttpprotocol() {
		return httpprotocol;
	}

	public void setHttpprotocol(String httpprotocol) {
		this.httpprotocol = httpprotocol;
	}

	public String getHttpsprotocol() {
		return httpsprotocol;
	}

	public URLConnection getURLConnection() throws MalformedURLException, IOException {
		if (!url.startsWith(getHttpprotocol()) && !isSsl()) {
			url = getHttpprotocol() + url;
		}

		URLConnection connneection =new URL(getUrlString()).openConnection();
		// The cast holds only for https URLs; calling setSsl(true) on any other URL makes it throw
		// ClassCastException.
		if(isSsl() && (!sslcertificates) ) {
			HttpsURLConnection conn = null ;
			conn = (HttpsURLConnection)connneection ;
			conn.setHostnameVerifier(HttpsUtil.getverifyAlHostnameVerifier());
		}
		return connneection;
	}

	public boolean isSsl() {
		return ssl;
	}

	public void setSsl(boolean ssl) {
		this.ssl = ssl;
	}

	public void setSslcertificates(boolean sslcertificates) {
		this.sslcertificates = sslcertificates;
	}

}
