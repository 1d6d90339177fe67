/*
 * Holds the fields of a token fetch result as plain mutable values, filled either through the
 * twenty-three-argument constructor or through the setters and read back through matching getters.
 * No method validates, derives or links one field to another, so each getter returns exactly what
 * was last stored. Every field except the status starts as null. Nothing is synchronized, so
 * threads that share one instance and call setters must coordinate outside this class.
 */
package com.zallenor.api.servicegateway;

/**
 * Result of a token fetch: status, user and session data, and the relay
 * servers assigned to the user.
 */
public class FetchingTokenResponse
{
	/**
	 * Instances built with the no-argument constructor start with status 0; this class gives no
	 * particular status value any meaning.
	 */
	private int f_status = 0;

	private String f_userid = null;

	private String f_token = null;

	/**
	 * The relay and server fields from here through f_sps are opaque strings: nothing here parses
	 * them as addresses or checks their format, so empty strings and nulls are stored unchanged.
	 */
	private String f_inforelay = null;

	private String f_filerelay = null;

	private String f_rssrelay = null;

	private String f_contentrelay = null;

	private String f_webrelay = null;

	private String f_mediarelay = null;

	private String f_searchserver = null;

	private String f_omnisearch = null;

	private String f_jobrelay = null;

	private String f_coralfacade = null;

	private String f_navigate = null;

	private String f_starton = null;

	private String f_sps = null;

	private String f_credential = null;

	private String f_credentialstate = null;

	/**
	 * Besides the status, this is the only field that is not a String, so copies and toString
	 * depend on PackageInfo's own behaviour for it.
	 */
	private PackageInfo f_packageinfo = null;

	private String f_message = null;

	private String f_sessionid = null;

	private String f_auxpasswordurl = null;

	/**
	 * The time is kept as text rather than a parsed time, so no format or time zone is enforced
	 * here.
	 */
	private String f_time = null;

	/**
	 * Leaves every field at its default, for callers that fill the object one setter at a time.
	 */
	public FetchingTokenResponse()
	{
	}

	/**
	 * Arguments are matched only by position, and all but the status and the package info are
	 * Strings. Swapping two neighbouring String arguments, such as a_webrelay and a_mediarelay,
	 * still compiles and stores each value under the other's getter.
	 */
	public FetchingTokenResponse(int a_status, String a_userid, String a_token,
			String a_inforelay, String a_filerelay, String a_rssrelay,
			String a_contentrelay, String a_webrelay, String a_mediarelay,
			String a_searchserver, String a_omnisearch, String a_jobrelay,
			String a_coralfacade, String a_navigate, String a_starton,
			String a_sps, String a_credential, String a_credentialstate,
			PackageInfo a_packageinfo, String a_message, String a_sessionid,
			String a_auxpasswordurl, String a_time)
	{
		f_status = a_status;
		f_userid = a_userid;
		f_token = a_token;
		f_inforelay = a_inforelay;
		f_filerelay = a_filerelay;
		f_rssrelay = a_rssrelay;
		f_contentrelay = a_contentrelay;
		f_webrelay = a_webrelay;
		f_mediarelay = a_mediarelay;
		f_searchserver = a_searchserver;
		f_omnisearch = a_omnisearch;
		f_jobrelay = a_jobrelay;
		f_coralfacade = a_coralfacade;
		f_navigate = a_navigate;
		f_starton = a_starton;
		f_sps = a_sps;
		f_credential = a_credential;
		f_credentialstate = a_credentialstate;
		f_packageinfo = a_packageinfo;
		f_message = a_message;
		f_sessionid = a_sessionid;
		f_auxpasswordurl = a_auxpasswordurl;
		f_time = a_time;
	}

	/**
	 * Shallow copy; the PackageInfo instance is shared.
	 */
	public FetchingTokenResponse(FetchingTokenResponse that)
	{
		// Reading that.f_status first means a null argument throws NullPointerException before any
		// field is written. Strings are immutable, so only the shared PackageInfo can carry
		// changes made through one instance into the other.
		f_status = that.f_status;
		f_userid = that.f_userid;
		f_token = that.f_token;
		f_inforelay = that.f_inforelay;
		f_filerelay = that.f_filerelay;
		f_rssrelay = that.f_rssrelay;
		f_contentrelay = that.f_contentrelay;
		f_webrelay = that.f_webrelay;
		f_mediarelay = that.f_mediarelay;
		f_searchserver = that.f_searchserver;
		f_omnisearch = that.f_omnisearch;
		f_jobrelay = that.f_jobrelay;
		f_coralfacade = that.f_coralfacade;
		f_navigate = that.f_navigate;
		f_starton = that.f_starton;
		f_sps = that.f_sps;
		f_credential = that.f_credential;
		f_credentialstate = that.f_credentialstate;
		f_packageinfo = that.f_packageinfo;
		f_message = that.f_message;
		f_sessionid = that.f_sessionid;
		f_auxpasswordurl = that.f_auxpasswordurl;
		f_time = that.f_time;
	}

	/**
	 * Each getter returns the stored value or reference directly; getPackageinfo hands out the
	 * same PackageInfo object this instance holds.
	 */
	public int getStatus()
	{
		return f_status;
	}

	public String getUserid()
	{
		return f_userid;
	}

	public String getToken()
	{
		return f_token;
	}

	public String getInforelay()
	{
		return f_inforelay;
	}

	public String getFilerelay()
	{
		return f_filerelay;
	}

	public String getRssrelay()
	{
		return f_rssrelay;
	}

	public String getContentrelay()
	{
		return f_contentrelay;
	}

	public String getWebrelay()
	{
		return f_webrelay;
	}

	public String getMediarelay()
	{
		return f_mediarelay;
	}

	public String getSearchserver()
	{
		return f_searchserver;
	}

	public String getOmnisearch()
	{
		return f_omnisearch;
	}

	public String getJobrelay()
	{
		return f_jobrelay;
	}

	public String getCoralfacade()
	{
		return f_coralfacade;
	}

	public String getNavigate()
	{
		return f_navigate;
	}

	public String getStarton()
	{
		return f_starton;
	}

	public String getSps()
	{
		return f_sps;
	}

	public String getCredential()
	{
		return f_credential;
	}

	public String getCredentialstate()
	{
		return f_credentialstate;
	}

	public PackageInfo getPackageinfo()
	{
		return f_packageinfo;
	}

	public String getMessage()
	{
		return f_message;
	}

	public String getSessionid()
	{
		return f_sessionid;
	}

	public String getAuxpasswordurl()
	{
		return f_auxpasswordurl;
	}

	public String getTime()
	{
		return f_time;
	}

	/**
	 * Setters store their argument as given with no range or null check, so the status can be set
	 * to any int, including negative values.
	 */
	public void setStatus(int a_status)
	{
		f_status = a_status;
	}

	public void setUserid(String a_userid)
	{
		f_userid = a_userid;
	}

	public void setToken(String a_token)
	{
		f_token = a_token;
	}

	public void setInforelay(String a_inforelay)
	{
		f_inforelay = a_inforelay;
	}

	public void setFilerelay(String a_filerelay)
	{
		f_filerelay = a_filerelay;
	}

	public void setRssrelay(String a_rssrelay)
	{
		f_rssrelay = a_rssrelay;
	}

	public void setContentrelay(String a_contentrelay)
	{
		f_contentrelay = a_contentrelay;
	}

	public void setWebrelay(String a_webrelay)
	{
		f_webrelay = a_webrelay;
	}

	public void setMediarelay(String a_mediarelay)
	{
		f_mediarelay = a_mediarelay;
	}

	public void setSearchserver(String a_searchserver)
	{
		f_searchserver = a_searchserver;
	}

	public void setOmnisearch(String a_omnisearch)
	{
		f_omnisearch = a_omnisearch;
	}

	public void setJobrelay(String a_jobrelay)
	{
		f_jobrelay = a_jobrelay;
	}

	public void setCoralfacade(String a_coralfacade)
	{
		f_coralfacade = a_coralfacade;
	}

	public void setNavigate(String a_navigate)
	{
		f_navigate = a_navigate;
	}

	public void setStarton(String a_starton)
	{
		f_starton = a_starton;
	}

	public void setSps(String a_sps)
	{
		f_sps = a_sps;
	}

	public void setCredential(String a_credential)
	{
		f_credential = a_credential;
	}

	public void setCredentialstate(String a_credentialstate)
	{
		f_credentialstate = a_credentialstate;
	}

	/**
	 * Stores the reference itself, so later changes to the passed PackageInfo show through
	 * getPackageinfo and through any copies made from this instance.
	 */
	public void setPackageinfo(PackageInfo a_packageinfo)
	{
		f_packageinfo = a_packageinfo;
	}

	public void setMessage(String a_message)
	{
		f_message = a_message;
	}

	public void setSessionid(String a_sessionid)
	{
		f_sessionid = a_sessionid;
	}

	public void setAuxpasswordurl(String a_auxpasswordurl)
	{
		f_auxpasswordurl = a_auxpasswordurl;
	}

	public void setTime(String a_time)
	{
		f_time = a_time;
	}

	@Override
	public String toString()
	{
		// Each field is appended as " name:value" after the fixed prefix, and null values are
		// written as the text null. A fresh instance yields "FetchingTokenResponse=> status:0
		// userid:null token:null ..." ending in " time:null".
		StringBuilder _rep = new StringBuilder(
				"FetchingTokenResponse=>");

		_rep.append(" status:").append(f_status);
		_rep.append(" userid:").append(f_userid);
		// Token, credential and session id values are appended in full like every other field, so
		// the resulting string contains them verbatim.
		_rep.append(" token:").append(f_token);
		_rep.append(" inforelay:").append(f_inforelay);
		_rep.append(" filerelay:").append(f_filerelay);
		_rep.append(" rssrelay:").append(f_rssrelay);
		_rep.append(" contentrelay:").append(f_contentrelay);
		_rep.append(" webrelay:").append(f_webrelay);
		_rep.append(" mediarelay:").append(f_mediarelay);
		_rep.append(" searchserver:").append(f_searchserver);
		_rep.append(" omnisearch:").append(f_omnisearch);
		_rep.append(" jobrelay:").append(f_jobrelay);
		_rep.append(" coralfacade:").append(f_coralfacade);
		_rep.append(" navigate:").append(f_navigate);
		_rep.append(" starton:").append(f_starton);
		_rep.append(" sps:").append(f_sps);
		_rep.append(" credential:").append(f_credential);
		_rep.append(" credentialstate:").append(f_credentialstate);
		// Appending an Object goes through String.valueOf, so a null package info prints as null
		// and a non-null one prints whatever its own toString returns.
		_rep.append(" packageinfo:").append(f_packageinfo);
		_rep.append(" message:").append(f_message);
		_rep.append(" sessionid:").append(f_sessionid);
		_rep.append(" auxpasswordurl:").append(f_auxpasswordurl);
		_rep.append(" time:").append(f_time);

		return _rep.toString();
	}
}
