/*
 * Mutable holder of an optional Long account for a rollback-user-id request; the value is null,
 * meaning unset, until a constructor or setAccount supplies it.
 */
package com.zallenor.api.serviceportal;

public class RollbackUserIdRequest {
	private Long f_account = null;
	public RollbackUserIdRequest() {}
	public RollbackUserIdRequest(Long a_account) { f_account = a_account; }
	public RollbackUserIdRequest(RollbackUserIdRequest that) { f_account = that.f_account; }
	public Long getAccount() { return f_account; }
	public void setAccount(Long a_account) { f_account = a_account; }
	public String toString() {
		StringBuilder sb = new StringBuilder("RollbackUserIdRequest=>");
		sb.append(" account:").append(f_account);
		return sb.toString();
	}
}
