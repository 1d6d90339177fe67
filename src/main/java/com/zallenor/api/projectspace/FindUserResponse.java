/*
 * Mutable holder for the result of a "finduser" call: an integer status plus dn and
 * accountsourcetype strings, which FindUserResponseStaxUtil writes and reads as XML. The copy
 * constructor assigns all three fields, and toString lists them, printing null strings as "null".
 */
package com.zallenor.api.projectspace;

public class FindUserResponse {
    /**
     * Stays 0 when never set or when the parsed XML has no status element.
     */
    private int f_status = 0;
    private String f_dn = null;
    private String f_accountsourcetype = null;
    public FindUserResponse() {
    }
    public FindUserResponse(int a_status, String a_dn, String a_accountsourcetype) {
        f_status = a_status;
        f_dn = a_dn;
        f_accountsourcetype = a_accountsourcetype;
    }
    public FindUserResponse(FindUserResponse that) {
        f_status = that.f_status;
        f_dn = that.f_dn;
        f_accountsourcetype = that.f_accountsourcetype;
    }
    public int getStatus() {
        return f_status;
    }
    public String getDn() {
        return f_dn;
    }
    public String getAccountsourcetype() {
        return f_accountsourcetype;
    }
    public void setStatus(int a_status) {
        f_status = a_status;
    }
    public void setDn(String a_dn) {
        f_dn = a_dn;
    }
    public void setAccountsourcetype(String a_accountsourcetype) {
        f_accountsourcetype = a_accountsourcetype;
    }
    public String toString(){
        StringBuilder sb = new StringBuilder("FindUserResponse=>");
        sb.append(" status:").append(f_status);
        sb.append(" dn:").append(f_dn);
        sb.append(" accountsourcetype:").append(f_accountsourcetype);
        return sb.toString();
    }
}
