/*
 * Holds the status, scrip and log message returned for a setchangeseq call. Only the scrip is
 * passed back into a service gateway Token.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

/*
<service>filerelay</service>
<config>
 <typename>SetchangeseqResponse</typename>
 <root>setchangeseq</root>
 <field tag='status' type='int'></field>
 <field tag='scrip' type='String'></field>
 <field tag='logmessage' type='String'></field>
</config>
*/

public class SetchangeseqResponse {
	private int f_status;
	private String f_scrip;
	private String f_logmessage;

	/**
	 * The status defaults to 0 and the other fields to null.
	 */
	public SetchangeseqResponse() {
		f_status = 0;
		f_scrip = null;
		f_logmessage = null;
	}

	public SetchangeseqResponse(int a_status, String a_scrip, String a_logmessage) {
		f_status = a_status;
		f_scrip = a_scrip;
		f_logmessage = a_logmessage;
	}

	public SetchangeseqResponse(SetchangeseqResponse that) {
		f_status = that.f_status;
		f_scrip = that.f_scrip;
		f_logmessage = that.f_logmessage;
	}

	public int getStatus() {
		return f_status;
	}

	public String getScrip() {
		return f_scrip;
	}

	public String getLogmessage() {
		return f_logmessage;
	}

	public void setStatus(int a_status) {
		f_status = a_status;
	}

	public void setScrip(String a_scrip) {
		f_scrip = a_scrip;
	}

	public void setLogmessage(String a_logmessage) {
		f_logmessage = a_logmessage;
	}

	/**
	 * Copies only the scrip, null included, into the token; status and log message are not passed
	 * on.
	 */
	public void updateToken(Token sgtoken) {
		sgtoken.setScrip(getScrip());
	}

	/**
	 * Appends null fields as the text "null".
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder("SetchangeseqResponse=>");
		sb.append(" status:").append(f_status);
		sb.append(" scrip:").append(f_scrip);
		sb.append(" logmessage:").append(f_logmessage);
		return sb.toString();
	}

}
