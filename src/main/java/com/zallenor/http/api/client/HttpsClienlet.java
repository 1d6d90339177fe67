/*
 * Opens a URLConnection to the stored url, through the proxy when one is set. For HTTPS it
 * installs the socket factory and host name verifier that the two overridable hooks return; a null
 * from either keeps the JDK default. It then writes the request with sendRequest, reads the reply
 * with recvResponse and closes both streams at the end.
 */
package com.zallenor.http.api.client;

import com.brireria.utils.SSLUtils;
import com.zallenor.http.api.APIException;
import com.zallenor.utils.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.security.GeneralSecurityException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.apache.log4j.Logger;

/**
 * HttpClienlet over HTTPS. A URL without a scheme is taken as https://. The server certificate and
 * host name are not checked (SSLUtils.TRUST_ALL and HOSTNAME_UNVERIFIER).
 */
public class HttpsClienlet extends HttpClienlet {
	private static final Logger log = Logger.getLogger(HttpsClienlet.class);
	/**
	 * Built on first use and then shared by all instances; getTrustAllFactory guards it with the
	 * class lock.
	 */
	private static SSLSocketFactory trustAllFactory;

	protected HttpsClienlet(String url)
			throws MalformedURLException {
		this(url, (Proxy) null);
	}

	protected HttpsClienlet(String url, String proxyhost, int proxyport)
			throws MalformedURLException {
		this(url, new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyhost, proxyport)));
	}

	protected HttpsClienlet(String url, Proxy proxy)
			throws MalformedURLException {
		super(withHttpsScheme(url), proxy);
	}

	private static String withHttpsScheme(String url) {
		if (url != null && !url.startsWith("http://") && !url.startsWith("https://")) {
			return "https://" + url;
		}
		return url;
	}

	private static synchronized SSLSocketFactory getTrustAllFactory() throws IOException {
		if (trustAllFactory == null) {
			try {
				trustAllFactory = SSLUtils.createTrustAllClientSSLContext().getSocketFactory();
			} catch (GeneralSecurityException e) {
				throw new IOException("cannot create the SSL context", e);
			}
		}
		return trustAllFactory;
	}

	/**
	 * The socket factory for the connection; null keeps the JDK default.
	 */
	protected SSLSocketFactory getSSLSocketFactory() throws IOException {
		return getTrustAllFactory();
	}

	/**
	 * The host name verifier for the connection; null keeps the JDK default.
	 */
	protected HostnameVerifier getHostnameVerifier() {
		return SSLUtils.HOSTNAME_UNVERIFIER;
	}

	@Override
	public void process(HttpClienletRequest req, HttpClienletResponse rsp)
			throws APIException, IOException {
		InputStream in = null;
		OutputStream out = null;
		try {
			URLConnection conn = this.proxy == null ? new URL(this.url).openConnection() : new URL(this.url).openConnection(this.proxy);
			if (conn instanceof HttpsURLConnection) {
				HttpsURLConnection https = (HttpsURLConnection) conn;
				SSLSocketFactory factory = getSSLSocketFactory();
				if (factory != null) {
					https.setSSLSocketFactory(factory);
				}
				HostnameVerifier verifier = getHostnameVerifier();
				if (verifier != null) {
					https.setHostnameVerifier(verifier);
				}
			} else {
				log.warn("not an https url: " + this.url);
			}
			conn.setConnectTimeout(this.connTimeout);
			conn.setReadTimeout(this.readTimeout);
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			if (!this.reqProps.isEmpty()) {
				for (String key : this.reqProps.keySet()) {
					conn.addRequestProperty(key, this.reqProps.get(key));
				}
			}
			// The body is written and flushed before getInputStream, because an HttpURLConnection
			// refuses output once its input has been requested.
			conn.connect();
			out = conn.getOutputStream();
			sendRequest(req, out);
			out.flush();

			in = conn.getInputStream();
			recvResponse(rsp, in);
		} finally {
			IOUtils.closeQuitely(in, out);
		}
	}
}
