/*
 * Mutable holder for a String userid, null by default, and an int enablequotalimit, 0 by default.
 * The StAX helper writes userid only when it is non-null but always writes the limit, so an unset
 * limit is sent as 0. toString prints both values; for example, a default instance gives
 * "UpdateEnableQuotaLimitRequest=> userid:null enablequotalimit:0".
 */
package com.zallenor.api.servicegateway;

/**
 * UpdateEnableQuotaLimitRequest.
 */
public class UpdateEnableQuotaLimitRequest {
    /**
     * userid.
     */
    private String f_userid = null;
    /**
     * enablequotalimit.
     */
    private int f_enablequotalimit = 0;

    /** Constructor. **/
    public UpdateEnableQuotaLimitRequest() {}

    /**
    * Constructor from two attributes.
    **/
    public UpdateEnableQuotaLimitRequest(final String a_userid, final int a_enablequotalimit) {
        this.f_userid = a_userid;
        this.f_enablequotalimit = a_enablequotalimit;
    }

    /**
    * Copy constructor.
    **/
    public UpdateEnableQuotaLimitRequest(final UpdateEnableQuotaLimitRequest that) {
        // Sharing the userid String between the two objects is harmless because Strings are
        // immutable.
        this.f_userid = that.f_userid;
        this.f_enablequotalimit = that.f_enablequotalimit;
    }

    /** Getter for userid. **/
    public String getUserid() { return this.f_userid; }
    /** Getter for enablequotalimit. **/
    public int getEnablequotalimit() { return this.f_enablequotalimit; }

    /** Setter for userid. **/
    public void setUserid(final String a_userid) { this.f_userid = a_userid; };
    /** Setter for enablequotalimit. **/
    public void setEnablequotalimit(final int a_enablequotalimit) { this.f_enablequotalimit = a_enablequotalimit; };

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("UpdateEnableQuotaLimitRequest=>");
        sb.append(" userid:").append(this.f_userid);
        sb.append(" enablequotalimit:").append(this.f_enablequotalimit);

        return sb.toString();
    }
}
