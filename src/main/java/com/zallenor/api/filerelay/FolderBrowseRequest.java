/*
 * Holds the parameters of a folder browse request as mutable fields with getters and setters. The
 * request StaxUtil reads and writes these fields by name, and loadToken fills the caller-identity
 * fields from a service gateway Token. The writers leave nullable fields out of the XML when they
 * are null, but always send the two int flags.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class FolderBrowseRequest {

    private String f_token = null;
    /**
     * Defaults to system.new, and the XML reader uses the same default when the scrip element is
     * absent, so a parsed request and a newly constructed one agree.
     */
    private String f_scrip = "system.new";
    private String f_language = null;
    private String f_userid = null;
    private String f_folderid = null;
    private String f_fileext = null;
    private String f_computerseq = null;
    private Page f_page = null;
    private Filter f_filter = null;
    private Integer f_sortby = null;
    private Integer f_sortdirection = null;
    /**
     * These are primitive ints, so they cannot be unset: they default to 0 and the writers always
     * emit them. By contrast, a null sortby or sortdirection means the element is not sent.
     */
    private int f_issibiling = 0;
    private int f_isgetselfinfo = 0;

    public FolderBrowseRequest() {
    }

    /**
     * Arguments follow the field order, which is also the order the XML reader passes them in.
     * Values are stored as given, so passing null for scrip replaces the system.new default.
     */
    public FolderBrowseRequest(String a_token, String a_scrip, String a_language, String a_userid, String a_folderid, String a_fileext, String a_computerseq, Page a_page, Filter a_filter, Integer a_sortby, Integer a_sortdirection, int a_issibiling, int a_isgetselfinfo) {
        f_token = a_token;
        f_scrip = a_scrip;
        f_language = a_language;
        f_userid = a_userid;
        f_folderid = a_folderid;
        f_fileext = a_fileext;
        f_computerseq = a_computerseq;
        f_page = a_page;
        f_filter = a_filter;
        f_sortby = a_sortby;
        f_sortdirection = a_sortdirection;
        f_issibiling = a_issibiling;
        f_isgetselfinfo = a_isgetselfinfo;
    }

    /**
     * Shallow copy: the strings are immutable, but Page and Filter are copied as references, so
     * both requests point to the same Page and Filter objects.
     */
    public FolderBrowseRequest(FolderBrowseRequest that) {
        this.f_token = that.f_token;
        this.f_scrip = that.f_scrip;
        this.f_language = that.f_language;
        this.f_userid = that.f_userid;
        this.f_folderid = that.f_folderid;
        this.f_fileext = that.f_fileext;
        this.f_computerseq = that.f_computerseq;
        this.f_page = that.f_page;
        this.f_filter = that.f_filter;
        this.f_sortby = that.f_sortby;
        this.f_sortdirection = that.f_sortdirection;
        this.f_issibiling = that.f_issibiling;
        this.f_isgetselfinfo = that.f_isgetselfinfo;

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

    public String getFileext() {
        return f_fileext;
    }

    public String getComputerseq() {
        return f_computerseq;
    }

    public Page getPage() {
        return f_page;
    }

    public Filter getFilter() {
        return f_filter;
    }

    public Integer getSortby() {
        return f_sortby;
    }

    public Integer getSortdirection() {
        return f_sortdirection;
    }

    public int getIssibiling() {
        return f_issibiling;
    }

    public int getIsgetselfinfo() {
        return f_isgetselfinfo;
    }

    public void setToken(String a_token) {
        this.f_token = a_token;
    }

    public void setScrip(String a_scrip) {
        this.f_scrip = a_scrip;
    }

    public void setLanguage(String a_language) {
        this.f_language = a_language;
    }

    public void setUserid(String a_userid) {
        this.f_userid = a_userid;
    }

    public void setFolderid(String a_folderid) {
        this.f_folderid = a_folderid;
    }

    public void setFileext(String a_fileext) {
        this.f_fileext = a_fileext;
    }

    public void setComputerseq(String a_computerseq) {
        this.f_computerseq = a_computerseq;
    }

    public void setPage(Page a_page) {
        this.f_page = a_page;
    }

    public void setFilter(Filter a_filter) {
        this.f_filter = a_filter;
    }

    public void setSortby(Integer a_sortby) {
        this.f_sortby = a_sortby;
    }

    public void setSortdirection(Integer a_sortdirection) {
        this.f_sortdirection = a_sortdirection;
    }

    public void setIssibiling(int a_issibiling) {
        this.f_issibiling = a_issibiling;
    }

    public void setIsgetselfinfo(int a_isgetselfinfo) {
        this.f_isgetselfinfo = a_isgetselfinfo;
    }

    /**
     * Overwrites token, scrip, userid and computerseq from the token, replacing the system.new
     * default. Language, folderid, paging, filter, sorting and the flags are untouched, so this
     * may be called before or after setting them. A null token throws NullPointerException.
     */
    public void loadToken(Token sgtoken) {
        this.setToken(sgtoken.getToken());
        this.setScrip(sgtoken.getScrip());
        this.setUserid(sgtoken.getUser());
        this.setComputerseq(sgtoken.getComputerseq());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("FolderBrowseRequest=>");
        sb.append(" token:").append(f_token);
        sb.append(" scrip:").append(f_scrip);
        sb.append(" language:").append(f_language);
        sb.append(" userid:").append(f_userid);
        sb.append(" folderid:").append(f_folderid);
        sb.append(" fileext:").append(f_fileext);
        sb.append(" computerseq:").append(f_computerseq);
        sb.append(" page:").append(f_page);
        sb.append(" filter:").append(f_filter);
        sb.append(" sortby:").append(f_sortby);
        sb.append(" sortdirection:").append(f_sortdirection);
        sb.append(" issibiling:").append(f_issibiling);
        sb.append(" isgetselfinfo:").append(f_isgetselfinfo);
        return sb.toString();
    }
}
