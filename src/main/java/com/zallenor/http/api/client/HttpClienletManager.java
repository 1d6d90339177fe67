package com.zallenor.http.api.client;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Caches one client per URL string, shared by every factory method here, so a URL first fetched as
 * plain HTTP is returned as that same instance by the HTTPS or encrypt getters. The map is an
 * unsynchronized HashMap.
 */
public class HttpClienletManager {
	private static final Logger log = Logger.getLogger(HttpClienletManager.class);
	private static final Map<String, HttpClienlet> clientMap = new HashMap<String, HttpClienlet>();
	
	public static HttpClienlet getHttpClienlet(String url) throws MalformedURLException {		
		// Lookup uses the caller's string but storage uses c.getURL(); if the client normalizes
		// the URL, later lookups with the raw string miss and create another client.
		HttpClienlet c = clientMap.get(url);
		if(c == null) {
			c = new HttpClienlet(url);
			clientMap.put(c.getURL(), c);
		}
		log.debug(String.format("HttpClienlet connect to %s", c.getURL()));
		return c;
	}

	public static HttpClienlet getHttpsClienlet(String url) throws MalformedURLException 
	{		
		HttpClienlet c = clientMap.get(url);
		
		if(c == null) 
		{
			c = new HttpsClienlet(url);
			clientMap.put(c.getURL(), c);
		}
		log.debug(String.format("HttpClienlet connect to %s", c.getURL()));
		return c;
	}

	public static HttpClienlet getHttpsDefaultCertificatedClienlet(String url, List<String> trustSites) throws MalformedURLException
	{		
		HttpClienlet c = clientMap.get(url);
		
		if(c == null)
		{
			c = new HttpsDefaultCertificatedClienlet(url,trustSites);
			clientMap.put(c.getURL(), c);
		}
		log.debug(String.format("HttpClienlet connect to %s", c.getURL()));
		return c;
	}

	
	public static HttpClienlet getEncryptHttpClienlet(String url) throws MalformedURLException {		
		HttpClienlet c = clientMap.get(url);
		if(c == null) {
			c = new EncryptHttpClienlet(url);
			clientMap.put(c.getURL(), c);
		}
		log.debug(String.format("EncryptHttpClienlet connect to %s", c.getURL()));
		return c;
	}
	
	public static HttpClienlet getEncryptHttpClienletForOeoLa(String url) throws MalformedURLException {		
		HttpClienlet c = clientMap.get(url);
		if(c == null) {
			c = new EncryptHttpClienletForOeoLa(url);
			clientMap.put(c.getURL(), c);
		}
		log.debug(String.format("EncryptHttpClienletForOeoLa connect to %s", c.getURL()));
		return c;
	}
}
