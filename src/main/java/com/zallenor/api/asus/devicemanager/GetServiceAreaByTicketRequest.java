/*
 * Holds the single userticket value of a service-area lookup. It has a no-argument constructor for
 * use with the setter, a value constructor, a copy constructor, and a toString that renders the
 * field.
 */
package com.zallenor.api.asus.devicemanager;

public class GetServiceAreaByTicketRequest {
    private String f_userticket=null;

    public GetServiceAreaByTicketRequest() {
    }

    public GetServiceAreaByTicketRequest(String a_userticket) {
        f_userticket = a_userticket;
    }

    /**
     * Copies the field from that. Passing null throws NullPointerException.
     */
    public GetServiceAreaByTicketRequest(GetServiceAreaByTicketRequest that){
        this.f_userticket = that.f_userticket;
    }

    public String getUserticket() {
        return f_userticket;
    }

    public void setUserticket(String a_userticket) {
        f_userticket = a_userticket;
    }



    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GetServiceAreaByTicketRequest=>");
        // A null userticket appears as the text null.
        sb.append(" userticket:");sb.append(f_userticket);
        return sb.toString();
    }
}
