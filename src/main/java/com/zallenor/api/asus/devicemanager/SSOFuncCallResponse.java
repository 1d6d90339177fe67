/*
 * Holds an SSOFuncCall response: an int status, a list of SSOResult entries and a time string.
 * Status defaults to 0, while the list and time default to null. SSOFuncCallResponseStaxUtil reads
 * and writes these values as XML.
 */
package com.zallenor.api.asus.devicemanager;

import java.util.ArrayList;

public class SSOFuncCallResponse {
	private int f_status = 0;
	private ArrayList<SSOResult> f_ssoResult = null;
	private String f_time = null;

	public SSOFuncCallResponse() {
	}

	public SSOFuncCallResponse(int a_status, ArrayList<SSOResult> a_ssoResult, String a_time) {
		f_status = a_status;
		f_ssoResult = a_ssoResult;
		f_time = a_time;
	}

	/**
	 * The copy shares the same ArrayList object as that, so entries added or removed through
	 * either response show up in both.
	 */
	public SSOFuncCallResponse(SSOFuncCallResponse that) {
		f_status = that.f_status;
		f_ssoResult = that.f_ssoResult;
		f_time = that.f_time;
	}

	public int getStatus() {
		return f_status;
	}

	public ArrayList<SSOResult> getSsoResult() {
		return f_ssoResult;
	}

	public String getTime() {
		return f_time;
	}

	public void setStatus(int a_status) {
		f_status = a_status;
	}

	public void setSsoResult(ArrayList<SSOResult> a_ssoResult) {
		f_ssoResult = a_ssoResult;
	}

	public void setTime(String a_time) {
		f_time = a_time;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder("SSOFuncCallResponse=>");
		sb.append(" status:").append(f_status);
		// The list prints through ArrayList.toString, which brackets each SSOResult's own
		// toString, as in "[SSOResult=> ResultCode:...]". A null list prints as null.
		sb.append(" ssoResult:").append(f_ssoResult);
		sb.append(" time:").append(f_time);
		return sb.toString();
	}

}
