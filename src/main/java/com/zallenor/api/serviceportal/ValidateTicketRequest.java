/*
 * Holds the ticket string for a validate-ticket request; it is null unless set, and the copy
 * constructor takes the same string from another instance.
 */
package com.zallenor.api.serviceportal;

/**
 *    ValidateTicketRequest ZalleNor Document
 */
public class ValidateTicketRequest {
    private String f_ticket = null;
        
    public ValidateTicketRequest() {
    }

    public ValidateTicketRequest(String a_ticket) {
        f_ticket = a_ticket;
    }

    public ValidateTicketRequest(ValidateTicketRequest that) {
        f_ticket = that.f_ticket;
    }

    public String getTicket() {
        return f_ticket;
    }

    public void setTicket(String a_ticket) {
        f_ticket = a_ticket;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ValidateTicketRequest=>");
        sb.append(" ticket:").append(f_ticket);
        return sb.toString();
    }

}
