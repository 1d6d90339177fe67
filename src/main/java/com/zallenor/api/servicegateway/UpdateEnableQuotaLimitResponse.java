/*
 * Mutable holder for a single int status that is 0 unless a constructor or setter changes it. The
 * copy constructor copies that value, and toString prints it; for example, a default instance
 * gives "UpdateEnableQuotaLimitResponse=> status:0".
 */
package com.zallenor.api.servicegateway;

/**
 * UpdateEnableQuotaLimitResponse.
 */
public class UpdateEnableQuotaLimitResponse {
    /**
     * status.
     */
    private int f_status = 0;

    /** Constructor. **/
    public UpdateEnableQuotaLimitResponse() {}

    /**
    * Constructor from status.
    **/
    public UpdateEnableQuotaLimitResponse(final int a_status) {
        this.f_status = a_status;
    }

    /**
    * Copy constructor.
    **/
    public UpdateEnableQuotaLimitResponse(final UpdateEnableQuotaLimitResponse that) {
        this.f_status = that.f_status;
    }

    /** Getter for status. **/
    public int getStatus() { return this.f_status; }

    /** Setter for status. **/
    public void setStatus(final int a_status) { this.f_status = a_status; };

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("UpdateEnableQuotaLimitResponse=>");
        sb.append(" status:").append(this.f_status);

        return sb.toString();
    }
}
