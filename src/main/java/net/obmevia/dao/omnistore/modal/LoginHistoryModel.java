/*
 * Records one login: account, client and proxy addresses and a session id, plus an optional login
 * time and product name. The shorter constructors delegate to the six-argument one, passing null
 * for whichever optional fields they omit, so every field assignment happens in one place. All
 * fields remain settable afterwards.
 */
package net.obmevia.dao.omnistore.modal;

import java.sql.Timestamp;

public class LoginHistoryModel {
	private long account;
	private String clientIP;
	private String proxyIP;
	private String sid;
	
	// Allow NULL value for below fields
	private Timestamp loginTime;
	private String productName;
	
	/**
	 * Leaves both loginTime and productName null.
	 */
	public LoginHistoryModel(long account, String clientIP, String proxyIP, String sid) {
		this(account, clientIP, proxyIP, sid, null, null);		
	}
	
	/**
	 * Leaves only productName null.
	 */
	public LoginHistoryModel(long account, String clientIP, String proxyIP, String sid, Timestamp loginTime) {
		this(account, clientIP, proxyIP, sid, loginTime, null);		
	}
	
	/**
	 * The only constructor that assigns fields; the other two chain here.
	 */
	public LoginHistoryModel(long account, String clientIP, String proxyIP, String sid, Timestamp loginTime, String productName) {
		this.account = account;
		this.clientIP = clientIP;
		this.proxyIP = proxyIP;
		this.sid = sid;
		this.loginTime = loginTime;
		this.productName = productName;
	}
	
	public long getAccount() {
		return account;
	}

	public void setAccount(long account) {
		this.account = account;
	}

	public String getClientIP() {
		return clientIP;
	}

	public void setClientIP(String clientIP) {
		this.clientIP = clientIP;
	}

	public String getProxyIP() {
		return proxyIP;
	}

	public void setProxyIP(String proxyIP) {
		this.proxyIP = proxyIP;
	}

	public String getSid() {
		return sid;
	}
	
	public void setSid(String sid) {
		this.sid = sid;
	}
	
	public Timestamp getLoginTime() {
		return loginTime;
	}

	public void setLoginTime(Timestamp loginTime) {
		this.loginTime = loginTime;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}
}
