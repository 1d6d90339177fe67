/*
 * Request for the lost-files query that carries only a token and a user id, both null until set.
 * The copy constructor duplicates both values, which cannot change afterwards because Strings are
 * immutable. toString prints both fields in declaration order after the class label.
 */
package com.zallenor.api.filerelay;

public class GetLostFilesRequest {
    private String f_token  = null;
    private String f_userid = null;

    public GetLostFilesRequest() {
    }

    public GetLostFilesRequest(String a_token, String a_userid) {
        f_token = a_token;
        f_userid = a_userid;
    }

    public GetLostFilesRequest(GetLostFilesRequest that) {
        f_token = that.f_token;
        f_userid = that.f_userid;
    }

    public String getToken() {
        return f_token;
    }

    public String getUserid() {
        return f_userid;
    }

    public void setToken(String a_token) {
        f_token = a_token;
    }

    public void setUserid(String a_userid) {
        f_userid = a_userid;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("GetLostFilesRequest=>");
        sb.append(" token:").append(f_token);
        sb.append(" userid:").append(f_userid);
        return sb.toString();
    }
}
