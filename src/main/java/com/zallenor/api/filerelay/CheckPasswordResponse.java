/*
 * Mutable holder for two int fields, status and ifpassword, both 0 until set. It has copy and
 * field constructors and a labelled toString.
 */
package com.zallenor.api.filerelay;

public class CheckPasswordResponse {

    private int f_status = 0;
    private int f_ifpassword = 0;

    public CheckPasswordResponse() {
    }

    public CheckPasswordResponse(int a_status, int a_ifpassword) {
        this.f_status = a_status;
        this.f_ifpassword = a_ifpassword;
    }

    /**
     * Copies both ints by value, so later setter calls on either object do not affect the other. A
     * null `that` throws NullPointerException.
     */
    public CheckPasswordResponse(CheckPasswordResponse that) {
        this.f_status = that.f_status;
        this.f_ifpassword = that.f_ifpassword;
    }

    public int getStatus() {
        return this.f_status;
    }

    public int getIfpassword() {
        return this.f_ifpassword;
    }

    public void setStatus(int a_status) {
        this.f_status = a_status;
    }

    public void setIfpassword(int a_ifpassword) {
        this.f_ifpassword = a_ifpassword;
    }

    public String toString() {
        final StringBuilder sb = new StringBuilder("CheckPasswordResponse=>");
        sb.append(" status:").append(this.f_status);
        sb.append(" ifpassword:").append(this.f_ifpassword);
        return sb.toString();
    }
}
