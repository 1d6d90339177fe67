/*
 * Runs Jetty on a free loopback port with a StaxAPIServlet subclass and calls it through the
 * in-tree HttpClienlet to check request handling and error status. ReleaseTokenServlet stores the
 * last uuid and X-Test header in static fields that the tests read after the call returns.
 * newContext() is public so the HTTPS test can mount the same servlet.
 */
package com.zallenor.http.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.zallenor.api.servicegateway.ReleaseTokenRequest;
import com.zallenor.api.servicegateway.ReleaseTokenRequestStaxUtil;
import com.zallenor.api.servicegateway.ReleaseTokenResponse;
import com.zallenor.api.servicegateway.ReleaseTokenResponseStaxUtil;
import com.zallenor.http.api.client.HttpClienlet;
import com.zallenor.http.api.client.HttpClienletManager;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A servlet written against the other-version hooks (getAction, createRequestModel, handleRequest)
 * answers the in-tree client through StaxAPIServlet.
 */
public class StaxAPIServletTest {
	private static Server server;
	private static String url;

	/** Releases the token of "joe" only; names its root and models through the other-version hooks. */
	public static class ReleaseTokenServlet extends StaxAPIServlet {
		/**
		 * Static and volatile because Jetty creates the servlet and calls it on its own threads,
		 * while the test thread reads these fields afterwards.
		 */
		static volatile String lastUuid;
		static volatile String lastHeader;

		@Override
		protected String getAction() {
			return "releasetoken";
		}

		@Override
		protected StaxRequestModel createRequestModel() {
			return new ReleaseTokenRequestStaxUtil.ReleaseTokenRequestStaxModel();
		}

		@Override
		protected ApiResponseModel handleRequest(ApiRequest request, ApiRequestModel requestModel) throws APIException {
			ReleaseTokenRequest req = ((ReleaseTokenRequestStaxUtil.ReleaseTokenRequestStaxModel) requestModel).getModel();
			lastUuid = request.getUuid();
			lastHeader = request.getHeader("X-Test");
			// Any userid other than the one accepted becomes an AUTHENTICATION_FAIL APIException,
			// which the failure test expects back as the response status.
			if (!"joe".equals(req.getUserid())) {
				throw new APIException(APIException.AUTHENTICATION_FAIL, "unknown user " + req.getUserid());
			}
			request.setAttribute("servicegateway.userid", req.getUserid());
			return new ReleaseTokenResponseStaxUtil.ReleaseTokenResponseStaxModel(new ReleaseTokenResponse(0));
		}
	}

	public static ServletContextHandler newContext() {
		ServletContextHandler ctx = new ServletContextHandler();
		ctx.setContextPath("/");
		// The key's prefix matches the holder name given to the servlet below.
		ctx.setInitParameter("releasetoken.encrypt_http", "false");
		ServletHolder holder = new ServletHolder("releasetoken", ReleaseTokenServlet.class);
		ctx.addServlet(holder, "/member/releasetoken/");
		return ctx;
	}

	@BeforeClass
	public static void start() throws Exception {
		server = new Server();
		ServerConnector connector = new ServerConnector(server);
		connector.setHost("127.0.0.1");
		// Port 0 lets the system pick a free port; the URL is built from getLocalPort() only after
		// start().
		connector.setPort(0);
		server.addConnector(connector);
		server.setHandler(newContext());
		server.start();
		url = "http://127.0.0.1:" + connector.getLocalPort() + "/member/releasetoken/";
	}

	@AfterClass
	public static void stop() throws Exception {
		if (server != null) server.stop();
	}

	private static ReleaseTokenResponse call(String userid) throws Exception {
		HttpClienlet client = HttpClienletManager.getHttpClienlet(url);
		client.setConnTimeout(5000);
		client.setReadTimeout(5000);
		// The header value depends on the userid so lastHeader can be matched to this call.
		client.addRequestProperty("X-Test", "t-" + userid);
		ReleaseTokenResponseStaxUtil.ReleaseTokenResponseStaxResponse rsp = new ReleaseTokenResponseStaxUtil.ReleaseTokenResponseStaxResponse();
		client.process(new ReleaseTokenRequestStaxUtil.ReleaseTokenRequestStaxRequest(new ReleaseTokenRequest(userid, "hash")), rsp);
		return rsp.getResponse();
	}

	@Test
	public void answersThroughTheOtherVersionHooks() throws Exception {
		assertEquals(0, call("joe").getStatus());
		assertNotNull(ReleaseTokenServlet.lastUuid);
		assertEquals("t-joe", ReleaseTokenServlet.lastHeader);
	}

	@Test
	public void apiExceptionBecomesStatusUnderTheApiRoot() throws Exception {
		ReleaseTokenResponse rsp = call("mallory");
		assertEquals(APIException.AUTHENTICATION_FAIL, rsp.getStatus());
	}

	@Test
	public void servletWithoutHooksAnswersIllegalState() throws Exception {
		StaxAPIServlet bare = new StaxAPIServlet() {
		};
		try {
			// With no hook overridden this must throw APIException with ILLEGAL_STATE; reaching
			// fail() means it returned.
			bare.newRequestModel();
			fail("no request model expected");
		} catch (APIException e) {
			assertEquals(APIException.ILLEGAL_STATE, e.getCode());
		}
	}
}
