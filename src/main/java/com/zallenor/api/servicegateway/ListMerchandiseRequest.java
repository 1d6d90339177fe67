/*
 * Holds the user id and token sent when listing merchandise. Both start null and can be set
 * through the constructors or the setters. The copy constructor shares the two String references
 * with the source.
 */
package com.zallenor.api.servicegateway;

public class ListMerchandiseRequest {

    private String f_userid = null;
    private String f_token = null;

    public ListMerchandiseRequest() {
    }

    public ListMerchandiseRequest(String a_userid, String a_token) {
        f_userid = a_userid;
        f_token = a_token;
    }

    public ListMerchandiseRequest(ListMerchandiseRequest that) {
        this.f_userid = that.f_userid;
        this.f_token = that.f_token;
    }

    // --------------------------------------------------------------------------------------------
    // API getter.
    // --------------------------------------------------------------------------------------------
    public String getUserid() {
        return f_userid;
    }

    public String getToken() {
        return f_token;
    }

    // --------------------------------------------------------------------------------------------
    // API setter.
    // --------------------------------------------------------------------------------------------
    public void setUserid(String a_userid) {
        f_userid = a_userid;
    }

    public void setToken(String a_token) {
        f_token = a_token;
    }

    /**
     * Only userid goes into the text, so the token does not appear when the request is printed or
     * logged.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ListMerchandiseRequest=>");
        sb.append(" userid:").append(f_userid);
        return sb.toString();
    }
}
