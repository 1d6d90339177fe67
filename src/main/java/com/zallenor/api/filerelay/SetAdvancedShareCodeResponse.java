/*
 * Holds the result of a set-advanced-share-code call: a status, scrip, the share code, password
 * and group flags, the user-id lists, expiry text, a folder quota and a client set. Instances are
 * built empty and filled through setters, filled all at once by the full constructor, or copied
 * from another response. updateToken pushes the returned scrip into a service-gateway Token, and
 * toString renders all fields on one line.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

import java.util.ArrayList;

public class SetAdvancedShareCodeResponse{
    
    /**
     * Primitive fields default to 0 or false, so an unset status cannot be told apart from a
     * status of 0.
     */
    private int f_status = 0; 
    
    private String f_scrip = null; 
    
    private String f_sharecode = null; 
    
    private int f_ispasswordneeded = 0; 
    
    private boolean f_isgroupaware = false; 
    
    private ArrayList<String> f_shareforuserid = null; 
    
    private String f_expiredtime = null; 
    
    /**
     * Boxed Long, so an absent folder quota stays null instead of becoming 0.
     */
    private Long f_folderquota = null; 
    
    private String f_clientset = null; 
    
    private ArrayList<String> f_invaliduserid = null; 
    
     
    public SetAdvancedShareCodeResponse(){ 
       
    }
    
    /**
     * Stores the given references as they are; the two lists are kept by reference and are not
     * copied.
     */
    public SetAdvancedShareCodeResponse( 
        int a_status,
        String a_scrip,
        String a_sharecode,
        int a_ispasswordneeded,
        boolean a_isgroupaware,
        ArrayList<String> a_shareforuserid,
        String a_expiredtime,
        Long a_folderquota,
        String a_clientset,
        ArrayList<String> a_invaliduserid    
    ) { 
        f_status = a_status;
        f_scrip = a_scrip;
        f_sharecode = a_sharecode;
        f_ispasswordneeded = a_ispasswordneeded;
        f_isgroupaware = a_isgroupaware;
        f_shareforuserid = a_shareforuserid;
        f_expiredtime = a_expiredtime;
        f_folderquota = a_folderquota;
        f_clientset = a_clientset;
        f_invaliduserid = a_invaliduserid;
        
    }  
    
    /**
     * Shallow copy: the two list fields end up as the same list objects as in that, so adding to
     * one response's list changes the other's.
     */
    public SetAdvancedShareCodeResponse(SetAdvancedShareCodeResponse that) { 
        f_status = that.f_status;
        f_scrip = that.f_scrip;
        f_sharecode = that.f_sharecode;
        f_ispasswordneeded = that.f_ispasswordneeded;
        f_isgroupaware = that.f_isgroupaware;
        f_shareforuserid = that.f_shareforuserid;
        f_expiredtime = that.f_expiredtime;
        f_folderquota = that.f_folderquota;
        f_clientset = that.f_clientset;
        f_invaliduserid = that.f_invaliduserid;
        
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
    public ArrayList<String> getShareforuserid() {
        return f_shareforuserid;
    }
    public String getExpiredtime() {
        return f_expiredtime;
    }
    public Long getFolderquota() {
        return f_folderquota;
    }
    public String getClientset() {
        return f_clientset;
    }
    public ArrayList<String> getInvaliduserid() {
        return f_invaliduserid;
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
    public void setFolderquota(Long a_folderquota) {
        f_folderquota = a_folderquota;
    }
    public void setClientset(String a_clientset) {
        f_clientset = a_clientset;
    }
    public void setInvaliduserid(ArrayList<String> a_invaliduserid) {
        f_invaliduserid = a_invaliduserid;
    } 
    
    /**
     * Writes only the scrip into the token, null included, and leaves the token's other state
     * untouched.
     */
    public void updateToken(Token sgtoken) {
        sgtoken.setScrip(getScrip());
    }  
    @Override
    public String toString() { 
            // Every field is appended, nulls included, which StringBuilder renders as "null".
            // Lists appear through their own toString, for example [a, b].
            StringBuilder sb = new StringBuilder("SetAdvancedShareCodeResponse=>");
            
			sb.append(" status:").append(f_status);
            
			sb.append(" scrip:").append(f_scrip);
            
			sb.append(" sharecode:").append(f_sharecode);
            
			sb.append(" ispasswordneeded:").append(f_ispasswordneeded);
            
			sb.append(" isgroupaware:").append(f_isgroupaware);
            
			sb.append(" shareforuserid:").append(f_shareforuserid);
            
			sb.append(" expiredtime:").append(f_expiredtime);
            
			sb.append(" folderquota:").append(f_folderquota);
            
			sb.append(" clientset:").append(f_clientset);
            
			sb.append(" invaliduserid:").append(f_invaliduserid);
            
            return sb.toString();
        } 
}
