package net.obmevia.api.model;

/**
 * Request of deleteaccount: the account (number and user id) to delete, its domain, and whether it is a private
 * cloud account (-1 when not given).
 */
public class DeleteAccountRequest
{
	private long f_account = 0;
	private String f_userid = null;
	private String f_domain = null;
	private int f_isprivatecloud = 0;

	public DeleteAccountRequest()
	{
	}

	public DeleteAccountRequest(long a_account, String a_userid, String a_domain, int a_isprivatecloud)
	{
		this.f_account = a_account;
		this.f_userid = a_userid;
		this.f_domain = a_domain;
		this.f_isprivatecloud = a_isprivatecloud;
	}

	public DeleteAccountRequest(DeleteAccountRequest that)
	{
		this.f_account = that.f_account;
		this.f_userid = that.f_userid;
		this.f_domain = that.f_domain;
		this.f_isprivatecloud = that.f_isprivatecloud;
	}

	public long getAccount()
	{
		return this.f_account;
	}

	public String getUserid()
	{
		return this.f_userid;
	}

	public String getDomain()
	{
		return this.f_domain;
	}

	public int getIsprivatecloud()
	{
		return this.f_isprivatecloud;
	}

	public void setAccount(long a_account)
	{
		this.f_account = a_account;
	}

	public void setUserid(String a_userid)
	{
		this.f_userid = a_userid;
	}

	public void setDomain(String a_domain)
	{
		this.f_domain = a_domain;
	}

	public void setIsprivatecloud(int a_isprivatecloud)
	{
		this.f_isprivatecloud = a_isprivatecloud;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("DeleteAccountRequest=>");
		sb.append(" account:").append(f_account);
		sb.append(" userid:").append(f_userid);
		sb.append(" domain:").append(f_domain);
		sb.append(" isprivatecloud:").append(f_isprivatecloud);
		return sb.toString();
	}
}
