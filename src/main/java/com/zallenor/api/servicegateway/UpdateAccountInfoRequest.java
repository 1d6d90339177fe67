/*
 * Mutable holder for four optional String values: userid, newuserid, newemail and lang. Each stays
 * null until a constructor or setter fills it. The StAX helper in this package writes only the
 * non-null values and rebuilds an instance from parsed text, so a null field here and an absent
 * element in the XML mean the same thing.
 */
package com.zallenor.api.servicegateway;

/**
 * UpdateAccountInfoRequest.
 */
public class UpdateAccountInfoRequest {
    /**
     * userid.
     */
    private String f_userid = null;
    /**
     * newuserid.
     */
    private String f_newuserid = null;
    /**
     * newemail.
     */
    private String f_newemail = null;
    /**
     * lang.
     */
    private String f_lang = null;

    /** Constructor. **/
    public UpdateAccountInfoRequest() {}

    /**
    * Constructor from all attributes.
    **/
    public UpdateAccountInfoRequest(final String a_userid, final String a_newuserid, final String a_newemail, final String a_lang) {
        this.f_userid = a_userid;
        this.f_newuserid = a_newuserid;
        this.f_newemail = a_newemail;
        this.f_lang = a_lang;
    }

    /**
    * Copy constructor.
    **/
    public UpdateAccountInfoRequest(final UpdateAccountInfoRequest that) {
        // Copies the references, so the copy shares the same String objects. Strings are
        // immutable, so a later setter call on either object never changes the other.
        this.f_userid = that.f_userid;
        this.f_newuserid = that.f_newuserid;
        this.f_newemail = that.f_newemail;
        this.f_lang = that.f_lang;
    }

    /** Getter for userid. **/
    public String getUserid() { return this.f_userid; }
    /** Getter for newuserid. **/
    public String getNewuserid() { return this.f_newuserid; }
    /** Getter for newemail. **/
    public String getNewemail() { return this.f_newemail; }
    /** Getter for lang. **/
    public String getLang() { return this.f_lang; }

    /** Setter for userid. **/
    public void setUserid(final String a_userid) { this.f_userid = a_userid; };
    /** Setter for newuserid. **/
    public void setNewuserid(final String a_newuserid) { this.f_newuserid = a_newuserid; };
    /** Setter for newemail. **/
    public void setNewemail(final String a_newemail) { this.f_newemail = a_newemail; };
    /** Setter for lang. **/
    public void setLang(final String a_lang) { this.f_lang = a_lang; };

    @Override
    public String toString() {
        // A null field is appended as the text null. For example, a default instance prints
        // "UpdateAccountInfoRequest=> userid:null newuserid:null newemail:null lang:null".
        StringBuilder sb = new StringBuilder("UpdateAccountInfoRequest=>");
        sb.append(" userid:").append(this.f_userid);
        sb.append(" newuserid:").append(this.f_newuserid);
        sb.append(" newemail:").append(this.f_newemail);
        sb.append(" lang:").append(this.f_lang);

        return sb.toString();
    }
}
