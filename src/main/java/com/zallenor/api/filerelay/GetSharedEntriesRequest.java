/*
 * Mutable parameter object for listing shared entries, holding a token, user id, kind, page size,
 * sort field, first entry bound and sort direction. The no-argument constructor keeps the field
 * defaults, the seven-argument constructor replaces every field, and the copy constructor
 * duplicates another instance. toString lists all fields in declaration order.
 */
package com.zallenor.api.filerelay;

public class GetSharedEntriesRequest {

    private String f_token = null;
    private String f_userid = null;
    private int f_kind = 0;
    /**
     * The non-zero defaults are page size 10, first entry bound as the String 0, and sort
     * direction 1. They apply only through the no-argument constructor.
     */
    private int f_pagesize = 10;
    private int f_sortby = 0;
    /**
     * Held as a String rather than a number, so any text can be stored here, and no parsing
     * happens in this class.
     */
    private String f_firstentrybound = "0";
    private int f_sortdirection = 1;

    public GetSharedEntriesRequest() {
    }

    /**
     * Sets every field exactly as given, so passing 0 for pagesize gives 0, not the default 10,
     * and passing null for firstentrybound replaces the default with null.
     */
    public GetSharedEntriesRequest(
	String a_token, String a_userid, int a_kind, int a_pagesize, int a_sortby, String a_firstentrybound, int a_sortdirection) {
	f_token = a_token;
	f_userid = a_userid;
	f_kind = a_kind;
	f_pagesize = a_pagesize;
	f_sortby = a_sortby;
	f_firstentrybound = a_firstentrybound;
	f_sortdirection = a_sortdirection;
    }

    /**
     * Copies all seven fields. The two Strings are shared between the objects, since String values
     * cannot change.
     */
    public GetSharedEntriesRequest(GetSharedEntriesRequest that) {
	f_token = that.f_token;
	f_userid = that.f_userid;
	f_kind = that.f_kind;
	f_pagesize = that.f_pagesize;
	f_sortby = that.f_sortby;
	f_firstentrybound = that.f_firstentrybound;
	f_sortdirection = that.f_sortdirection;
    }

    public String getToken() {
	return f_token;
    }

    public String getUserid() {
	return f_userid;
    }

    public int getKind() {
	return f_kind;
    }

    public int getPagesize() {
	return f_pagesize;
    }

    public int getSortby() {
	return f_sortby;
    }

    public String getFirstentrybound() {
	return f_firstentrybound;
    }

    public int getSortdirection() {
	return f_sortdirection;
    }

    public void setToken(String a_token) {
	f_token = a_token;
    }

    public void setUserid(String a_userid) {
	f_userid = a_userid;
    }

    public void setKind(int a_kind) {
	f_kind = a_kind;
    }

    public void setPagesize(int a_pagesize) {
	f_pagesize = a_pagesize;
    }

    public void setSortby(int a_sortby) {
	f_sortby = a_sortby;
    }

    public void setFirstentrybound(String a_firstentrybound) {
	f_firstentrybound = a_firstentrybound;
    }

    public void setSortdirection(int a_sortdirection) {
	f_sortdirection = a_sortdirection;
    }

    /**
     * Appends every field, with nulls printed as the word null.
     */
    @Override
    public String toString() {
	StringBuilder sb = new StringBuilder("GetSharedEntriesRequest=>");
	sb.append(" token:").append(f_token);
	sb.append(" userid:").append(f_userid);
	sb.append(" kind:").append(f_kind);
	sb.append(" pagesize:").append(f_pagesize);
	sb.append(" sortby:").append(f_sortby);
	sb.append(" firstentrybound:").append(f_firstentrybound);
	sb.append(" sortdirection:").append(f_sortdirection);
	return sb.toString();
    }

}
