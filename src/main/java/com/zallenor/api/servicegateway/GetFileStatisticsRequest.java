/*
 * Mutable holder for the userid, token and language of a file statistics request; every field
 * starts null, and the copy constructor copies the three references.
 */
package com.zallenor.api.servicegateway;

public class GetFileStatisticsRequest {
    private String  f_userid = null;
    private String  f_token = null;
    private String  f_language = null;

    public GetFileStatisticsRequest(){}

    public GetFileStatisticsRequest(String a_userid, String a_token, String a_language) {
        f_userid=a_userid;
        f_token=a_token;
        f_language=a_language;
    }

    public GetFileStatisticsRequest(GetFileStatisticsRequest that) {
        f_userid=that.f_userid;
        f_token=that.f_token;
        f_language=that.f_language;
    }

    public String getUserid() {
        return f_userid;
    }

    public String getToken() {
        return f_token;
    }

    public String getLanguage() {
        return f_language;
    }

    public void setUserid(String a_userid) {
        this.f_userid = a_userid;
    }

    public void setToken(String a_token) {
        this.f_token = a_token;
    }

    public void setLanguage(String a_language) {
        this.f_language = a_language;
    }


    /**
     * Prints the fields in declaration order and shows null for unset ones, for example
     * "GetFileStatisticsRequest=> userid:u1 token:null language:en".
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("GetFileStatisticsRequest=>");

        sb.append(" userid:").append(f_userid);
        sb.append(" token:").append(f_token);
        sb.append(" language:").append(f_language);
        return sb.toString();
    }

}
