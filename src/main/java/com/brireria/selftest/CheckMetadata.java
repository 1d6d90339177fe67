/*
 * Self-test step that runs whatever the parameters are: it fetches JSON from the metadata host's
 * /version URL and passes only if the name field equals metadataserver.
 */
package com.brireria.selftest;

import com.brireria.selftest.client.http.SimpleJsonClient;
import com.google.gson.reflect.TypeToken;
import com.zallenor.cloud.amos.AmosServerConfig;

import java.util.HashMap;

public class CheckMetadata extends SelfTestCheck {

	private static final String NAME ="name" ;
	private static final String METADATASERVER ="metadataserver" ;

	@Override
	public String getName() {
		return "check MD_HOST";
	}

	@Override
	public boolean runcheck(HashMap<String, String> parameter) throws Exception {
		SimpleJsonClient<HashMap<String, String>> simpleJsonClient = new SimpleJsonClient<HashMap<String,String>>(AmosServerConfig.MD_HOST+"/version") ;
		// the typed overload: the generic getResponse() hands back Gson's own map class, not a HashMap
		HashMap<String, String> rs = simpleJsonClient.getResponse(new TypeToken<HashMap<String, String>>() {}.getType()) ;
		String name = rs.get(NAME) ;
		if(name!=null && name.equals(METADATASERVER)) {
			setMessage(SelfTestConstants.OK);
		}else {
			// A reply with no name field gives the message fail name=null.
			setMessage(SelfTestConstants.Fail+ " name="+name);
		}
		// Network and parse errors are thrown rather than reported, so the manager records their
		// stack trace.
		return true;
	}

	@Override
	public void finish() {
	}

}
