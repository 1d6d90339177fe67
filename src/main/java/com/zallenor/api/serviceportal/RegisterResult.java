package com.zallenor.api.serviceportal;

/**
 * Outcome of registering a manager studio user at the service portal: the status and the account number of the
 * portal's managerstudioregister reply (ServicePortalAPI.managerStudioRegister).
 */
public class RegisterResult extends ManagerStudioRegisterResponse {

	public RegisterResult() {
	}

	/**
	 * Takes over status and account through the superclass copy constructor.
	 */
	public RegisterResult(ManagerStudioRegisterResponse that) {
		super(that);
	}

	@Override
	public String toString() {
		// Only status and account are printed, under its own name prefix.
		StringBuilder sb = new StringBuilder("RegisterResult=>");
		sb.append(" status:").append(getStatus());
		sb.append(" account:").append(getAccount());
		return sb.toString();
	}
}
