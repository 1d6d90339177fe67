/*
 * Mutable holder for a token, a user id, a nullable folder id and an int depth. It has a copy
 * constructor and a toString that prints all four fields.
 */
package com.zallenor.api.filerelay;

public class TreeRequest {
	private String f_token = null;
	private String f_userid = null;
	/**
	 * Boxed Long, so an unset folder id can be null. Depth, by contrast, is a primitive and
	 * defaults to 0.
	 */
	private Long f_folderid = null;
	private int f_depth = 0;

	/** Constructor **/
	public TreeRequest() { /** Default Constructor **/ }
	public TreeRequest(String a_token, String a_userid, Long a_folderid, int a_depth) {
		this.f_token = a_token;
		this.f_userid = a_userid;
		this.f_folderid = a_folderid;
		this.f_depth = a_depth;
	}
	/**
	 * Copies all four fields; the folder id Long is shared, not duplicated.
	 */
	public TreeRequest(TreeRequest that) {
		f_token = that.f_token;
		f_userid = that.f_userid;
		f_folderid = that.f_folderid;
		f_depth = that.f_depth;
	}

	/** Getter Method **/
	public String getToken() { return f_token; }
	public String getUserid() { return f_userid; }
	public Long getFolderid() { return f_folderid; }
	public int getDepth() { return f_depth; }
	/** Setter Method **/
	public void setToken(String a_token) { this.f_token = a_token; }
	public void setUserid(String a_userid) { this.f_userid = a_userid; }
	public void setFolderid(Long a_folderid) { this.f_folderid = a_folderid; }
	public void setDepth(int a_depth) { this.f_depth = a_depth; }

	@Override
	public String toString() {
		// With every field unset this gives "TreeRequest=> token:null userid:null folderid:null
		// depth:0".
		StringBuilder sb = new StringBuilder("TreeRequest=>");
		sb.append(" token:").append(f_token);
		sb.append(" userid:").append(f_userid);
		sb.append(" folderid:").append(f_folderid);
		sb.append(" depth:").append(f_depth);
		return sb.toString();
	}
}//END CLASS
