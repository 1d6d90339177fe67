package com.brireria.selftest;

/**
 * Outcome of a self-test run, written as JSON: the server name, the last step reported
 * ("index_name") and its message.
 */
public class SelfTestResult {
	private String name;
	/**
	 * The index and the name joined by an underscore, e.g. "3_ServiceNameCheck".
	 */
	private String checkstep;
	private String message;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCheckstep() {
		return checkstep;
	}

	public void setCheckstep(String checkstep) {
		this.checkstep = checkstep;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
