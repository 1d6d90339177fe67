/*
 * Holds the result of a getfilehistory call: an int status, a scrip, a file id, a parent id, a
 * string called base64display and a FileHistory object. It can be built empty for setters, built
 * from all fields, or copied from another response. updateToken passes the returned scrip on to a
 * Token, and toString prints every field on one line.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class GetFileHistoryResponse {

    private int f_status = 0;
    private String f_scrip = null;
    /**
     * Boxed Longs, so null stands for an id that was not given, which is different from 0.
     */
    private Long f_fileid = null;
    private Long f_parent = null;
    private String f_base64display = null;
    private FileHistory f_filehistory = null;

    public GetFileHistoryResponse() {
    }

    public GetFileHistoryResponse(int a_status, String a_scrip, Long a_fileid, Long a_parent, String a_base64display, FileHistory a_filehistory) {

        f_status = a_status;
        f_scrip = a_scrip;
        f_fileid = a_fileid;
        f_parent = a_parent;
        f_base64display = a_base64display;
        f_filehistory = a_filehistory;
    }

    /**
     * Copies references only, so the copy and the original share one FileHistory instance rather
     * than each holding its own.
     */
    public GetFileHistoryResponse(GetFileHistoryResponse that) {

        f_status = that.f_status;
        f_scrip = that.f_scrip;
        f_fileid = that.f_fileid;
        f_parent = that.f_parent;
        f_base64display = that.f_base64display;
        f_filehistory = that.f_filehistory;

    }

    public int getStatus() {

        return f_status;
    }

    public String getScrip() {

        return f_scrip;
    }

    public Long getFileid() {

        return f_fileid;
    }

    public Long getParent() {

        return f_parent;
    }

    public String getBase64display() {

        return f_base64display;
    }

    public FileHistory getFilehistory() {

        return f_filehistory;
    }

    public void setStatus(int a_status) {

        f_status = a_status;
    }

    public void setScrip(String a_scrip) {

        f_scrip = a_scrip;
    }

    public void setFileid(Long a_fileid) {

        f_fileid = a_fileid;
    }

    public void setParent(Long a_parent) {

        f_parent = a_parent;
    }

    public void setBase64display(String a_base64display) {

        f_base64display = a_base64display;
    }

    public void setFilehistory(FileHistory a_filehistory) {

        f_filehistory = a_filehistory;
    }

    /**
     * Overwrites the token's scrip with this response's scrip, even when it is null.
     */
    public void updateToken(Token sgtoken) {

        sgtoken.setScrip(this.getScrip());

    }

    @Override
    public String toString() {


        StringBuilder sb = new StringBuilder();
        sb.append("GetFileHistoryResponse=>");
        sb.append(" status:").append(f_status);
        sb.append(" scrip:").append(f_scrip);
        sb.append(" fileid:").append(f_fileid);
        sb.append(" parent:").append(f_parent);
        sb.append(" base64display:").append(f_base64display);
        // Null fields print as "null", and the history prints through FileHistory's own toString.
        sb.append(" filehistory:").append(f_filehistory);

        return sb.toString();
    }
}
