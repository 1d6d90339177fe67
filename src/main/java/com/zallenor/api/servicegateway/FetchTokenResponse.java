/*
 * Holds the fields of a fetchtoken response as a mutable bean: status code, user id, token, relay
 * entries, package info, message, session id, aux password URL and time.
 * FetchTokenResponseStaxUtil builds instances when reading and reads them back through the getters
 * when writing, leaving null fields out of the XML.
 */
package com.zallenor.api.servicegateway;

import java.util.ArrayList;

public class FetchTokenResponse {

    /**
     * Status is a primitive, so it is never absent: it defaults to 0 here and in the reader, and
     * both writers always emit it.
     */
    private int status = 0;
    private String userid = null;
    private String token = null;
    /**
     * Stays null when the no-argument constructor is used; the XML reader always supplies a list,
     * which is empty when no relay elements appear.
     */
    private ArrayList<String> relay = null;
    private PackageInfo packageinfo = null;
    private String message = null;
    private String sessionid = null;
    private String auxpasswordurl = null;
    private String time = null;

    public FetchTokenResponse() {
    }

    public FetchTokenResponse(int status, String userid, String token, ArrayList<String> relay, PackageInfo packageinfo, String message, String sessionid, String auxpasswordurl, String time) {
        this.status = status;
        this.userid = userid;
        this.token = token;
        this.relay = relay;
        this.packageinfo = packageinfo;
        this.message = message;
        this.sessionid = sessionid;
        this.auxpasswordurl = auxpasswordurl;
        this.time = time;
    }

    /**
     * Copies references, not contents: the relay list and package info are shared with the source,
     * so a change to the list through either object shows in both.
     */
    public FetchTokenResponse(FetchTokenResponse that) {
        this.status = that.status;
        this.userid = that.userid;
        this.token = that.token;
        this.relay = that.relay;
        this.packageinfo = that.packageinfo;
        this.message = that.message;
        this.sessionid = that.sessionid;
        this.auxpasswordurl = that.auxpasswordurl;
        this.time = that.time;
    }

    public int getStatus() {
        return status;
    }

    public String getUserid() {
        return userid;
    }

    public String getToken() {
        return token;
    }

    public ArrayList<String> getRelay() {
        return relay;
    }

    public PackageInfo getPackageinfo() {
        return packageinfo;
    }

    public String getMessage() {
        return message;
    }

    public String getSessionid() {
        return sessionid;
    }

    public String getAuxpasswordurl() {
        return auxpasswordurl;
    }

    public String getTime() {
        return time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list are visible
     * through getRelay.
     */
    public void setRelay(ArrayList<String> relay) {
        this.relay = relay;
    }

    public void setPackageinfo(PackageInfo packageinfo) {
        this.packageinfo = packageinfo;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setAuxpasswordurl(String auxpasswordurl) {
        this.auxpasswordurl = auxpasswordurl;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Appends each field through StringBuilder, so null fields print as the text null and the
     * relay list uses ArrayList's bracketed form.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("RequestTokenResponse=>");
        sb.append(" status:").append(status);
        sb.append(" userid:").append(userid);
        sb.append(" token:").append(token);
        sb.append(" relay:").append(relay);
        sb.append(" packageinfo:").append(packageinfo);
        sb.append(" message:").append(message);
        sb.append(" sessionid:").append(sessionid);
        sb.append(" auxpasswordurl:").append(auxpasswordurl);
        sb.append(" time:").append(time);
        return sb.toString();
    }
}
