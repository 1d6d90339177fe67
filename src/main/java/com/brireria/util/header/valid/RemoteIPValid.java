package com.brireria.util.header.valid;

import com.zallenor.http.api.APIException;
import com.zallenor.utils.TransUtils;

/**
 * Check the IP is valid by remoteIP and sid.
 * @ClassName RemoteIPValid
 *
 */

public class RemoteIPValid implements ValidChain {

	private ValidChain nextChain;
	
	private String remoteIP;
	
	private String sid;
	
	/**
	 * Constructor 
	 * @param sid The value of sid code
	 * @param remoteIP The value of remote IP address
	 */
	public RemoteIPValid(String sid, String remoteIP) {
		this.sid = sid;
		this.remoteIP = remoteIP;
	}
	
	@Override
	public void handle() throws APIException {
		long remoip = TransUtils.Ip2long(remoteIP);
		
		// After the IP is known to be non-empty, the sid is checked only for callers inside the
		// trusted sites.
		if (remoteIP == null || remoteIP.equals(""))
			throw new APIException(225,
					"IP is empty.");

		if(!IPValidUtil.isTrustIP(ManagerValidCache.getIpaddress(), remoip))
			return;
		
		if (sid == null || sid.length() == 0) {
			throw new APIException(225,
					"Sid is empty.");
		}
		
		// The sid must be one loaded from the manager configuration.
		if (!ManagerValidCache.getInstance().getData().containsKey(sid)) {
			throw new APIException(5,
					"The SID[" + sid + "] does not allow in the list.");
		}
		
		if (nextChain != null) {
			nextChain.handle();
		}
	}
	
	@Override
	public void setNext(ValidChain nextChain) {
		this.nextChain = nextChain;
	}

}
