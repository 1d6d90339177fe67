/*
 * A mutable bean for one token row. The no-argument constructor leaves account at 0 and every
 * other field null, and each setter stores its value unchecked.
 */
package net.obmevia.dao.omnistore.modal;

import java.util.Date;

/**
 * A token with its relay and owner, as the FindTokenInfo view gives it; machineid is the relay's MachineIp.
 */
public class FindTokenInfo {

	private String token;
	private String relayid;
	/**
	 * A primitive long, so an unset account reads as 0 rather than null. userid is a separate
	 * string, and nothing here keeps the two in step.
	 */
	private long account;
	private String userid;
	private String machineid;
	private String privateip;
	private Date time;

	public FindTokenInfo() {
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getRelayid() {
		return relayid;
	}

	public void setRelayid(String relayid) {
		this.relayid = relayid;
	}

	public long getAccount() {
		return account;
	}

	public void setAccount(long account) {
		this.account = account;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getMachineid() {
		return machineid;
	}

	public void setMachineid(String machineid) {
		this.machineid = machineid;
	}

	public String getPrivateip() {
		return privateip;
	}

	public void setPrivateip(String privateip) {
		this.privateip = privateip;
	}

	public Date getTime() {
		return time;
	}

	/**
	 * The Date is stored by reference, not copied, so later changes to it by the caller show
	 * through getTime.
	 */
	public void setTime(Date time) {
		this.time = time;
	}

}
