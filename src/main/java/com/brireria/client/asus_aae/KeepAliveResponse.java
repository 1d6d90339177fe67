/*
 * Holds a keep-alive reply in a mutable value object: an int status that defaults to 0 and a
 * nullable time string, serialized by KeepAliveResponseStaxUtil.
 */
package com.brireria.client.asus_aae;

/**
 *
 * [Declaration Code]
 * See @com.brireria.client.asus_aae.KeepAliveResponseStaxUtil.
 *
 */
public class KeepAliveResponse {
	///////////////////////
	// Response parameters
	//

	private int f_status = 0;
	private String f_time = null;

	///////////////////////////
	// Constructor and Getter/Setter
	//

	public KeepAliveResponse(int a_status, String a_time) {
		f_status = a_status;
		f_time = a_time;
	}

	/**
	 * Copies field by field, so a null argument throws NullPointerException.
	 */
	public KeepAliveResponse(KeepAliveResponse that) {
		f_status = that.f_status;
		f_time = that.f_time;
	}

	/**
	 * Create a default object.
	 */
	public KeepAliveResponse() {
	}

	///////////////////////////
	// Getter
	//

	public int getStatus() {
		return f_status;
	}

	public String getTime() {
		return f_time;
	}

	///////////////////////////
	// Setter
	//

	public void setStatus(int a_status) {
		f_status = a_status;
	}

	public void setTime(String a_time) {
		f_time = a_time;
	}

	///////////////////////////
	// Other
	//

	public String toString() {
		// A default object prints as KeepAliveResponse=> status:0 time:null.
		final StringBuilder sb = new StringBuilder();
		sb.append("KeepAliveResponse=>");
		sb.append(" status:").append(f_status);
		sb.append(" time:").append(f_time);
		return sb.toString();
	}
}
