/*
 * Holds the result of a folder rename, an integer status, an optional log message and a scrip,
 * with FolderRenameResponseStaxUtil mapping it to and from a rename XML element.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class FolderRenameResponse {
	/**
	 * Zero until set; the XML reader also leaves it at zero when no status element is present.
	 */
	private int f_status = 0;
	private String f_logmessage = null;
	private String f_scrip = null;

	public FolderRenameResponse() {
	}

	public FolderRenameResponse(int a_status, String a_logmessage, String a_scrip) {
		this.f_status = a_status;
		this.f_logmessage = a_logmessage;
		this.f_scrip = a_scrip;
	}

	public FolderRenameResponse(FolderRenameResponse that) {
		this.f_status = that.f_status;
		this.f_logmessage = that.f_logmessage;
		this.f_scrip = that.f_scrip;
	}

	public int getStatus() {
		return this.f_status;
	}

	public String getLogmessage() {
		return this.f_logmessage;
	}

	public String getScrip() {
		return this.f_scrip;
	}

	public void setStatus(int a_status) {
		this.f_status = a_status;
	}

	public void setLogmessage(String a_logmessage) {
		this.f_logmessage = a_logmessage;
	}

	public void setScrip(String a_scrip) {
		this.f_scrip = a_scrip;
	}

	/**
	 * Updates the Token element with values from the passed-in <code>
	 * Token</code> value object.
	 *
	 * @param sgtoken an instance of Token
	 */
	public void updateToken(Token sgtoken) {
		// Only the scrip goes back into the Token, and it is copied even when null, overwriting
		// the Token's existing scrip.
		sgtoken.setScrip(getScrip());
	}

	public String toString() {
		StringBuilder sb = new StringBuilder("FolderRenameResponse=>");
		sb.append(" status:").append(this.f_status);
		sb.append(" logmessage:").append(this.f_logmessage);
		sb.append(" scrip:").append(this.f_scrip);
		return sb.toString();
	}
}
