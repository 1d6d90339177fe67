package com.zallenor.http.api.client;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

/**
 * HttpsClienlet that checks the server certificate against the JDK's default trust store. A host
 * whose certificate does not name it is still accepted when it is one of the trust sites (a host
 * name, or host:port).
 */
public class HttpsDefaultCertificatedClienlet extends HttpsClienlet {
	private final List<String> trustSites;

	protected HttpsDefaultCertificatedClienlet(String url, List<String> trustSites)
			throws MalformedURLException {
		super(url);
		// Copied, so later changes to the caller's list do not affect the checks. getTrustSites
		// returns this copy, and changes made through it do take effect.
		this.trustSites = trustSites == null ? new ArrayList<String>() : new ArrayList<String>(trustSites);
	}

	public List<String> getTrustSites() {
		return trustSites;
	}

	@Override
	protected SSLSocketFactory getSSLSocketFactory() throws IOException {
		// Null keeps the JDK default factory, which checks the certificate chain against the
		// default trust store.
		return null;
	}

	@Override
	protected HostnameVerifier getHostnameVerifier() {
		// HttpsURLConnection calls this only when the certificate does not match the URL's host
		// name.
		return new HostnameVerifier() {
			@Override
			public boolean verify(String hostname, SSLSession session) {
				return isTrustSite(hostname);
			}
		};
	}

	boolean isTrustSite(String hostname) {
		if (hostname == null) return false;
		for (String site : trustSites) {
			if (site == null) continue;
			String host = site.trim();
			int colon = host.lastIndexOf(':');
			// A port is stripped only when there is exactly one colon, not at the start:
			// "host:443" gives "host". An IPv6 address, which has several colons, is compared
			// whole.
			if (colon > 0 && host.indexOf(':') == colon) host = host.substring(0, colon);
			if (host.equalsIgnoreCase(hostname)) return true;
		}
		return false;
	}
}
