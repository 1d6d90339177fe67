/*
 * Plain data holder for the unregister reply: an int status that defaults to 0 and a time string
 * that defaults to null, with a copy constructor and a toString for logging.
 */
package com.zallenor.api.asus.devicemanager;

public class UnRegisterResponse {

	// Attributes
	private int f_status;
	private String f_time;

	// Methods
	public UnRegisterResponse() {
		f_status = 0;
		f_time = null;
	}
	
	public UnRegisterResponse(int a_status, String a_time) {
		f_status = a_status;
		f_time = a_time;
	}
	
	public UnRegisterResponse(UnRegisterResponse that) {
		f_status = that.f_status;
		f_time = that.f_time;
	}

	// Getter
	public int getStatus() {
		return f_status;
	}

	public String getTime() {
		return f_time;
	}

	// Setter
	public void setStatus(int a_status) {
		f_status = a_status;
	}

	public void setTime(String a_time) {
		f_time = a_time;
	}

	@Override
	public String toString() {
		// With default values this yields "UnRegisterResponse=> status:0 time:null", since
		// StringBuilder appends null as the text null.
		StringBuilder sb = new StringBuilder("UnRegisterResponse=>");

		sb.append(" status:").append(f_status);
		sb.append(" time:").append(f_time);

		return sb.toString();
	}

}
