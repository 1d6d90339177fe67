/*
 * Holds a vender deletion request: a nullable folder id and a user id string, both null unless
 * set. The copy constructor copies both values into the new object, and toString prints each one,
 * with "null" for any that is unset.
 */
package com.zallenor.api.projectspace;

public class DeleteVenderRequest {
	
	private Long f_folderid = null;
    private String f_userid = null;
    
	public DeleteVenderRequest() {	}
	public DeleteVenderRequest (Long a_folderid, String a_userid) {
		f_folderid = a_folderid;
		f_userid = a_userid;
	}
	public DeleteVenderRequest(DeleteVenderRequest that) {
		f_folderid = that.f_folderid;
		f_userid = that.f_userid;
	}
 
    /**
     * 資料夾id
     */
    public Long getFolderid() {
        return f_folderid;
    }
 
    /**
     * user_id
     */
    public String getUserid() {
        return f_userid;
    }
 
    public void setFolderid(Long a_folderid) {
        f_folderid = a_folderid;
    }
 
    public void setUserid(String a_userid) {
        f_userid = a_userid;
    }
 
    public String toString () {
		StringBuilder sb = new StringBuilder("DeleteVenderRequest=>");
        sb.append(" folderid:").append(f_folderid);
        sb.append(" userid:").append(f_userid);
		return sb.toString();
	}
}
