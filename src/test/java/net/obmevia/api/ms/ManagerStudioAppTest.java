/*
 * Runs the manager studio web app inside an embedded Jetty server and drives its managerstudio and
 * team endpoints over HTTP. Each test checks the status codes in the replies and the rows the
 * calls leave in the osdb and msdb databases. start() sets up the database property, the service
 * portal and ServerConfig before the server starts. All tests share one server, portal and
 * database, so most of them create user ids of their own. The call helpers pair a request writer
 * with a response reader, and status() pulls the numeric status out of any reply.
 */
package net.obmevia.api.ms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.brireria.api.managerstudio.AddTeamMemberRequest;
import com.brireria.api.managerstudio.AddTeamMemberRequestStaxUtil;
import com.brireria.api.managerstudio.AddTeamMemberResponseStaxUtil;
import com.brireria.api.managerstudio.EnableTeamRequest;
import com.brireria.api.managerstudio.EnableTeamRequestStaxUtil;
import com.brireria.api.managerstudio.EnableTeamResponse;
import com.brireria.api.managerstudio.EnableTeamResponseStaxUtil;
import com.brireria.api.managerstudio.GetTeamInfoRequest;
import com.brireria.api.managerstudio.GetTeamInfoRequestStaxUtil;
import com.brireria.api.managerstudio.GetTeamInfoResponse;
import com.brireria.api.managerstudio.GetTeamInfoResponseStaxUtil;
import com.brireria.api.managerstudio.RevokeTeamMembershipRequest;
import com.brireria.api.managerstudio.RevokeTeamMembershipRequestStaxUtil;
import com.brireria.api.managerstudio.RevokeTeamMembershipResponseStaxUtil;
import com.brireria.api.managerstudio.TeamMember;
import com.brireria.api.team.AdjustTeamMembershipRequest;
import com.brireria.api.team.AdjustTeamMembershipRequestStaxUtil;
import com.brireria.api.team.AdjustTeamMembershipResponseStaxUtil;
import com.brireria.config.server.ServerConfig;
import com.brireria.util.header.valid.ManagerValidCache;
import com.brireria.utils.crypto.SGAlgorithm;
import com.brireria.utils.proxool.ZallenorAesDecryptTool;
import com.zallenor.api.managerstudio.AddGroupMemberRequest;
import com.zallenor.api.managerstudio.AddGroupMemberRequestStaxUtil;
import com.zallenor.api.managerstudio.AddGroupMemberResponseStaxUtil;
import com.zallenor.api.managerstudio.AddMemberCircleFolderRequest;
import com.zallenor.api.managerstudio.AddMemberCircleFolderRequestStaxUtil;
import com.zallenor.api.managerstudio.AddMemberCircleFolderResponseStaxUtil;
import com.zallenor.api.managerstudio.AddUserRequest;
import com.zallenor.api.managerstudio.AddUserRequestStaxUtil;
import com.zallenor.api.managerstudio.AddUserResponseStaxUtil;
import com.zallenor.api.managerstudio.AlterGroupStateRequest;
import com.zallenor.api.managerstudio.AlterGroupStateRequestStaxUtil;
import com.zallenor.api.managerstudio.AlterGroupStateResponseStaxUtil;
import com.zallenor.api.managerstudio.AlterUserQuotaRequest;
import com.zallenor.api.managerstudio.AlterUserQuotaRequestStaxUtil;
import com.zallenor.api.managerstudio.AlterUserQuotaResponseStaxUtil;
import com.zallenor.api.managerstudio.ChangeMailRequest;
import com.zallenor.api.managerstudio.ChangeMailRequestStaxUtil;
import com.zallenor.api.managerstudio.ChangeMailResponseStaxUtil;
import com.zallenor.api.managerstudio.DeleteAdminRequest;
import com.zallenor.api.managerstudio.DeleteAdminRequestStaxUtil;
import com.zallenor.api.managerstudio.DeleteAdminResponseStaxUtil;
import com.zallenor.api.managerstudio.DeleteGroupMemberRequest;
import com.zallenor.api.managerstudio.DeleteGroupMemberRequestStaxUtil;
import com.zallenor.api.managerstudio.DeleteGroupMemberResponseStaxUtil;
import com.zallenor.api.managerstudio.GetCommercialInfoRequest;
import com.zallenor.api.managerstudio.GetCommercialInfoRequestStaxUtil;
import com.zallenor.api.managerstudio.GetCommercialInfoResponse;
import com.zallenor.api.managerstudio.GetCommercialInfoResponseStaxUtil;
import com.zallenor.api.managerstudio.GetCommercialListRequest;
import com.zallenor.api.managerstudio.GetCommercialListRequestStaxUtil;
import com.zallenor.api.managerstudio.GetCommercialListResponse;
import com.zallenor.api.managerstudio.GetCommercialListResponseStaxUtil;
import com.zallenor.api.managerstudio.IsUserExistRequest;
import com.zallenor.api.managerstudio.IsUserExistRequestStaxUtil;
import com.zallenor.api.managerstudio.IsUserExistResponseStaxUtil;
import com.zallenor.api.managerstudio.RemindPasswordResponseStaxUtil;
import com.zallenor.api.managerstudio.UserDatas;
import com.zallenor.api.serviceportal.RemindPasswordRequest;
import com.zallenor.api.serviceportal.RemindPasswordRequestStaxUtil;
import com.zallenor.dao.omnistore.CommercialAccountDAO;
import com.zallenor.dao.omnistore.model.CommercialAccount;
import com.zallenor.http.api.client.HttpClienlet;
import com.zallenor.http.api.client.HttpClienletRequest;
import com.zallenor.http.api.client.HttpClienletStaxResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.obmevia.dao.omnistore.AccountInfoDAO;

import org.eclipse.jetty.server.NetworkConnector;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.serviceportal.ServicePortalStandIn;

/**
 * The manager studio app in Jetty with its own web.xml, on the in-memory SQL Server stand-in and
 * the service portal stand-in, called with the request and response StaxUtils of its API.
 */
public class ManagerStudioAppTest {
	/**
	 * Hash sent as hashpwd by most adds; at 32 characters it passes the length rule that refuses
	 * "abc" with 222.
	 */
	private static final String HASH = "0123456789abcdef0123456789abcdef";

	/**
	 * Shared by all tests: the portal whose host, sid and program key go into ServerConfig, the
	 * Jetty server, and the app's base URL with the port bound at start.
	 */
	private static ServicePortalStandIn portal;
	private static Server server;
	private static String base;

	/**
	 * Order matters here. The database property and driver come first, and the portal settings and
	 * log root are set before server.start() so the app starts with them. The app URL is built
	 * from the port actually bound. Afterwards it polls the manager valid cache for sid 9001 at
	 * most 200 times 50 ms, ten seconds, and goes on without failing if the entry never appears.
	 */
	@BeforeClass
	public static void start() throws Exception {
		System.setProperty("sqlserver.standin.base", "mem:");
		Class.forName("com.microsoft.sqlserver.jdbc.SQLServerDriver");
		// Port 0 lets the portal take a free port; issueProgram hands back the sid and program key
		// as the first two array items.
		portal = ServicePortalStandIn.start(0);
		String[] program = portal.issueProgram();
		ServerConfig.config.setProperty("serviceportal.host", portal.getHttpHost());
		ServerConfig.config.setProperty("serviceportal.sid", program[0]);
		ServerConfig.config.setProperty("serviceportal.programkey", program[1]);
		ServerConfig.serviceLogRoot = new File(System.getProperty("java.io.tmpdir"), "ms-test-log").getPath();

		// Binding port 0 on the loopback address gives a free port, which is read back from the
		// first connector below.
		server = new Server(new InetSocketAddress("127.0.0.1", 0));
		WebAppContext ctx = new WebAppContext("src/main/webapp/ms", "/ms");
		// Parent-first class loading makes the app use the test's own classes. The static state
		// set here, such as ServerConfig.trustedIps and ManagerValidCache, is therefore the state
		// the app sees.
		ctx.setParentLoaderPriority(true);
		// A failure while deploying is thrown from server.start(), so the class setup fails
		// instead of the tests meeting an unavailable app.
		ctx.setThrowUnavailableOnStartupException(true);
		server.setHandler(ctx);
		server.start();
		base = "http://127.0.0.1:" + ((NetworkConnector) server.getConnectors()[0]).getLocalPort() + "/ms";
		// the listener's first cache refresh ends with the shipped manager valid list (sid 9001)
		for (int i = 0; i < 200 && !ManagerValidCache.getInstance().getData().containsKey("9001"); i++)
			Thread.sleep(50);
	}

	/**
	 * Each is null-checked since start() may have failed before creating it.
	 */
	@AfterClass
	public static void stop() throws Exception {
		if (server != null)
			server.stop();
		if (portal != null)
			portal.stop();
	}

	// ---- the jobs

	@Test
	public void addUserOpensAndJoinsCommercial() throws Exception {
		// A type 2 admin add opens a commercial for alice. Bob, type 1 and no admin, joins it
		// through the teamadmin argument naming ms-alice.
		assertEquals(0, addUser("ms-alice", HASH, "alice@example.org", 2, true, null, null));
		assertEquals(0, addUser("ms-bob", HASH, "bob@example.org", 1, false, null, "ms-alice"));
		long alice = account("ms-alice");
		long bob = account("ms-bob");
		// readCommercialIdByAccount finds alice's admin row, and load by commercial id and account
		// finds bob's membership in the same commercial.
		CommercialAccount admin = CommercialAccountDAO.getInstance().readCommercialIdByAccount(alice);
		assertNotNull(admin);
		long commercialId = admin.getCommercialId();
		CommercialAccount member = CommercialAccountDAO.getInstance().load(commercialId, bob);
		assertNotNull(member);
		assertFalse(member.isAdmin());

		GetCommercialInfoResponse info = ((GetCommercialInfoResponseStaxUtil.GetCommercialInfoResponseStaxResponse) call(
				"managerstudio/getcommercialinfo",
				new GetCommercialInfoRequestStaxUtil.GetCommercialInfoRequestStaxRequest(
						new GetCommercialInfoRequest("ms-alice", String.valueOf(commercialId))),
				new GetCommercialInfoResponseStaxUtil.GetCommercialInfoResponseStaxResponse())).getResponse();
		// Member count and quota come back as strings: two members after the two adds, and a quota
		// of "1024".
		assertEquals(0, info.getStatus());
		assertEquals("2", info.getMembercount());
		assertEquals("1024", info.getUserquota());
		assertNotNull(info.getRegisterdate());

		GetCommercialListResponse list = ((GetCommercialListResponseStaxUtil.GetCommercialListResponseStaxResponse) call(
				"managerstudio/getcommerciallist",
				new GetCommercialListRequestStaxUtil.GetCommercialListRequestStaxRequest(
						new GetCommercialListRequest("ms-alice", String.valueOf(commercialId))),
				new GetCommercialListResponseStaxUtil.GetCommercialListResponseStaxResponse())).getResponse();
		assertEquals(0, list.getStatus());
		// Keyed by user id, so the checks do not depend on the order of the list.
		Map<String, UserDatas> users = new HashMap<String, UserDatas>();
		for (UserDatas u : list.getUserdata())
			users.put(u.getUserid(), u);
		assertEquals(2, users.size());
		assertEquals(Boolean.TRUE, users.get("ms-alice").getIsadmin());
		assertEquals(Boolean.FALSE, users.get("ms-bob").getIsadmin());
		assertEquals("bob@example.org", users.get("ms-bob").getEmail());
		assertEquals(2, users.get("ms-bob").getState());

		// isUserExist answers 0 for a known user, and 2 for an unknown one in unknownUser.
		assertEquals(0, isUserExist("ms-bob"));
	}

	@Test
	public void addUserRules() throws Exception {
		assertEquals("password shorter than 6", 222, addUser("ms-short", "abc", "s@example.org", 1, true, null, null));
		assertEquals("type other than 1 or 2", 225, addUser("ms-type", HASH, "t@example.org", 3, true, null, null));
		assertEquals("bad user id", 223, addUser("ms bad", HASH, "b@example.org", 1, true, null, null));
		assertEquals("member without commercial", 225, addUser("ms-lonely", HASH, "l@example.org", 1, false, null, null));
		// The refused add left no account behind.
		assertNull(AccountInfoDAO.getAccountByUserId("ms-short"));
		// The first add of ms-twice must succeed so that the second one meets an existing id.
		assertEquals(0, addUser("ms-twice", HASH, "w@example.org", 1, true, null, null));
		assertEquals("user id taken", 224, addUser("ms-twice", HASH, "w@example.org", 1, true, null, null));
		// The account is added only at the portal, so the local add finds the id taken there and
		// gets 501.
		portal.addAccount("ms-known", HASH);
		assertEquals("already at the portal", 501, addUser("ms-known", HASH, "k@example.org", 1, true, null, null));
	}

	@Test
	public void addUserWithoutIsadminIsNoAdmin() throws Exception {
		// The raw body leaves out the isadmin element. A type 1 user treated as no admin and given
		// no commercial gets 225, as ms-lonely does.
		assertEquals("member without commercial", 225, status(call("managerstudio/adduser", raw("<adduser><userid>ms-noflag</userid><hashpwd>"
				+ HASH + "</hashpwd><email>n@example.org</email><type>1</type></adduser>"),
				new AddUserResponseStaxUtil.AddUserResponseStaxResponse())));
		// The refusal created no account.
		assertNull(AccountInfoDAO.getAccountByUserId("ms-noflag"));
	}

	@Test
	public void addGroupMemberWithoutIsadminIsNoAdmin() throws Exception {
		assertEquals(0, addUser("ms-sam", HASH, "sam@example.org", 2, true, null, null));
		assertEquals(0, addUser("ms-tina", HASH, "tina@example.org", 2, true, null, null));
		long samTeam = CommercialAccountDAO.getInstance().readCommercialIdByAccount(account("ms-sam")).getCommercialId();
		// Again raw XML without isadmin, so tina joins sam's commercial and must come out as no
		// admin.
		assertEquals(0, status(call("managerstudio/addgroupmember", raw("<addgroupmember><userid>ms-tina</userid><commercialid>"
				+ samTeam + "</commercialid></addgroupmember>"), new AddGroupMemberResponseStaxUtil.AddGroupMemberResponseStaxResponse())));
		assertFalse(CommercialAccountDAO.getInstance().load(samTeam, account("ms-tina")).isAdmin());
	}

	@Test
	public void groupMembership() throws Exception {
		assertEquals(0, addUser("ms-carol", HASH, "carol@example.org", 2, true, null, null));
		assertEquals(0, addUser("ms-dave", HASH, "dave@example.org", 2, true, null, null));
		long carolTeam = CommercialAccountDAO.getInstance().readCommercialIdByAccount(account("ms-carol")).getCommercialId();
		long dave = account("ms-dave");

		// Dave's own type 2 add made him admin of a commercial of his own; here he joins carol's
		// as a member.
		assertEquals(0, addGroupMember("ms-dave", String.valueOf(carolTeam)));
		assertNotNull(CommercialAccountDAO.getInstance().load(carolTeam, dave));
		assertEquals("already a member", 224, addGroupMember("ms-dave", String.valueOf(carolTeam)));
		// 987654 is an id that no test creates.
		assertEquals("unknown commercial", 2, addGroupMember("ms-dave", "987654"));

		// The delete takes dave out of carol's commercial. The next delete finds him only as an
		// admin and gets 5.
		assertEquals(0, deleteGroupMember("ms-dave"));
		assertNull(CommercialAccountDAO.getInstance().load(carolTeam, dave));
		assertEquals("only an admin now", 5, deleteGroupMember("ms-dave"));
		assertEquals("unknown user", 2, deleteGroupMember("ms-nobody"));
	}

	@Test
	public void alterQuota() throws Exception {
		assertEquals(0, addUser("ms-erin", HASH, "erin@example.org", 2, true, null, null));
		long erin = account("ms-erin");
		long team = CommercialAccountDAO.getInstance().readCommercialIdByAccount(erin).getCommercialId();

		// Request arguments run user id, space unit, space, bandwidth unit, upload, download and
		// maximum user count. Space 2 with unit 1 is stored as 2 × 1024 = 2048.
		assertEquals(0, alterQuota(new AlterUserQuotaRequest("ms-erin", 1, 2L, null, null, null, null)));
		assertEquals(2048L, longOf("osdb", "SELECT Capacity FROM UserServiceQuota WHERE account = ?", erin));
		// With bandwidth unit 1, upload 3 and download 4 become 3072 and 4096.
		assertEquals(0, alterQuota(new AlterUserQuotaRequest("ms-erin", null, null, 1, 3L, 4L, null)));
		assertEquals(3072L, longOf("osdb", "SELECT UploadBandwidth FROM UserServiceQuota WHERE account = ?", erin));
		assertEquals(4096L, longOf("osdb", "SELECT DownloadBandwidth FROM UserServiceQuota WHERE account = ?", erin));
		// MaxUserCount is written to msdb's CommercialInfo for erin's commercial.
		assertEquals(0, alterQuota(new AlterUserQuotaRequest("ms-erin", null, null, null, null, null, 1)));
		assertEquals(1L, longOf("msdb", "SELECT MaxUserCount FROM CommercialInfo WHERE CommercialId = ?", team));
		// the commercial is full now (its admin counts)
		assertEquals(0, addUser("ms-frank", HASH, "frank@example.org", 2, true, null, null));
		// Erin as admin already fills a maximum of 1, so adding frank is refused with 243.
		assertEquals(243, addGroupMember("ms-frank", String.valueOf(team)));

		// Unit 5 for space and unit 3 for bandwidth are refused, as is a request with nothing set.
		assertEquals("wrong space unit", 225, alterQuota(new AlterUserQuotaRequest("ms-erin", 5, 2L, null, null, null, null)));
		assertEquals("wrong bandwidth unit", 225, alterQuota(new AlterUserQuotaRequest("ms-erin", null, null, 3, 1L, 1L, null)));
		assertEquals("nothing to alter", 225, alterQuota(new AlterUserQuotaRequest("ms-erin", null, null, null, null, null, null)));
		// The refused requests left the capacity at 2048.
		assertEquals(2048L, longOf("osdb", "SELECT Capacity FROM UserServiceQuota WHERE account = ?", erin));
		// An unknown user is not in any commercial and gets 2.
		assertEquals("not in a commercial", 2, alterQuota(new AlterUserQuotaRequest("ms-nobody", 1, 2L, null, null, null, null)));
	}

	@Test
	public void changeMailAndRemindPassword() throws Exception {
		assertEquals(0, addUser("ms-gina", HASH, "gina@example.org", 2, true, null, null));
		assertEquals(0, addUser("ms-hank", HASH, "hank@example.org", 2, true, null, null));

		// A change naming the wrong old email gets 235 and a new email without an at sign gets
		// 233. Only the matching old email updates the stored address.
		assertEquals(235, changeMail("ms-gina", "other@example.org", "gina2@example.org"));
		assertEquals(233, changeMail("ms-gina", null, "no-at-sign"));
		assertEquals(0, changeMail("ms-gina", "gina@example.org", "gina2@example.org"));
		assertEquals("gina2@example.org", AccountInfoDAO.getAccountInfoByAccount(account("ms-gina")).getEmail());

		// the portal has the user with the email it was registered with and sends the reminder
		assertEquals(0, remindPassword("ms-hank", "hank@example.org"));
		// An email other than the registered one gets 235; an unknown user gets 2.
		assertEquals(235, remindPassword("ms-hank", "other@example.org"));
		assertEquals(2, remindPassword("ms-nobody", null));
	}

	@Test
	public void nonAdminRefused() throws Exception {
		assertEquals(0, addUser("ms-ivan", HASH, "ivan@example.org", 2, true, null, null));
		// Judy joins ivan's commercial as a type 1 member, not an admin.
		assertEquals(0, addUser("ms-judy", HASH, "judy@example.org", 1, false, null, "ms-ivan"));
		String team = String.valueOf(CommercialAccountDAO.getInstance().readCommercialIdByAccount(account("ms-ivan")).getCommercialId());

		GetCommercialInfoResponse info = ((GetCommercialInfoResponseStaxUtil.GetCommercialInfoResponseStaxResponse) call(
				"managerstudio/getcommercialinfo",
				new GetCommercialInfoRequestStaxUtil.GetCommercialInfoRequestStaxRequest(new GetCommercialInfoRequest("ms-judy", team)),
				new GetCommercialInfoResponseStaxUtil.GetCommercialInfoResponseStaxResponse())).getResponse();
		// A non-admin asking for her commercial's info or list gets 5, and the list carries no
		// users.
		assertEquals(5, info.getStatus());
		GetCommercialListResponse list = ((GetCommercialListResponseStaxUtil.GetCommercialListResponseStaxResponse) call(
				"managerstudio/getcommerciallist",
				new GetCommercialListRequestStaxUtil.GetCommercialListRequestStaxRequest(new GetCommercialListRequest("ms-judy", team)),
				new GetCommercialListResponseStaxUtil.GetCommercialListResponseStaxResponse())).getResponse();
		assertEquals(5, list.getStatus());
		assertTrue(list.getUserdata() == null || list.getUserdata().isEmpty());

		// deleteadmin takes the admin role away once
		assertEquals(0, deleteAdmin("ms-ivan"));
		assertFalse(CommercialAccountDAO.getInstance().load(Long.parseLong(team), account("ms-ivan")).isAdmin());
		// Ivan is no longer an admin, so a second deleteadmin gets 2.
		assertEquals(2, deleteAdmin("ms-ivan"));
	}

	@Test
	public void teamMembership() throws Exception {
		assertEquals(0, addUser("ms-quinn", HASH, "quinn@example.org", 2, true, null, null));
		assertEquals(0, addUser("ms-pat", HASH, "pat@example.org", 1, false, null, "ms-quinn"));
		long quinnTeam = CommercialAccountDAO.getInstance().readCommercialIdByAccount(account("ms-quinn")).getCommercialId();

		// Pat, a plain member of quinn's commercial, enables a team and gets a new commercial id,
		// not quinn's. Enabling again returns the same id.
		EnableTeamResponse enabled = enableTeam("ms-pat");
		assertEquals(0, enabled.getStatus());
		long team = enabled.getCommercialid();
		assertTrue(team != quinnTeam);
		assertEquals("enabled once", team, enableTeam("ms-pat").getCommercialid());

		// a new user is registered at the portal and created here; an existing one joins
		assertEquals(0, status(call("team/addteammember", new AddTeamMemberRequestStaxUtil.AddTeamMemberRequestStaxRequest(
				new AddTeamMemberRequest("ms-rita", HASH, "rita@example.org", "Rita", 500, "http://avatars.example.org/rita.png", team)),
				new AddTeamMemberResponseStaxUtil.AddTeamMemberResponseStaxResponse())));
		// The team add stores capacity 500 as given, with no unit scaling.
		assertEquals(500L, longOf("osdb", "SELECT Capacity FROM UserServiceQuota WHERE account = ?", account("ms-rita")));
		// Quinn already exists, so no password or email is sent; the add only joins him with a
		// nickname.
		assertEquals(0, status(call("team/addteammember", new AddTeamMemberRequestStaxUtil.AddTeamMemberRequestStaxRequest(
				new AddTeamMemberRequest("ms-quinn", null, null, "Quinn", 0, null, team)),
				new AddTeamMemberResponseStaxUtil.AddTeamMemberResponseStaxResponse())));

		// The adjustment changes rita's nickname and raises her capacity to 700.
		assertEquals(0, status(call("team/adjustteammembership", new AdjustTeamMembershipRequestStaxUtil.AdjustTeamMembershipRequestStaxRequest(
				new AdjustTeamMembershipRequest(team, "ms-rita", "Rita R.", 700L, null)),
				new AdjustTeamMembershipResponseStaxUtil.AdjustTeamMembershipResponseStaxResponse())));
		assertEquals(700L, longOf("osdb", "SELECT Capacity FROM UserServiceQuota WHERE account = ?", account("ms-rita")));

		Map<String, TeamMember> members = teamInfo(team);
		// Three members: pat as administrator (1), and rita and quinn as members (0).
		assertEquals(3, members.size());
		assertEquals(1, members.get("ms-pat").getIsadministrator());
		assertEquals(0, members.get("ms-rita").getIsadministrator());
		assertEquals("Rita R.", members.get("ms-rita").getNickname());
		assertEquals("http://avatars.example.org/rita.png", members.get("ms-rita").getAvatarurl());
		assertEquals("Quinn", members.get("ms-quinn").getNickname());

		// Revoking rita removes her. A second revoke gets 2, and revoking the administrator pat
		// gets 5.
		assertEquals(0, revoke(team, "ms-rita"));
		assertFalse(teamInfo(team).containsKey("ms-rita"));
		assertEquals("not a member any more", 2, revoke(team, "ms-rita"));
		assertEquals("the admin stays", 5, revoke(team, "ms-pat"));
	}

	@Test
	public void teamRules() throws Exception {
		// 987655 is a team id that no test creates. An add into it gets 501, and info or adjust
		// naming it gets 2.
		assertEquals("unknown user", 2, enableTeam("ms-nobody").getStatus());
		assertEquals("team without admin", 501, status(call("team/addteammember",
				new AddTeamMemberRequestStaxUtil.AddTeamMemberRequestStaxRequest(
						new AddTeamMemberRequest("ms-sam", HASH, "sam@example.org", null, 0, null, 987655)),
				new AddTeamMemberResponseStaxUtil.AddTeamMemberResponseStaxResponse())));
		assertEquals("unknown team", 2, status(call("team/getteaminfo", new GetTeamInfoRequestStaxUtil.GetTeamInfoRequestStaxRequest(
				new GetTeamInfoRequest(987655)), new GetTeamInfoResponseStaxUtil.GetTeamInfoResponseStaxResponse())));
		assertEquals("no such member", 2, status(call("team/adjustteammembership",
				new AdjustTeamMembershipRequestStaxUtil.AdjustTeamMembershipRequestStaxRequest(
						new AdjustTeamMembershipRequest(987655, "ms-nobody", "x", null, null)),
				new AdjustTeamMembershipResponseStaxUtil.AdjustTeamMembershipResponseStaxResponse())));
	}

	@Test
	public void unknownUser() throws Exception {
		assertEquals(2, isUserExist("ms-nobody"));
		assertEquals(2, deleteAdmin("ms-nobody"));
		assertEquals(2, configureTeam("ms-nobody"));
	}

	@Test
	public void alterGroupState() throws Exception {
		assertEquals(0, addUser("ms-kate", HASH, "kate@example.org", 2, true, null, null));
		assertEquals(0, addUser("ms-liam", HASH, "liam@example.org", 2, true, null, null));
		long kate = account("ms-kate");
		long liam = account("ms-liam");
		// Package 77 ties ms-group-one to kate through her UserServiceQuota row. Liam has no such
		// link, so his state stays 2.
		update("osdb", "INSERT INTO GroupServiceQuota (groupname, PackageId) VALUES ('ms-group-one', '77')");
		update("osdb", "UPDATE UserServiceQuota SET PackageId = 77 WHERE account = ?", kate);
		// a manager at this address whose settings list the admin's package, not its circle folder id
		assertEquals(0, configureTeam("ms-kate"));
		// A program key is encrypted with the AES tool and stored in SIDInfo for sid 4444. The
		// same encrypted value signs the Authorization header below.
		String progKey = new ZallenorAesDecryptTool().encrypt("ms-manager-key");
		update("osdb", "INSERT INTO SIDInfo (SID, progkey, state, aprove) VALUES (4444, ?, 0, 1)", progKey);
		// The configured managervalid path is saved here and restored in the finally block, which
		// also clears the caches the file filled.
		String saved = ServerConfig.config.getString("managervalid");
		// The file lists sid 4444 at the local address for package 77; alterGroupState sends that
		// sid as its cookie.
		File file = managerValid("4444", 77);
		try {
			// Signed with the current time and a fixed nonce; the same header serves every call in
			// this block.
			String auth = SGAlgorithm.calculatorAuthorizationHeaderValue(progKey, "n0nce", System.currentTimeMillis());
			// Both calls change kate's state, first with exact 1 and state 32, then with exact 0
			// and state 64.
			assertEquals(0, alterGroupState("ms-group-one", 1, 32, auth));
			assertEquals(32L, longOf("osdb", "SELECT State FROM AccountServiceState WHERE Account = ?", kate));
			assertEquals(2L, longOf("osdb", "SELECT State FROM AccountServiceState WHERE Account = ?", liam));
			assertEquals(0, alterGroupState("ms-group-one", 0, 64, auth));
			assertEquals(64L, longOf("osdb", "SELECT State FROM AccountServiceState WHERE Account = ?", kate));

			// State 7 is refused with 225, and a group with no members gets 2.
			assertEquals("state other than 2, 32, 64", 225, alterGroupState("ms-group-one", 1, 7, auth));
			assertEquals("empty group", 2, alterGroupState("ms-group-none", 1, 32, auth));
		} finally {
			dropManagerValid(saved, file);
		}
	}

	@Test
	public void configureTeamFolder() throws Exception {
		assertEquals(0, addUser("ms-mia", HASH, "mia@example.org", 2, true, null, null));
		assertEquals(0, addUser("ms-ned", HASH, "ned@example.org", 1, false, null, "ms-mia"));
		long mia = account("ms-mia");

		assertEquals(0, configureTeam("ms-mia"));
		// The circle folder is found by its raw name under parent -5. It must have two mate rows
		// and one circle access row for mia.
		long folder = longOf("osdb", "SELECT FolderId FROM UserFolderTable WHERE account = ? AND parent = -5 AND rawfoldername = 'CircleFolder'", mia);
		assertEquals(2L, longOf("osdb", "SELECT COUNT(*) FROM FsEntry2Mate WHERE Account = ? AND EntryId = ?", mia, folder));
		assertEquals(1L, longOf("osdb", "SELECT COUNT(*) FROM DataAccess2FsEntry WHERE Account = ? AND ClientSet = 'circle'", mia));
		// a second run keeps one folder and one group-access row
		assertEquals(0, configureTeam("ms-mia"));
		assertEquals(1L, longOf("osdb", "SELECT COUNT(*) FROM UserFolderTable WHERE account = ? AND parent = -5", mia));
		assertEquals(1L, longOf("osdb", "SELECT COUNT(*) FROM DataAccess2FsEntry WHERE Account = ?", mia));
		// Ned, a type 1 member, gets 2 here.
		assertEquals("a member is no team admin", 2, configureTeam("ms-ned"));
	}

	@Test
	public void refusedIp() throws Exception {
		// The trusted list is a static shared with the app, and it is restored in finally so later
		// tests keep the original.
		List saved = ServerConfig.trustedIps;
		// Neither entry covers the local address the test calls from, so the app answers 403. The
		// client raises that as an IOException whose message holds the status.
		ServerConfig.trustedIps = Arrays.asList("10.11.12.13", "10.20.0.0-10.20.255.255");
		try {
			isUserExist("ms-alice");
			fail("a caller outside the trusted addresses is let through");
		} catch (IOException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("403"));
		} finally {
			ServerConfig.trustedIps = saved;
		}
	}

	@Test
	public void mistypedTrustedRangeLetsNoOneIn() throws Exception {
		List saved = ServerConfig.trustedIps;
		// The range's upper end is not a valid address, and the local call must still be refused
		// with 403.
		ServerConfig.trustedIps = Arrays.asList("192.168.1.10-192.168.1.300");
		try {
			isUserExist("ms-alice");
			fail("a mistyped range let an address below it through");
		} catch (IOException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("403"));
		} finally {
			ServerConfig.trustedIps = saved;
		}
	}

	/**
	 * A manager's address listed in the manager valid file must send its sid and a signed
	 * Authorization header.
	 */
	@Test
	public void managerChecks() throws Exception {
		// Olga opens a commercial and otto joins it as a member; he is the one the refused deletes
		// try to remove.
		assertEquals(0, addUser("ms-olga", HASH, "olga@example.org", 2, true, null, null));
		assertEquals(0, addUser("ms-otto", HASH, "otto@example.org", 1, false, null, "ms-olga"));
		String saved = ServerConfig.config.getString("managervalid");
		// Only sid 4242 is listed, for package 1, at the local address.
		File file = managerValid("4242", 1);
		try {
			// Without a sid cookie the call gets 225 and the unlisted sid 4343 gets 5. Sid 4242 is
			// listed but has no SIDInfo program key, so it also gets 5.
			assertEquals("no sid", 225, deleteGroupMember("ms-otto", null, null));
			// The header has the four fields with fixed short values.
			String auth = "signature_method=\"HMAC-SHA1\",timestamp=\"1\",nonce=\"a\",signature=\"b\"";
			assertEquals("sid not allowed", 5, deleteGroupMember("ms-otto", "sid=4343", auth));
			assertEquals("allowed sid without program key", 5, deleteGroupMember("ms-otto", "sid=4242", auth));
			// None of the refused calls removed otto.
			assertNotNull(CommercialAccountDAO.getInstance().load(
					CommercialAccountDAO.getInstance().readCommercialIdByAccount(account("ms-olga")).getCommercialId(), account("ms-otto")));
		} finally {
			dropManagerValid(saved, file);
		}
		// With the file dropped and the caches cleared, the plain delete succeeds.
		assertEquals(0, deleteGroupMember("ms-otto"));
	}

	/** Sets managervalid to a file with one manager (sid) at 127.0.0.1 for one package and refreshes the caches. */
	private static File managerValid(String sid, int packageId) throws Exception {
		// Writes the file to a temporary path, points managervalid at it and runs one cache
		// refresh on this thread, so the caches hold the manager before the next call.
		File file = File.createTempFile("managervalid", ".xml");
		String xml = "<managervalid><description>test</description><manager sid=\"" + sid + "\">"
				+ "<trustSites class=\"array\"><ip>127.0.0.1</ip></trustSites><package class=\"array\"><id>" + packageId
				+ "</id></package></manager></managervalid>";
		FileOutputStream out = new FileOutputStream(file);
		out.write(xml.getBytes(StandardCharsets.UTF_8));
		out.close();
		ServerConfig.config.setProperty("managervalid", file.getPath());
		new CacheRefreshTask(null).run();
		return file;
	}

	/**
	 * Clears both caches entirely, so entries loaded at startup such as sid 9001 are gone for
	 * later tests too. It then restores the saved path and deletes the file.
	 */
	private static void dropManagerValid(String saved, File file) {
		ManagerValidCache.getInstance().getData().clear();
		ManagerValidCache.getIpaddress().clear();
		ServerConfig.config.setProperty("managervalid", saved);
		file.delete();
	}

	// ---- calls

	private static HttpClienletStaxResponse call(String path, HttpClienletRequest req, HttpClienletStaxResponse rsp)
			throws Exception {
		// Same as the five-argument call with no cookie and no Authorization header.
		return call(path, req, rsp, null, null);
	}

	private static HttpClienletStaxResponse call(String path, HttpClienletRequest req, HttpClienletStaxResponse rsp,
			String cookie, String authorization) throws Exception {
		// The URL is the base, the path and a trailing slash; each header is added only when
		// given.
		HttpClienlet client = new HttpClienlet(base + "/" + path + "/") {
		};
		if (cookie != null)
			client.addRequestProperty("Cookie", cookie);
		if (authorization != null)
			client.addRequestProperty("Authorization", authorization);
		// process sends the request and fills rsp. rsp is returned so callers can cast it to its
		// concrete type and read the reply.
		client.process(req, rsp);
		return rsp;
	}

	/** A request body sent as given. */
	private static HttpClienletRequest raw(String xml) {
		// The lambda writes the UTF-8 bytes of the string, with no escaping or declaration added.
		return out -> out.write(xml.getBytes(StandardCharsets.UTF_8));
	}

	/** The status of a reply through the StaxResponse's getResponse().getStatus(). */
	private static int status(HttpClienletStaxResponse rsp) throws Exception {
		// Looked up by reflection because the response classes share no typed getResponse. invoke
		// boxes an int status, so the cast to Integer holds whether getStatus returns int or
		// Integer.
		Method getResponse = rsp.getClass().getMethod("getResponse");
		Object response = getResponse.invoke(rsp);
		return ((Integer) response.getClass().getMethod("getStatus").invoke(response)).intValue();
	}

	/**
	 * A type 2 add with isadmin opens a commercial. A type 1 add without isadmin joins one through
	 * teamadmin, and with neither it gets 225.
	 */
	static int addUser(String userid, String hashpwd, String email, Integer type, boolean isadmin, String commercialid,
			String teamadmin) throws Exception {
		return status(call("managerstudio/adduser", new AddUserRequestStaxUtil.AddUserRequestStaxRequest(
				new AddUserRequest(userid, hashpwd, email, type, isadmin, commercialid, teamadmin)),
				new AddUserResponseStaxUtil.AddUserResponseStaxResponse()));
	}

	/**
	 * Always sends isadmin false.
	 */
	private static int addGroupMember(String userid, String commercialid) throws Exception {
		return status(call("managerstudio/addgroupmember", new AddGroupMemberRequestStaxUtil.AddGroupMemberRequestStaxRequest(
				new AddGroupMemberRequest(userid, false, commercialid)),
				new AddGroupMemberResponseStaxUtil.AddGroupMemberResponseStaxResponse()));
	}

	private static int deleteGroupMember(String userid) throws Exception {
		return deleteGroupMember(userid, null, null);
	}

	/**
	 * The cookie carries the sid, as in "sid=4242", and authorization carries the signed header;
	 * both are optional.
	 */
	private static int deleteGroupMember(String userid, String cookie, String authorization) throws Exception {
		return status(call("managerstudio/deletegroupmember", new DeleteGroupMemberRequestStaxUtil.DeleteGroupMemberRequestStaxRequest(
				new DeleteGroupMemberRequest(userid)), new DeleteGroupMemberResponseStaxUtil.DeleteGroupMemberResponseStaxResponse(),
				cookie, authorization));
	}

	private static int alterQuota(AlterUserQuotaRequest req) throws Exception {
		return status(call("managerstudio/alteruserquota", new AlterUserQuotaRequestStaxUtil.AlterUserQuotaRequestStaxRequest(req),
				new AlterUserQuotaResponseStaxUtil.AlterUserQuotaResponseStaxResponse()));
	}

	private static int changeMail(String userid, String oldemail, String email) throws Exception {
		return status(call("managerstudio/changemail", new ChangeMailRequestStaxUtil.ChangeMailRequestStaxRequest(
				new ChangeMailRequest(userid, oldemail, email)), new ChangeMailResponseStaxUtil.ChangeMailResponseStaxResponse()));
	}

	private static int remindPassword(String userid, String email) throws Exception {
		return status(call("managerstudio/remindpassword", new RemindPasswordRequestStaxUtil.RemindPasswordRequestStaxRequest(
				new RemindPasswordRequest(userid, email, "en_US", null)),
				new RemindPasswordResponseStaxUtil.RemindPasswordResponseStaxResponse()));
	}

	private static int isUserExist(String userid) throws Exception {
		return status(call("managerstudio/isuserexist", new IsUserExistRequestStaxUtil.IsUserExistRequestStaxRequest(
				new IsUserExistRequest(userid)), new IsUserExistResponseStaxUtil.IsUserExistResponseStaxResponse()));
	}

	private static int deleteAdmin(String userid) throws Exception {
		return status(call("managerstudio/deleteadmin", new DeleteAdminRequestStaxUtil.DeleteAdminRequestStaxRequest(
				new DeleteAdminRequest(userid)), new DeleteAdminResponseStaxUtil.DeleteAdminResponseStaxResponse()));
	}

	private static int configureTeam(String userid) throws Exception {
		return status(call("managerstudio/configureteam", new AddMemberCircleFolderRequestStaxUtil.AddMemberCircleFolderRequestStaxRequest(
				new AddMemberCircleFolderRequest(userid)),
				new AddMemberCircleFolderResponseStaxUtil.AddMemberCircleFolderResponseStaxResponse()));
	}

	/**
	 * Always sends the cookie sid=4444 that the alterGroupState test registers.
	 */
	private static int alterGroupState(String group, int exact, int state, String authorization) throws Exception {
		return status(call("managerstudio/altergroupstate", new AlterGroupStateRequestStaxUtil.AlterGroupStateRequestStaxRequest(
				new AlterGroupStateRequest(group, exact, state)),
				new AlterGroupStateResponseStaxUtil.AlterGroupStateResponseStaxResponse(), "sid=4444", authorization));
	}

	/**
	 * Returns the whole reply because callers need the commercial id as well as the status.
	 */
	private static EnableTeamResponse enableTeam(String userid) throws Exception {
		return ((EnableTeamResponseStaxUtil.EnableTeamResponseStaxResponse) call("team/enableteam",
				new EnableTeamRequestStaxUtil.EnableTeamRequestStaxRequest(new EnableTeamRequest(userid)),
				new EnableTeamResponseStaxUtil.EnableTeamResponseStaxResponse())).getResponse();
	}

	/**
	 * Fails unless the status is 0, then keys members by user id; a repeated user id would keep
	 * only the last one.
	 */
	private static Map<String, TeamMember> teamInfo(long team) throws Exception {
		GetTeamInfoResponse info = ((GetTeamInfoResponseStaxUtil.GetTeamInfoResponseStaxResponse) call("team/getteaminfo",
				new GetTeamInfoRequestStaxUtil.GetTeamInfoRequestStaxRequest(new GetTeamInfoRequest(team)),
				new GetTeamInfoResponseStaxUtil.GetTeamInfoResponseStaxResponse())).getResponse();
		assertEquals(0, info.getStatus());
		Map<String, TeamMember> members = new HashMap<String, TeamMember>();
		for (TeamMember m : info.getMember())
			members.put(m.getUserid(), m);
		return members;
	}

	private static int revoke(long team, String userid) throws Exception {
		return status(call("team/revoketeammembership", new RevokeTeamMembershipRequestStaxUtil.RevokeTeamMembershipRequestStaxRequest(
				new RevokeTeamMembershipRequest(team, userid)),
				new RevokeTeamMembershipResponseStaxUtil.RevokeTeamMembershipResponseStaxResponse()));
	}

	// ---- database

	static long account(String userid) throws SQLException {
		// Fails with the user id as message when no account exists.
		Long account = AccountInfoDAO.getAccountByUserId(userid);
		assertNotNull(userid, account);
		return account.longValue();
	}

	/**
	 * Opens a new connection per call to the named database on port 1433 of the local host, with
	 * no user or password; the driver is loaded in start().
	 */
	private static Connection db(String name) throws SQLException {
		return DriverManager.getConnection("jdbc:sqlserver://127.0.0.1:1433;databaseName=" + name);
	}

	/**
	 * Binds each long in order to the placeholders, asserts there is a row and returns its first
	 * column. For the folder count, mia and folder fill placeholders 1 and 2.
	 */
	static long longOf(String dbName, String sql, long... params) throws SQLException {
		try (Connection conn = db(dbName); PreparedStatement st = conn.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) {
				st.setLong(i + 1, params[i]);
			}
			try (ResultSet rs = st.executeQuery()) {
				assertTrue(sql, rs.next());
				return rs.getLong(1);
			}
		}
	}

	/**
	 * setObject binds mixed values such as the encrypted key string and an account number; the
	 * update count is ignored.
	 */
	private static void update(String dbName, String sql, Object... params) throws SQLException {
		try (Connection conn = db(dbName); PreparedStatement st = conn.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) {
				st.setObject(i + 1, params[i]);
			}
			st.executeUpdate();
		}
	}
}
