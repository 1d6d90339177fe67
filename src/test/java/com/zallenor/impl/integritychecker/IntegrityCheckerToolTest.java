package com.zallenor.impl.integritychecker;

import static com.zallenor.impl.ToolsTestSupport.run;
import static com.zallenor.impl.ToolsTestSupport.OSDB;
import static com.zallenor.impl.ToolsTestSupport.dir;
import static com.zallenor.impl.ToolsTestSupport.settings;
import static com.zallenor.impl.ToolsTestSupport.update;
import static com.zallenor.impl.ToolsTestSupport.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zallenor.cloud.amos.AmberOSUtils;
import com.zallenor.cloud.amos.AmosServerConfig;
import com.zallenor.cloud.amos.AmosWebApp;
import com.zallenor.core.WorkManager;
import com.zallenor.http.api.APIKey;
import com.zallenor.impl.ToolsTestSupport;
import com.zallenor.impl.integritychecker.provider.CheckSumTableIntegrityCheckerRequestProvider;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;
import org.eclipse.jetty.server.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.amosprocessor.AmosProcessorStandIn;
import standin.metadata.MetadataStandIn;

/**
 * CheckSumTableIntegrityCheckerClient against the storage node web app (Jetty, its own web.xml)
 * and the metadata stand-in that issues the MD token: a stored file of the right size keeps
 * status 10, one of another size gets 50, a missing one gets 40 and a restore is asked for, which
 * the amos processor stand-in does from a copy in another folder (status 60).
 */
public class IntegrityCheckerToolTest {
	private static MetadataStandIn metadata;
	private static AmosProcessorStandIn processor;
	private static Server jetty;
	private static int port;
	private static File storage;
	private static final long STARTED = System.currentTimeMillis();
	/**
	 * Every system property this class sets or clears. startAll saves their values before changing
	 * any of them. stopAll puts them back, or clears those that were unset, so other tests in the
	 * same JVM see them unchanged.
	 */
	private static final String[] PROPERTIES = { APIKey.class.getName() + ".checkExclusiveOwner", AmosServerConfig.KEY_CONFIG,
			"net.obmevia.api.config.ipfilter", "com.brireria.zkserver.hosts" };
	private static final String[] saved = new String[PROPERTIES.length];

	@BeforeClass
	public static void startAll() throws Exception {
		for (int i = 0; i < PROPERTIES.length; i++) {
			saved[i] = System.getProperty(PROPERTIES[i]);
		}
		File data = new File(dir(), "amos");
		data.mkdirs();
		File keyFile = new File(data, "api.key");
		Files.write(keyFile.toPath(), "tools api key".getBytes(StandardCharsets.UTF_8));
		// ApiKeyManager wants the key file owned by "Administrators", which no file here is
		System.setProperty(APIKey.class.getName() + ".checkExclusiveOwner", "false");
		int mdport;
		java.net.ServerSocket free = new java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
		try {
			mdport = free.getLocalPort();
		} finally {
			free.close();
		}

		File conf = new File(data, "amos-server.xml");
		// These are plain text replacements. If an element in the web app's amos-server.xml is
		// written any other way, it keeps its original value and no error is raised. The drive and
		// log roots move under the test's data folder.
		String xml = new String(Files.readAllBytes(new File("src/main/webapp/amos/WEB-INF/amos-server.xml").toPath()),
				StandardCharsets.UTF_8).replace("<host>127.0.0.1:18710</host>", "<host>127.0.0.1:" + mdport + "</host>")
				.replace("<service_logging_root>log/amos</service_logging_root>", "<service_logging_root>" + data + "/log</service_logging_root>")
				.replace("<uploadfailure_logging_root>log/amos/uploadfailure</uploadfailure_logging_root>",
						"<uploadfailure_logging_root>" + data + "/log/uploadfailure</uploadfailure_logging_root>")
				.replace("<drive>data/amos</drive>", "<drive>" + data + "</drive>");
		Files.write(conf.toPath(), xml.getBytes(StandardCharsets.UTF_8));
		System.setProperty(AmosServerConfig.KEY_CONFIG, conf.getPath());
		System.clearProperty("com.brireria.zkserver.hosts");
		// the storage node's settings are static, read once per JVM: when another test started the
		// app first, its metadata host is the one the app asks, so the stand-in takes that address
		String mdhost = AmosServerConfig.MD_HOSTS.get(0);
		metadata = MetadataStandIn.start(Integer.parseInt(mdhost.substring(mdhost.lastIndexOf(':') + 1)));
		metadata.setApiKey(APIKey.load(keyFile.getPath(), "Administrators"));
		System.setProperty("net.obmevia.api.config.ipfilter", "src/main/webapp/amos/WEB-INF/ipfilter.xml");
		jetty = AmosWebApp.start();
		port = AmosWebApp.getPort(jetty);

		// Absolute, because checksum() turns this path into the \\host location stored in the
		// table.
		storage = new File(data, "storage").getAbsoluteFile();
		storage.mkdirs();
		Files.write(new File(storage, "right").toPath(), new byte[10]);
		Files.write(new File(storage, "short").toPath(), new byte[4]);
		new File(storage, "copy").mkdirs();
		Files.write(new File(storage, "copy/missing").toPath(), new byte[10]);
		processor = AmosProcessorStandIn.start(0);
		processor.setMetadataHosts(java.util.Collections.singletonList("127.0.0.1:" + metadata.getPort()));
		processor.setStorage(storage);
		keyFile.deleteOnExit();
	}

	@AfterClass
	public static void stopAll() throws Exception {
		ToolsTestSupport.cleanWorkingFolder(STARTED);
		for (int i = 0; i < PROPERTIES.length; i++) {
			if (saved[i] == null) {
				System.clearProperty(PROPERTIES[i]);
			} else {
				System.setProperty(PROPERTIES[i], saved[i]);
			}
		}
		// Each of these may be null when startAll failed before creating it.
		if (jetty != null) {
			jetty.stop();
		}
		if (metadata != null) {
			metadata.stop();
		}
		if (processor != null) {
			processor.stop();
		}
	}

	/**
	 * Adds a ChecksumTable row with size 10, count 1 and status '10', whose two locations both
	 * point at the named file under storage.
	 */
	private static void checksum(long csid, String name) throws Exception {
		// \\host\path: the storage node takes the path after the host as an absolute path
		String location = "\\\\127.0.0.1" + new File(storage, name).getPath().replace('/', '\\');
		update(OSDB, "INSERT INTO ChecksumTable (CSID, Checksum, FileSize, Location1, Location2, [Count], Status)"
				+ " VALUES (?, ?, 10, ?, ?, 1, '10')", csid, "sum" + csid, location, location);
	}

	@Test
	public void storedFilesAreCheckedAgainstTheChecksumTable() throws Exception {
		checksum(52001, "right");
		checksum(52002, "short");
		checksum(52003, "missing");
		Map<String, Object> keys = new HashMap<String, Object>();
		keys.put("CheckSumTableIntegrityChecker.apikeypath", new File(dir(), "amos/api.key").getPath());
		keys.put("CheckSumTableIntegrityChecker.metadataserver", "127.0.0.1:" + metadata.getPort());
		// {ip} is filled in with the host taken from each row's location, as
		// aShortHostNameEndsAtItsSlash shows.
		keys.put("CheckSumTableIntegrityChecker.amos_url", "http://{ip}:" + port + "/amos/files/");
		keys.put("CheckSumTableIntegrityChecker.amos_processor_port", String.valueOf(processor.getPort()));
		keys.put("CheckSumTableIntegrityChecker.retrycount", 1);
		// The range takes in exactly the three rows inserted above, both ends included.
		keys.put("CheckSumTableIntegrityChecker.startCSID", 52001);
		keys.put("CheckSumTableIntegrityChecker.endCSID", 52003);
		final String config = settings("CheckSumTableIntegrityChecker.xml", keys);
		run(new CheckSumTableIntegrityCheckerClientManager(new WorkManager(new CheckSumTableIntegrityCheckerRequestProvider())) {
			@Override
			public String getConfigfile() {
				return config;
			}
		});

		assertEquals("10", value(OSDB, "SELECT Status FROM ChecksumTable WHERE CSID = 52001"));
		assertEquals("50", value(OSDB, "SELECT Status FROM ChecksumTable WHERE CSID = 52002"));
		// the missing file was restored from its copy, so the row is marked restored
		assertEquals("60", value(OSDB, "SELECT Status FROM ChecksumTable WHERE CSID = 52003"));
		assertEquals(10, new File(storage, "missing").length());
		// and the reports say so
		assertTrue(report("CheckSumTableSizeNotMatch").contains("52002,"));
		assertTrue(report("CheckSumTableFileMissingReport").contains("52003,"));
		// Location2 is the same file, which the second restore finds in place (0xD6)
		assertTrue(report("CheckSumTableRestoreExceptionnReport").contains("52003,status=214"));
		// The file of the right size is not reported as missing.
		assertFalse(report("CheckSumTableFileMissingReport").contains("52001,"));
	}

	@Test
	public void aShortHostNameEndsAtItsSlash() {
		// \\nas1\D$\a\f.txt is host nas1 and path D:/a/f.txt
		assertEquals("http://nas1:8080/amos/files/" + Base64.encodeBase64URLSafeString("D:/a/f.txt".getBytes(StandardCharsets.UTF_8)),
				AmberOSUtils.smbPath2AmosHttpURL("http://{ip}:8080/amos/files/", "\\\\nas1\\D$\\a\\f.txt"));
	}

	/**
	 * Joins every report file whose name starts with prefix and that was written since the class
	 * started. The one-second allowance covers coarse file times.
	 */
	private static String report(String prefix) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (File file : new File("report").listFiles()) {
			if (file.getName().startsWith(prefix) && file.lastModified() >= STARTED - 1000) {
				sb.append(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
			}
		}
		return sb.toString();
	}
}
