/*
 * Brings up the AMOS web app from its bundled settings file, rewritten so that storage and logs
 * land in a temp directory. The metadata server it talks to is found through ZooKeeper. Tests
 * address files by URLs carrying the absolute path in URL-safe Base64. This lets them create and
 * inspect the same files directly on disk. Facade calls carry a metadata token obtained with the
 * API key written at start. The tests cover paired upload, append, ranged and fallback reads,
 * moves, version listing and token refusal. They also cover error return codes and what start-up
 * sets going: host lists, health reports, the MBean, and the monitor, version and selftest pages.
 */
package com.zallenor.cloud.amos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.brireria.zookeeper.EmbeddedZooKeeper;
import com.google.gson.Gson;
import com.zallenor.api.amos.EntryElemForListFiles;
import com.zallenor.api.amos.FileInfoResponse;
import com.zallenor.api.amos.ListFilesResponse;
import com.zallenor.api.metadata.HealthStatusRequest;
import com.zallenor.api.metadata.MetadataAPI;
import com.zallenor.api.metadata.RequestMDTokenRequest;
import com.zallenor.api.metadata.RequestMDTokenResponse;
import com.zallenor.cloud.amos.client.AmberOSFacade;
import com.zallenor.cloud.amos.client.AmberOSFileUploadOutputStream;
import com.zallenor.cloud.amos.client.AmosFileInputStream;
import com.zallenor.cloud.amos.client.LogKeySupplier;
import com.zallenor.http.api.APIException;
import com.zallenor.http.api.APIKey;
import com.zallenor.http.api.RestAPIException;
import com.zallenor.http.api.ReturnCode;
import com.zallenor.utils.ByteUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.lang.management.ManagementFactory;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.management.ObjectName;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.codec.binary.Base64;
import org.eclipse.jetty.server.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.metadata.MetadataStandIn;

/**
 * The AMOS web app in Jetty with its own web.xml, the metadata stand-in (found through an embedded
 * ZooKeeper) and the project's client AmberOSFacade.
 */
public class AmosAppTest {
	private static EmbeddedZooKeeper zk;
	private static MetadataStandIn metadata;
	private static Server jetty;
	private static String base;
	/**
	 * Temp directory serving as the storage drive and also holding the key, settings and log
	 * files.
	 */
	private static File data;
	private static String mdHost;
	/**
	 * One key shared by the metadata server and every token request, so tokens it issues are
	 * accepted.
	 */
	private static APIKey apiKey;

	@BeforeClass
	public static void startAll() throws Exception {
		data = Files.createTempDirectory("amos-test").toFile();
		zk = new EmbeddedZooKeeper();

		File keyFile = new File(data, "api.key");
		Files.write(keyFile.toPath(), "test api key".getBytes(StandardCharsets.UTF_8));
		// Owner-only permissions are set through POSIX attributes, which throws
		// UnsupportedOperationException on a file system without them.
		Files.setPosixFilePermissions(keyFile.toPath(), PosixFilePermissions.fromString("rw-------"));
		apiKey = APIKey.load(keyFile.getPath(), System.getProperty("user.name"));

		metadata = MetadataStandIn.start(0);
		metadata.setApiKey(apiKey);
		// Registration in ZooKeeper is how the app's host lookup finds this server.
		metadata.registerInZooKeeper(zk.getConnectString());
		mdHost = "127.0.0.1:" + metadata.getPort();

		// the settings list a second (dead) metadata host; ZooKeeper announces the stand-in only
		File zkProps = new File(data, "zkserver.properties");
		Files.write(zkProps.toPath(), ("zookeeper.hosts=" + zk.getConnectString() + "\n").getBytes(StandardCharsets.UTF_8));
		System.setProperty("com.brireria.zkserver.hosts", zkProps.getPath());
		File conf = new File(data, "amos-server.xml");
		// Each replace is literal, so if the bundled text differs that setting silently stays as
		// shipped; the metadata host becomes the real server plus port 1, where nothing answers,
		// and drive and log roots move into the temp directory.
		String xml = new String(Files.readAllBytes(new File("src/main/webapp/amos/WEB-INF/amos-server.xml").toPath()), StandardCharsets.UTF_8)
				.replace("<host>127.0.0.1:18710</host>", "<host>" + mdHost + "</host><host>127.0.0.1:1</host>")
				.replace("<interval>10</interval>", "<interval>1</interval>")
				.replace("<service_logging_root>log/amos</service_logging_root>", "<service_logging_root>" + data + "/log</service_logging_root>")
				.replace("<uploadfailure_logging_root>log/amos/uploadfailure</uploadfailure_logging_root>", "<uploadfailure_logging_root>" + data + "/log/uploadfailure</uploadfailure_logging_root>")
				.replace("<drive>data/amos</drive>", "<drive>" + data + "</drive>");
		Files.write(conf.toPath(), xml.getBytes(StandardCharsets.UTF_8));
		// These properties must be set before AmosWebApp.start, which reads the settings.
		System.setProperty(AmosServerConfig.KEY_CONFIG, conf.getPath());
		System.setProperty("net.obmevia.api.config.ipfilter", "src/main/webapp/amos/WEB-INF/ipfilter.xml");

		jetty = AmosWebApp.start();
		base = "http://127.0.0.1:" + AmosWebApp.getPort(jetty) + "/amos";
	}

	@AfterClass
	public static void stopAll() throws Exception {
		// Null checks let a failure halfway through startAll still stop whatever did start.
		if (jetty != null) jetty.stop();
		if (metadata != null) metadata.stop();
		if (zk != null) zk.stop();
	}

	private static AmberOSFacade facade(String mdtoken) {
		// Wraps any string as a token without checking it, which refusesABadToken relies on.
		return AmberOSFacade.getInstance(new AmberOSToken(mdtoken, 0, new LogKeySupplier() {
			public String getLogKey() {
				return "amos-test";
			}
		}));
	}

	private static AmberOSFacade facade() throws Exception {
		// A fresh token per facade, issued by the metadata server for the shared API key.
		RequestMDTokenResponse rsp = MetadataAPI.requestMDToken(mdHost, new RequestMDTokenRequest(), apiKey.toString());
		return facade(rsp.getToken());
	}

	private static String url(File file) {
		// URL-safe Base64 without padding keeps "/" and "+" out of the segment, so the whole path
		// fits in one URL part.
		return base + "/files/" + Base64.encodeBase64URLSafeString(file.getPath().getBytes(StandardCharsets.UTF_8));
	}

	private static String read(InputStream in) throws Exception {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// read returns -1 at end of stream, ending the loop; the finally closes the stream
			// even when reading fails.
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		} finally {
			in.close();
		}
	}

	private static String get(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// Anything other than 200 fails the test before the body is read.
		assertEquals(200, conn.getResponseCode());
		return read(conn.getInputStream());
	}

	@Test
	public void fileGoesUpComesBackAndMoves() throws Exception {
		AmberOSFacade facade = facade();
		File a1 = new File(data, "disk1/u/a.txt");
		File a2 = new File(data, "disk2/u/a.txt");

		// upload to a storage pair: the first node writes and hands the stream on to the second
		AmberOSFileUploadOutputStream out = facade.createFileUploadOutputStream(url(a1), url(a2));
		out.write("hello ".getBytes(StandardCharsets.UTF_8));
		out.close();
		// Six bytes "hello " give length 6 and the hex SHA-512 of those bytes as checksum.
		assertEquals(6, out.getResponse().getLength());
		assertEquals(ByteUtils.getHexString(java.security.MessageDigest.getInstance("SHA-512").digest("hello ".getBytes(StandardCharsets.UTF_8))),
				out.getResponse().getChecksum());
		// Append adds "world" to both copies, making 11 bytes on each disk.
		out = facade.createFileAppendOutputStream(url(a1), url(a2));
		out.write("world".getBytes(StandardCharsets.UTF_8));
		out.close();
		assertEquals("hello world", new String(Files.readAllBytes(a1.toPath()), StandardCharsets.UTF_8));
		assertEquals("hello world", new String(Files.readAllBytes(a2.toPath()), StandardCharsets.UTF_8));

		assertEquals("hello world", read(facade.createFileInputStream(new String[] { url(a1) })));
		// Offsets 6 and 11 select the five bytes after "hello ".
		assertEquals("world", read(facade.createFileInputStream(new String[] { url(a1) }, 6L, 11L)));
		// the first url that answers is taken
		assertEquals("hello world", read(facade.createFileInputStream(new String[] { "http://127.0.0.1:1/amos/files/x", url(a2) })));

		FileInfoResponse info = facade.getFileInfo(url(a1));
		assertTrue(info.getExists());
		assertEquals(11, info.getSize());
		// A missing file is reported with exists false rather than an error.
		assertFalse(facade.getFileInfo(url(new File(data, "disk1/u/none.txt"))).getExists());

		// move both copies; the first node moves its own and asks for the pair's move
		File b1 = new File(data, "disk1/v/b.txt");
		File b2 = new File(data, "disk2/v/b.txt");
		// Source and destination arrays pair up by index, first copy with first destination.
		facade.moveFile(new String[] { url(a1), url(a2) }, new String[] { url(b1), url(b2) });
		assertFalse(a1.exists() || a2.exists());
		assertEquals("hello world", new String(Files.readAllBytes(b1.toPath()), StandardCharsets.UTF_8));
		assertEquals("hello world", new String(Files.readAllBytes(b2.toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void aMoveWhoseBodyIsNotXmlLeavesTheFileWhereItWas() throws Exception {
		File src = new File(data, "disk1/w/c.txt");
		File dst = new File(data, "disk1/x/c.txt");
		assertTrue(src.getParentFile().mkdirs());
		Files.write(src.toPath(), "c".getBytes(StandardCharsets.UTF_8));
		String token = MetadataAPI.requestMDToken(mdHost, new RequestMDTokenRequest(), apiKey.toString()).getToken();
		HttpURLConnection conn = (HttpURLConnection) new URL(url(src) + "?dest="
				+ Base64.encodeBase64URLSafeString(dst.getPath().getBytes(StandardCharsets.UTF_8))).openConnection();
		// The token travels in the x-mdtoken header; without it the request is refused.
		conn.setRequestProperty("x-mdtoken", token);
		conn.setRequestMethod("PUT");
		conn.setDoOutput(true);
		conn.getOutputStream().write("not xml".getBytes(StandardCharsets.UTF_8));
		// getResponseCode sends the request; the 500 comes with both files left unchanged.
		assertEquals(500, conn.getResponseCode());
		assertTrue(src.exists());
		assertFalse(dst.exists());

		// the NIO handler, called directly with the same request
		try {
			// No response object is passed; the handler throws APIEXP_STAXEX on the unreadable
			// body before moving anything.
			new NIOMoveFileHandler().service(request(new URL(url(src)).getPath(),
					"dest=" + Base64.encodeBase64URLSafeString(dst.getPath().getBytes(StandardCharsets.UTF_8)), "not xml"), null);
			fail("unreadable move body accepted");
		} catch (RestAPIException e) {
			assertEquals(ReturnCode.APIEXP_STAXEX, e.getReturnCode());
		}
		assertTrue(src.exists());
		assertFalse(dst.exists());
	}

	/** A request with the given path, query string and body and no headers or cookies. */
	private static HttpServletRequest request(final String uri, final String query, final String body) {
		// Kept per request so setAttribute and getAttribute round-trip within one handler call.
		final Map<String, Object> attributes = new HashMap<String, Object>();
		return (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(), new Class<?>[] { HttpServletRequest.class },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						switch (method.getName()) {
						case "getRequestURI":
							return uri;
						case "getQueryString":
							return query;
						case "getReader":
							return new BufferedReader(new StringReader(body));
						case "getHeaderNames":
							return Collections.emptyEnumeration();
						case "getAttribute":
							return attributes.get(args[0]);
						case "setAttribute":
							attributes.put((String) args[0], args[1]);
							return null;
						default:
							// Every other method returns null, and a proxy returning null for a
							// primitive return type throws NullPointerException, so handlers may
							// only call the methods above.
							return null;
						}
					}
				});
	}

	@Test
	public void listsTheVersionSnippets() throws Exception {
		File dir = new File(data, "versions/f1");
		assertTrue(dir.mkdirs());
		// Only "1.t" and "2.t" are expected back; "lock.t" and "notes.txt" are left out of the
		// listing.
		for (String name : new String[] { "1.t", "2.t", "lock.t", "notes.txt" }) {
			Files.write(new File(dir, name).toPath(), name.getBytes(StandardCharsets.UTF_8));
		}
		ListFilesResponse rsp = facade().listVersionedFileSnippet(url(dir));
		List<String> names = new ArrayList<String>();
		for (EntryElemForListFiles entry : rsp.getEntrylist().getEntry()) {
			names.add(entry.getName());
		}
		// Sorted because the test does not rely on the order of entries in the response.
		Collections.sort(names);
		assertEquals(Arrays.asList("1.t", "2.t"), names);
	}

	@Test
	public void refusesABadToken() throws Exception {
		try {
			// A token the server does not know gives AMBERS_ATHFIL, and a raw request with no
			// token header gets HTTP 403.
			facade("not-a-token").getFileInfo(url(new File(data, "x")));
			fail("bad token accepted");
		} catch (RestAPIException e) {
			assertEquals(ReturnCode.AMBERS_ATHFIL, e.getReturnCode());
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url(new File(data, "x")) + "/info").openConnection();
		assertEquals(403, conn.getResponseCode());
		// the token request itself needs the API key
		try {
			MetadataAPI.requestMDToken(mdHost, new RequestMDTokenRequest(), "wrong key");
			fail("wrong API key accepted");
		} catch (APIException e) {
			assertEquals(APIException.AUTHENTICATION_FAIL, e.getErrorCode());
		}
	}

	@Test
	public void missingFileGetsTheErrorBody() throws Exception {
		try {
			// The missing file is reported when the stream is created, as AMBERS_FLNOTF.
			facade().createFileInputStream(new String[] { url(new File(data, "missing.bin")) });
			fail("missing file served");
		} catch (RestAPIException e) {
			assertEquals(ReturnCode.AMBERS_FLNOTF, e.getReturnCode());
		}
		// an upload onto an existing file is refused with its own code
		File f = new File(data, "exists.bin");
		Files.write(f.toPath(), new byte[] { 1 });
		// A null second URL uploads a single copy with no pair.
		AmberOSFileUploadOutputStream out = facade().createFileUploadOutputStream(url(f), null);
		out.write(2);
		try {
			// The refusal arrives on close as an IOException wrapping the RestAPIException with
			// AMBERS_FLEXST, and the old byte stays.
			out.close();
			fail("existing file overwritten");
		} catch (java.io.IOException e) {
			assertEquals(ReturnCode.AMBERS_FLEXST, ((RestAPIException) e.getCause()).getReturnCode());
		}
		assertArrayEquals(new byte[] { 1 }, Files.readAllBytes(f.toPath()));
	}

	@Test
	public void startSetsGoingReporterHostsAndMBeans() throws Exception {
		// the metadata hosts come from ZooKeeper, not from the settings (two hosts there)
		assertEquals(Arrays.asList(mdHost, "127.0.0.1:1"), AmosServerConfig.MD_HOSTS);
		assertEquals(Collections.singletonList(mdHost), ContextListener.resolveMDhostList());
		// Polls every 100 ms for up to ten seconds, since health reports are sent on a timer after
		// start.
		long until = System.currentTimeMillis() + 10000;
		while (metadata.getHealthReports().isEmpty() && System.currentTimeMillis() < until) {
			Thread.sleep(100);
		}
		assertFalse("no health report received", metadata.getHealthReports().isEmpty());
		HealthStatusRequest report = metadata.getHealthReports().get(0);
		assertNotNull(report.getHost());
		assertTrue(report.getTotalmemory() > 0);
		// Start registers this MBean on the platform MBean server.
		assertTrue(ManagementFactory.getPlatformMBeanServer().isRegistered(new ObjectName("com.brireria.cloud.amos:type=AmosMBean")));
		assertEquals("ok", get(base + "/monitor"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void selftestAndVersionAnswer() throws Exception {
		Map<String, String> version = new Gson().fromJson(get(base + "/version"), Map.class);
		assertEquals("amos", version.get("name"));
		// checkaes=1 runs the selftest through step 2_CheckAES256; the message is passed along so
		// a failing step shows its reason.
		Map<String, String> selftest = new Gson().fromJson(get(base + "/selftest?checkaes=1"), Map.class);
		assertEquals("amos", selftest.get("name"));
		assertEquals(selftest.get("message"), "2_CheckAES256", selftest.get("checkstep"));
		assertEquals("ok", selftest.get("message"));
		// a missing settings file stops the run at the config check
		selftest = new Gson().fromJson(get(base + "/selftest?checkconfig=" + data + "/nothing.xml"), Map.class);
		assertEquals("0_checkConfig", selftest.get("checkstep"));
		// The message ends with "not exists!" for the missing file, and checkstep names the step
		// where the run stopped.
		assertTrue(selftest.get("message").endsWith("not exists!"));
	}
}
