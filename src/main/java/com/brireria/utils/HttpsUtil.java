package com.brireria.utils;

import javax.net.ssl.HostnameVerifier;

/**
 * HTTPS helpers for clients that call servers by address rather than by certificate name.
 */
public class HttpsUtil {

	/**
	 * A verifier that accepts every host name.
	 */
	public static HostnameVerifier getverifyAlHostnameVerifier() {
		// Returns the shared SSLUtils field; no new verifier is built per call.
		return SSLUtils.HOSTNAME_UNVERIFIER;
	}
}
