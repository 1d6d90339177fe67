/*
 * Checked exception for API handlers that carries an integer error code, and optionally a
 * ReturnCode, alongside the usual message and cause. The code defaults to -999, the negative of
 * GENERAL_ERROR, when a constructor doesn't set it, and getMessage prefixes every message with the
 * code. APIServlet puts the code in the error response's status element, and AccessLogFilter logs
 * it.
 */
package com.zallenor.http.api;

/** 各 API methon 可以 throw 的 APIException，其 error code 請參照該 api 技術文件
 * 若 API 代碼異常難以歸類其類型，則以 999 (GENERAL_ERROR)表示
 */
public class APIException extends Exception {
	/**
	 * Request attribute name under which an exception is stored; AccessLogFilter reads it to fill
	 * the status and message fields of its log line.
	 */
	public static final String KEY_APIEXCEPTION = "key.apiexception";
	
	public static final int GENERAL_ERROR = 999;
	public static final int INVALID_LICENSE = 997;
	public static final int LICENSE_EXPIRED = 996;
	public static final int LICENSED_CAPACITY_EXCEEDED = 995;
	public static final int LICENSED_ACCOUNTS_EXCEEDED = 994;
	public static final int NOT_SYNCED_ASUSVIP_ID = 993;
	public static final int NOT_SYNCED_WEBSTORAGE_ID = 992;
	
	/**
	 * IO_ERROR and NETWORK_ERROR sit in a separate 4900 range from the shared web API codes below.
	 */
	public static final int IO_ERROR = 4901;
	public static final int NETWORK_ERROR = 4902;
	
	// 各web api 共用錯誤碼
	public static final int AUTHENTICATION_FAIL = 2;
	public static final int PAYLOAD_IS_NOT_VALIDATE = 3;
	public static final int AUTHORIZATION_FAIL = 5;
	public static final int INVALID_SERVICEID = 6;
	public static final int DATABASE_ERROR = 11;
	public static final int XMLCONTENT_ERROR = 12;
	public static final int ENCRYPTION_ERROR = 13;
	public static final int FILE_IO_ERROR = 220;
	public static final int ILLEGAL_ARGUMENT = 225;
	public static final int ILLEGAL_STATE = 501;
	public static final int UNAUTHORIZE_REMOTEIP = 502;
	
	protected int errorCode = -GENERAL_ERROR;
	protected ReturnCode returnCode;
	
	public APIException() {
		super();
	}
	public APIException(Throwable cause) {
		super(cause);
	}
	public APIException(String message, Throwable cause) {
		super(message, cause);
	}
	public APIException(String message) {
		super(message);
	}
	/**
	 * Leaves the message null, so getMessage yields, for example, "Error Code:5 message:null".
	 */
	public APIException(int errorCode) {
		this.errorCode = errorCode;
	}
	public APIException(int errorCode, Throwable cause) {
		super(cause);
		this.errorCode = errorCode;
	}
	public APIException(int errorCode, Throwable cause, ReturnCode returnCode) {
		super(cause);
		this.errorCode = errorCode;
		this.returnCode = returnCode;
	}
	public APIException(int errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}
	public APIException(int errorCode, String message, ReturnCode returnCode) {
		super(message);
		this.errorCode = errorCode;
		this.returnCode = returnCode;
	}
	public APIException(int errorCode, String message, Throwable cause) {
		super(message, cause);
		this.errorCode = errorCode;
	}
	public APIException(int errorCode, String message, Throwable cause, ReturnCode returnCode) {
		super(message, cause);
		this.errorCode = errorCode;
		this.returnCode = returnCode;
	}
	
	public int getErrorCode() {
		return errorCode;
	}
	/**
	 * Same value as getErrorCode.
	 */
	public int getCode() {
		return errorCode;
	}
	public void setErrorCode(int code) {
		this.errorCode = code;
	}
	
	public ReturnCode getReturnCode(){
		return returnCode;
	}
	
	public void setReturnCode(ReturnCode returnCode){
		this.returnCode = returnCode;
	}
	
	/**
	 * For new APIException("x") this gives "Error Code:-999 message:x".
	 */
	@Override
	public String getMessage() {
		return "Error Code:"+errorCode+" message:"+super.getMessage();
	}
}
