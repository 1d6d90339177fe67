/*
 * Runs the subclass's selfTest once the IP filter has passed and writes the result to the response
 * as JSON. Any Throwable from selfTest is replaced by a bare SelfTestResult carrying the
 * exception's message, so a failing check still produces a JSON body.
 */
package com.brireria.selftest.server;

import com.brireria.selftest.SelfTestResult;
import com.brireria.utils.JsonUtil;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class ASelfTestServlet extends ASelfTestApiServlet {
	private static final long serialVersionUID = 1L;

	/**
	 * Declared final: subclasses plug in through selfTest, not doProcess.
	 */
	@Override
	public final void doProcess(HttpServletRequest req,
			HttpServletResponse resp) throws IOException {
		doSelfTestProcess(req, resp);
	}

	private void doSelfTestProcess(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		SelfTestResult result = null;
		try {
			result = selfTest(req);
		}
		catch (Throwable e) {
			result = new SelfTestResult();
			result.setMessage(e.getMessage());
		}
		JsonUtil.writeJsonStream(result, SelfTestResult.class,
				resp.getOutputStream());
	}

	public abstract SelfTestResult selfTest(HttpServletRequest req) throws Exception;
}
