package net.obmevia.data.dao.model;

/**
 * A token and the account it was issued to.
 */
public class LoginToken {
	private final String token;
	/**
	 * A primitive long, so an account number is always present.
	 */
	private final long account;
	private final String userId;

	public LoginToken(String token, long account, String userId) {
		this.token = token;
		this.account = account;
		this.userId = userId;
	}

	public String getToken() {
		return token;
	}

	public long getAccount() {
		return account;
	}

	public String getUserId() {
		return userId;
	}
}
