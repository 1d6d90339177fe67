package com.zallenor.api.servicegateway;

/**
 * Any field may be null; the XML writers leave out null fields, and the reader gives null for
 * absent ones.
 */
public class ExtendTokenRequest{
    
    private String f_userid = null;
    private String f_password = null;
    private String f_token = null;

    //defaut constructor
    public ExtendTokenRequest() {
    }

    
    
    public ExtendTokenRequest(String a_userid, String a_password, String a_token) {
        this.f_userid = a_userid;
        this.f_password = a_password;
        this.f_token = a_token;
    }


    //copy  constructor
    public ExtendTokenRequest(ExtendTokenRequest that) {
        // Strings are immutable, so sharing the references gives an independent copy.
        this.f_userid = that.f_userid;
        this.f_password = that.f_password;
        this.f_token = that.f_token;
    }

    /**
     * @return the userid
     */
    public String getUserid() {
        return f_userid;
    }

    /**
     * @return the password
     */
    public String getPassword() {
        return f_password;
    }

    /**
     * @return the token
     */
    public String getToken() {
        return f_token;
    }

    /**
     * @param a_userid the userid to set
     */
    public void setUserid(String a_userid) {
        this.f_userid = a_userid;
    }

    

    /**
     * @param a_password the password to set
     */
    public void setPassword(String a_password) {
        this.f_password = a_password;
    }

    
    /**
     * @param a_token the token to set
     */
    public void setToken(String a_token) {
        this.f_token = a_token;
    }
    

    /**
     * The password is left out on purpose, so this output can be logged without exposing it. Keep
     * it out if fields are added.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ExtendTokenRequest=>");
        sb.append(" userid:").append(this.f_userid);
        sb.append(" token:").append(this.f_token);
        
        return sb.toString();
    }
}
