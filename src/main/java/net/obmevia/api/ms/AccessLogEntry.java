package net.obmevia.api.ms;

/**
 * One access log line of the manager studio app. toString gives the line: the fields in a fixed
 * order, separated by '|', with an unset field written as an empty string.
 */
public class AccessLogEntry {
	private String uuid;
	private String requestUri;
	private String serverAddress;
	private String clientIp;
	private String userId;
	private String status;
	private String message;
	private String client;
	private String version;
	private String apiVersion;
	private String manufacturer;
	private String product;
	private String sid;
	private String osVersion;
	private String skuNumber;
	private String locale;
	private String device;
	private String timestamp;

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setRequestUri(String requestUri) {
		this.requestUri = requestUri;
	}

	public void setServerAddress(String serverAddress) {
		this.serverAddress = serverAddress;
	}

	public void setClientIp(String clientIp) {
		this.clientIp = clientIp;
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

	public void setApiVersion(String apiVersion) {
		this.apiVersion = apiVersion;
	}

	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public void setSkuNumber(String skuNumber) {
		this.skuNumber = skuNumber;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * uuid|uri|server|client ip|user id|status|message|c|v|x-v|manufacturer|product|sid|os
	 * version|sku|locale|device|t
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String[] fields = { uuid, requestUri, serverAddress, clientIp, userId, status, message,
				client, version, apiVersion, manufacturer, product, sid, osVersion, skuNumber, locale,
				device, timestamp };
		for (int i = 0; i < fields.length; i++) {
			if (i > 0)
				sb.append('|');
			if (fields[i] != null)
				sb.append(fields[i]);
		}
		return sb.toString();
	}
}
