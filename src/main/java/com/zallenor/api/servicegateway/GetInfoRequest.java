/*
 * Mutable holder for the userid and token of an info request; both fields start null, and the copy
 * constructor copies the two references.
 */
package com.zallenor.api.servicegateway;

public class GetInfoRequest {
    private String  f_userid = null;
    private String  f_token = null;

    public GetInfoRequest(){}

    public GetInfoRequest(String a_userid, String a_token) {
        f_userid=a_userid;
        f_token=a_token;
    }

    public GetInfoRequest(GetInfoRequest that) {
        f_userid=that.f_userid;
        f_token=that.f_token;
    }

    public String getUserid() {
        return f_userid;
    }

    public String getToken() {
        return f_token;
    }

    public void setUserid(String a_userid) {
        this.f_userid = a_userid;
    }

    public void setToken(String a_token) {
        this.f_token = a_token;
    }


    /**
     * Prints both fields and shows null for unset ones, for example "GetInfoRequest=> userid:u1
     * token:null".
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("GetInfoRequest=>");

        sb.append(" userid:").append(f_userid);
        sb.append(" token:").append(f_token);
        return sb.toString();
    }

}
