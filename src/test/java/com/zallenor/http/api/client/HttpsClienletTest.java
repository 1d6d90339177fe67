/*
 * Starts Jetty over TLS with a key pair made by the JDK keytool during class setup and mounts the
 * servlet context of StaxAPIServletTest. The tests then check which HTTPS clients from
 * HttpClienletManager complete a call. call() returns the response status, 0 on success. The key
 * store and its temporary folder are removed after the class.
 */
package com.zallenor.http.api.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zallenor.api.servicegateway.ReleaseTokenRequest;
import com.zallenor.api.servicegateway.ReleaseTokenRequestStaxUtil;
import com.zallenor.api.servicegateway.ReleaseTokenResponseStaxUtil;
import com.zallenor.http.api.StaxAPIServletTest;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.net.ssl.SSLException;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.ssl.SslContextFactory;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * HTTPS clients against a server with a fresh self-signed certificate: HttpsClienlet trusts it,
 * HttpsDefaultCertificatedClienlet (default trust store) refuses it.
 */
public class HttpsClienletTest {
	private static Server server;
	private static File dir;
	private static int port;

	@BeforeClass
	public static void start() throws Exception {
		dir = Files.createTempDirectory("https-clienlet").toFile();
		File ks = new File(dir, "server.p12");
		// keytool from the running JDK writes a fresh PKCS12 key pair for CN=localhost; exit code
		// 0 is required, so a failing keytool stops setup.
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "server",
				"-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=localhost", "-validity", "2", "-storetype", "PKCS12",
				"-keystore", ks.getPath(), "-storepass", "changeit", "-keypass", "changeit").redirectErrorStream(true).start();
		assertEquals(0, p.waitFor());

		SslContextFactory.Server ssl = new SslContextFactory.Server();
		ssl.setKeyStorePath(ks.getPath());
		ssl.setKeyStorePassword("changeit");
		ssl.setKeyStoreType("PKCS12");
		server = new Server();
		// Built with the SSL factory, so this connector serves TLS only.
		ServerConnector connector = new ServerConnector(server, ssl);
		connector.setHost("127.0.0.1");
		connector.setPort(0);
		server.addConnector(connector);
		server.setHandler(StaxAPIServletTest.newContext());
		server.start();
		port = connector.getLocalPort();
	}

	@AfterClass
	public static void stop() throws Exception {
		if (server != null) server.stop();
		if (dir != null) {
			// Files go first because File.delete() fails on a folder that is not empty.
			for (File f : dir.listFiles()) f.delete();
			dir.delete();
		}
	}

	private static int call(HttpClienlet client) throws Exception {
		client.setConnTimeout(5000);
		client.setReadTimeout(5000);
		ReleaseTokenResponseStaxUtil.ReleaseTokenResponseStaxResponse rsp = new ReleaseTokenResponseStaxUtil.ReleaseTokenResponseStaxResponse();
		client.process(new ReleaseTokenRequestStaxUtil.ReleaseTokenRequestStaxRequest(new ReleaseTokenRequest("joe", "hash")), rsp);
		return rsp.getResponse().getStatus();
	}

	@Test
	public void trustAllClientTalksToSelfSignedServer() throws Exception {
		// no scheme: taken as https
		HttpClienlet client = HttpClienletManager.getHttpsClienlet("127.0.0.1:" + port + "/member/releasetoken/");
		assertTrue(client instanceof HttpsClienlet);
		assertEquals("https://127.0.0.1:" + port + "/member/releasetoken/", client.getURL());
		assertEquals(0, call(client));
	}

	@Test
	public void httpsGetterGivesHttpsClientForUrlFetchedPlainBefore() throws Exception {
		String url = "https://127.0.0.1:" + port + "/member/releasetoken/";
		// The same URL is looked up through the plain getter first; the https getter must still
		// give an HttpsClienlet.
		HttpClienletManager.getHttpClienlet(url);
		HttpClienlet client = HttpClienletManager.getHttpsClienlet(url);
		assertTrue(client instanceof HttpsClienlet);
		assertEquals(0, call(client));
	}

	@Test
	public void defaultCertificatedClientRefusesUntrustedCertificate() throws Exception {
		// Uses localhost to agree with the certificate's CN and lists it as an allowed host, so
		// the refusal rests on the certificate being absent from the default trust store.
		HttpClienlet client = HttpClienletManager.getHttpsDefaultCertificatedClienlet(
				"https://localhost:" + port + "/member/releasetoken/", Arrays.asList("localhost"));
		try {
			call(client);
			fail("a self-signed certificate must not pass the default trust store");
		} catch (SSLException e) {
			// expected
		}
	}
}
