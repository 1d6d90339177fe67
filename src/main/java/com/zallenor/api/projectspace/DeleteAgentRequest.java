/*
 * Holds a user id and a folder id for a delete-agent request; DeleteAgentRequestStaxUtil maps it
 * to a deleteagent XML element.
 */
package com.zallenor.api.projectspace;

/**
 * Purpose: 計畫重點：移除合作夥伴<br>
 * Description: 計畫重點：移除合作夥伴<br>
 */
public class DeleteAgentRequest
{
	/**
	 * Either field may be null; the writers then skip its element and the reader returns null for
	 * it.
	 */
	private String f_userid = null;
	private Long f_folderid = null;

	public DeleteAgentRequest()
	{
	}

	public DeleteAgentRequest(String a_userid, Long a_folderid)
	{
		f_userid = a_userid;
		f_folderid = a_folderid;
	}

	public DeleteAgentRequest(DeleteAgentRequest that)
	{
		f_userid = that.f_userid;
		f_folderid = that.f_folderid;
	}

	public String getUserid()
	{
		return f_userid;
	}

	public Long getFolderid()
	{
		return f_folderid;
	}

	public void setUserid(String a_userid)
	{
		f_userid = a_userid;
	}

	public void setFolderid(Long a_folderid)
	{
		f_folderid = a_folderid;
	}

	public String toString()
	{
		StringBuilder sb = new StringBuilder("DeleteAgentRequest=>");
		sb.append(" userid:").append(f_userid);
		sb.append(" folderid:").append(f_folderid);
		return sb.toString();
	}

}
