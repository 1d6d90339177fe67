/*
 * Mutable value holder for one vender entry, filled field by field or through the two-argument
 * constructor, with toString for logs.
 */
package com.zallenor.api.projectspace;

/**
 * One vender of a project space setting reply (the "venderdata" element): the vender id and its privilege.
 */
public class VenderDataBase
{
	private String f_id = null;
	/**
	 * Stays 0 until set; the reader in VenderDataBaseStaxUtil also yields 0 when the privilege
	 * element is missing.
	 */
	private int f_privilege = 0;

	public VenderDataBase()
	{
	}

	public VenderDataBase(String a_id, int a_privilege)
	{
		this.f_id = a_id;
		this.f_privilege = a_privilege;
	}

	/**
	 * Copies both fields; the copy shares the immutable id String with the source.
	 */
	public VenderDataBase(VenderDataBase that)
	{
		this.f_id = that.f_id;
		this.f_privilege = that.f_privilege;
	}

	public String getId()
	{
		return this.f_id;
	}

	public int getPrivilege()
	{
		return this.f_privilege;
	}

	public void setId(String a_id)
	{
		this.f_id = a_id;
	}

	public void setPrivilege(int a_privilege)
	{
		this.f_privilege = a_privilege;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("VenderDataBase=>");
		sb.append(" id:").append(f_id);
		sb.append(" privilege:").append(f_privilege);
		return sb.toString();
	}
}
