/*
 * Checks the AaeAPI client calls over HTTPS against the server that AaeStandIn.start returns,
 * seeded with two users in one service area. The server and host fields are set once in start and
 * shared by both tests. The second login replaces ann's ticket on the server. The other test only
 * uses a user and a device that were never added, so it does not depend on which test runs first.
 */
package com.brireria.client.asus_aae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.zallenor.http.api.APIException;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.aae.AaeStandIn;

public class AaeAPITest {
	private static AaeStandIn aae;
	private static String host;

	@BeforeClass
	public static void start() throws Exception {
		aae = AaeStandIn.start(0);
		host = aae.getHttpsHost();
		// Both users share area-7, which getServiceArea must return for ann below; bob is added so
		// he can be bound to ann's device later.
		aae.addUser("ann", "hash-a", "area-7");
		aae.addUser("bob", "hash-b", "area-7");
	}

	@AfterClass
	public static void stop() {
		aae.stop();
	}

	@Test
	public void loginKeepAliveAndServiceArea() throws Exception {
		assertEquals("area-7", AaeAPI.getServiceArea(host, new GetServiceAreaRequest("ann", "hash-a")).getServicearea());

		LoginResponse login = AaeAPI.login(host, new LoginRequest("ann", "hash-a", "mac-1", "nas", null, null, 1));
		assertNotNull(login.getDeviceticket());
		// the same device logs in again: same device id, new ticket
		LoginResponse again = AaeAPI.login(host, new LoginRequest("ann", "hash-a", "mac-1", "nas", null, null, 1));
		assertEquals(login.getDeviceid(), again.getDeviceid());

		// keepAlive with the newest ticket must succeed, because an APIException here fails the
		// test.
		AaeAPI.keepAlive(host, new KeepAliveRequest(again.getCusid(), again.getDeviceid(), again.getDeviceticket()));
		// Sets bob as a user bound to the device, and pairedUsers then reads the binding back from
		// the server's own record.
		AaeAPI.userBindToDevice_update(host, new UserBindToDevice_UpdateRequest(again.getCusid(), again.getDeviceid(),
				again.getDeviceticket(), new ArrayList<String>(Arrays.asList("bob"))));
		assertEquals(Arrays.asList("bob"), aae.pairedUsers(again.getDeviceid()));
		// The first ticket was issued before the second login, so it must now be refused with
		// AUTHENTICATION_FAIL rather than reported as an unknown device.
		try {
			AaeAPI.keepAlive(host, new KeepAliveRequest(login.getCusid(), login.getDeviceid(), login.getDeviceticket()));
			fail("replaced ticket accepted");
		} catch (APIException e) {
			assertEquals(APIException.AUTHENTICATION_FAIL, e.getErrorCode());
		}
	}

	@Test
	public void unknownUsersAndDevicesAreRefused() throws Exception {
		try {
			AaeAPI.getServiceArea(host, new GetServiceAreaRequest("nobody", "x"));
			fail("unknown user accepted");
		} catch (APIException e) {
			// An unknown user gives ILLEGAL_ARGUMENT, not the authentication failure that a stale
			// ticket gives.
			assertEquals(APIException.ILLEGAL_ARGUMENT, e.getErrorCode());
		}
		try {
			AaeAPI.keepAlive(host, new KeepAliveRequest("1", "no-such-device", "t"));
			fail("unknown device accepted");
		} catch (APIException e) {
			// A device id that was never issued also gives ILLEGAL_ARGUMENT, so a wrong ticket for
			// a known device and an unknown device are told apart.
			assertEquals(APIException.ILLEGAL_ARGUMENT, e.getErrorCode());
		}
	}
}
