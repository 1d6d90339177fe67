/*
 * Mutable holder for the ticket and user id of a fetchtoken request, both null until set;
 * FetchingTokenRequestStaxUtil reads and writes it as XML.
 */
package com.zallenor.api.servicegateway;

public class FetchingTokenRequest {

    private String f_ticket = null;
    private String f_userid = null;

    public FetchingTokenRequest() {
    }

    public FetchingTokenRequest(String a_ticket, String a_userid) {
        this.f_ticket = a_ticket;
        this.f_userid = a_userid;
    }

    /**
     * Copies both string references from the source; strings are immutable, so the copy is
     * independent of later setter calls on the source.
     */
    public FetchingTokenRequest(FetchingTokenRequest that){	
        this.f_ticket = that.f_ticket;
        this.f_userid = that.f_userid;
    }

    public String getTicket(){
	return f_ticket;
    }
    
    public String getUserid(){
	return f_userid;
    }
    
    public void setTicket(String a_ticket){
	this.f_ticket = a_ticket;
    }
    
    public void setUserid(String a_userid){
	this.f_userid = a_userid;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("FetchingTokenRequest=>");
        sb.append(" ticket:").append(f_ticket);
        sb.append(" userid:").append(f_userid);
        return sb.toString();
    }
}
