/*
 * Mutable holder for one pair id string, which is null until set; it has a copy constructor and a
 * toString in the form "IsAvailableRequest=> pairid:abc".
 */
package com.zallenor.api.metadata;

@SuppressWarnings("unused")
public class IsAvailableRequest {
    private String f_pairid = null;

    public IsAvailableRequest() {
        
    }

    public IsAvailableRequest(String a_pairid)  {
        this.f_pairid = a_pairid;
    }

    /**
     * Copies the pair id reference from that; a null argument throws NullPointerException.
     */
    public IsAvailableRequest(IsAvailableRequest that)  {
        this.f_pairid = that.f_pairid;
    }

    public String getPairid() {
        return this.f_pairid;
    }

    public void setPairid(String a_pairid) {
        this.f_pairid = a_pairid;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("IsAvailableRequest=>");
        sb.append(" pairid:").append(this.f_pairid);
        return sb.toString();
    }
}
