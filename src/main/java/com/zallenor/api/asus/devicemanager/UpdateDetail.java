/*
 * Plain data holder pairing a cusid with an update_status string. Both default to null and the
 * copy constructor copies both references. toString prints null fields as the text null, so a new
 * instance gives "UpdateDetail=> cusid:null update_status:null".
 */
package com.zallenor.api.asus.devicemanager;

public class UpdateDetail {

	// Attributes
	private String f_cusid;
	private String f_update_status;

	// Methods
	public UpdateDetail() {
		f_cusid = null;
		f_update_status = null;
	}

	public UpdateDetail(String a_cusid, String a_update_status) {
		f_cusid = a_cusid;
		f_update_status = a_update_status;
	}

	public UpdateDetail(UpdateDetail that) {
		f_cusid = that.f_cusid;
		f_update_status = that.f_update_status;
	}

	// Getter
	public String getCusid() {
		return f_cusid;
	}

	public String getUpdate_status() {
		return f_update_status;
	}

	// Setter
	public void setCusid(String a_cusid) {
		f_cusid = a_cusid;
	}

	public void setUpdate_status(String a_update_status) {
		f_update_status = a_update_status;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("UpdateDetail=>");

		sb.append(" cusid:").append(f_cusid);
		sb.append(" update_status:").append(f_update_status);

		return sb.toString();
	}

}
