package com.zallenor.http.api.client;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class MultiHostHttpClienletManager {
	private static final Logger log = Logger.getLogger(MultiHostHttpClienletManager.class);
	/**
	 * Keyed by HostList equality, so lists with the same hosts in the same order share one client;
	 * access to the HashMap is synchronized on this class.
	 */
	private static final Map<HostList, MultiHostHttpClienlet> clientMap = new HashMap<HostList, MultiHostHttpClienlet>();
	
	public static synchronized MultiHostHttpClienlet getMultiHostHttpClienlet(HostList hosts) throws MalformedURLException {		
		MultiHostHttpClienlet c = clientMap.get(hosts);
		if(c == null) {
			c = new MultiHostHttpClienlet(hosts);
			clientMap.put(hosts, c);
		}
		log.debug(String.format("MultiHostHttpClienlet connect to %s", c.getHostList()));
		return c;
	}
}
