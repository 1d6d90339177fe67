/*
 * Runs the ServicePortalAPI client calls end to end against one ServicePortalStandIn server,
 * started once for the class on a free port. The tests use its plain HTTP and HTTPS host addresses
 * interchangeably. Each test drives one flow: registration and activation, self-activation,
 * attachable areas, tickets, manager calls, member account changes, or user info and notices. It
 * checks both the returned values and the APIException error codes of refused calls. All tests
 * share the server's accounts and mail outbox, so each one uses its own user names. Calls that
 * need a program id and key take a fresh pair from issueProgram.
 */
package com.zallenor.api.serviceportal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.List;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamWriter;

import com.zallenor.api.servicegateway.QueryUserInfoRequest;
import com.zallenor.http.api.APIException;
import com.zallenor.utils.xml.StaxUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.serviceportal.ServicePortalStandIn;

public class ServicePortalAPITest {
	/**
	 * Shared by every test; accounts and outbox mails added by one test stay visible to the
	 * others.
	 */
	private static ServicePortalStandIn portal;
	private static String http;
	private static String https;

	@BeforeClass
	public static void start() throws Exception {
		// packages and a program's product name are given at start, as the README's start does
		System.setProperty("standin.serviceportal.packages", "7:basic:2048:2:5:30,8:plus:4096:3:6:365");
		System.setProperty("standin.serviceportal.programs", "4711:key-4711:studio");
		// Port 0 lets the server choose a free port, so the host strings must be read back from it
		// afterwards.
		portal = ServicePortalStandIn.start(0);
		// Cleared once start has read them, so they do not stay set in the JVM for later test
		// classes.
		System.clearProperty("standin.serviceportal.packages");
		System.clearProperty("standin.serviceportal.programs");
		http = portal.getHttpHost();
		https = portal.getHttpsHost();
	}

	@AfterClass
	public static void stop() {
		portal.stop();
	}

	@Test
	public void registerThenActivateThenAuthenticate() throws Exception {
		// A fresh registration is in REGISTERED state, and authentication refuses it with
		// ILLEGAL_STATE until reactivation moves it to ACTIVATED.
		ServicePortalAPI.Register(http, new RegisterRequest("alice", "hash-a", "alice@example.org"));
		GetRegistrationStateResponse state = ServicePortalAPI.getRegistrationState(https, new GetRegistrationStateRequest("alice@example.org"));
		assertEquals(ServicePortalStandIn.REGISTERED, state.getRegistrationstate());
		try {
			ServicePortalAPI.authentication(http, "alice", "hash-a", "cloud", "1", "en_US");
			fail("not activated yet");
		} catch (APIException e) {
			assertEquals(APIException.ILLEGAL_STATE, e.getErrorCode());
		}

		ServicePortalAPI.reactivation(http, "alice", "hash-a", "cloud", "1", "en_US");
		assertEquals(ServicePortalStandIn.ACTIVATED,
				ServicePortalAPI.getRegistrationState(https, new GetRegistrationStateRequest("alice@example.org")).getRegistrationstate());
		// The boolean overload returns the whole AuthenticationResponse; the service area 7 and
		// the display "cloud" come back from the values given in the request.
		AuthenticationResponse aaa = ServicePortalAPI.authentication(https, new AuthenticationRequest("alice", "hash-a", null, "en_US", "cloud", "7"), true);
		assertTrue(aaa.getAccount() > 0);
		assertEquals(7, aaa.getServicearea());
		assertEquals("cloud", aaa.getPackageinfo().getDisplay());
	}

	@Test
	public void registeringTwiceAndUnknownUsersAreRefused() throws Exception {
		ServicePortalAPI.Register(http, new RegisterRequest("bob", "hash-b", "bob@example.org"));
		try {
			// Same user id with a different email is refused as ILLEGAL_STATE, while an unknown
			// user is ILLEGAL_ARGUMENT, so the two failure kinds stay distinguishable.
			ServicePortalAPI.Register(http, new RegisterRequest("bob", "other", "bob2@example.org"));
			fail("registered twice");
		} catch (APIException e) {
			assertEquals(APIException.ILLEGAL_STATE, e.getErrorCode());
		}
		try {
			ServicePortalAPI.authentication(http, "nobody", "x", "cloud", "1", "en_US");
			fail("unknown user accepted");
		} catch (APIException e) {
			assertEquals(APIException.ILLEGAL_ARGUMENT, e.getErrorCode());
		}
	}

	@Test
	public void selfActivationIssuesCredentialsThatLogIn() throws Exception {
		// The issued user id joins the first and third Provision fields: "acme" and "M-42" give
		// "acme-M-42".
		Provision p = new Provision("acme", "box", "M-42", "u-1", "00:11", 3, "1.0");
		SelfActivationResponse rsp = ServicePortalAPI.selfActivate(https, new SelfActivationRequest("en_US", "cloud", 1234L, p));
		assertEquals("acme-M-42", rsp.getUserid());
		assertEquals(1234L, rsp.getTime());
		assertNotNull(rsp.getUserpwd());
		// The password returned by selfActivate is accepted as-is by authenticationMD5.
		PackageInfo pkg = ServicePortalAPI.authenticationMD5(http, rsp.getUserid(), rsp.getUserpwd(), "cloud", "1", "en_US");
		assertEquals("cloud", pkg.getDisplay());
		// a second activation of the same machine gives the same account back
		assertEquals(rsp.getUserpwd(), ServicePortalAPI.selfActivate(https, new SelfActivationRequest("en_US", "cloud", 1L, p)).getUserpwd());
	}

	@Test
	public void attachableAreaStateAndHeartbeat() throws Exception {
		// Element 0 is the program id and element 1 its key, passed in that order to every
		// program-checked call.
		String[] program = portal.issueProgram();
		portal.addAccount("owner", "pw-o");
		portal.addAccount("friend", "pw-f");
		InitAttachableAreaResponse init = ServicePortalAPI.initAattachableArea(https,
				new InitAttachableAreaRequest("owner", "pw-o", "guid-1", "home", "dm.local"), program[0], program[1]);
		// The area id from init identifies the area in the invite, state and heartbeat calls that
		// follow.
		long area = init.getAttachableareaid();
		ServicePortalAPI.inviteToAattachableArea(https, new InviteToAttachableAreaRequest("owner", "pw-o", area, "friend"), program[0], program[1]);
		ServicePortalAPI.setAttachableAreaState(https, new SetAttachableAreaStateRequest("owner", "pw-o", area, 4), program[0], program[1]);

		// The heartbeat is looked up by the guid given at init and reports the state 4 set above
		// and the one invited user.
		AttachableAreaHeartbeatResponse hb = ServicePortalAPI.attachableAreaHeartbeat(false, https, null,
				new AttachableAreaHeartbeatRequest("owner", "pw-o", "guid-1"), program[0], program[1]);
		assertEquals(4, hb.getAttachableareastate());
		assertEquals(1, hb.getSharetouser().size());
		assertEquals("friend", hb.getSharetouser().get(0).getUserid());

		try {
			// An unknown area id fails with ILLEGAL_ARGUMENT; the next call keeps the real area so
			// that only the program key differs, giving AUTHORIZATION_FAIL.
			ServicePortalAPI.setAttachableAreaState(https, new SetAttachableAreaStateRequest("owner", "pw-o", area + 1000, 1), program[0], program[1]);
			fail("unknown area accepted");
		} catch (APIException e) {
			assertEquals(APIException.ILLEGAL_ARGUMENT, e.getErrorCode());
		}
		try {
			ServicePortalAPI.setAttachableAreaState(https, new SetAttachableAreaStateRequest("owner", "pw-o", area, 1), program[0], "not-the-key");
			fail("wrong program key accepted");
		} catch (APIException e) {
			assertEquals(APIException.AUTHORIZATION_FAIL, e.getErrorCode());
		}
	}

	@Test
	public void ticketsNameTheirUser() throws Exception {
		portal.addAccount("tina", "pw-t");
		// A ticket maps back to its user; appending "x" makes an unknown ticket, which is
		// ILLEGAL_ARGUMENT, whereas a wrong password when asking for one is AUTHENTICATION_FAIL.
		String ticket = ServicePortalAPI.appRequestTicket(http, new AppRequestTicketRequest("tina", "pw-t")).getAppticket();
		assertEquals("tina", ServicePortalAPI.validateTicket(http, new ValidateTicketRequest(ticket)).getUserid());
		try {
			ServicePortalAPI.appRequestTicket(http, new AppRequestTicketRequest("tina", "wrong"));
			fail("wrong password accepted");
		} catch (APIException e) {
			assertEquals(APIException.AUTHENTICATION_FAIL, e.getErrorCode());
		}
		try {
			ServicePortalAPI.validateTicket(http, new ValidateTicketRequest(ticket + "x"));
			fail("unknown ticket accepted");
		} catch (APIException e) {
			assertEquals(APIException.ILLEGAL_ARGUMENT, e.getErrorCode());
		}
	}

	@Test
	public void managerCallsChangeAndDeleteUsers() throws Exception {
		String[] program = portal.issueProgram();
		portal.addAccount("mona", "pw-m");
		// The language de_DE set here is what the later authentication under the new user id
		// returns, so the rename keeps the user data.
		ServicePortalAPI.alterUserData(https, new AlterUserDataRequest("mona", "1", 1, "de_DE"), program[0], program[1]);
		SetTeamDetailRequest team = new SetTeamDetailRequest();
		team.setUserid("mona");
		team.setCompanyname("Mona Ltd");
		ServicePortalAPI.setTeamDetail(https, team);
		assertEquals("Mona Ltd", ServicePortalAPI.GetTeamDetail(https, new GetTeamDetailRequest("mona")).getCompanyname());

		ServicePortalAPI.alterUserId(https, new AlterUserIdRequest("mona", "mona@example.org", null, 1), program[0], program[1]);
		// After alterUserId the old password still works under the new id.
		AuthenticationResponse aaa = ServicePortalAPI.authentication(http, new AuthenticationRequest("mona@example.org", "pw-m", null, null, null, null));
		assertEquals("de_DE", aaa.getLanguage());
		assertEquals(ServicePortalStandIn.ACTIVATED,
				ServicePortalAPI.getRegistrationState(https, new GetRegistrationStateRequest("mona@example.org")).getRegistrationstate());
		try {
			ServicePortalAPI.alterUserId(https, new AlterUserIdRequest("mona@example.org", "m2", null, 0), program[0], "not-the-key");
			fail("wrong program key accepted");
		} catch (APIException e) {
			assertEquals(APIException.AUTHORIZATION_FAIL, e.getErrorCode());
		}

		DeleteAccountRequest delete = new DeleteAccountRequest();
		delete.setAccount(aaa.getAccount());
		// Deletion is by the account number from the authentication response; afterwards the new
		// user id is reported as not existing (0).
		ServicePortalAPI.deleteAccount(https, delete, program[0], program[1]);
		assertEquals(0, ServicePortalAPI.queryExistence(http, new QueryExistenceRequest("mona@example.org", null)).getExistence());
	}

	@Test
	public void membersChangeTheirOwnAccounts() throws Exception {
		String[] program = portal.issueProgram();
		// requestServiceGateway below must return exactly this host.
		portal.setGatewayHost("https://gw.example.org");
		ServicePortalAPI.Register(http, new RegisterRequest("carl", "hash-c", "carl@example.org"));
		ServicePortalAPI.resendRegistrationEmail(https, new ResendRegistrationEmailRequest("carl@example.org", "hash-c", 1));
		ServicePortalAPI.reactivation(http, "carl", "hash-c", "cloud", "1", "en_US");
		ServicePortalAPI.alterEmail(https, new AlterEmailRequest("carl", "carl@example.org", "carl@example.net", null));
		ServicePortalAPI.remindUserId(https, new RemindUserIdRequest("carl@example.net", "en_US"));
		ServicePortalAPI.remindPassword(https, new RemindPasswordRequest("carl", null, "en_US", null));
		List<EmailRequest> mails = portal.getOutbox();
		// The three newest outbox mails are read by position, so this depends on the count and
		// order of mails the calls above add.
		assertTrue(mails.get(mails.size() - 3).getParameters().contains("/member/registration/"));
		assertEquals("carl@example.net", mails.get(mails.size() - 2).getReceiver());
		// The greedy pattern drops everything up to and including the last "txid=", so
		// "a=1&txid=abc" leaves "abc" as the transaction id.
		String txid = mails.get(mails.size() - 1).getParameters().replaceAll(".*txid=", "");
		ServicePortalAPI.resetForgottenPassword(https, new ResetForgottenPasswordRequest(txid, "hash-c2"));
		// Renames carl to carla and changes the password from hash-c2 to hash-c3; later calls must
		// use the new pair.
		ServicePortalAPI.updateLogin(https, "carl", "hash-c2", "carla", "hash-c3", null);
		assertEquals("https://gw.example.org", ServicePortalAPI.requestServiceGateway(https, "carla", "hash-c3", "cloud"));

		long account = ServicePortalAPI.authentication(http, new AuthenticationRequest("carla", "hash-c3", null, null, null, null)).getAccount();
		// Switching to plus gives package id 8 with capacity 4096 from the startup list and the
		// given expiry date.
		ServicePortalAPI.alterPackage(https, new AlterPackageRequest(account, "acme", "plus", "once", "2031-01-01"));
		PackageInfo pkg = ServicePortalAPI.authentication(http, "carla", "hash-c3", null, null, null);
		assertEquals(8, pkg.getId());
		assertEquals(4096L, pkg.getCapacity());
		assertEquals("2031-01-01", pkg.getExpire());
		// Applying basic brings the package back to id 7, whose capacity 2048 and duration 30
		// queryPackage then reports.
		ServicePortalAPI.applyMerchandise(https, new ApplyMerchandiseRequest("carla", "basic", "Basic", null), program[0], program[1]);
		assertEquals(7, ServicePortalAPI.authentication(http, "carla", "hash-c3", null, null, null).getId());
		QueryPackageResponse basic = ServicePortalAPI.queryPackage(https, new QueryPackageRequest("acme", "basic", "Linux", "6"), program[0], program[1]);
		assertEquals(2048L, basic.getCapacity());
		assertEquals(30, basic.getDuration());

		// Renames by account number back to carl, so clearMailQueue takes the new id with the
		// latest password; afterwards no outbox mail carries this account.
		ServicePortalAPI.updateUserId(https, new UpdateUserIdRequest(account, "carl"), program[0], program[1]);
		ServicePortalAPI.clearMailQueue(https, new ClearMailQueueRequest("carl", "hash-c3"));
		for (EmailRequest mail : portal.getOutbox()) {
			assertTrue(mail.getAccount() != account);
		}
		ServicePortalAPI.integrableRegister(https, new IntegrableRegisterRequest("en_US", "hash-d", "dora", "corp", "u-7", null));
		// The integrable rename is keyed by the corp and u-7 pair given at registration, and the
		// new id dora2 then exists (1).
		ServicePortalAPI.IntegrableAlterUserInfo(https, new IntegrableAlterUserInfoRequest("corp", "u-7", "dora2", null, null));
		assertEquals(1, ServicePortalAPI.queryExistence(http, new QueryExistenceRequest("dora2", null)).getExistence());
		try {
			// A wrong password on updateLogin is AUTHENTICATION_FAIL even when other fields are
			// null.
			ServicePortalAPI.updateLogin(https, "carl", "wrong", null, "x", null);
			fail("wrong password accepted");
		} catch (APIException e) {
			assertEquals(APIException.AUTHENTICATION_FAIL, e.getErrorCode());
		}
	}

	@Test
	public void packageFeatureListSurvivesTheStreamWriter() throws Exception {
		// The feature list is XML held as a string inside PackageInfo; the test checks that it
		// comes back character for character after a write and read.
		String features = "<featurelist><feature name=\"share\"><property name=\"max\">5</property></feature></featurelist>";
		PackageInfo pkg = new PackageInfo(8, "plus", 4096L, 0L, 0L, 0L, 0L, 1, 0L, 0, false, "2031-01-01", 3, features);
		StringWriter out = new StringWriter();
		XMLStreamWriter xmlsw = StaxUtils.createXMLStreamWriter(out);
		PackageInfoStaxUtil.writeToXMLStream(pkg, xmlsw);
		// Flushed so that all buffered output is in the StringWriter before it is read back.
		xmlsw.flush();
		XMLEventReader xmler = StaxUtils.createXMLEventReader(new StringReader(out.toString()));
		PackageInfo read = PackageInfoStaxUtil.readFromXMLEvent(xmler);
		assertEquals(features, read.getFeaturelist());
	}

	@Test
	public void userInfoNoticesAndStartState() throws Exception {
		// addAccount returns the account number, passed as a string to notifystatechange.
		long account = portal.addAccount("una", "pw-u");
		// The last argument is the program id 4711 registered at start.
		ServicePortalAPI.QueryUserInfo(https, new QueryUserInfoRequest("una", "pw-u", null), true, "4711");
		try {
			ServicePortalAPI.QueryUserInfo(https, new QueryUserInfoRequest("una", "wrong", null), true, "4711");
			fail("wrong password accepted");
		} catch (APIException e) {
			assertEquals(APIException.AUTHENTICATION_FAIL, e.getErrorCode());
		}
		ServicePortalAPI.notifystatechange(http, new NotifystatechangeRequest(String.valueOf(account), "cloud", "en_US", 3, "basic",
				"days=5", null, null, null, null, "una@example.org"));
		// The newest outbox mail is the notice, addressed to the last request field and typed with
		// the 3 given in the request.
		EmailRequest mail = portal.getOutbox().get(portal.getOutbox().size() - 1);
		assertEquals("una@example.org", mail.getReceiver());
		assertEquals(3, mail.getType());

		// Product name "studio" and capacity 4096 both come from the system properties read at
		// start.
		assertEquals("studio", ServicePortalAPI.getSIDinfo(http, new GetSIDInfoRequest(4711), false).getData().get(0).getProductname());
		assertTrue(ServicePortalAPI.getPackageInfo(http, new GetPackageInfoRequest(8), false).getPackagelist().get(0).getPackageattrs()
				.contains("capacity=4096"));
	}
}
