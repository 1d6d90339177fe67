/*
 * Holds a relay type, a status-report setting and a response tag, with plain getters and setters
 * and no database access.
 */
package com.zallenor.dao.omnistore.model;

public class RelayListModel {
	private String RelayType;
	/**
	 * Starts at 0, while the two strings start null until set.
	 */
	private int IfReportStatus = 0;
	private String ResponseTag;
	
	public String getRelayType() {
		return RelayType;
	}
	
	public int getIfReportStatus() {
		return IfReportStatus;
	}
	
	public String getResponseTag() {
		return ResponseTag;
	}
	
	public void setRelayType(String relayType) {
		RelayType = relayType;
	}
	
	public void setIfReportStatus(int ifReportStatus) {
		IfReportStatus = ifReportStatus;
	}
	
	public void setResponseTag(String responseTag) {
		ResponseTag = responseTag;
	}
	
	/**
	 * Prints each field on its own tab-indented line; unset strings print as "null".
	 */
	@Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("RelayListModel [ \n\t\t")
        	.append("RelayType=").append(RelayType).append(", \n\t\t")
        	.append("IfReportStatus=").append(IfReportStatus).append(", \n\t\t")
        	.append("ResponseTag=").append(ResponseTag).append(" ]");
        return builder.toString();
    }
}
