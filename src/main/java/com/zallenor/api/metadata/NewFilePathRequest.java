package com.zallenor.api.metadata;

/**
 * Request of newfilepath to the metadata server: the relay asking for a new file path and its MD token.
 * The token is left out of toString().
 */
public class NewFilePathRequest
{
	private String f_relayid = null;
	private String f_mdtoken = null;

	public NewFilePathRequest()
	{
	}

	/**
	 * Both values are stored as given; neither is checked here.
	 */
	public NewFilePathRequest(String a_relayid, String a_mdtoken)
	{
		this.f_relayid = a_relayid;
		this.f_mdtoken = a_mdtoken;
	}

	public NewFilePathRequest(NewFilePathRequest that)
	{
		// The token is copied too, so a copy authorises the same as the source.
		this.f_relayid = that.f_relayid;
		this.f_mdtoken = that.f_mdtoken;
	}

	public String getRelayid()
	{
		return this.f_relayid;
	}

	public String getMdtoken()
	{
		return this.f_mdtoken;
	}

	public void setRelayid(String a_relayid)
	{
		this.f_relayid = a_relayid;
	}

	public void setMdtoken(String a_mdtoken)
	{
		this.f_mdtoken = a_mdtoken;
	}

	@Override
	public String toString()
	{
		// The mdtoken is not appended, so logging this object never prints the token.
		StringBuilder sb = new StringBuilder("NewFilePathRequest=>");
		sb.append(" relayid:").append(f_relayid);
		return sb.toString();
	}
}
