/*
 * Carries the two strings, cusid and userticket, that a queryfriend request sends; both start as
 * null, and QueryFriendRequestStaxUtil converts the object to and from XML.
 */
package com.zallenor.api.asus.devicemanager;

public class QueryFriendRequest {

    private String f_cusid = null;
    private String f_userticket = null;

    public QueryFriendRequest() {
    }

    public QueryFriendRequest(String a_cusid, String a_userticket) {
        f_cusid = a_cusid;
        f_userticket = a_userticket;
    }

    /**
     * Copies both references; String is immutable, so later setter calls on either object do not
     * affect the other.
     */
    public QueryFriendRequest(QueryFriendRequest that) {
        f_cusid = that.f_cusid;
        f_userticket = that.f_userticket;
    }

    public String getCusid() {
        return f_cusid;
    }

    public String getUserticket() {
        return f_userticket;
    }

    public void setCusid(String a_cusid) {
        f_cusid = a_cusid;
    }

    public void setUserticket(String a_userticket) {
        f_userticket = a_userticket;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("QueryFriendRequest=>");
        sb.append(" cusid:").append(f_cusid);
        sb.append(" userticket:").append(f_userticket);
        return sb.toString();
    }
}
