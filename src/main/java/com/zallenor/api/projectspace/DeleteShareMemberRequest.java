/*
 * Holds a request to delete share members: a nullable folder id and a list of SharedBase entries,
 * both null unless set. toString appends each field and prints "null" for any field that is unset.
 */
package com.zallenor.api.projectspace;

import java.util.ArrayList;

public class DeleteShareMemberRequest {
	
	private Long f_folderid = null;
    private ArrayList<SharedBase> f_shared = null;
    
	public DeleteShareMemberRequest() {	}
	public DeleteShareMemberRequest (Long a_folderid, ArrayList<SharedBase> a_shared) {
		f_folderid = a_folderid;
		f_shared = a_shared;
	}
	/**
	 * Copies field references only, so the new request and the original share the same shared list
	 * object, and changes through one are seen by the other.
	 */
	public DeleteShareMemberRequest(DeleteShareMemberRequest that) {
		f_folderid = that.f_folderid;
		f_shared = that.f_shared;
	}
 
    /**
     * 資料夾id
     */
    public Long getFolderid() {
        return f_folderid;
    }
 
    public ArrayList<SharedBase> getShared() {
        return f_shared;
    }
 
    public void setFolderid(Long a_folderid) {
        f_folderid = a_folderid;
    }
 
    public void setShared(ArrayList<SharedBase> a_shared) {
        f_shared = a_shared;
    }
 
    public String toString () {
		StringBuilder sb = new StringBuilder("DeleteShareMemberRequest=>");
        sb.append(" folderid:").append(f_folderid);
        sb.append(" shared:").append(f_shared);
		return sb.toString();
	}
}
