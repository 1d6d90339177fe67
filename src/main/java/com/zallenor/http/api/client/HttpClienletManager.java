/*
 * Hands out shared client objects, building each on the first request for a URL and returning the
 * same instance afterwards. All five getters share one static map. Plain clients use the bare URL
 * as their key, while every other kind prefixes its class name and "|", for example
 * "com.zallenor.http.api.client.HttpsClienlet|host". Because every getter is static synchronized,
 * the lookup, construction and insert happen under the class lock. Each call logs at debug level,
 * whether the client was cached or new.
 */
package com.zallenor.http.api.client;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Caches one client per URL string and client kind, so each factory method returns a client of its
 * own kind even when the same URL was first fetched through another getter. Access to the
 * HashMap is synchronized on this class.
 */
public class HttpClienletManager {
	private static final Logger log = Logger.getLogger(HttpClienletManager.class);
	private static final Map<String, HttpClienlet> clientMap = new HashMap<String, HttpClienlet>();
	
	public static synchronized HttpClienlet getHttpClienlet(String url) throws MalformedURLException {		
		HttpClienlet c = clientMap.get(url);
		if(c == null) {
			c = new HttpClienlet(url);
			// The entry is stored under the URL the client reports, so later calls find it when
			// they pass that same string.
			clientMap.put(c.getURL(), c);
		}
		log.debug(String.format("HttpClienlet connect to %s", c.getURL()));
		return c;
	}

	public static synchronized HttpClienlet getHttpsClienlet(String url) throws MalformedURLException 
	{		
		HttpClienlet c = clientMap.get(HttpsClienlet.class.getName() + "|" + url);
		
		if(c == null) 
		{
			c = new HttpsClienlet(url);
			clientMap.put(HttpsClienlet.class.getName() + "|" + c.getURL(), c);
		}
		log.debug(String.format("HttpClienlet connect to %s", c.getURL()));
		return c;
	}

	/**
	 * trustSites is used only when the client is first built; later calls for the same URL return
	 * the cached client made with the first list.
	 */
	public static synchronized HttpClienlet getHttpsDefaultCertificatedClienlet(String url, List<String> trustSites) throws MalformedURLException
	{		
		HttpClienlet c = clientMap.get(HttpsDefaultCertificatedClienlet.class.getName() + "|" + url);
		
		if(c == null)
		{
			c = new HttpsDefaultCertificatedClienlet(url,trustSites);
			clientMap.put(HttpsDefaultCertificatedClienlet.class.getName() + "|" + c.getURL(), c);
		}
		log.debug(String.format("HttpClienlet connect to %s", c.getURL()));
		return c;
	}

	
	public static synchronized HttpClienlet getEncryptHttpClienlet(String url) throws MalformedURLException {		
		HttpClienlet c = clientMap.get(EncryptHttpClienlet.class.getName() + "|" + url);
		if(c == null) {
			c = new EncryptHttpClienlet(url);
			clientMap.put(EncryptHttpClienlet.class.getName() + "|" + c.getURL(), c);
		}
		log.debug(String.format("EncryptHttpClienlet connect to %s", c.getURL()));
		return c;
	}
	
	public static synchronized HttpClienlet getEncryptHttpClienletForOeoLa(String url) throws MalformedURLException {		
		HttpClienlet c = clientMap.get(EncryptHttpClienletForOeoLa.class.getName() + "|" + url);
		if(c == null) {
			c = new EncryptHttpClienletForOeoLa(url);
			clientMap.put(EncryptHttpClienletForOeoLa.class.getName() + "|" + c.getURL(), c);
		}
		log.debug(String.format("EncryptHttpClienletForOeoLa connect to %s", c.getURL()));
		return c;
	}
}
