/*
 * Holds one sso_result entry as a mutable bean with four string fields: ResultCode, ResultDesc,
 * ResultDataType and ResultData. Any field may be null. SSOResultStaxUtil omits null fields when
 * writing and leaves a field null when its element is missing on reading. SSOFuncCallResponse
 * keeps a list of these entries.
 */
package com.zallenor.api.asus.devicemanager;

public class SSOResult {
	private String f_ResultCode = null;
	private String f_ResultDesc = null;
	private String f_ResultDataType = null;
	private String f_ResultData = null;

	public SSOResult() {
	}

	public SSOResult(String a_ResultCode, String a_ResultDesc, String a_ResultDataType, String a_ResultData) {
		f_ResultCode = a_ResultCode;
		f_ResultDesc = a_ResultDesc;
		f_ResultDataType = a_ResultDataType;
		f_ResultData = a_ResultData;
	}

	/**
	 * A field-by-field copy of immutable Strings, so setters on the copy do not affect that. A
	 * null argument throws NullPointerException.
	 */
	public SSOResult(SSOResult that) {
		f_ResultCode = that.f_ResultCode;
		f_ResultDesc = that.f_ResultDesc;
		f_ResultDataType = that.f_ResultDataType;
		f_ResultData = that.f_ResultData;
	}

	public String getResultCode() {
		return f_ResultCode;
	}

	public String getResultDesc() {
		return f_ResultDesc;
	}

	public String getResultDataType() {
		return f_ResultDataType;
	}

	public String getResultData() {
		return f_ResultData;
	}

	public void setResultCode(String a_ResultCode) {
		f_ResultCode = a_ResultCode;
	}

	public void setResultDesc(String a_ResultDesc) {
		f_ResultDesc = a_ResultDesc;
	}

	public void setResultDataType(String a_ResultDataType) {
		f_ResultDataType = a_ResultDataType;
	}

	public void setResultData(String a_ResultData) {
		f_ResultData = a_ResultData;
	}

	/**
	 * Uses the capitalized field names as labels. For example, "SSOResult=> ResultCode:0
	 * ResultDesc:null ResultDataType:null ResultData:null" is printed when only the code is set to
	 * 0.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder("SSOResult=>");
		sb.append(" ResultCode:").append(f_ResultCode);
		sb.append(" ResultDesc:").append(f_ResultDesc);
		sb.append(" ResultDataType:").append(f_ResultDataType);
		sb.append(" ResultData:").append(f_ResultData);
		return sb.toString();
	}

}
