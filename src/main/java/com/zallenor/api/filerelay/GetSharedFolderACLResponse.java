/*
 * Holds the reply to a shared folder ACL request: a status code, a log message, a scrip and a list
 * of contact strings. updateToken pushes the returned scrip back into a service gateway Token, the
 * counterpart of GetSharedFolderACLRequest.loadToken reading it out.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

import java.util.ArrayList;

public class GetSharedFolderACLResponse{
	private int status; 
	private String logmessage; 
    private String scrip; 
    private ArrayList<String> contact;
    /**
     * All fields start as zero or null, and no contact list is created here.
     */
    public GetSharedFolderACLResponse(){
    	status = 0;
        logmessage = null;
        scrip = null;
        contact = null;
    }
    public GetSharedFolderACLResponse(int status, String logmessage, String scrip, ArrayList<String> contact){
    	this.status = status;
        this.logmessage = logmessage;
        this.scrip = scrip;
        this.contact = contact;
    }
    /**
     * Shallow copy: the contact list object is shared with the source.
     */
    public GetSharedFolderACLResponse(GetSharedFolderACLResponse that){
    	this.status = that.status;
        this.logmessage = that.logmessage;
        this.scrip = that.scrip;
        this.contact = that.contact;
    }
    public int getStatus(){
    	return status;
    }
    public String getLogmessage(){
    	return logmessage;
    }
    public String getScrip(){
    	return scrip;
    }
    /**
     * Returns the stored list itself as a raw ArrayList, so changes through it alter this
     * response.
     */
    public ArrayList getContact(){
    	return contact;
    }
    public void setStatus(int status){
    	this.status = status;
    }
    public void setLogmessage(String logmessage){
    	this.logmessage = logmessage;
    }
    public void setScrip(String scrip){
    	this.scrip = scrip;
    }
    public void setContact(ArrayList<String> contact){
    	this.contact = contact;
    }
    public void updateToken(Token sgtoken){
    	// Overwrites the token's scrip even when this response's scrip is null.
    	sgtoken.setScrip(this.getScrip());
    }
    @Override
	public String toString() {
    	final StringBuilder sb = new StringBuilder("GetSharedFolderACLResponse=>");
		sb.append(" status:").append(this.status);
		sb.append(" logmessage:").append(this.logmessage);
		sb.append(" scrip:").append(this.scrip);
		sb.append(" contact:").append(this.contact);
		return sb.toString();
	}
}
