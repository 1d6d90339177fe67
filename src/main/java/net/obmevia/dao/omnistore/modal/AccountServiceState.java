/*
 * Holds one account's state for one service, plus the start and end of an extension period. The
 * state is a bit mask built from the constants below, and isState tests a single flag in it.
 */
package net.obmevia.dao.omnistore.modal;

import java.sql.Date;

public class AccountServiceState {
	/**
	 * Each constant is a distinct single bit, so one state value can carry several flags OR-ed
	 * together; for example, 0x0003 is IS_AUTO_ACCOUNT plus NORMAL.
	 */
	public static final int IS_AUTO_ACCOUNT = 0x0001;
	public static final int NORMAL 			= 0x0002;
	public static final int COUNTING_DOWN 	= 0x0004;
	public static final int FROZEN 			= 0x0008;
	public static final int EXTENSION 		= 0x0010;
	public static final int CLOSE 			= 0x0020;
	public static final int SUSPENSION		= 0x0040;
	
	private long _accountId;
	private int _serviceId;
	private int _state;
	/**
	 * Both period fields are java.sql.Date.
	 */
	private Date _extensionStateStartTime;
	private Date _extensionStateEndTime;
	
	public AccountServiceState() {}
	
	public AccountServiceState(long _accountId,int _serviceId, int _state,
			Date _extensionStateStartTime, Date _extensionStateEndTime) {
		this._accountId = _accountId;
		this._serviceId = _serviceId;
		this._state = _state;
		this._extensionStateStartTime = _extensionStateStartTime;
		this._extensionStateEndTime = _extensionStateEndTime;
	}
	
	
	
	/**
	 * ANDs the two values and reports whether any bit is shared. isState(FROZEN, 0x000A) gives
	 * 0x0008, which is true; isState(CLOSE, 0x000A) gives 0, which is false. A mask with several
	 * bits is true when any one of them is set, not all.
	 */
	public static boolean isState(int stateConstant ,int realState){
		return (stateConstant & realState) != 0;
	}
	
	
	public long getAccountId() {
		return _accountId;
	}

	public void setAccountId(long id) {
		this._accountId = id;
	}
	
	public int getServiceId() {
		return _serviceId;
	}

	public void setServiceId(int id) {
		this._serviceId = id;
	}
	
	public int getState() {
		return _state;
	}
	
	public void setState(int _state) {
		this._state = _state;
	}
	
	public Date getExtensionStateStartTime() {
		return _extensionStateStartTime;
	}

	public void setExtensionStateStartTime(Date stateStartTime) {
		this._extensionStateStartTime = stateStartTime;
	}
	
	public Date getExtensionStateEndTime() {
		return _extensionStateEndTime;
	}

	public void setExtensionStateEndTime(Date stateEndTime) {
		this._extensionStateEndTime = stateEndTime;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("Account=").append(this._accountId);
		sb.append(", ServiceId=").append(this._serviceId);
		sb.append(", State=").append(this._state);
		sb.append(", ExtensionStateStartTime=").append(this._extensionStateStartTime);
		sb.append(", ExtensionStateEndTime=").append(this._extensionStateEndTime);
		return sb.toString();
	}

	
}
