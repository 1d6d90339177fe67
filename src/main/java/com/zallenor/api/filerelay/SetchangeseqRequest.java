/*
 * Holds the fields of a setchangeseq request: session token, scrip, user id and an optional folder
 * id. It can load the first three from a service gateway Token. Its default constructor gives
 * scrip the same "system.new" default that the XML reader uses.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

/*
<service>filerelay</service>
<config>
 <typename>SetchangeseqRequest</typename>
 <root>setchangeseq</root>
 <field tag='token' type='String'></field>
 <field tag='scrip' type='String' def='system.new'></field>
 <field tag='userid' type='String'></field>
 <field tag='folderid' type='Long64'></field>
</config>
*/

public class SetchangeseqRequest {
	private String f_token;
	private String f_scrip;
	private String f_userid;
	/**
	 * A boxed Long, so null means no folder id; the XML writers then omit the folderid element.
	 */
	private Long f_folderid;

	public SetchangeseqRequest() {
		f_token = null;
		f_scrip = "system.new";
		f_userid = null;
		f_folderid = null;
	}

	public SetchangeseqRequest(String a_token, String a_scrip, String a_userid, Long a_folderid) {
		f_token = a_token;
		f_scrip = a_scrip;
		f_userid = a_userid;
		f_folderid = a_folderid;
	}

	/**
	 * Copies each field. Strings and Long are immutable, so the copy does not change when the
	 * original does.
	 */
	public SetchangeseqRequest(SetchangeseqRequest that) {
		f_token = that.f_token;
		f_scrip = that.f_scrip;
		f_userid = that.f_userid;
		f_folderid = that.f_folderid;
	}

	public String getToken() {
		return f_token;
	}

	public String getScrip() {
		return f_scrip;
	}

	public String getUserid() {
		return f_userid;
	}

	public Long getFolderid() {
		return f_folderid;
	}

	public void setToken(String a_token) {
		f_token = a_token;
	}

	public void setScrip(String a_scrip) {
		f_scrip = a_scrip;
	}

	public void setUserid(String a_userid) {
		f_userid = a_userid;
	}

	public void setFolderid(Long a_folderid) {
		f_folderid = a_folderid;
	}

	/**
	 * Copies the token, scrip and user from the gateway Token. The folder id is left untouched and
	 * must be set separately.
	 */
	public void loadToken(Token sgtoken) {
		setToken(sgtoken.getToken());
		setScrip(sgtoken.getScrip());
		setUserid(sgtoken.getUser());
	}

	public String toString() {
		StringBuilder sb = new StringBuilder("SetchangeseqRequest=>");
		sb.append(" token:").append(f_token);
		sb.append(" scrip:").append(f_scrip);
		sb.append(" userid:").append(f_userid);
		sb.append(" folderid:").append(f_folderid);
		return sb.toString();
	}

}
