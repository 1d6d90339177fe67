/*
 * Wraps a single string id, which AgentBaseStaxUtil writes as an agent element with an optional id
 * child.
 */
package com.zallenor.api.projectspace;

/**
 * Purpose: 計畫重點：除存合作夥伴即之身份<br>
 * Description: 計畫重點：除存合作夥伴即之身份<br>
 */
public class AgentBase
{
	/**
	 * Null means no id; the writers then emit an empty agent element.
	 */
	private String f_id = null;

	public AgentBase()
	{
	}

	public AgentBase(String a_id)
	{
		f_id = a_id;
	}

	public AgentBase(AgentBase that)
	{
		f_id = that.f_id;
	}

	public String getId()
	{
		return f_id;
	}

	public void setId(String a_id)
	{
		f_id = a_id;
	}

	public String toString()
	{
		StringBuilder sb = new StringBuilder("AgentBase=>");
		sb.append(" id:").append(f_id);
		return sb.toString();
	}

}
