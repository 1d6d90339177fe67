/*
 * Holds the fields of a fetch-token request: a ticket, a userid and an isswitchassigned flag. It
 * has no-arg, all-field and copy constructors, getters, setters and a toString that prints all
 * three fields.
 */
package com.zallenor.api.servicegateway;

public class FetchTokenRequest{
    
    private String f_ticket = null;
    private String f_userid = null;
    /**
     * Defaults to true, not false. A request built with the no-arg constructor has the flag set
     * unless setIsswitchassigned(false) is called.
     */
    private boolean f_isswitchassigned = true;

    //defaut constructor
    public FetchTokenRequest() {
    }

    
    
    public FetchTokenRequest(String a_ticket, String a_userid, boolean a_isswitchassigned) {
        this.f_ticket = a_ticket;
        this.f_userid = a_userid;
        this.f_isswitchassigned = a_isswitchassigned;
    }


    //copy  constructor
    public FetchTokenRequest(FetchTokenRequest that) {
        // Copies field by field. Sharing the two String references is enough because String is
        // immutable, and that must be non-null.
        this.f_ticket = that.f_ticket;
        this.f_userid = that.f_userid;
        this.f_isswitchassigned = that.f_isswitchassigned;
    }

    /**
     * @return the ticket
     */
    public String getTicket() {
        return f_ticket;
    }

    /**
     * @return the userid
     */
    public String getUserid() {
        return f_userid;
    }

    /**
     * @return the isswitchassigned
     */
    public boolean getIsswitchassigned() {
        return f_isswitchassigned;
    }

    /**
     * @param a_ticket the ticket to set
     */
    public void setTicket(String a_ticket) {
        this.f_ticket = a_ticket;
    }

    /**
     * @param a_userid the userid to set
     */
    public void setUserid(String a_userid) {
        this.f_userid = a_userid;
    }

    /**
     * @param a_isswitchassigned the isswitchassigned to set
     */
    public void setIsswitchassigned(boolean a_isswitchassigned) {
        this.f_isswitchassigned = a_isswitchassigned;
    }
    

    @Override
    public String toString() {
        // Every field is printed here. For example, a no-arg instance with only userid u1 set
        // gives "FetchTokenRequest=> ticket:null userid:u1 isswitchassigned:true".
        StringBuilder sb = new StringBuilder("FetchTokenRequest=>");
        sb.append(" ticket:").append(this.f_ticket);
        sb.append(" userid:").append(this.f_userid);
        sb.append(" isswitchassigned:").append(this.f_isswitchassigned);
        
        return sb.toString();
    }
}
