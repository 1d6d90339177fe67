/*
 * Carries the parameters of a folder browse request: caller identity (token, scrip, userid),
 * language, target folder and type, paging, and sort options. loadToken fills the identity fields
 * from a service-gateway Token; the remaining fields are set one by one. toString renders all ten
 * fields.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class SimplifyFolderBrowseRequest {

    private String f_token = null;
    /**
     * scrip starts with a fixed default rather than null. It is replaced only when the full
     * constructor, setScrip or loadToken sets it.
     */
    private String f_scrip = "system.new";
    private String f_language = null;
    private String f_userid = null;
    private String f_folderid = null;
    private String f_type = null;
    /**
     * Paging values are nullable Integers, so an absent page number or page size stays null. The
     * sort fields are primitives that always hold a number, 1 and 0 by default.
     */
    private Integer f_pageno = null;
    private Integer f_pagesize = null;
    private int f_sortby = 1;
    private int f_sortdirection = 0;

    public SimplifyFolderBrowseRequest() {
    }

    /**
     * Every field, scrip included, comes from the arguments, so the scrip and sort defaults do not
     * apply on this path.
     */
    public SimplifyFolderBrowseRequest(String a_token, String a_scrip, String a_language, String a_userid, String a_folderid, String a_type, Integer a_pageno, Integer a_pagesize, int a_sortby, int a_sortdirection) {
        f_token = a_token;
        f_scrip = a_scrip;
        f_language = a_language;
        f_userid = a_userid;
        f_folderid = a_folderid;
        f_type = a_type;
        f_pageno = a_pageno;
        f_pagesize = a_pagesize;
        f_sortby = a_sortby;
        f_sortdirection = a_sortdirection;
    }

    /**
     * Copies field by field. All fields are immutable values or primitives, so the two instances
     * share nothing mutable. A null argument throws NullPointerException.
     */
    public SimplifyFolderBrowseRequest(SimplifyFolderBrowseRequest that) {
        this.f_token = that.f_token;
        this.f_scrip = that.f_scrip;
        this.f_language = that.f_language;
        this.f_userid = that.f_userid;
        this.f_folderid = that.f_folderid;
        this.f_type = that.f_type;
        this.f_pageno = that.f_pageno;
        this.f_pagesize = that.f_pagesize;
        this.f_sortby = that.f_sortby;
        this.f_sortdirection = that.f_sortdirection;
    }

    public String getToken() {
        return f_token;
    }

    public String getScrip() {
        return f_scrip;
    }

    public String getLanguage() {
        return f_language;
    }

    public String getUserid() {
        return f_userid;
    }

    public String getFolderid() {
        return f_folderid;
    }

    public String getType() {
        return f_type;
    }

    public Integer getPageno() {
        return f_pageno;
    }

    public Integer getPagesize() {
        return f_pagesize;
    }

    public int getSortby() {
        return f_sortby;
    }

    public int getSortdirection() {
        return f_sortdirection;
    }

    public void setToken(String a_token) {
        f_token = a_token;
    }

    public void setScrip(String a_scrip) {
        f_scrip = a_scrip;
    }

    public void setLanguage(String a_language) {
        f_language = a_language;
    }

    public void setUserid(String a_userid) {
        f_userid = a_userid;
    }

    public void setFolderid(String a_folderid) {
        f_folderid = a_folderid;
    }

    public void setType(String a_type) {
        f_type = a_type;
    }

    public void setPageno(Integer a_pageno) {
        f_pageno = a_pageno;
    }

    public void setPagesize(Integer a_pagesize) {
        f_pagesize = a_pagesize;
    }

    public void setSortby(int a_sortby) {
        f_sortby = a_sortby;
    }

    public void setSortdirection(int a_sortdirection) {
        f_sortdirection = a_sortdirection;
    }

    /**
     * Overwrites token, scrip and userid, taking userid from the token's user, and leaves
     * language, folder, type, paging and sort untouched. A null Token throws NullPointerException
     * before any field changes.
     */
    public void loadToken(Token sgtoken) {
        this.setToken(sgtoken.getToken());
        this.setScrip(sgtoken.getScrip());
        this.setUserid(sgtoken.getUser());
    }

    /**
     * Lists the fields in declaration order. Unset object fields print as null, while sortby and
     * sortdirection always print a number.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SimplifyFolderBrowseRequest=>");
        sb.append(" token:");
        sb.append(f_token);
        sb.append(" scrip:");
        sb.append(f_scrip);
        sb.append(" language:");
        sb.append(f_language);
        sb.append(" userid:");
        sb.append(f_userid);
        sb.append(" folderid:");
        sb.append(f_folderid);
        sb.append(" type:");
        sb.append(f_type);
        sb.append(" pageno:");
        sb.append(f_pageno);
        sb.append(" pagesize:");
        sb.append(f_pagesize);
        sb.append(" sortby:");
        sb.append(f_sortby);
        sb.append(" sortdirection:");
        sb.append(f_sortdirection);
        return sb.toString();
    }
}
