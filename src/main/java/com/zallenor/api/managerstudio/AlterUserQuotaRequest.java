/*
 * Holds the inputs for changing a user's quota: a user id, a space unit with a new space value, a
 * bandwidth unit with upload and download bandwidth, and a maximum user count. Every field is a
 * nullable boxed value that starts as null, so a caller can leave any field unset. The companion
 * StaxUtil writes no element for a null field, and its reader leaves a field null when its element
 * is absent.
 */
package com.zallenor.api.managerstudio;

public class AlterUserQuotaRequest {
    private String f_userid = null;
    private Integer f_spaceunit = null;
    private Long f_newspace = null;
    private Integer f_bandwidthunit = null;
    private Long f_uploadbandwidth = null;
    private Long f_downloadbandwidth = null;
    private Integer f_maxusercount = null;

    public AlterUserQuotaRequest() {
    }

    /**
     * Stores each argument as given; a null argument leaves that field unset rather than
     * defaulting it.
     */
    public AlterUserQuotaRequest(String a_userid, Integer a_spaceunit, Long a_newspace, Integer a_bandwidthunit, Long a_uploadbandwidth, Long a_downloadbandwidth, Integer a_maxusercount) {
        f_userid = a_userid;
        f_spaceunit = a_spaceunit;
        f_newspace = a_newspace;
        f_bandwidthunit = a_bandwidthunit;
        f_uploadbandwidth = a_uploadbandwidth;
        f_downloadbandwidth = a_downloadbandwidth;
        f_maxusercount = a_maxusercount;
    }

    /**
     * Copies field by field. String and the boxed numbers are immutable, so a later setter call on
     * either object does not affect the other. Passing null for that throws NullPointerException.
     */
    public AlterUserQuotaRequest(AlterUserQuotaRequest that) {
        f_userid = that.f_userid;
        f_spaceunit = that.f_spaceunit;
        f_newspace = that.f_newspace;
        f_bandwidthunit = that.f_bandwidthunit;
        f_uploadbandwidth = that.f_uploadbandwidth;
        f_downloadbandwidth = that.f_downloadbandwidth;
        f_maxusercount = that.f_maxusercount;
    }

    public String getUserid() {
        return f_userid;
    }

    public Integer getSpaceunit() {
        return f_spaceunit;
    }

    public Long getNewspace() {
        return f_newspace;
    }

    public Integer getBandwidthunit() {
        return f_bandwidthunit;
    }

    public Long getUploadbandwidth() {
        return f_uploadbandwidth;
    }

    public Long getDownloadbandwidth() {
        return f_downloadbandwidth;
    }

    public Integer getMaxusercount() {
        return f_maxusercount;
    }

    public void setUserid(String a_userid) {
        f_userid = a_userid;
    }

    public void setSpaceunit(Integer a_spaceunit) {
        f_spaceunit = a_spaceunit;
    }

    public void setNewspace(Long a_newspace) {
        f_newspace = a_newspace;
    }

    public void setBandwidthunit(Integer a_bandwidthunit) {
        f_bandwidthunit = a_bandwidthunit;
    }

    public void setUploadbandwidth(Long a_uploadbandwidth) {
        f_uploadbandwidth = a_uploadbandwidth;
    }

    public void setDownloadbandwidth(Long a_downloadbandwidth) {
        f_downloadbandwidth = a_downloadbandwidth;
    }

    public void setMaxusercount(Integer a_maxusercount) {
        f_maxusercount = a_maxusercount;
    }

    /**
     * Lists every field in declaration order and prints unset ones as null, e.g.
     * AlterUserQuotaRequest=> userid:u1 spaceunit:null newspace:500 bandwidthunit:null ...
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("AlterUserQuotaRequest=>");
        sb.append(" userid:").append(f_userid);
        sb.append(" spaceunit:").append(f_spaceunit);
        sb.append(" newspace:").append(f_newspace);
        sb.append(" bandwidthunit:").append(f_bandwidthunit);
        sb.append(" uploadbandwidth:").append(f_uploadbandwidth);
        sb.append(" downloadbandwidth:").append(f_downloadbandwidth);
        sb.append(" maxusercount:").append(f_maxusercount);
        return sb.toString();
    }
}
