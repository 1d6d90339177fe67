/*
 * Carries a folder id and a list of SharedBase entries for a modify-share-member call; both start
 * null.
 */
package com.zallenor.api.projectspace;

import java.util.ArrayList;

public class ModifyShareMemberRequest {

	private Long f_folderid = null;
	private ArrayList<SharedBase> f_shared = null;

	public ModifyShareMemberRequest() {
	}

	public ModifyShareMemberRequest(Long a_folderid,
			ArrayList<SharedBase> a_shared) {
		this.f_folderid = a_folderid;
		this.f_shared = a_shared;
	}

	/**
	 * Copies the list reference, not its entries, so both objects share the same list and see each
	 * other's changes to it.
	 */
	public ModifyShareMemberRequest(ModifyShareMemberRequest that) {
		this.f_folderid = that.f_folderid;
		this.f_shared = that.f_shared;
	}

	public Long getFolderid() {
		return f_folderid;
	}

	public ArrayList<SharedBase> getShared() {
		return f_shared;
	}

	public void setFolderid(Long a_folderid) {
		this.f_folderid = a_folderid;
	}

	public void setShared(ArrayList<SharedBase> a_shared) {
		this.f_shared = a_shared;
	}
	
	/**
	 * ArrayList.toString renders each entry with that entry's own toString, so the output grows
	 * with the list.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("ModifyShareMemberRequest=>");
		sb.append(" folderid:").append(f_folderid);
		sb.append(" shared:").append(f_shared);
		return sb.toString();
	}
}
