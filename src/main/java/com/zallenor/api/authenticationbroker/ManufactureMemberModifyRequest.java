/*
 * Holds four optional string fields (userid, password, expiredtime and remark) with a
 * full-argument constructor, a copy constructor, accessors and a toString.
 */
package com.zallenor.api.authenticationbroker;

public class ManufactureMemberModifyRequest{
    /**
     * Every field defaults to null, and nothing here checks format, so expiredtime is kept as raw
     * text.
     */
    private String f_userid = null;
    private String f_password = null;
    private String f_expiredtime = null;
    private String f_remark = null;
    ///////////////////////////////////////////////
    // Constructor                                                                                                                                      //
    ///////////////////////////////////////////////
    public ManufactureMemberModifyRequest() {}
    /**
     * Arguments are stored in the order userid, password, expiredtime, remark. Swapping two
     * strings still compiles, so callers must keep this order.
     */
    public ManufactureMemberModifyRequest(String a_userid, String a_password, String a_expiredtime, String a_remark ) {
        f_userid = a_userid; 
        f_password = a_password; 
        f_expiredtime = a_expiredtime; 
        f_remark = a_remark; 
    }
    /**
     * Copies all four references, including password; passing null throws NullPointerException.
     */
    public ManufactureMemberModifyRequest(ManufactureMemberModifyRequest that) { 
        f_userid = that.f_userid; 
        f_password = that.f_password; 
        f_expiredtime = that.f_expiredtime; 
        f_remark = that.f_remark; 
    }
    
    ///////////////////////////////////////////////
    // Get Methods                                                                                                                                      //
    ///////////////////////////////////////////////
    public String getUserid() { return f_userid; }
    public String getPassword() { return f_password; }
    public String getExpiredtime() { return f_expiredtime; }
    public String getRemark() { return f_remark; }
    
    ///////////////////////////////////////////////
    // Set Methods                                                                                                                                      //
    ///////////////////////////////////////////////
    public void setUserid(String a_userid) { f_userid = a_userid; }
    public void setPassword(String a_password) { f_password = a_password; }
    public void setExpiredtime(String a_expiredtime) { f_expiredtime = a_expiredtime; }
    public void setRemark(String a_remark) { f_remark = a_remark; }

    ///////////////////////////////////////////////
    // Override Methods                                                                                                                        //
    ///////////////////////////////////////////////
    @Override
    public String toString() {
        // password is left out of the printed text, so a printed instance shows only userid,
        // expiredtime and remark. For example: "ManufactureMemberModifyRequest=> userid:u1
        // expiredtime:null remark:null".
        StringBuilder sb = new StringBuilder("ManufactureMemberModifyRequest=>");
        sb.append(" userid:").append(f_userid);
        sb.append(" expiredtime:").append(f_expiredtime);
        sb.append(" remark:").append(f_remark);
        return sb.toString();
    }
}
