/*
 * Holds the user id for a team detail request. The id defaults to null, and toString then shows
 * userid:null, since StringBuilder.append prints a null reference as that word.
 */
package com.zallenor.api.serviceportal;

public class GetTeamDetailRequest {

    private String f_userid = null;

    public GetTeamDetailRequest() {}


    public GetTeamDetailRequest(String a_userid) {
        this.f_userid = a_userid;
    }

    public GetTeamDetailRequest(GetTeamDetailRequest that) {
        this.f_userid = that.f_userid;
    }

    public String getUserid() {
        return this.f_userid;
    }
    
    public void setUserid(String a_userid) {
        this.f_userid = a_userid;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("GetTeamDetailRequest=>");
        sb.append(" userid:").append(this.f_userid);
        return sb.toString();
    }

}
