package net.obmevia.api.ms;

import com.brireria.homecloud.accesslog.AccessRecord;

/**
 * One access log line of the manager studio app: the gateway's AccessRecord line
 * (uuid|uri|server|client ip|user id|status|message|c|v|x-v|manufacturer|product|sid|os
 * version|sku|locale|device|t), with the setters under the names the manager studio uses.
 */
public class AccessLogEntry extends AccessRecord {

	public void setServerAddress(String serverAddress) {
		setLocalAddress(serverAddress);
	}

	public void setClientIp(String clientIp) {
		setRemoteIp(clientIp);
	}

	/**
	 * The API version goes into the x-v field of the line, not v.
	 */
	public void setApiVersion(String apiVersion) {
		setXVersion(apiVersion);
	}

	public void setSid(String sid) {
		setSessionId(sid);
	}

	public void setLocale(String locale) {
		setLanguage(locale);
	}

	/**
	 * The time field is written as given; no format is applied here.
	 */
	public void setTimestamp(String timestamp) {
		setTime(timestamp);
	}
}
