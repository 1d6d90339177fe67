/*
 * Copies a user's account, package and used-space figures from the current row of a ResultSet into
 * fields that setters can later change, and offers a short toString for logging.
 */
package net.obmevia.dao.omnistore.modal;

import java.sql.ResultSet;
import java.sql.SQLException;

public class UserCapacityAndQuotaModal {
	private long _account;
	private String _userId;
	private int _packageId;
	private String _packageDisplay;
	private long _packageCapacity;
	private long _usedQuota; 
	private int  _state;
	/**
	 * Needs a non-null ResultSet positioned on a row. getLong and getInt turn SQL NULL into 0, so
	 * missing numbers read as 0.
	 */
	public UserCapacityAndQuotaModal(ResultSet rset) throws SQLException {
		_account = rset.getLong("Account");
		_userId = rset.getString("UserId");
		_packageId = rset.getInt("PackageId");
		_packageDisplay = rset.getString("PackageDisplay");
		_packageCapacity = rset.getLong("PackageCapacity");
		// The UsedSpace column is stored as _usedQuota and read back through getUsedQuota.
		_usedQuota = rset.getLong("UsedSpace");
		_state = rset.getInt("State"); 
	}
	public long getAccount() {
		return _account;
	}
	public void setAccount(long account) {
		this._account = account;
	}
	public String getUserId() {
		return _userId;
	}
	public void setUserId(String userId) {
		this._userId = userId;
	}
	public int getPackageId() {
		return _packageId;
	}
	public void setPackageId(int packageId) {
		this._packageId = packageId;
	}
	public String getPackageDisplay() {
		return _packageDisplay;
	}
	public void setPackageDisplay(String packageDisplay) {
		this._packageDisplay = packageDisplay;
	}
	public long getPackageCapacity() {
		return _packageCapacity;
	}
	public void setPackageCapacity(long packageCapacity) {
		this._packageCapacity = packageCapacity;
	}
	public long getUsedQuota() {
		return _usedQuota;
	}
	public void setUsedQuota(long usedQuota) {
		this._usedQuota = usedQuota;
	}
	public int getState() {
		return _state;
	}
	public void setState(int _state) {
		this._state = _state;
	}
	/**
	 * Leaves out the used quota, so the line shows capacity but not usage.
	 */
	public String toString() {
		StringBuilder msg = new StringBuilder();
		msg.append("Account:").append(_account)
		   .append(", UserId:").append(_userId)
		   .append(", State:").append(_state)
		   .append(", PackageId:").append(_packageId)
		   .append(", PackageDisplay:").append(_packageDisplay)
		   .append(", PackageCapacity:").append(_packageCapacity);
		return msg.toString();
	}
}
