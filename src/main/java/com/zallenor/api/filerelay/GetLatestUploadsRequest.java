/*
 * Mutable request for the latest-uploads query, holding three strings (token, userid, targetroot)
 * and two ints (top, sortdirection). The int defaults of 10 and 1 equal the fallbacks
 * GetLatestUploadsRequestStaxUtil uses when those elements are missing from the XML. Because of
 * that, a request built with the no-argument constructor and one parsed from XML lacking those
 * elements end up with the same values.
 */
package com.zallenor.api.filerelay;

public class GetLatestUploadsRequest {
    private String f_token         = null;
    private String f_userid        = null;
    /**
     * Stays 10 unless set, because the int fields have no null to signal an absent value.
     */
    private int    f_top           = 10;
    private String f_targetroot    = null;
    private int    f_sortdirection = 1;

    public GetLatestUploadsRequest() {
    }

    public GetLatestUploadsRequest(String a_token, String a_userid, int a_top, String a_targetroot, int a_sortdirection) {
        f_token = a_token;
        f_userid = a_userid;
        f_top = a_top;
        f_targetroot = a_targetroot;
        f_sortdirection = a_sortdirection;
    }

    /**
     * Copies all five fields; Strings are immutable and the rest are primitives, so the copy does
     * not change when the original is later modified.
     */
    public GetLatestUploadsRequest(GetLatestUploadsRequest that) {
        f_token = that.f_token;
        f_userid = that.f_userid;
        f_top = that.f_top;
        f_targetroot = that.f_targetroot;
        f_sortdirection = that.f_sortdirection;
    }

    public String getToken() {
        return f_token;
    }

    public String getUserid() {
        return f_userid;
    }

    public int getTop() {
        return f_top;
    }

    public String getTargetroot() {
        return f_targetroot;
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

    public void setTop(int a_top) {
        f_top = a_top;
    }

    public void setTargetroot(String a_targetroot) {
        f_targetroot = a_targetroot;
    }

    public void setSortdirection(int a_sortdirection) {
        f_sortdirection = a_sortdirection;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("GetLatestUploadsRequest=>");
        sb.append(" token:").append(f_token);
        sb.append(" userid:").append(f_userid);
        sb.append(" top:").append(f_top);
        sb.append(" targetroot:").append(f_targetroot);
        sb.append(" sortdirection:").append(f_sortdirection);
        return sb.toString();
    }
}
