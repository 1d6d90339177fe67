/*
 * Holds a get-user-state reply: an int status, 0 unless set, and a list of ServiceUserState
 * entries that may be null. GetUserStateResponseStaxUtil fills it from a getuserstate element and
 * writes it back as status followed by one servicestate child per entry.
 */
package com.zallenor.api.servicegateway;

import java.util.ArrayList;

/**
 * 
 *
 * </br><!-- 相应格式参见readFromXMLEvent -->
 * <code>
 *   &lt;getuserstate&gt;
 *  </br>&lt;status&gt;aaa&lt;/status&gt;
 *  </br>&lt;servicestate&gt;&lt;/servicestate&gt;
 *  </br>&lt;servicestate&gt;&lt;/servicestate&gt;
 *  </br>&lt;/getuserstate&gt;
 * </code>
 */
public class GetUserStateResponse
{
	private int f_status = 0;
	private ArrayList<ServiceUserState> f_servicestate = null;
	
	public GetUserStateResponse()
	{
	}

	public GetUserStateResponse(int a_status,ArrayList<ServiceUserState> a_servicestate)
	{
		f_status = a_status;
		f_servicestate = a_servicestate;
	}
	/**
	 * Shares the same list object, so adding or removing entries through either response changes
	 * both.
	 */
	public GetUserStateResponse(GetUserStateResponse that)
	{
		f_status = that.f_status;
		f_servicestate = that.f_servicestate;
	}

	public int getStatus()
	{
		return f_status;
	}

	public ArrayList<ServiceUserState> getServicestate()
	{
		return f_servicestate;
	}

	public void setStatus(int a_status)
	{
		f_status = a_status;
	}

	public void setServicestate(ArrayList<ServiceUserState> a_servicestate)
	{
		f_servicestate = a_servicestate;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("GetUserStateResponse=>");
		sb.append(" status:").append(f_status);
		sb.append(" servicestate:").append(f_servicestate);
		return sb.toString();
	}
}
