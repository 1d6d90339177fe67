/*
 * Bean tracking a slot tied to a machine id, a session id, a file id and an account, with creation
 * and last-activity times. All access is plain get and set with no validation.
 */
package net.obmevia.dao.omnistore.modal;

public class SlotManagerInfo {
	private String machineid;
	private String sessionid;
	private long fileid;
	private long account;
	/**
	 * Both time fields are mutable java.util.Date objects stored and returned by reference.
	 * Changing a Date obtained from a getter, or one passed to a setter, changes this object's
	 * value too.
	 */
	private java.util.Date createtime;
	private java.util.Date lastactivetime;
	
	public String getMachineid() {
		return machineid;
	}

	public void setMachineid(String machineid) {
		this.machineid = machineid;
	}

	public String getSessionid() {
		return sessionid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}
	
	public long getFileid() {
		return this.fileid;
	}
	
	public void setFileid(long id) {
		this.fileid = id;
	}

	public long getAccount() {
		return this.account;
	}
	
	public void setAccount(long account){
		this.account = account;
	}
	public java.util.Date getCreatetime() {
		return createtime;
	}
	
	public void setCreatetime(java.util.Date createtime) {
		this.createtime = createtime;
	}

	public java.util.Date getLastactivetime() {
		return lastactivetime;
	}
	
	public void setLastactivetime(java.util.Date lastactivetime) {
		this.lastactivetime = lastactivetime;
	}
	

}
