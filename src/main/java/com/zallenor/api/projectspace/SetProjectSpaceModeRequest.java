/*
 * Plain holder for a set project space mode call: a folder id, a mode string and a list of
 * VenderBase entries, with getters, setters and a debug toString.
 */
package com.zallenor.api.projectspace;

import java.util.ArrayList;

public class SetProjectSpaceModeRequest {
	/**
	 * All fields start as null, and SetProjectSpaceModeRequestStaxUtil omits null ones when
	 * writing.
	 */
	private Long f_folderid = null;
	private String f_projectspacemode = null;
	private ArrayList<VenderBase> f_vender = null;

	public SetProjectSpaceModeRequest() {
	}

	public SetProjectSpaceModeRequest(Long a_folderid,
			String a_projectspacemode,
			ArrayList<VenderBase> a_vender
	) {
		this.f_folderid = a_folderid;
		this.f_projectspacemode = a_projectspacemode;
		this.f_vender = a_vender;
	}

	/**
	 * The vender list is shared, not duplicated, so both instances see the same list object.
	 */
	public SetProjectSpaceModeRequest(SetProjectSpaceModeRequest that) {
		this.f_folderid = that.f_folderid;
		this.f_projectspacemode = that.f_projectspacemode;
		this.f_vender = that.f_vender;
	}

	public Long getFolderid() {
		return f_folderid;
	}

	public String getProjectspacemode() {
		return f_projectspacemode;
	}

	public ArrayList<VenderBase> getVender() {
		return f_vender;
	}

	public void setFolderid(Long a_folderid) {
		f_folderid = a_folderid;
	}

	public void setProjectspacemode(String a_projectspacemode) {
		f_projectspacemode = a_projectspacemode;
	}

	public void setVender(ArrayList<VenderBase> a_vender) {
		f_vender = a_vender;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("SetProjectSpaceModeRequest=>");
		sb.append(" folderid:").append(f_folderid);
		sb.append(" projectspacemode:").append(f_projectspacemode);
		sb.append(" vender:").append(f_vender);
		return sb.toString();
	}
}
