/*
 * Read-only record of one login: all five fields are final, set once by the constructor and
 * returned by the getters exactly as given.
 */
package net.obmevia.data.dao.model;

import java.util.Date;

/**
 * One login of an account (LoginHistory row, with the product name of its SID).
 */
public class LoginHistory {
	/**
	 * The constructor checks none of the values, so a null passes straight through to its getter.
	 */
	private final String ip;
	private final String proxyIp;
	private final String sid;
	private final Date loginDate;
	private final String productName;

	public LoginHistory(String ip, String proxyIp, String sid, Date loginDate, String productName) {
		this.ip = ip;
		this.proxyIp = proxyIp;
		this.sid = sid;
		this.loginDate = loginDate;
		this.productName = productName;
	}

	public String getIp() {
		return ip;
	}

	public String getProxyIp() {
		return proxyIp;
	}

	public String getSid() {
		return sid;
	}

	public Date getLoginDate() {
		return loginDate;
	}

	public String getProductName() {
		return productName;
	}
}
