/*
 * Carries a folder id and a VenderBase for an add-vender request; AddVenderRequestStaxUtil maps it
 * to and from an addvender XML element.
 */
package com.zallenor.api.projectspace;

/**
 * Purpose: 供應商資料：新增供應商<br>
 * Description: 供應商資料：新增供應商<br>
 */
public class AddVenderRequest
{
	/**
	 * Either field may be null; the writers then omit the matching element and the reader leaves
	 * the field null.
	 */
	private Long f_folderid = null;
	private VenderBase f_vender = null;

	public AddVenderRequest()
	{
	}

	public AddVenderRequest(Long a_folderid, VenderBase a_vender)
	{
		f_folderid = a_folderid;
		f_vender = a_vender;
	}

	/**
	 * Copies the reference, so the copy and the original share one VenderBase object.
	 */
	public AddVenderRequest(AddVenderRequest that)
	{
		f_folderid = that.f_folderid;
		f_vender = that.f_vender;
	}

	public Long getFolderid()
	{
		return f_folderid;
	}

	public VenderBase getVender()
	{
		return f_vender;
	}

	public void setFolderid(Long a_folderid)
	{
		f_folderid = a_folderid;
	}

	public void setVender(VenderBase a_vender)
	{
		f_vender = a_vender;
	}

	public String toString()
	{
		StringBuilder sb = new StringBuilder("AddVenderRequest=>");
		sb.append(" folderid:").append(f_folderid);
		sb.append(" vender:").append(f_vender);
		return sb.toString();
	}

}
