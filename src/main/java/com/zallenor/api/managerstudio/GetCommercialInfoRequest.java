/*
 * Mutable holder for two strings, userid and commercialid, both null until set. The two-argument
 * constructor takes them in that order, so swapping the arguments silently swaps the fields. The
 * copy constructor copies both references. toString renders, for example,
 * "GetCommercialInfoRequest=> userid:u1 commercialid:c9", showing null for either field left
 * unset.
 */
package com.zallenor.api.managerstudio;

public class GetCommercialInfoRequest  {



    private String f_userid = null;

    private String f_commercialid = null;



    public GetCommercialInfoRequest() {
    }


    public GetCommercialInfoRequest(String a_userid, String a_commercialid) {
        f_userid = a_userid;
        f_commercialid = a_commercialid;
    }


    public GetCommercialInfoRequest(GetCommercialInfoRequest that) {
        f_userid = that.f_userid;
        f_commercialid = that.f_commercialid;
    }


    public String getUserid() {
        return f_userid;
    }


    public String getCommercialid() {
        return f_commercialid;
    }


    public void setUserid(String a_userid) {
        this.f_userid = a_userid;
    }


    public void setCommercialid(String a_commercialid) {
        this.f_commercialid = a_commercialid;
    }



    public String toString() {
        StringBuilder sb = new StringBuilder("GetCommercialInfoRequest=>");
        sb.append(" userid:").append(f_userid);
        sb.append(" commercialid:").append(f_commercialid);
        return sb.toString();
    }

}
