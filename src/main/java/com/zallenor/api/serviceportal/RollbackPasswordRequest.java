/*
 * Mutable holder of an optional Long account for a rollback-password request. The value is null by
 * default, meaning unset, and while it is null the StAX util leaves the account element out.
 */
package com.zallenor.api.serviceportal;

public class RollbackPasswordRequest {
	private Long f_account = null;
	public RollbackPasswordRequest() {}
	public RollbackPasswordRequest(Long a_account) { f_account = a_account; }
	public RollbackPasswordRequest(RollbackPasswordRequest that) { f_account = that.f_account; }
	public Long getAccount() { return f_account; }
	public void setAccount(Long a_account) { f_account = a_account; }
	public String toString() {
		StringBuilder sb = new StringBuilder("RollbackPasswordRequest=>");
		sb.append(" account:").append(f_account);
		return sb.toString();
	}
}
