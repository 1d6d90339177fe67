/*
 * Holds the result of the call whose XML root is assemblebackupfile: a status code, a scrip, a
 * file id, a version, a transaction id and a message, each with a getter and a setter. Numeric
 * fields start at zero and strings at null until they are set. AssembleBackupFileResponseStaxUtil
 * fills it from XML and writes it back out, and updateToken hands the scrip on to a gateway Token.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class AssembleBackupFileResponse {
    private int f_status = 0;
    private String f_scrip = null;
    private long f_fileid = 0;
    private int f_version = 0;
    private String f_transid = null;
    private String f_message = null;

    public AssembleBackupFileResponse() {
    }

    public AssembleBackupFileResponse(int a_status, String a_scrip, long a_fileid, int a_version, String a_transid, String a_message) {
        f_status = a_status;
        f_scrip = a_scrip;
        f_fileid = a_fileid;
        f_version = a_version;
        f_transid = a_transid;
        f_message = a_message;
    }

    /**
     * Copy constructor that copies every field value, so the string fields share the same
     * references as the source.
     */
    public AssembleBackupFileResponse(AssembleBackupFileResponse that) {
        this.f_status = that.f_status;
        this.f_scrip = that.f_scrip;
        this.f_fileid = that.f_fileid;
        this.f_version = that.f_version;
        this.f_transid = that.f_transid;
        this.f_message = that.f_message;
    }

    public int getStatus() {
        return f_status;
    }

    public String getScrip() {
        return f_scrip;
    }

    public long getFileid() {
        return f_fileid;
    }

    public int getVersion() {
        return f_version;
    }

    public String getTransid() {
        return f_transid;
    }

    public String getMessage() {
        return f_message;
    }

    public void setStatus(int a_status) {
        f_status = a_status;
    }

    public void setScrip(String a_scrip) {
        f_scrip = a_scrip;
    }

    public void setFileid(long a_fileid) {
        f_fileid = a_fileid;
    }

    public void setVersion(int a_version) {
        f_version = a_version;
    }

    public void setTransid(String a_transid) {
        f_transid = a_transid;
    }

    public void setMessage(String a_message) {
        f_message = a_message;
    }

    /**
     * Copies only the scrip into the token through its setScrip, so a null scrip is passed as
     * null; a null token raises NullPointerException.
     */
    public void updateToken(Token sgtoken) {
        sgtoken.setScrip(getScrip());
    }

    @Override
    public String toString() {
        // Lists every field in declaration order and prints null strings as the text null.
        StringBuilder sb = new StringBuilder("AssembleBackupFileResponse=>");
        sb.append(" status:").append(f_status);
        sb.append(" scrip:").append(f_scrip);
        sb.append(" fileid:").append(f_fileid);
        sb.append(" version:").append(f_version);
        sb.append(" transid:").append(f_transid);
        sb.append(" message:").append(f_message);
        return sb.toString();
    }
}
