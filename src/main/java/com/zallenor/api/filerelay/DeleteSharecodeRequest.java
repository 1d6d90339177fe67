/*
 * Holds the fields of a delete-sharecode request as a mutable bean. It carries a token, scrip and
 * user id, which loadToken copies from a gateway Token, plus an entry type, entry id and password.
 * The request stax util in this package builds one from parsed XML through the six-argument
 * constructor and writes it back through the getters. It leaves null fields out of that XML but
 * writes entrytype every time. toString prints every field but shows the password only as null or
 * masked.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class DeleteSharecodeRequest {
    /**
     * gettoken response included token/token
     */
    private String f_token = null;
    
    /**
     * service name
     */
    private String f_scrip = "system.new";
    
    /**
     * user identifier
     */
    private String f_userid = null;
    
    /**
     * Primitive, so it defaults to 0 and can never be null; the XML writers therefore emit it even
     * when it was never set.
     */
    private int f_entrytype = 0;
    
    /**
     * Boxed Long, so an unset id stays null and the XML writers leave its element out.
     */
    private Long f_entryid = null;
    
    /**
     * Kept in plain form in the bean; only the text from toString hides it.
     */
    private String f_password = null;
    
    /**
     * Default Constructor
     */
    public DeleteSharecodeRequest() {
    }
    
    /**
     * Constructor
     */
    public DeleteSharecodeRequest(String a_token, String a_scrip, String a_userid, int a_entrytype, Long a_entryid, String a_password) {
        // Assigns each argument as given, with no checks; passing null for a_scrip replaces the
        // "system.new" default with null.
        f_token = a_token;
        f_scrip = a_scrip;
        f_userid = a_userid;
        f_entrytype = a_entrytype;
        f_entryid = a_entryid;
        f_password = a_password;
    }
    
    /**
     * Copy Constructor
     */
    public DeleteSharecodeRequest(DeleteSharecodeRequest that) {
        // A field-by-field copy is enough here: every field is a String, an int or a Long, all
        // immutable, so later setters on either object never affect the other.
        f_token = that.f_token;
        f_scrip = that.f_scrip;
        f_userid = that.f_userid;
        f_entrytype = that.f_entrytype;
        f_entryid = that.f_entryid;
        f_password = that.f_password;
    }
    
    /**
     * gettoken response included token/token
     */
    public String getToken() {
        return f_token;
    }
    
    /**
     * service name
     */
    public String getScrip() {
        return f_scrip;
    }
    
    /**
     * user identifier
     */
    public String getUserid() {
        return f_userid;
    }
    
    public int getEntrytype() {
        return f_entrytype;
    }
    
    public Long getEntryid() {
        return f_entryid;
    }
    
    public String getPassword() {
        return f_password;
    }
    
    /**
     * gettoken response included token/token
     */
    public void setToken(String a_token) {
        f_token = a_token;
    }
    
    /**
     * service name
     */
    public void setScrip(String a_scrip) {
        f_scrip = a_scrip;
    }
    
    /**
     * user identifier
     */
    public void setUserid(String a_userid) {
        f_userid = a_userid;
    }
    
    public void setEntrytype(int a_entrytype) {
        f_entrytype = a_entrytype;
    }
    
    public void setEntryid(Long a_entryid) {
        f_entryid = a_entryid;
    }
    
    public void setPassword(String a_password) {
        f_password = a_password;
    }
    
    /**
     * Overwrites token, scrip and userid from the gateway token, mapping its user to userid, and
     * leaves entry type, entry id and password untouched; a null sgtoken throws
     * NullPointerException.
     */
    public void loadToken(Token sgtoken) {
        this.setToken(sgtoken.getToken());
        this.setScrip(sgtoken.getScrip());
        this.setUserid(sgtoken.getUser());
    }
    
    /**
     * For a default instance this gives "DeleteSharecodeRequest=> token:null scrip:system.new
     * userid:null entrytype:0 entryid:null password:null".
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("DeleteSharecodeRequest=>");
        sb.append(" token:").append(f_token);
        sb.append(" scrip:").append(f_scrip);
        sb.append(" userid:").append(f_userid);
        sb.append(" entrytype:").append(f_entrytype);
        sb.append(" entryid:").append(f_entryid);
        // The password is masked in this text, so this string does not carry it into any
        // log it is written to.
        sb.append(" password:").append(f_password == null ? "null" : "****");
        return sb.toString();
    }
}
