/*
 * Links an account and a credential id to a state, with three constants for the state values: 30
 * for enabled, 20 for disabled and 10 for locked.
 */
package net.obmevia.dao.omnistore.modal;

public class CredentialState {
	public static final int ENABLED = 30;
	public static final int DISABLED = 20;
	public static final int LOCKED = 10;

	private long account;
	private String credentialId;
	/**
	 * state is an Integer, so the no-argument constructor leaves it null; unboxing that null into
	 * an int throws NullPointerException.
	 */
	private Integer state;
	
	public CredentialState() {
	}
	
	public  CredentialState(long account, String credentialId, Integer state) {
		super();
		this.account = account;
		this.credentialId = credentialId;
		this.state = state;
	}


	public long getAccount() {
		return account;
	}

	public void setAccount(long account) {
		this.account = account;
	}

	public String getCredentialId() {
		return credentialId;
	}

	public void setCredentialId(String credentialId) {
		this.credentialId = credentialId;
	}

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}
}
