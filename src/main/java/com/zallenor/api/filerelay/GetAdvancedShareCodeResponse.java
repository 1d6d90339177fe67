/*
 * Carries the result of a share-code request as plain mutable fields, filled through the
 * constructor by the reader in GetAdvancedShareCodeResponseStaxUtil or through the setters. The
 * numeric and boolean fields default to 0 and false, and the strings and the list default to null.
 * updateToken passes the returned scrip on to a Token.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

import java.util.ArrayList;

public class GetAdvancedShareCodeResponse {
    private int f_status = 0;
    private String f_scrip = null;
    private String f_sharecode = null;
    private int f_ispasswordneeded = 0;
    private boolean f_isgroupaware = false;
    /**
     * May hold several user ids; the XML reader always supplies a list, possibly empty, while the
     * no-argument constructor leaves it null.
     */
    private ArrayList<String> f_shareforuserid = null;
    private String f_expiredtime = null;
    private String f_folderquota = null;
    private String f_clientset = null;
  
    public GetAdvancedShareCodeResponse() {	}
    public GetAdvancedShareCodeResponse(int a_status,
        String a_scrip,
        String a_sharecode,
        int a_ispasswordneeded,
        boolean a_isgroupaware,
        ArrayList<String> a_shareforuserid,
        String a_expiredtime,
        String a_folderquota,
        String a_clientset) {
      f_status = a_status;
      f_scrip = a_scrip;
      f_sharecode = a_sharecode;
      f_ispasswordneeded = a_ispasswordneeded;
      f_isgroupaware = a_isgroupaware;
      f_shareforuserid = a_shareforuserid;
      f_expiredtime = a_expiredtime;
      f_folderquota = a_folderquota;
      f_clientset = a_clientset;
    }
    /**
     * Copies field by field, but the user id list is shared by reference, so changes made to the
     * list through either object show in both.
     */
    public GetAdvancedShareCodeResponse(GetAdvancedShareCodeResponse that) {
    	this.f_status = that.f_status;
    	this.f_scrip = that.f_scrip;
    	this.f_sharecode = that.f_sharecode;
    	this.f_ispasswordneeded = that.f_ispasswordneeded;
    	this.f_isgroupaware = that.f_isgroupaware;
    	this.f_shareforuserid = that.f_shareforuserid;
    	this.f_expiredtime = that.f_expiredtime;
    	this.f_folderquota = that.f_folderquota;
    	this.f_clientset = that.f_clientset;  		
    }
    public int getStatus() {
      return f_status;
    }
    public String getScrip() {
      return f_scrip;
    }
    public String getSharecode() {
      return f_sharecode;
    }
    public int getIspasswordneeded() {
      return f_ispasswordneeded;
    }
    public boolean getIsgroupaware() {
      return f_isgroupaware;
    }
    /**
     * Returns the stored list itself, so a caller that modifies it changes this response.
     */
    public ArrayList<String> getShareforuserid() {
      return f_shareforuserid;
    }
    public String getExpiredtime() {
      return f_expiredtime;
    }
    public String getFolderquota() {
      return f_folderquota;
    }
    public String getClientset() {
      return f_clientset;
    }
    public void setStatus(int a_status) {
      f_status = a_status;
    }
    public void setScrip(String a_scrip) {
      f_scrip = a_scrip;
    }
    public void setSharecode(String a_sharecode) {
      f_sharecode = a_sharecode;
    }
    public void setIspasswordneeded(int a_ispasswordneeded) {
      f_ispasswordneeded = a_ispasswordneeded;
    }
    public void setIsgroupaware(boolean a_isgroupaware) {
      f_isgroupaware = a_isgroupaware;
    }
    public void setShareforuserid(ArrayList<String> a_shareforuserid) {
      f_shareforuserid = a_shareforuserid;
    }
    public void setExpiredtime(String a_expiredtime) {
      f_expiredtime = a_expiredtime;
    }
    public void setFolderquota(String a_folderquota) {
      f_folderquota = a_folderquota;
    }
    public void setClientset(String a_clientset) {
      f_clientset = a_clientset;
    }

    /**
     * Passes this response's scrip to the token's setScrip, including null when the response
     * carried no scrip element.
     */
    public void updateToken(Token sgtoken) {
    	sgtoken.setScrip(getScrip());
    }
    
    @Override
    public String toString() {
    	// Null fields print as "null" and the list prints through ArrayList's toString, e.g. [u1,
    	// u2].
    	StringBuilder sb = new StringBuilder("GetAdvancedShareCodeResponse=>");
    	sb.append(" status:").append(this.f_status);   	
    	sb.append(" scrip:").append(this.f_scrip);   	
    	sb.append(" sharecode:").append(this.f_sharecode);   	
    	sb.append(" ispasswordneeded:").append(this.f_ispasswordneeded);   	
    	sb.append(" isgroupaware:").append(this.f_isgroupaware);   	
    	sb.append(" shareforuserid:").append(this.f_shareforuserid);   	
    	sb.append(" expiredtime:").append(this.f_expiredtime);   	
    	sb.append(" folderquota:").append(this.f_folderquota);   	
    	sb.append(" clientset:").append(this.f_clientset);   	
    	return sb.toString();
    }
}
