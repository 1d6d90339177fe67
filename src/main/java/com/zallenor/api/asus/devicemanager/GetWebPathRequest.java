/*
 * Holds the three string inputs of a web-path lookup: cusid, userticket and url, all null by
 * default. It provides no-argument, value and copy constructors, plain getters and setters, and a
 * toString listing each field.
 */
package com.zallenor.api.asus.devicemanager;

public class GetWebPathRequest {
    private String f_cusid=null;
    private String f_userticket=null;
    private String f_url=null;

    public GetWebPathRequest() {
    }

    public GetWebPathRequest(String a_cusid, String a_userticket, String a_url) {
        f_cusid = a_cusid;
        f_userticket = a_userticket;
        f_url = a_url;
    }

    /**
     * Copies the three references from that. A null argument throws NullPointerException.
     */
    public GetWebPathRequest(GetWebPathRequest that){
        this.f_cusid = that.f_cusid;
        this.f_userticket = that.f_userticket;
        this.f_url = that.f_url;
    }

    public String getCusid() {
        return f_cusid;
    }

    public String getUserticket() {
        return f_userticket;
    }

    public String getUrl() {
        return f_url;
    }

    public void setCusid(String a_cusid) {
        f_cusid = a_cusid;
    }

    public void setUserticket(String a_userticket) {
        f_userticket = a_userticket;
    }

    public void setUrl(String a_url) {
        f_url = a_url;
    }



    /**
     * Lists the fields in declaration order. For example, only url set to "/a" gives
     * GetWebPathRequest=> cusid:null userticket:null url:/a.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GetWebPathRequest=>");
        sb.append(" cusid:");sb.append(f_cusid);
        sb.append(" userticket:");sb.append(f_userticket);
        sb.append(" url:");sb.append(f_url);
        return sb.toString();
    }
}
