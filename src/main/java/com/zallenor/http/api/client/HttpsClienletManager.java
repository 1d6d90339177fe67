/*
 * Caches HTTPS clients by URL in two separate static maps, one for plain clients and one for
 * encrypting clients, so the same URL can hold one of each. Both getters are static synchronized,
 * so the lookup and insert happen under the class lock.
 */
package com.zallenor.http.api.client;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class HttpsClienletManager 
{
	/**
	 * Registered under HttpClienletManager's class, so these messages appear in that logger's
	 * category.
	 */
	private static final Logger log = Logger.getLogger(HttpClienletManager.class);
	private static final Map<String, HttpsClienlet> clientMap = new HashMap<String, HttpsClienlet>();
	private static final Map<String, HttpsClienlet> encryptClientMap = new HashMap<String, HttpsClienlet>();
	
	public static synchronized HttpsClienlet getHttpsClienlet(String url) throws MalformedURLException {		
		HttpsClienlet c = clientMap.get(url);
		if(c == null) {
			c = new HttpsClienlet(url);
			clientMap.put(c.getURL(), c);
		}
		log.debug(String.format("HttpClienlet connect to %s", c.getURL()));
		return c;
	}


	public static synchronized HttpsClienlet getEncryptHttpsClienlet(String url) throws MalformedURLException {		
		HttpsClienlet c = encryptClientMap.get(url);
		if(c == null) {
			c = new EncryptHttpsClienlet(url);
			encryptClientMap.put(c.getURL(), c);
		}
		log.debug(String.format("EncryptHttpClienlet connect to %s", c.getURL()));
		return c;
	}
}
