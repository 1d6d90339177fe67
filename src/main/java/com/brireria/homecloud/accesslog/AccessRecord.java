/*
 * Holds the values of one access-log entry. Each one is set through its own setter, and the
 * setters may be called in any order or skipped, so an unset value stays null. toString is the
 * only reader, and it joins the values in the order of its own array.
 */
package com.brireria.homecloud.accesslog;

/**
 * One line of the gateway's access log: the fields in a fixed order, separated by '|', with an
 * empty field for each value not set.
 */
public class AccessRecord {
	/**
	 * Values are stored as given, with no trimming or escaping.
	 */
	private String uuid;
	private String requestUri;
	private String localAddress;
	private String remoteIp;
	private String userId;
	private String status;
	private String message;
	private String client;
	private String version;
	private String xVersion;
	private String manufacturer;
	private String product;
	private String sessionId;
	private String osVersion;
	private String skuNumber;
	private String language;
	private String device;
	private String time;

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setRequestUri(String requestUri) {
		this.requestUri = requestUri;
	}

	public void setLocalAddress(String localAddress) {
		this.localAddress = localAddress;
	}

	public void setRemoteIp(String remoteIp) {
		this.remoteIp = remoteIp;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setClient(String client) {
		this.client = client;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setXVersion(String xVersion) {
		this.xVersion = xVersion;
	}

	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public void setSkuNumber(String skuNumber) {
		this.skuNumber = skuNumber;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * uuid|uri|local|remote|user|status|message|client|version|x-version|manufacturer|product|
	 * sid|os|sku|language|device|time
	 */
	@Override
	public String toString() {
		// 256 is only the starting capacity; the builder grows when the joined line is longer.
		StringBuilder sb = new StringBuilder(256);
		// The position in this array fixes the column. A new field must be placed here at its
		// intended position, or every later column shifts by one.
		String[] fields = { uuid, requestUri, localAddress, remoteIp, userId, status, message, client, version,
				xVersion, manufacturer, product, sessionId, osVersion, skuNumber, language, device, time };
		for (int i = 0; i < fields.length; i++) {
			// A separator goes before every field except the first, so 18 fields always give 17
			// bars. A record with only uuid "u1" set prints "u1" followed by 17 bars.
			if (i > 0) {
				sb.append('|');
			}
			// A null field adds nothing, so an unset value and an empty string print alike.
			if (fields[i] != null) {
				sb.append(fields[i]);
			}
		}
		return sb.toString();
	}
}
