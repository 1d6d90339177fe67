/*
 * Sends one request to the first reachable host of a HostList, trying the URLs in the order its
 * iterator yields them. For each URL, process opens a connection with the configured timeouts,
 * proxy and extra request properties. It writes the request through sendRequest and reads the
 * reply through recvResponse. A SocketException is logged and the next host is tried, while any
 * other exception ends the call. Equality and hash code depend only on the host list.
 */
package com.zallenor.http.api.client;

import com.zallenor.http.api.APIException;
import com.zallenor.utils.IOUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.SocketException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

public class MultiHostHttpClienlet { //NOPMD
	private static final Logger log = Logger.getLogger(MultiHostHttpClienlet.class);

	/**
	 * Both timeouts default to 0, which URLConnection treats as no timeout.
	 */
	protected int connTimeout;
	protected int readTimeout;
	protected HostList hosts;
	protected Proxy proxy = null;
	/**
	 * Added to every connection that process opens; setProperties replaces this map with the
	 * caller's own map object.
	 */
	protected Map<String, String> reqProps = new HashMap<String, String>();
	
	protected MultiHostHttpClienlet(HostList hosts) throws MalformedURLException {
		this(hosts, (Proxy)null);
	}
	
	protected MultiHostHttpClienlet(HostList hosts, String proxyhost, int proxyport) throws MalformedURLException {
		this(hosts, new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyhost, proxyport)));
	}
	
	/**
	 * A null proxy means a direct connection. A null host list is rejected with a
	 * MalformedURLException.
	 */
	protected MultiHostHttpClienlet(HostList hosts, Proxy proxy) throws MalformedURLException {
		this.proxy = proxy;
		if(hosts != null) {
			this.hosts = hosts;
		} else {
			throw new MalformedURLException("incorrect url:" + hosts);
		}
	}

	public void addRequestProperty(String key, String value) {
		reqProps.put(key, value);
	}

	public void process(HttpClienletRequest req, HttpClienletResponse rsp) throws APIException, IOException {
		Iterator<String> iterator = hosts.iterator();
		String url;
		URLConnection conn;
		InputStream in;
		OutputStream out;
		while(iterator.hasNext()) {
			in = null;
			// Resetting both streams each round makes the finally block close only the current
			// host's streams.
			out = null;
			url = iterator.next();
			try {
				conn = proxy == null ? new URL(url).openConnection() : new URL(url).openConnection(proxy);
				conn.setConnectTimeout(connTimeout);
				conn.setReadTimeout(readTimeout);
				conn.setDoInput(true);
				conn.setDoOutput(true);
				conn.setUseCaches(false);
				if(reqProps.isEmpty() == false) {
					for(String key : reqProps.keySet()) {
						conn.addRequestProperty(key, reqProps.get(key));
					}
				}

				conn.connect();
				out = conn.getOutputStream();
				sendRequest(req, out);
				out.flush();
				
				in = conn.getInputStream();
				recvResponse(rsp, in);
				return;
			} catch(SocketException e) {
				log.error("error on connect to " + url, e);
			} finally {
				IOUtils.closeQuitely(in,out);
			}
		}
		// Reached when the list is empty or every host failed with a SocketException.
		throw new ConnectException("error on all host:" + hosts);
	}
	
	protected void sendRequest(HttpClienletRequest req, OutputStream out) throws APIException , IOException {
		// With trace enabled, the request is serialized twice, once into a buffer for logging and
		// once onto the stream, so sendToOutputStream must produce the same output on repeated
		// calls.
		if(log.isTraceEnabled()) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			req.sendToOutputStream(baos);
			log.trace("tx xml:" + new String(baos.toByteArray(), "utf-8"));
		}
		req.sendToOutputStream(out);
	}
	
	protected void recvResponse(HttpClienletResponse rsp, InputStream in) throws APIException , IOException {
		// With trace enabled, the whole body is buffered and logged, then replayed from the byte
		// array, so rsp still reads every byte.
		if(log.isTraceEnabled()) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			IOUtils.copyIO(in, baos);
			log.trace("rx xml:" + new String(baos.toByteArray(), "utf-8"));
			in = new ByteArrayInputStream(baos.toByteArray());
		}
		rsp.readFromInputStream(in);
	}
	
	public HostList getHostList() {
		return hosts;
	}
	
	public Proxy getProxy() {
		return proxy;
	}
	
	/**
	 * Consistent with equals: the timeouts, proxy and properties do not affect it.
	 */
	public int hashCode() {
		return hosts.hashCode();
	}
	
	public int getConnTimeout() {
		return connTimeout;
	}
	
	public void setConnTimeout(int connTimeout) {
		this.connTimeout = connTimeout;
	}
	
	public int getReadTimeout() {
		return readTimeout;
	}
	
	public void setReadTimeout(int readTimeout) {
		this.readTimeout = readTimeout;
	}
	
	public void setProperties(Map<String, String> props) {
		this.reqProps = props;
	}
	
	public boolean equals(Object obj) {
		if(this == obj) {
			return true;
		} else	if(obj instanceof MultiHostHttpClienlet) {
			MultiHostHttpClienlet other = (MultiHostHttpClienlet) obj;
			return this.hosts != null ? this.hosts.equals(other.hosts) : false;
		} else {
			return false;
		}
	}
}
