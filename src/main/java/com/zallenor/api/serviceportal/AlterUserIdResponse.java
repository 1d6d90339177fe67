package com.zallenor.api.serviceportal;

/**
 * Response carrying the status of an alter-user-id call; status defaults to 0.
 */
public class AlterUserIdResponse {
	private int f_status = 0;

	/**
	Constructor
	*/
	public AlterUserIdResponse() { }

	/**
	Constructor
	@param a_status Status of the operation
	*/
	public AlterUserIdResponse(int a_status) {
		this.f_status = a_status;
	}

	/**
	Copy Constructor
	@param that the original object
	*/
	public AlterUserIdResponse(AlterUserIdResponse that) {
		this.f_status = that.f_status;
	}

	/**
	Getter for status
	@returns the value of status
	*/
	public int getStatus() {
		return f_status;
	}

	/**
	Setter for status
	@param a_status new value
	*/
	public void setStatus(int a_status) {
		this.f_status = a_status;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder("AlterUserIdResponse=>")
			.append(" status:").append(this.f_status);
		return sb.toString();
	}
}
