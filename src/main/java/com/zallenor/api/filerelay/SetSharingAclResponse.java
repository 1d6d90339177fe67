/*
 * Holds the status and scrip returned for a setsharingacl call. It also passes the returned scrip
 * back into a service gateway Token.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

/*
<service>filerelay</service>
<config>
 <typename>SetSharingAclResponse</typename>
 <root>setsharingacl</root>
 <field tag='status' type='int'></field>
 <field tag='scrip' type='String'></field>
</config>
*/

public class SetSharingAclResponse {
	private int f_status;
	private String f_scrip;

	/**
	 * The status defaults to 0 and the scrip to null, matching what the response reader uses when
	 * an element is absent.
	 */
	public SetSharingAclResponse() {
		f_status = 0;
		f_scrip = null;
	}

	public SetSharingAclResponse(int a_status, String a_scrip) {
		f_status = a_status;
		f_scrip = a_scrip;
	}

	public SetSharingAclResponse(SetSharingAclResponse that) {
		f_status = that.f_status;
		f_scrip = that.f_scrip;
	}

	public int getStatus() {
		return f_status;
	}

	public String getScrip() {
		return f_scrip;
	}

	public void setStatus(int a_status) {
		f_status = a_status;
	}

	public void setScrip(String a_scrip) {
		f_scrip = a_scrip;
	}

	/**
	 * Overwrites the token's scrip with this response's scrip, even when that scrip is null.
	 */
	public void updateToken(Token sgtoken) {
		sgtoken.setScrip(getScrip());
	}

	public String toString() {
		StringBuilder sb = new StringBuilder("SetSharingAclResponse=>");
		sb.append(" status:").append(f_status);
		sb.append(" scrip:").append(f_scrip);
		return sb.toString();
	}

}
