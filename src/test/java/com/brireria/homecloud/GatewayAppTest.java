/*
 * Starts the gateway webapp in an embedded Jetty server once for the whole class and calls it the
 * way clients do, mostly through ServiceGatewayAPI, plus one UDP probe. Before the server starts,
 * start seeds the SQL tables with two accounts, a quota package, used space, a service state and
 * relays. It also registers the configured home cloud owner, the area and one invited member at a
 * ServicePortalStandIn on a free port. The webapp prefers the parent class loader, so the test and
 * the webapp share the static state of ServerConfig and CommonUserState, which some tests change
 * or read directly. Expected values in the assertions come straight from the seeded rows.
 */
package com.brireria.homecloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.brireria.homecloud.config.ServerConfig;
import com.brireria.homecloud.crypto.PasswordHasher;
import com.brireria.homecloud.watcher.CommonUserState;
import com.brireria.homecloud.watcher.PortalSynchronizer;
import com.google.gson.Gson;
import com.zallenor.api.serviceportal.InitAttachableAreaRequest;
import com.zallenor.api.serviceportal.InviteToAttachableAreaRequest;
import com.zallenor.api.serviceportal.ServicePortalAPI;
import com.zallenor.api.servicegateway.AttachableUserCapacityRequest;
import com.zallenor.api.servicegateway.AttachableUserCapacityRequestStaxUtil;
import com.zallenor.api.servicegateway.AttachableUserCapacityResponse;
import com.zallenor.api.servicegateway.AttachableUserCapacityResponseStaxUtil;
import com.zallenor.api.servicegateway.GetInfoRequest;
import com.zallenor.api.servicegateway.GetInfoResponse;
import com.zallenor.api.servicegateway.GetLoginHistoryResponse;
import com.zallenor.api.servicegateway.GetShareTokenRequest;
import com.zallenor.api.servicegateway.GetShareTokenRequestStaxUtil;
import com.zallenor.api.servicegateway.GetShareTokenResponse;
import com.zallenor.api.servicegateway.GetShareTokenResponseStaxUtil;
import com.zallenor.api.servicegateway.GetUserStateResponse;
import com.zallenor.api.servicegateway.ObtainTokenRequest;
import com.zallenor.api.servicegateway.ObtainTokenResponse;
import com.zallenor.api.servicegateway.PackageInfo;
import com.zallenor.api.servicegateway.PackageInfoStaxUtil;
import com.zallenor.api.servicegateway.ReleaseTokenRequest;
import com.zallenor.api.servicegateway.ServiceGatewayAPI;
import com.zallenor.api.servicegateway.ValidateTokenRequest;
import com.zallenor.api.servicegateway.ValidateTokenResponse;
import com.zallenor.http.api.APIException;
import com.zallenor.http.api.client.HttpClienlet;
import com.zallenor.http.api.client.HttpClienletManager;
import com.zallenor.utils.hash.HashUtil;
import com.zallenor.utils.xml.StaxUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamWriter;

import net.obmevia.api.sg.ServiceGatewayClient;

import org.eclipse.jetty.server.NetworkConnector;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.serviceportal.ServicePortalStandIn;

/**
 * The gateway app in Jetty with its own web.xml, on the in-memory SQL Server stand-in, with the
 * service portal stand-in for the heartbeat; called through ServiceGatewayAPI.
 */
public class GatewayAppTest {
	/**
	 * USER is the account that logs in. Its HashPwd row holds the hash of PASSWORD, and every
	 * login below sends that same hash as the access code.
	 */
	private static final String USER = "gw-alice";
	private static final String PASSWORD = "alice-secret";
	/**
	 * MEMBER is invited into the area at the portal and has used space of its own, so the
	 * heartbeat test expects it as the only area member.
	 */
	private static final String MEMBER = "gw-bob";
	/**
	 * Written into homecloud.udpport before the server starts; the discovery test sends to this
	 * port directly.
	 */
	private static final int UDP_PORT = 18550;

	/**
	 * Set once in start and shared by all tests; stop checks each one for null because start can
	 * fail part way.
	 */
	private static ServicePortalStandIn portal;
	private static Server server;
	private static String host;
	/**
	 * Account number the database assigned to USER, read back in start and compared with what the
	 * gateway reports.
	 */
	private static long account;

	@BeforeClass
	public static void start() throws Exception {
		// Set before any connection is opened, so the JDBC URL below reaches the in-memory
		// database and not a real server.
		System.setProperty("sqlserver.standin.base", "mem:");
		Class.forName("com.microsoft.sqlserver.jdbc.SQLServerDriver");
		try (Connection conn = DriverManager.getConnection("jdbc:sqlserver://127.0.0.1:1433;databaseName=osdb");
				Statement st = conn.createStatement()) {
			// The stored HashPwd is PasswordHasher's hash of PASSWORD, which is why obtainToken
			// later passes that hash and not the plain password.
			GatewayTestRelays.update(conn, "INSERT INTO AccountInfo (UserId, HashPwd, Email, language, createtime) VALUES (?, ?,"
					+ " 'alice@example.org', 'en_US', '2015-03-01 10:00:00')", USER, PasswordHasher.hashPassword(PASSWORD));
			// MEMBER gets a placeholder hash; it never logs in at the gateway and only needs an
			// account number and a used-space row.
			GatewayTestRelays.update(conn, "INSERT INTO AccountInfo (UserId, HashPwd, Email) VALUES (?, 'x', 'bob@example.org')", MEMBER);
			// Account is not set by the inserts, so it is read back after the database assigns it.
			account = accountOf(conn, USER);
			long member = accountOf(conn, MEMBER);
			// Capacity 50 with usedQuota 20 for USER is what makes the gateway report 20 used and
			// 30 free (50 - 20) in tokenLifeCycle.
			GatewayTestRelays.update(conn, "INSERT INTO UserServiceQuota (account, PackageId, PackageDisplay, Capacity, HasEncryption, MaxBackupPC, Expire)"
					+ " VALUES (?, 71, 'gw-basic', 50, 0, 3, '2030-01-01')", account);
			// Package 71 is also the PackageId of USER's quota row, so the package attributes
			// reach both getAccountInfo and validateToken.
			st.executeUpdate("INSERT INTO PackageAttr (PackageId, PackageAttrs) VALUES (71, 'gw-attrs')");
			GatewayTestRelays.update(conn, "INSERT INTO UserQuotaTable (account, usedQuota) VALUES (?, 20)", account);
			// MEMBER's used space of 7 is what the heartbeat test reads back from
			// listattachablemember.
			GatewayTestRelays.update(conn, "INSERT INTO UserQuotaTable (account, usedQuota) VALUES (?, 7)", member);
			// USER holds only service 1 in state 2; asking for service 9 therefore gives
			// INVALID_SERVICEID rather than an authentication failure.
			GatewayTestRelays.update(conn, "INSERT INTO AccountServiceState (Account, ServiceId, State, ExtensionStateStartTime) VALUES ("
					+ "?, 1, 2, '2015-03-01 10:00:00')", account);
			// Inserts the relays whose URLs obtainToken and getsharetoken are expected to return.
			GatewayTestRelays.insertHealthyRelays(st);
		}

		// the home cloud's owner and area at the portal, as the settings give them
		String sid = ServerConfig.configuration.getString("homecloud.sid");
		// The setting holds the program key in encrypted form; the portal is given the decrypted
		// key, and the same key signs the area calls below.
		String programKey = ServiceGatewayClient.decryptProgramKey(ServerConfig.configuration.getString("homecloud.programkey"));
		String owner = ServerConfig.configuration.getString("homecloud.userid");
		// The owner's portal password is derived the same way for addAccount and for both area
		// requests, so the portal sees one consistent value.
		String ownerPwd = HashUtil.hash(PasswordHasher.hashPassword(ServerConfig.configuration.getString("homecloud.password")).toLowerCase());
		// Port 0 lets the system choose a free port; getHttpsHost reports the one in use.
		portal = ServicePortalStandIn.start(0);
		portal.addProgram(sid, programKey);
		portal.addAccount(owner, ownerPwd);
		portal.addAccount(MEMBER, "bob-pwd");
		// Creates the area under the configured areaguid; the UDP discovery test later expects
		// that same guid in its reply.
		long area = ServicePortalAPI.initAattachableArea(portal.getHttpsHost(), new InitAttachableAreaRequest(owner, ownerPwd,
				ServerConfig.configuration.getString("homecloud.areaguid"), "home", null), sid, programKey).getAttachableareaid();
		// Inviting MEMBER makes it the one member the heartbeat brings back.
		ServicePortalAPI.inviteToAattachableArea(portal.getHttpsHost(), new InviteToAttachableAreaRequest(owner, ownerPwd, area,
				MEMBER), sid, programKey);
		// All three settings are in place before server.start, so nothing in the webapp can read
		// the earlier values.
		ServerConfig.spHostName = portal.getHttpsHost();
		ServerConfig.configuration.setProperty("homecloud.udpport", String.valueOf(UDP_PORT));
		// The IP filter file is taken from the amos webapp's WEB-INF, not from the gateway webapp
		// started below.
		System.setProperty("net.obmevia.api.config.ipfilter", "src/main/webapp/amos/WEB-INF/ipfilter.xml");

		// Binding port 0 on the loopback address; the chosen port is read back once the server has
		// started.
		server = new Server(new InetSocketAddress("127.0.0.1", 0));
		WebAppContext ctx = new WebAppContext("src/main/webapp/gateway", "/");
		// Loads classes from the test class path first, so ServerConfig and CommonUserState are
		// the same classes in the test and in the webapp.
		ctx.setParentLoaderPriority(true);
		// A failing servlet or listener makes server.start throw, so the class fails in setup
		// instead of later tests getting errors from an unavailable app.
		ctx.setThrowUnavailableOnStartupException(true);
		server.setHandler(ctx);
		server.start();
		// Every ServiceGatewayAPI call and HttpClienlet below is aimed at this base URL.
		host = "http://127.0.0.1:" + ((NetworkConnector) server.getConnectors()[0]).getLocalPort();
	}

	/**
	 * Returns the database-assigned Account for a user id; assertTrue fails setup at once if the
	 * row is missing.
	 */
	private static long accountOf(Connection conn, String userid) throws Exception {
		try (PreparedStatement ps = conn.prepareStatement("SELECT Account FROM AccountInfo WHERE UserId = ?")) {
			ps.setString(1, userid);
			try (ResultSet rs = ps.executeQuery()) {
				assertTrue(rs.next());
				return rs.getLong(1);
			}
		}
	}

	/**
	 * Stops the server before the portal; each is skipped when start never assigned it.
	 */
	@AfterClass
	public static void stop() throws Exception {
		if (server != null) {
			server.stop();
		}
		if (portal != null) {
			portal.stop();
		}
	}

	/**
	 * Sends a login with an access code; callers pass the hashed password, as stored in
	 * AccountInfo.
	 */
	private static ObtainTokenResponse obtainToken(String userid, String accesscode) throws Exception {
		ObtainTokenRequest req = new ObtainTokenRequest();
		req.setUserid(userid);
		req.setAccesscode(accesscode);
		return ServiceGatewayAPI.obtainToken(host, req);
	}

	/**
	 * Validates a token on behalf of the file relay named in GatewayTestRelays, which is also the
	 * request the trusted-address tests expect to be filtered.
	 */
	private static ValidateTokenResponse validate(String token) throws Exception {
		return ServiceGatewayAPI.validateToken(host, new ValidateTokenRequest(GatewayTestRelays.FILE_RELAY, token));
	}

	/**
	 * The steps run in order on one token: obtain, use it three ways, then release it last,
	 * because after release the token must no longer validate.
	 */
	@Test
	public void tokenLifeCycle() throws Exception {
		ObtainTokenResponse obtained = obtainToken(USER, PasswordHasher.hashPassword(PASSWORD));
		String token = obtained.getToken();
		assertNotNull(token);
		assertEquals(GatewayTestRelays.FILE_RELAY_URL, obtained.getFilerelay());
		assertEquals(GatewayTestRelays.INFO_RELAY_URL, obtained.getInforelay());
		assertEquals("gw-basic", obtained.getPackageinfo().getDisplay());

		// Registration year comes from the createtime column of USER's AccountInfo row.
		GetInfoResponse info = ServiceGatewayAPI.getAccountInfo(host, new GetInfoRequest(USER, token));
		assertEquals(account, info.getAccount());
		assertEquals("alice@example.org", info.getEmail());
		assertEquals(2015, info.getRegyear());
		assertEquals(20L, info.getUsedcapacity());
		// Free capacity is the package Capacity minus usedQuota: 50 - 20 = 30.
		assertEquals(30L, info.getFreecapacity());
		assertEquals("gw-attrs", info.getPackageinfo().getPackageattrs());

		ValidateTokenResponse valid = validate(token);
		assertEquals(USER, valid.getUserid());
		assertEquals(account, valid.getAccount());
		assertEquals(50, valid.getPackageinfo().getCapacity());
		assertEquals("gw-attrs", valid.getPackageinfo().getPackageattrs());

		// Looks up the state by user id and service id, without a token.
		GetUserStateResponse state = ServiceGatewayAPI.getUserState(host, USER, 1);
		assertEquals(1, state.getServicestate().size());
		assertEquals(1, state.getServicestate().get(0).getServiceid());
		assertEquals(2, state.getServicestate().get(0).getUserstate());
		assertEquals("2015-03-01 10:00:00", state.getServicestate().get(0).getExtensionstarttime());
		// The extension end time is expected one month after the stored ExtensionStateStartTime.
		assertEquals("2015-04-01 10:00:00", state.getServicestate().get(0).getExtensionendtime());

		GetLoginHistoryResponse history = ServiceGatewayAPI.getLoginHistory(host, token);
		assertTrue(history.getLoginhistory().size() >= 1);
		// The newest login, the last entry, must carry the loopback address the test connected
		// from.
		assertEquals("127.0.0.1", history.getLoginhistory().get(history.getLoginhistory().size() - 1).getClientip());

		// The release request carries only the user id; releaseToken returns status 0 on success.
		ReleaseTokenRequest release = new ReleaseTokenRequest();
		release.setUserid(USER);
		assertEquals(0, ServiceGatewayAPI.releaseToken(host, release));
		try {
			validate(token);
			fail("a released token was accepted");
		} catch (APIException e) {
			// A released token fails the same way as a token that was never issued.
			assertEquals(APIException.AUTHENTICATION_FAIL, e.getErrorCode());
		}
	}

	/**
	 * The feature list is itself XML markup; writing it through PackageInfoStaxUtil and reading it
	 * back must give the same string, not an escaped or split one.
	 */
	@Test
	public void packageFeatureListSurvivesTheStreamWriter() throws Exception {
		String features = "<featurelist><feature name=\"share\"><property name=\"max\">5</property></feature></featurelist>";
		PackageInfo pkg = new PackageInfo(71, "gw-basic", 50, 0, 0, 0, 0, 1, 0, 0, false, "2030-01-01", 3, features, "gw-attrs");
		StringWriter out = new StringWriter();
		XMLStreamWriter xmlsw = StaxUtils.createXMLStreamWriter(out);
		PackageInfoStaxUtil.writeToXMLStream(pkg, xmlsw);
		// The writer buffers, so it is flushed before the output is read as a string.
		xmlsw.flush();
		XMLEventReader xmler = StaxUtils.createXMLEventReader(new StringReader(out.toString()));
		PackageInfo read = PackageInfoStaxUtil.readFromXMLEvent(xmler);
		assertEquals(features, read.getFeaturelist());
		assertEquals("gw-attrs", read.getPackageattrs());
	}

	/**
	 * Hashing a wrong password gives an access code that differs from the stored HashPwd.
	 */
	@Test
	public void wrongAccessCodeIsRefused() throws Exception {
		try {
			obtainToken(USER, PasswordHasher.hashPassword("not-the-password"));
			fail("a wrong access code got a token");
		} catch (APIException e) {
			// ServiceGatewayAPI.obtainToken puts the status in front of its message
			assertTrue(e.getMessage(), e.getMessage().contains(APIException.AUTHENTICATION_FAIL + "ObtainToken Failed!"));
		}
	}

	/**
	 * Each call on its own must raise AUTHENTICATION_FAIL for an unknown token or user id; only
	 * the last one, a known user with a service it lacks, gets a different code.
	 */
	@Test
	public void unknownTokenAndUserAreRefused() throws Exception {
		try {
			validate("no-such-token");
			fail("an unknown token was accepted");
		} catch (APIException e) {
			assertEquals(APIException.AUTHENTICATION_FAIL, e.getErrorCode());
		}
		try {
			ServiceGatewayAPI.getLoginHistory(host, "no-such-token");
			fail("an unknown token got a login history");
		} catch (APIException e) {
			assertEquals(APIException.AUTHENTICATION_FAIL, e.getErrorCode());
		}
		try {
			ServiceGatewayAPI.getUserState(host, "gw-nobody", 1);
			fail("an unknown user got a state");
		} catch (APIException e) {
			assertEquals(APIException.AUTHENTICATION_FAIL, e.getErrorCode());
		}
		try {
			// An unknown user id with no token at all is refused, not answered with empty info.
			ServiceGatewayAPI.getAccountInfo(host, new GetInfoRequest("gw-nobody", null));
			fail("an unknown user got info");
		} catch (APIException e) {
			assertEquals(APIException.AUTHENTICATION_FAIL, e.getErrorCode());
		}
		try {
			ServiceGatewayAPI.getUserState(host, USER, 9);
			fail("a service the user does not have got a state");
		} catch (APIException e) {
			assertEquals(APIException.INVALID_SERVICEID, e.getErrorCode());
		}
	}

	@Test
	public void shareTokensAreNewEachTime() throws Exception {
		// One client is reused for both requests, so the two tokens come from two separate calls
		// on the same connection setup.
		HttpClienlet client = HttpClienletManager.getHttpClienlet(host + "/member/getsharetoken/");
		String[] tokens = new String[2];
		for (int i = 0; i < tokens.length; i++) {
			GetShareTokenResponseStaxUtil.GetShareTokenResponseStaxResponse rsp = new GetShareTokenResponseStaxUtil.GetShareTokenResponseStaxResponse();
			client.process(new GetShareTokenRequestStaxUtil.GetShareTokenRequestStaxRequest(new GetShareTokenRequest(true)), rsp);
			GetShareTokenResponse share = rsp.getResponse();
			// Status 0 means the request succeeded; the file relay URL is the one inserted in
			// start.
			assertEquals(0, share.getStatus());
			assertEquals(GatewayTestRelays.FILE_RELAY_URL, share.getFilerelay());
			tokens[i] = share.getToken();
		}
		assertNotNull(tokens[0]);
		// Two consecutive requests must not return the same share token.
		assertTrue(!tokens[0].equals(tokens[1]));
	}

	@Test
	public void fileRelayPathRefusesUntrustedAddress() throws Exception {
		List saved = ServerConfig.trustedIps;
		ServerConfig.trustedIps = new ArrayList<Object>(Arrays.asList("10.0.0.1-10.0.0.9"));
		try {
			validate("any-token");
			fail("an untrusted address got through");
		} catch (IOException e) {
			// The 403 comes back as an HTTP failure, an IOException, not as an APIException
			// carrying an error code.
			assertTrue(e.getMessage(), e.getMessage().contains("403"));
		} finally {
			ServerConfig.trustedIps = saved;
		}
	}

	/**
	 * The only trusted entry ends in octet 300, which no IPv4 address has; the loopback client
	 * must still get 403 from such a range.
	 */
	@Test
	public void fileRelayPathSkipsAMistypedRange() throws Exception {
		List saved = ServerConfig.trustedIps;
		ServerConfig.trustedIps = new ArrayList<Object>(Arrays.asList("192.168.1.10-192.168.1.300"));
		try {
			validate("any-token");
			fail("a mistyped range let an address below it through");
		} catch (IOException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("403"));
		} finally {
			ServerConfig.trustedIps = saved;
		}
	}

	@Test
	public void heartbeatBringsTheAreaMembers() throws Exception {
		// The heartbeat runs in the webapp on its own schedule, so the test polls every 100 ms for
		// up to 10 seconds until it has stored a sync time.
		long deadline = System.currentTimeMillis() + 10000;
		while (CommonUserState.getStateMap().get(PortalSynchronizer.KEY_SYNC_TIME) == null
				&& System.currentTimeMillis() < deadline) {
			Thread.sleep(100);
		}
		// CommonUserState is the webapp's own class thanks to parent loader priority, so this
		// reads the state the heartbeat wrote.
		assertNotNull("no heartbeat answered", CommonUserState.getStateMap().get(PortalSynchronizer.KEY_SYNC_TIME));

		HttpClienlet client = HttpClienletManager.getHttpClienlet(host + "/member/listattachablemember/");
		AttachableUserCapacityResponseStaxUtil.AttachableUserCapacityResponseStaxResponse rsp = new AttachableUserCapacityResponseStaxUtil.AttachableUserCapacityResponseStaxResponse();
		client.process(new AttachableUserCapacityRequestStaxUtil.AttachableUserCapacityRequestStaxRequest(
				new AttachableUserCapacityRequest(USER, PasswordHasher.hashPassword(PASSWORD), null)), rsp);
		AttachableUserCapacityResponse members = rsp.getResponse();
		assertEquals(0, members.getStatus());
		assertEquals(1, members.getMember().size());
		assertEquals(MEMBER, members.getMember().get(0).getUserid());
		assertEquals(Long.valueOf(7), members.getMember().get(0).getUsedspace());
		// USER's quota row expires well in the future, so the area must not be reported as
		// expired.
		assertTrue(!members.getIsexpired());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void selftestFindsConfigOnTheClassPath() throws Exception {
		// log4j names a file, proxool (gateway/proxool.xml) a class-path resource
		HttpURLConnection conn = (HttpURLConnection) new URL(host + "/selftest?checkconfig=log4j,proxool").openConnection();
		// The selftest servlet answers with a JSON object, read here as a flat map of strings.
		Map<String, String> result = new Gson().fromJson(new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8), Map.class);
		// Passing both checks must end at the config check step with the message ok; a missing
		// file or resource would change the message.
		assertEquals("3_ConfigCheck", result.get("checkstep"));
		assertEquals("ok", result.get("message"));
	}

	@Test
	public void udpDiscoveryAnswersWithTheHomeCloud() throws Exception {
		// Unbound socket on any free port; the reply is sent back to it.
		try (DatagramSocket socket = new DatagramSocket()) {
			// Without a timeout, receive would block forever if the webapp's UDP listener never
			// answered.
			socket.setSoTimeout(5000);
			byte[] ping = "who".getBytes(StandardCharsets.UTF_8);
			socket.send(new DatagramPacket(ping, ping.length, InetAddress.getByName("127.0.0.1"), UDP_PORT));
			// Replies longer than 1024 bytes would be cut, so the check only looks for a
			// substring.
			DatagramPacket reply = new DatagramPacket(new byte[1024], 1024);
			socket.receive(reply);
			String text = new String(reply.getData(), 0, reply.getLength(), StandardCharsets.UTF_8);
			// The reply must contain the same areaguid setting that was used to create the area at
			// the portal.
			assertTrue(text, text.contains("areaguid=" + ServerConfig.configuration.getString("homecloud.areaguid")));
		}
	}
}
