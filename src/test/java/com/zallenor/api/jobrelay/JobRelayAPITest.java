/*
 * Submits jobs through JobRelayAPI to JobRelayStandIn and reads each one back with getJob by the
 * returned job uuid. The tests cover a token-bearing submit over HTTPS, the full-text index
 * shortcut over HTTP, and refusals, which arrive as APIException error codes.
 */
package com.zallenor.api.jobrelay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zallenor.http.api.APIException;
import com.zallenor.server.api.jobrelay.SubmitJobRequest;
import com.zallenor.server.api.jobrelay.SubmitJobResponse;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.jobrelay.JobRelayStandIn;

public class JobRelayAPITest {
	private static JobRelayStandIn relay;

	@BeforeClass
	public static void start() throws Exception {
		relay = JobRelayStandIn.start(0);
	}

	@AfterClass
	public static void stop() {
		relay.stop();
	}

	@Test
	public void submitJobs() throws Exception {
		SubmitJobResponse rsp = JobRelayAPI.submitJob(relay.getHttpsHost(), relay.issueToken(), new SubmitJobRequest("convert", "file=7"), true);
		// The stored job must carry the message content exactly as it was submitted.
		assertEquals("file=7", relay.getJob(rsp.getJobuuid()).getMessagecontent());

		// Of the two numbers, 34 is expected in the message content under the
		// UPDATEFULLTEXTINDEX_FILEID key, and the job must sit on the JOB_UPDATE_FULLTEXTINDEX
		// queue.
		SubmitJobResponse index = JobRelayAPI.updateFullTextIndex(relay.getHttpHost(), 12L, 34L);
		SubmitJobRequest queued = relay.getJob(index.getJobuuid());
		assertEquals(JobRelayURI.JOB_UPDATE_FULLTEXTINDEX, queued.getQueue());
		assertTrue(queued.getMessagecontent(), queued.getMessagecontent().contains(JobRelayURI.UPDATEFULLTEXTINDEX_FILEID + "=34"));
	}

	@Test
	public void unknownTokensAndEmptyJobsAreRefused() throws Exception {
		try {
			// A token that was never issued must be refused with AUTHENTICATION_FAIL.
			JobRelayAPI.submitJob(relay.getHttpHost(), "not-issued", new SubmitJobRequest("convert", "x"), false);
			fail("unknown token accepted");
		} catch (APIException e) {
			assertEquals(APIException.AUTHENTICATION_FAIL, e.getErrorCode());
		}
		try {
			// The overload without a token is used here, and a null queue must be refused with
			// PAYLOAD_IS_NOT_VALIDATE.
			JobRelayAPI.submitJob(relay.getHttpHost(), new SubmitJobRequest(null, "x"));
			fail("job without queue accepted");
		} catch (APIException e) {
			assertEquals(APIException.PAYLOAD_IS_NOT_VALIDATE, e.getErrorCode());
		}
	}
}
