/*
 * Mutable value object for the reply to a share-code request, holding a status, scrip, uri,
 * password flag, share code and expiry text. It is filled either through the six-argument
 * constructor, as GetSharecodeResponseStaxUtil does when parsing, or through the setters.
 * updateToken passes the scrip on to a Token.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class GetSharecodeResponse {

    /**
     * The ints default to 0 and the Strings to null; the XML writers drop null Strings but always
     * write the ints.
     */
    private int f_status = 0;
    private String f_scrip = null;
    private String f_uri = null;
    private int f_ispasswordneeded = 0;
    private String f_sharecode = null;
    private String f_expiredtime = null;

    public GetSharecodeResponse() {
    }

    public GetSharecodeResponse(
	int a_status, String a_scrip, String a_uri, int a_ispasswordneeded, String a_sharecode, String a_expiredtime) {
	f_status = a_status;
	f_scrip = a_scrip;
	f_uri = a_uri;
	f_ispasswordneeded = a_ispasswordneeded;
	f_sharecode = a_sharecode;
	f_expiredtime = a_expiredtime;
    }

    /**
     * Copies field by field, so later setter calls on either object leave the other unchanged.
     */
    public GetSharecodeResponse(GetSharecodeResponse that) {
	f_status = that.f_status;
	f_scrip = that.f_scrip;
	f_uri = that.f_uri;
	f_ispasswordneeded = that.f_ispasswordneeded;
	f_sharecode = that.f_sharecode;
	f_expiredtime = that.f_expiredtime;
    }

    public int getStatus() {
	return f_status;
    }

    public String getScrip() {
	return f_scrip;
    }

    public String getUri() {
	return f_uri;
    }

    public int getIspasswordneeded() {
	return f_ispasswordneeded;
    }

    public String getSharecode() {
	return f_sharecode;
    }

    public String getExpiredtime() {
	return f_expiredtime;
    }

    public void setStatus(int a_status) {
	f_status = a_status;
    }

    public void setScrip(String a_scrip) {
	f_scrip = a_scrip;
    }

    public void setUri(String a_uri) {
	f_uri = a_uri;
    }

    public void setIspasswordneeded(int a_ispasswordneeded) {
	f_ispasswordneeded = a_ispasswordneeded;
    }

    public void setSharecode(String a_sharecode) {
	f_sharecode = a_sharecode;
    }

    public void setExpiredtime(String a_expiredtime) {
	f_expiredtime = a_expiredtime;
    }

    /**
     * Copies scrip onto the given token even when it is null; a null token throws
     * NullPointerException.
     */
    public void updateToken(Token sgtoken) {
	sgtoken.setScrip(this.getScrip());
    }

    /**
     * Lists all six fields in declaration order, with null fields printed as the word null.
     */
    @Override
    public String toString() {
	StringBuilder sb = new StringBuilder("GetSharecodeResponse=>");
	sb.append(" status:").append(f_status);
	sb.append(" scrip:").append(f_scrip);
	sb.append(" uri:").append(f_uri);
	sb.append(" ispasswordneeded:").append(f_ispasswordneeded);
	sb.append(" sharecode:").append(f_sharecode);
	sb.append(" expiredtime:").append(f_expiredtime);
	return sb.toString();
    }

}
