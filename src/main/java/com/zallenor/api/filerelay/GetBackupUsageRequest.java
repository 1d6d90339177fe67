/*
 * Holds the four values of a backup-usage request, with scrip defaulting to "system.new" under the
 * no-argument constructor. loadToken fills all four at once from a Token.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class GetBackupUsageRequest {
    private String f_token = null;
    private String f_scrip = "system.new";
    private String f_userid = null;
    private String f_computerseq = null;
    
    public GetBackupUsageRequest() {    	
    }
    
    /**
     * Values are stored as given, so passing null for scrip clears the "system.new" default.
     */
    public GetBackupUsageRequest(String a_token, 
        String a_scrip,
        String a_userid,
        String a_computerseq) {
      f_token = a_token;
      f_scrip = a_scrip;
      f_userid = a_userid;
      f_computerseq = a_computerseq;
    }
    /**
     * Copies field by field; all fields are Strings, so the copy shares no mutable state with the
     * original.
     */
    public GetBackupUsageRequest(GetBackupUsageRequest that) {
    	this.f_token = that.f_token;
    	this.f_scrip = that.f_scrip;
    	this.f_userid = that.f_userid;
    	this.f_computerseq = that.f_computerseq;
    }
    public String getToken() {
      return f_token;
    }
    public String getScrip() {
      return f_scrip;
    }
    public String getUserid() {
      return f_userid;
    }
    public String getComputerseq() {
      return f_computerseq;
    }
    public void setToken(String a_token) {
      f_token = a_token;
    }
    public void setScrip(String a_scrip) {
      f_scrip = a_scrip;
    }
    public void setUserid(String a_userid) {
      f_userid = a_userid;
    }
    public void setComputerseq(String a_computerseq) {
      f_computerseq = a_computerseq;
    }

    /**
     * Copies token, scrip, user and computer sequence from the token in one step, replacing the
     * "system.new" default scrip and any values set earlier.
     */
    public void loadToken(Token sgtoken) {
    	setToken(sgtoken.getToken());
    	setScrip(sgtoken.getScrip());
    	setUserid(sgtoken.getUser());
    	setComputerseq(sgtoken.getComputerseq());
    }
    
    @Override
    public String toString() {
    	StringBuilder sb = new StringBuilder("GetBackupUsageRequest=>");
    	sb.append(" token:").append(this.f_token);   	
    	sb.append(" scrip:").append(this.f_scrip);   	
    	sb.append(" userid:").append(this.f_userid);   	
    	sb.append(" computerseq:").append(this.f_computerseq);   	
    	return sb.toString();
    }
}
