/*
 * Calls OmniUtilAPI.attachableAreaHeartbeat over HTTPS against OmniUtilStandIn, using programs
 * that OmniUtilStandIn issues. The tests check which of the listed SIDs come back approved and
 * that a request signed with the wrong key is refused.
 */
package com.zallenor.api.omniutil;

import static org.junit.Assert.assertEquals;

import com.zallenor.api.omniutils.AuthorizatedAPPRequest;
import com.zallenor.api.omniutils.AuthorizatedAPPResponse;
import com.zallenor.api.omniutils.SIDInfo;
import com.zallenor.http.api.APIException;

import java.util.ArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.omniutil.OmniUtilStandIn;

public class OmniUtilAPITest {
	private static OmniUtilStandIn omni;

	@BeforeClass
	public static void start() throws Exception {
		omni = OmniUtilStandIn.start(0);
	}

	@AfterClass
	public static void stop() {
		omni.stop();
	}

	/**
	 * Builds one SIDInfo per SID, each with null and two zeros, and stamps the request with the
	 * current time in milliseconds as a string.
	 */
	private static AuthorizatedAPPRequest ask(String... sids) {
		ArrayList<SIDInfo> list = new ArrayList<SIDInfo>();
		for (String sid : sids) {
			list.add(new SIDInfo(sid, null, 0, 0));
		}
		return new AuthorizatedAPPRequest(list, String.valueOf(System.currentTimeMillis()));
	}

	@Test
	public void signedCallsLearnWhichAppsAreAuthorized() throws Exception {
		String[] caller = omni.issueProgram();
		String[] app = omni.issueProgram();
		// Element 0 of each issued pair is used as the SID and element 1 as the key. The request
		// asks about the issued app and about "4711", which was never issued.
		AuthorizatedAPPResponse rsp = OmniUtilAPI.attachableAreaHeartbeat(false, omni.getHttpsHost(), null, ask(app[0], "4711"), caller[0], caller[1], null, null);
		assertEquals(0, rsp.getStatus());
		assertEquals(1, rsp.getSidinfo().get(0).getApprove());
		// The approved entry must come back with the app's own key, and the unissued SID must come
		// back with approve 0.
		assertEquals(app[1], rsp.getSidinfo().get(0).getProgramkey());
		assertEquals(0, rsp.getSidinfo().get(1).getApprove());
	}

	@Test
	public void aWrongSignatureIsRefused() throws Exception {
		String[] caller = omni.issueProgram();
		String[] other = omni.issueProgram();
		// signed with another program's key
		AuthorizatedAPPResponse rsp = OmniUtilAPI.attachableAreaHeartbeat(false, omni.getHttpsHost(), null, ask(caller[0]), caller[0], other[1], null, null);
		// The refusal must arrive as the status AUTHORIZATION_FAIL rather than as an exception.
		assertEquals(APIException.AUTHORIZATION_FAIL, rsp.getStatus());
	}
}
