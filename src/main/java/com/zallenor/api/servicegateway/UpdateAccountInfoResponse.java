/*
 * Mutable holder for a single int status that is 0 unless a constructor or setter changes it. The
 * copy constructor copies that value, and toString prints it; for example, a default instance
 * gives "UpdateAccountInfoResponse=> status:0".
 */
package com.zallenor.api.servicegateway;

/**
 * UpdateAccountInfoResponse.
 */
public class UpdateAccountInfoResponse {
    /**
     * status.
     */
    private int f_status = 0;

    /** Constructor. **/
    public UpdateAccountInfoResponse() {}

    /**
    * Constructor from status.
    **/
    public UpdateAccountInfoResponse(final int a_status) {
        this.f_status = a_status;
    }

    /**
    * Copy constructor.
    **/
    public UpdateAccountInfoResponse(final UpdateAccountInfoResponse that) {
        this.f_status = that.f_status;
    }

    /** Getter for status. **/
    public int getStatus() { return this.f_status; }

    /** Setter for status. **/
    public void setStatus(final int a_status) { this.f_status = a_status; };

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("UpdateAccountInfoResponse=>");
        sb.append(" status:").append(this.f_status);

        return sb.toString();
    }
}
