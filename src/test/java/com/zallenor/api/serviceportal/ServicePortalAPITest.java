package com.zallenor.api.serviceportal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zallenor.http.api.APIException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.serviceportal.ServicePortalStandIn;

public class ServicePortalAPITest {
	private static ServicePortalStandIn portal;
	private static String http;
	private static String https;

	@BeforeClass
	public static void start() throws Exception {
		portal = ServicePortalStandIn.start(0);
		http = portal.getHttpHost();
		https = portal.getHttpsHost();
	}

	@AfterClass
	public static void stop() {
		portal.stop();
	}

	@Test
	public void registerThenActivateThenAuthenticate() throws Exception {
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
		AuthenticationResponse aaa = ServicePortalAPI.authentication(https, new AuthenticationRequest("alice", "hash-a", null, "en_US", "cloud", "7"), true);
		assertTrue(aaa.getAccount() > 0);
		assertEquals(7, aaa.getServicearea());
		assertEquals("cloud", aaa.getPackageinfo().getDisplay());
	}

	@Test
	public void registeringTwiceAndUnknownUsersAreRefused() throws Exception {
		ServicePortalAPI.Register(http, new RegisterRequest("bob", "hash-b", "bob@example.org"));
		try {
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
		Provision p = new Provision("acme", "box", "M-42", "u-1", "00:11", 3, "1.0");
		SelfActivationResponse rsp = ServicePortalAPI.selfActivate(https, new SelfActivationRequest("en_US", "cloud", 1234L, p));
		assertEquals("acme-M-42", rsp.getUserid());
		assertEquals(1234L, rsp.getTime());
		assertNotNull(rsp.getUserpwd());
		PackageInfo pkg = ServicePortalAPI.authenticationMD5(http, rsp.getUserid(), rsp.getUserpwd(), "cloud", "1", "en_US");
		assertEquals("cloud", pkg.getDisplay());
		// a second activation of the same machine gives the same account back
		assertEquals(rsp.getUserpwd(), ServicePortalAPI.selfActivate(https, new SelfActivationRequest("en_US", "cloud", 1L, p)).getUserpwd());
	}

	@Test
	public void attachableAreaStateAndHeartbeat() throws Exception {
		String[] program = portal.issueProgram();
		portal.addAccount("owner", "pw-o");
		portal.addAccount("friend", "pw-f");
		InitAttachableAreaResponse init = ServicePortalAPI.initAattachableArea(https,
				new InitAttachableAreaRequest("owner", "pw-o", "guid-1", "home", "dm.local"), program[0], program[1]);
		long area = init.getAttachableareaid();
		ServicePortalAPI.inviteToAattachableArea(https, new InviteToAttachableAreaRequest("owner", "pw-o", area, "friend"), program[0], program[1]);
		ServicePortalAPI.setAttachableAreaState(https, new SetAttachableAreaStateRequest("owner", "pw-o", area, 4), program[0], program[1]);

		AttachableAreaHeartbeatResponse hb = ServicePortalAPI.attachableAreaHeartbeat(false, https, null,
				new AttachableAreaHeartbeatRequest("owner", "pw-o", "guid-1"), program[0], program[1]);
		assertEquals(4, hb.getAttachableareastate());
		assertEquals(1, hb.getSharetouser().size());
		assertEquals("friend", hb.getSharetouser().get(0).getUserid());

		try {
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
}
