/*
 * Carries the four string parameters of a listaclfromothers request: token, user id, client set
 * and authorities. ListACLFromOthersRequestStaxUtil builds it from XML and writes it back, leaving
 * out any field that is null.
 */
package com.zallenor.api.filerelay;

@SuppressWarnings("unused")
public class ListACLFromOthersRequest {
	
	private java.lang.String f_token = null;
	private java.lang.String f_userid = null;
	private java.lang.String f_clientset = null;
	private java.lang.String f_authorities = null;

    /**
     * Leaves all four fields null, so a writer given this object emits only the empty root
     * element.
     */
    public ListACLFromOthersRequest() {
        //default
    }

    /**
     * The parameter order matches the fields; the StAX reader calls this with its collected values
     * in that order.
     */
    public ListACLFromOthersRequest(String a_token,String a_userid,String a_clientset,String a_authorities) {
        this.f_token = a_token;
        this.f_userid = a_userid;
        this.f_clientset = a_clientset;
        this.f_authorities = a_authorities;
    }

    /**
     * Copies the four references. Since they are Strings, the copy and the source share nothing
     * mutable.
     */
    public ListACLFromOthersRequest(ListACLFromOthersRequest that) {
        this.f_token = that.f_token;
        this.f_userid = that.f_userid;
        this.f_clientset = that.f_clientset;
        this.f_authorities = that.f_authorities;
    }

    public java.lang.String getToken() {
        return this.f_token;
    }

    public java.lang.String getUserid() {
        return this.f_userid;
    }

    public java.lang.String getClientset() {
        return this.f_clientset;
    }

    public java.lang.String getAuthorities() {
        return this.f_authorities;
    }

    public void setToken(java.lang.String a_token) {
        this.f_token = a_token;
    }

    public void setUserid(java.lang.String a_userid) {
        this.f_userid = a_userid;
    }

    public void setClientset(java.lang.String a_clientset) {
        this.f_clientset = a_clientset;
    }

    public void setAuthorities(java.lang.String a_authorities) {
        this.f_authorities = a_authorities;
    }

    @Override
    public String toString() {
        // Lists each field as label:value on one line, with null fields shown as the text null.
        StringBuilder sb = new StringBuilder();
        sb.append("ListACLFromOthersRequest=>");
        sb.append(" token:").append(this.f_token);
        sb.append(" userid:").append(this.f_userid);
        sb.append(" clientset:").append(this.f_clientset);
        sb.append(" authorities:").append(this.f_authorities);
        return sb.toString();
    }
}
