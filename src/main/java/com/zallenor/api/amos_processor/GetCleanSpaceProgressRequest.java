/*
 * Carries the drive name for a clean-space progress query as a mutable bean. The name starts null,
 * the copy constructor copies the reference, and toString prints it, giving drivename:null when
 * unset.
 */
package com.zallenor.api.amos_processor;

public class GetCleanSpaceProgressRequest {
	private String f_drivename = null;
	public GetCleanSpaceProgressRequest () {}
	public GetCleanSpaceProgressRequest (String a_drivename) {
		f_drivename = a_drivename;
	}
	public GetCleanSpaceProgressRequest (final GetCleanSpaceProgressRequest that) {
		f_drivename = that.f_drivename;
	}
	public String getDrivename() {
		return this.f_drivename;
	}
	public void setDrivename(String a_drivename) {
		this.f_drivename = a_drivename;
	}
	public String toString() {
		StringBuilder sb = new StringBuilder("GetCleanSpaceProgressRequest=>");
		sb.append(" drivename:").append(this.f_drivename);
		return sb.toString();
	}
}
