/*
 * Holds one configured manager entry: its sid, the trusted address entries kept as remoteIP, and
 * the allowed package ids, all as strings; toString prints them on indented lines.
 */
package com.brireria.util.header.valid;

import java.util.List;

public class MangerValidModel {
	
	private String sid;

	/**
	 * Entries may be single addresses or start-end ranges, as read by IPValidUtil.
	 */
	private List<String> remoteIP;
	
	private List<String> packageId;

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public List<String> getRemoteIP() {
		return remoteIP;
	}

	public void setRemoteIP(List<String> remoteIP) {
		this.remoteIP = remoteIP;
	}

	public List<String> getPackageId() {
		return packageId;
	}

	public void setPackageId(List<String> packageId) {
		this.packageId = packageId;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ThrirMangerModel [ ");
		builder.append("\n\t\tsid=");
		builder.append(sid);
		builder.append(", \n\t\tremoteIP=");
		builder.append(remoteIP);
		builder.append(", \n\t\tpackageId=");
		builder.append(packageId);
		builder.append(" ]");
		return builder.toString();
	}
}
