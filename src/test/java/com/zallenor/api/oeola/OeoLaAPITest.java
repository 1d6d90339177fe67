/*
 * Walks one share through OeoLaAPI against OeoLaStandIn over HTTP: share a file with a password,
 * look the code up, check and compare the password, then unshare, first as another user and then
 * as the owner. These calls report failures in the status field as APIException codes. The last
 * test instead expects an unreachable path to throw APIException.
 */
package com.zallenor.api.oeola;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.zallenor.api.filerelay.OeolaCheckPasswordRequest;
import com.zallenor.api.filerelay.OeolaComparepasswordRequest;
import com.zallenor.api.filerelay.OeolaGetSharecodeRequest;
import com.zallenor.api.filerelay.OeolaShareitRequest;
import com.zallenor.api.filerelay.OeolaShareitResponse;
import com.zallenor.api.filerelay.OeolaUnShareitRequest;
import com.zallenor.http.api.APIException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.oeola.OeoLaStandIn;

public class OeoLaAPITest {
	private static OeoLaStandIn oeola;
	private static String host;

	@BeforeClass
	public static void start() throws Exception {
		oeola = OeoLaStandIn.start(0);
		host = oeola.getHttpHost();
	}

	@AfterClass
	public static void stop() {
		oeola.stop();
	}

	@Test
	public void shareCheckAndUnshare() throws Exception {
		OeolaShareitResponse shared = OeoLaAPI.shareIt(host, new OeolaShareitRequest(3, "ann", 1, 77L, 1L, "secret"));
		assertEquals(0, shared.getStatus());
		assertNotNull(shared.getSharecode());
		// This request carries a password, and the response must flag that with ifpasswd "1".
		assertEquals("1", shared.getIfpasswd());
		// Looking up the share with the same first four values must return the code issued by
		// shareIt.
		assertEquals(shared.getSharecode(), OeoLaAPI.getShareCode(host, new OeolaGetSharecodeRequest(3, "ann", 1, 77L)).getSharecode());
		// The lookup takes the full share link built from the code and must report that a password
		// is set.
		assertEquals(Integer.valueOf(1), OeoLaAPI.checkpassword(host, new OeolaCheckPasswordRequest("https://oeo.la/" + shared.getSharecode())).getIfpassword());

		assertEquals(0, OeoLaAPI.comparepassword(host, new OeolaComparepasswordRequest(3, true, 77L, "secret")).getStatus());
		// A wrong password must give AUTHENTICATION_FAIL, while the right one above gives status
		// 0.
		assertEquals(APIException.AUTHENTICATION_FAIL, OeoLaAPI.comparepassword(host, new OeolaComparepasswordRequest(3, true, 77L, "guess")).getStatus());

		// A different user may not remove the share, so it stays in place for the owner's call on
		// the next line.
		assertEquals(APIException.AUTHORIZATION_FAIL, OeoLaAPI.unShareIt(host, new OeolaUnShareitRequest(3, "bob", 1, 77L, null)).getStatus());
		assertEquals(0, OeoLaAPI.unShareIt(host, new OeolaUnShareitRequest(3, "ann", 1, 77L, null)).getStatus());
		// Once the share is removed, looking up its code must fail with ILLEGAL_ARGUMENT.
		assertEquals(APIException.ILLEGAL_ARGUMENT, OeoLaAPI.getShareCode(host, new OeolaGetSharecodeRequest(3, "ann", 1, 77L)).getStatus());
	}

	@Test(expected = APIException.class)
	public void aServerThatIsNotThereBecomesAnAPIException() throws Exception {
		// The extra path reaches nothing on the host, and the client must turn that failure into
		// an APIException.
		OeoLaAPI.getShareCode(host + "/nothing-here", new OeolaGetSharecodeRequest(3, "ann", 1, 1L));
	}
}
