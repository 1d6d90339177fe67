/*
 * Reply to an encryption-key request: an integer status, a flag telling whether encryption
 * applies, and the key text. It is a plain mutable holder with a copy constructor. The getter and
 * setter for the flag are named getIsEncrypt and setIsEncrypt.
 */
package com.zallenor.api.metadata;

public class GetEncryptionKeyResponse {
	private int status = 0;
	/**
	 * Defaults to false, and key defaults to null, when the no-argument constructor is used.
	 */
	private boolean isEncrypt = false;
	private String key = null;

	public GetEncryptionKeyResponse(){
	}

	public GetEncryptionKeyResponse(int status, boolean isEncrypt,String key){
		this.status = status;
		this.isEncrypt = isEncrypt;
		this.key = key;
	}
	
	/**
	 * Copies all three fields. The key string is shared, which is harmless because String is
	 * immutable.
	 */
	public GetEncryptionKeyResponse(GetEncryptionKeyResponse that){
		this.status = that.status;
		this.isEncrypt = that.isEncrypt;
		this.key = that.key;
	}

	public int getStatus(){
		return status;
	}
	
	public boolean getIsEncrypt(){
		return isEncrypt;
	}
	
	public String getKey(){
		return key;
	}
	
	public void setStatus(int status){
		this.status = status;
	}

    public void setIsEncrypt(boolean isEncrypt){
        this.isEncrypt = isEncrypt;
    }
    
    public void setKey(String key){
        this.key = key;
    }

	public String toString(){
		StringBuilder sb = new StringBuilder();
		sb.append("GetEncryptionKeyResponse=>");
		sb.append(" status:").append(status);
		sb.append(" isEncrypt:").append(isEncrypt);
		sb.append(" key:").append(key);
		return sb.toString();
	}
}
