/*
 * Holds the three text values of a get-user-state request, each a String that stays null until
 * set. GetUserStateRequestStaxUtil builds one from a getuserstate element and reads it back
 * through the getters when writing one.
 */
package com.zallenor.api.servicegateway;

/**
 * 
 *
 * -----------getuserstate--------------------: userid：用户id，serviceid：服务id，time：客户端时间
 * </br><!-- 相应格式参见readFromXMLEvent -->
 * <code>
 *   &lt;getuserstate&gt;
 *  </br>&lt;userid&gt;aaa&lt;/userid&gt;
 *  </br>&lt;serviceid&gt;bbb&lt;/serviceid&gt;
 *  </br>&lt;time&gt;ccc&lt;/time&gt;
 *  </br>&lt;/getuserstate&gt;
 * </code>
 */
public class GetUserStateRequest
{
	/**
	 * A null field is left out when the request is written, and an absent element reads back as
	 * null.
	 */
	private String f_userid = null;
	private String f_serviceid = null;
	private String f_time = null;
	
	public GetUserStateRequest()
	{
	}

	public GetUserStateRequest(String a_userid,String a_serviceid,String a_time)
	{
		f_userid = a_userid;
		f_serviceid = a_serviceid;
		f_time = a_time;
	}
	/**
	 * Copies the three references; strings are immutable, so the copy cannot change with the
	 * source.
	 */
	public GetUserStateRequest(GetUserStateRequest that)
	{
		f_userid = that.f_userid;
		f_serviceid = that.f_serviceid;
		f_time = that.f_time;
	}

	public String getUserid()
	{
		return f_userid;
	}

	public String getServiceid()
	{
		return f_serviceid;
	}

	public String getTime()
	{
		return f_time;
	}

	public void setUserid(String a_userid)
	{
		f_userid = a_userid;
	}

	public void setServiceid(String a_serviceid)
	{
		f_serviceid = a_serviceid;
	}

	public void setTime(String a_time)
	{
		f_time = a_time;
	}

	/**
	 * Unset fields print as null, e.g. " userid:u1 serviceid:null time:null" after the prefix.
	 */
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("GetUserStateRequest=>");
		sb.append(" userid:").append(f_userid);
		sb.append(" serviceid:").append(f_serviceid);
		sb.append(" time:").append(f_time);
		return sb.toString();
	}
}
