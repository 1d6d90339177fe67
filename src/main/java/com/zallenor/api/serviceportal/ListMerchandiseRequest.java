/*
 * Carries only the user id for listing merchandise; it starts null, the copy constructor copies
 * it, and toString prints it after the class label.
 */
package com.zallenor.api.serviceportal;

public class ListMerchandiseRequest {
    
    private String f_userid = null;
    
    public ListMerchandiseRequest() {
    }
    
    public ListMerchandiseRequest(
        String a_userid
    ) {
        f_userid = a_userid;
    }
    
    public ListMerchandiseRequest(ListMerchandiseRequest that) {
        f_userid = that.f_userid;
    }

    public String 
    getUserid() {return f_userid;}

    public void
    setUserid(String a_userid) {f_userid = a_userid;}

    @Override
    public String 
    toString() {
        StringBuilder sb = new StringBuilder("ListMerchandiseRequest=>");
        sb.append(" userid:").append(f_userid);
        return sb.toString();
    }
}
