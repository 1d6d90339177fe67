/*
 * One broker is started for the class from text specs, and each client method is called over its
 * HTTPS host, with the answers checked against those specs. The first test depends on call order:
 * ann is refused before her activation is confirmed and accepted after it, and every later look-up
 * uses the confirmed ann. Failures are checked by the error code in the APIException.
 */
package com.brireria.api.authentication_broker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zallenor.api.authenticationbroker.BrokerHostRequest;
import com.zallenor.api.authenticationbroker.BrokerMailConfirmRequest;
import com.zallenor.api.authenticationbroker.FindUserRequest;
import com.zallenor.api.authenticationbroker.GetActivationInfoRequest;
import com.zallenor.api.authenticationbroker.GetActivationInfoResponse;
import com.zallenor.api.authenticationbroker.GetSectionNameRequest;
import com.zallenor.api.authenticationbroker.GetSectionNameResponse;
import com.zallenor.api.authenticationbroker.IsUserInSectionRequest;
import com.zallenor.api.authenticationbroker.ListUserInfoRequest;
import com.zallenor.api.authenticationbroker.ListUserInfoResponse;
import com.zallenor.api.authenticationbroker.PrivateCloudAAARequest;
import com.zallenor.api.authenticationbroker.PrivateCloudAAAResponse;
import com.zallenor.api.authenticationbroker.UserTraverseUpwardSectionRequest;
import com.zallenor.http.api.APIException;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.authenticationbroker.AuthenticationBrokerStandIn;

public class AuthenticationBrokerAPITest {
	private static AuthenticationBrokerStandIn broker;
	private static String host;

	/**
	 * As the assertions read the specs, s2 is named sales with parent s1 (company), and ann sits
	 * in s2 with her email, package id 7 and auto-activation false. bob sits in s1 only.
	 */
	@BeforeClass
	public static void start() throws Exception {
		// sections and users as given on the command line
		broker = AuthenticationBrokerStandIn.start(0, "section:s1:company", "section:s2:sales:s1", "ann:pw:ann@example.org:s2:7:false",
				"bob:pw:bob@example.org:s1");
		host = broker.getHttpsHost();
	}

	@AfterClass
	public static void stop() {
		broker.stop();
	}

	@Test
	public void confirmThenAuthenticateAndLookUp() throws Exception {
		// ann's pending activation id is read up front, because the confirmation below needs it
		// and the login before it must still fail.
		String txid = broker.txidOf("ann");
		try {
			AuthenticationBrokerAPI.privateCloudAAA(host, new PrivateCloudAAARequest("ann", "pw", null, 1));
			fail("unconfirmed user accepted");
		} catch (APIException e) {
			assertEquals(APIException.ILLEGAL_STATE, e.getErrorCode());
		}
		AuthenticationBrokerAPI.confirmActivationFromMail(host, new BrokerMailConfirmRequest(txid));
		PrivateCloudAAAResponse aaa = AuthenticationBrokerAPI.privateCloudAAA(host, new PrivateCloudAAARequest("ann", "pw", null, 1));
		// sales is the name of ann's section s2, and false is the last field of her spec.
		assertEquals("sales", aaa.getGroupname());
		assertFalse(aaa.getIsautoactivation());

		GetActivationInfoResponse info = AuthenticationBrokerAPI.getActivationInfo(host, new GetActivationInfoRequest("ann", "pw"));
		assertEquals("ann@example.org", info.getEmail());
		assertEquals("sales", info.getPackageinfo().getDisplay());
		assertEquals(7, info.getPackageinfo().getId());
		// The DN puts ann's section before its parent, and the upward traversal then finds exactly
		// those two sections.
		assertTrue(AuthenticationBrokerAPI.findUser(host, new FindUserRequest("ann")).getDn().startsWith("uid=ann,ou=sales,ou=company"));
		assertEquals(2, AuthenticationBrokerAPI.userTraverseUpwardSection(host, new UserTraverseUpwardSectionRequest("ann")).getSectioninfo().size());
		// There is no assertion here: the call passes when no APIException is thrown, and s1
		// counts because it is the parent of ann's section.
		AuthenticationBrokerAPI.isUserInSection(host, new IsUserInSectionRequest("ann", "s1"));

		// No spec defines s9, so it is listed among the invalid ids while s1 resolves to company;
		// -1 does the same for accounts.
		GetSectionNameResponse names = AuthenticationBrokerAPI.getSectionName(host, new GetSectionNameRequest(new ArrayList<String>(Arrays.asList("s1", "s9"))));
		assertEquals("company", names.getSectioninfo().get(0).getName());
		assertEquals(Arrays.asList("s9"), names.getInvalidsectionid());
		ListUserInfoResponse users = AuthenticationBrokerAPI.listUserInfo(host, new ListUserInfoRequest(new ArrayList<Long>(Arrays.asList(broker.accountOf("ann"), -1L))));
		assertEquals("ann", users.getUserinfo().get(0).getUserid());
		assertEquals(Arrays.asList(-1L), users.getInvalidaccount());
		// Asked for host list "0", the broker answers with its own HTTPS host as the first URL.
		assertEquals(host, AuthenticationBrokerAPI.listBrokerHost(host, new BrokerHostRequest("0")).getBrokerURI().get(0).getUrl());
	}

	@Test
	public void wrongPasswordsAndUnknownIdsAreRefused() throws Exception {
		try {
			AuthenticationBrokerAPI.getActivationInfo(host, new GetActivationInfoRequest("bob", "wrong"));
			fail("wrong password accepted");
		} catch (APIException e) {
			assertEquals(APIException.AUTHENTICATION_FAIL, e.getErrorCode());
		}
		try {
			AuthenticationBrokerAPI.confirmActivationFromMail(host, new BrokerMailConfirmRequest("no-such-txid"));
			fail("unknown txid accepted");
		} catch (APIException e) {
			assertEquals(APIException.ILLEGAL_ARGUMENT, e.getErrorCode());
		}
		try {
			// bob is in s1, the parent of s2, so membership does not reach down from a parent to
			// its child section.
			AuthenticationBrokerAPI.isUserInSection(host, new IsUserInSectionRequest("bob", "s2"));
			fail("bob is not in sales");
		} catch (APIException e) {
			assertEquals(APIException.AUTHORIZATION_FAIL, e.getErrorCode());
		}
	}
}
