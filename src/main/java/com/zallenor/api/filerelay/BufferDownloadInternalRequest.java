/*
 * Carries the parameters of an internal download: an account number, a user id string, a file id,
 * and the blen and boff values. The numbers default to zero and userid to null.
 * BufferDownloadInternalRequestStaxUtil reads and writes it as a download element.
 */
package com.zallenor.api.filerelay;

public class BufferDownloadInternalRequest {
    private long f_account = 0;
    private String f_userid = null;
    private long f_fileid = 0;
    /**
     * blen is an int while boff is a long, so boff can hold values above 2147483647 and blen
     * cannot.
     */
    private int f_blen = 0;
    private long f_boff = 0;

    public BufferDownloadInternalRequest() {
    }

    public BufferDownloadInternalRequest(long a_account, String a_userid, long a_fileid, int a_blen, long a_boff) {
        f_account = a_account;
        f_userid = a_userid;
        f_fileid = a_fileid;
        f_blen = a_blen;
        f_boff = a_boff;
    }

    /**
     * Copies each field, and userid stays the same String reference.
     */
    public BufferDownloadInternalRequest(BufferDownloadInternalRequest that) {
        this.f_account = that.f_account;
        this.f_userid = that.f_userid;
        this.f_fileid = that.f_fileid;
        this.f_blen = that.f_blen;
        this.f_boff = that.f_boff;
    }

    public long getAccount() {
        return f_account;
    }

    public String getUserid() {
        return f_userid;
    }

    public long getFileid() {
        return f_fileid;
    }

    public int getBlen() {
        return f_blen;
    }

    public long getBoff() {
        return f_boff;
    }

    public void setAccount(long a_account) {
        f_account = a_account;
    }

    public void setUserid(String a_userid) {
        f_userid = a_userid;
    }

    public void setFileid(long a_fileid) {
        f_fileid = a_fileid;
    }

    public void setBlen(int a_blen) {
        f_blen = a_blen;
    }

    public void setBoff(long a_boff) {
        f_boff = a_boff;
    }

    @Override
    public String toString() {
        // Shows all five fields, and a null userid prints as null.
        StringBuilder sb = new StringBuilder("BufferDownloadInternalRequest=>");
        sb.append(" account:").append(f_account);
        sb.append(" userid:").append(f_userid);
        sb.append(" fileid:").append(f_fileid);
        sb.append(" blen:").append(f_blen);
        sb.append(" boff:").append(f_boff);
        return sb.toString();
    }
}
