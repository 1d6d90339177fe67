/*
 * Servlet that registers three checks on the shared amos SelfTestManager at init, in the order
 * config, metadata, AES. It answers each self-test request by running them and copying step,
 * message and name into a SelfTestResult.
 */
package com.brireria.selftest;

import com.brireria.selftest.server.ASelfTestServlet;

import java.util.HashMap;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

public class ServletSelftest extends ASelfTestServlet {
	private static final long serialVersionUID = 1L;
	private static final String Servername= "amos" ;

	@Override
	public void init(ServletConfig config) throws ServletException {
		super.init(config);
		SelfTestManager manager = SelfTestManager.getInstance(Servername) ;
		CheckConfig checkConfig = new CheckConfig() ;
		manager.add(checkConfig);
		CheckMetadata checkMetadata = new CheckMetadata() ;
		manager.add(checkMetadata);
		CheckAES256 checkAES256 = new CheckAES256() ;
		manager.add(checkAES256);
		
		
	}
	@Override
	public SelfTestResult selfTest(HttpServletRequest req) throws Exception{
		SelfTestResult result = new SelfTestResult() ;
    	HashMap<String, String> map = parameterToMap(req);
		SelfTestManager manager = SelfTestManager.getInstance(Servername) ;
		// With only checkconfig in the request, the config and metadata checks run and the AES
		// check is skipped.
		manager.runcheck(map);
		result.setCheckstep(manager.getCheckstep());
		result.setMessage(manager.getCheckmessage());
		result.setName(manager.getName());
		return result;
	}

}
