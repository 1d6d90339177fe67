/*
 * Holds the reply to a shared-folder ACL request: a numeric status, an optional log message and a
 * scrip. updateToken passes the returned scrip to the service-gateway Token through setScrip.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class SetSharedFolderACLResponse
{
	/**
	 * Stays 0 unless it is set by a constructor or setStatus.
	 */
	private int status = 0;
	private String logmessage = null;
	private String scrip = null;

	public SetSharedFolderACLResponse()
	{}

	public SetSharedFolderACLResponse(int status, String logmessage, String scrip) {
		this.status = status;
		this.logmessage = logmessage;
		this.scrip = scrip;
	}

	public SetSharedFolderACLResponse(SetSharedFolderACLResponse that) {
		this.status = that.status;
		this.logmessage = that.logmessage;
		this.scrip = that.scrip;
	}

	public int getStatus() {
		return this.status;
	}
	public String getLogmessage() {
		return this.logmessage;
	}
	public String getScrip() {
		return this.scrip;
	}

	public void setStatus(int status) {
		this.status = status;
	}
	public void setLogmessage(String logmessage) {
		this.logmessage = logmessage;
	}
	public void setScrip(String scrip) {
		this.scrip = scrip;
	}
	/**
	 * Copies the scrip even when it is null, overwriting whatever the token held.
	 */
	public void updateToken(Token token) {
		token.setScrip(getScrip());
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("SetSharedFolderACLResponse=>");
		sb.append(" status:").append(status);
		sb.append(" logmessage:").append(logmessage);
		sb.append(" scrip:").append(scrip);
		return sb.toString();
	}
}
