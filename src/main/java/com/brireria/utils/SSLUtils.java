/*
 * Builds SSL contexts that use TRUST_ALL, whose certificate checks do nothing, and provides
 * HOSTNAME_UNVERIFIER, which accepts every host name. The server context loads its key material
 * from a keystore at a URI, while the client context has none.
 */
package com.brireria.utils;

import com.zallenor.utils.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class SSLUtils {

	/**
	 * Returns true for any host name and session.
	 */
	public static final HostnameVerifier HOSTNAME_UNVERIFIER = new HostnameVerifier() {
		@Override
		public boolean verify(String hostname, SSLSession session) {
			return true;
		}
	};

	/**
	 * Both check methods return without throwing, so no certificate chain is rejected, and no
	 * accepted issuers are advertised.
	 */
	public static final TrustManager[] TRUST_ALL = new TrustManager[] { new X509TrustManager() {

		@Override
		public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
		// Do Nothing
		}

		@Override
		public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
		// Do Nothing
		}

		@Override
		public X509Certificate[] getAcceptedIssuers() {
			return new X509Certificate[0];
		}
	} };
	
	public static SSLContext createServerSSLContext(char[] keystorePass, URI keystoreURI) throws GeneralSecurityException, IOException {
		InputStream in = null;
		try {
			KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
			in = keystoreURI.toURL().openStream();
			// The same password opens the keystore and its private keys, so both must match it.
			ks.load(in, keystorePass); // Keystore's password
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(ks, keystorePass); // Key's password
			SSLContext sslContext = SSLContext.getInstance("SSL");
			// A null SecureRandom lets the provider choose its default random source.
			sslContext.init(kmf.getKeyManagers(), TRUST_ALL, null);
			return sslContext;
		}finally{
			// The stream is closed whether loading succeeds or throws.
			IOUtils.closeQuitely(in);
		}
	}
	
	public static SSLContext createTrustAllClientSSLContext() throws GeneralSecurityException{
		SSLContext sslContext = SSLContext.getInstance("SSL");
		sslContext.init(null, TRUST_ALL, null);
		return sslContext;
	}
	
	
}
