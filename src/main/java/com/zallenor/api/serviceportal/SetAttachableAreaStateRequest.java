/*
 * A mutable holder of the four call parameters, filled by the four-argument constructor, by
 * copying another request, or field by field through the setters; nothing is validated, so any
 * field may stay null.
 */
package com.zallenor.api.serviceportal;

/**
 * Request of setattachableareastate: sets the state of one attachable area of the user.
 * The password is left out of toString().
 */
public class SetAttachableAreaStateRequest
{
	/**
	 * All four fields start null, so after the no-argument constructor every getter returns null
	 * until its setter runs.
	 */
	private String f_userid = null;
	private String f_password = null;
	private Long f_attachableareaid = null;
	private Integer f_state = null;

	public SetAttachableAreaStateRequest()
	{
	}

	public SetAttachableAreaStateRequest(String a_userid, String a_password, Long a_attachableareaid, Integer a_state)
	{
		this.f_userid = a_userid;
		this.f_password = a_password;
		this.f_attachableareaid = a_attachableareaid;
		this.f_state = a_state;
	}

	/**
	 * Copies the four references; passing null for that throws NullPointerException.
	 */
	public SetAttachableAreaStateRequest(SetAttachableAreaStateRequest that)
	{
		this.f_userid = that.f_userid;
		this.f_password = that.f_password;
		this.f_attachableareaid = that.f_attachableareaid;
		this.f_state = that.f_state;
	}

	public String getUserid()
	{
		return this.f_userid;
	}

	public String getPassword()
	{
		return this.f_password;
	}

	public Long getAttachableareaid()
	{
		return this.f_attachableareaid;
	}

	public Integer getState()
	{
		return this.f_state;
	}

	public void setUserid(String a_userid)
	{
		this.f_userid = a_userid;
	}

	public void setPassword(String a_password)
	{
		this.f_password = a_password;
	}

	public void setAttachableareaid(Long a_attachableareaid)
	{
		this.f_attachableareaid = a_attachableareaid;
	}

	public void setState(Integer a_state)
	{
		this.f_state = a_state;
	}

	@Override
	public String toString()
	{
		// Fields are appended without quoting; with userid u1 and the other fields unset the
		// result is "SetAttachableAreaStateRequest=> userid:u1 attachableareaid:null state:null".
		StringBuilder sb = new StringBuilder("SetAttachableAreaStateRequest=>");
		sb.append(" userid:").append(f_userid);
		sb.append(" attachableareaid:").append(f_attachableareaid);
		sb.append(" state:").append(f_state);
		return sb.toString();
	}
}
