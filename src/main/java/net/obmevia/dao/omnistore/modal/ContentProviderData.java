/*
 * An immutable record of an account, an int kind and a remark, all set once by the constructor and
 * read through getters.
 */
package net.obmevia.dao.omnistore.modal;

public class ContentProviderData {
	private long account;
	private int kind;
	private String remark;

	public ContentProviderData(long account, int kind, String remark) {
		super();
		this.account = account;
		this.kind = kind;
		this.remark = remark;
	}

	public long getAccount() {
		return account;
	}

	public int getKind() {
		return kind;
	}

	public String getRemark() {
		return remark;
	}

	/**
	 * The three fields go on separate tab-indented lines.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ContentProviderData [ \n\t\taccount=");
		builder.append(account);
		builder.append(", \n\t\tkind=");
		builder.append(kind);
		builder.append(", \n\t\tremark=");
		builder.append(remark);
		builder.append(" ]");
		return builder.toString();
	}	
}
