/*
 * Mutable value object carrying the single integer status of a register reply. status is 0 unless
 * set by the constructor or setStatus, and the copy constructor needs a non-null source.
 */
package com.zallenor.api.authenticationbroker;

/**
 * Java Value Object.
 */
public class RegisterResponse {
	private int f_status = 0;

	/**
	 * Default Constructor
	 */
	public RegisterResponse() {
		super();
	}

	/**
	 * Constructor
	 */
	public RegisterResponse(
		final int a_status
	) {
		super();

		f_status = a_status;
	}

	/**
	 * Copy constructor.
	 */
	public RegisterResponse(RegisterResponse that) {
		this.f_status = that.f_status;
	}

	public int getStatus() {
		return f_status;
	}


	public void setStatus(int a_status) {
		f_status = a_status;
	}


	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("RegisterResponse=>");
			sb.append(" status:").append(f_status);
		return sb.toString();
	}

}
