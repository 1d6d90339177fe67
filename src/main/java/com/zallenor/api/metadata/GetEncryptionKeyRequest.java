/*
 * Request for an encryption key, naming the file concerned. When filename is null, the XML writers
 * leave out the filename element altogether.
 */
package com.zallenor.api.metadata;

public class GetEncryptionKeyRequest {
	private String filename = null;
	
	public GetEncryptionKeyRequest(){
	}
	
	public GetEncryptionKeyRequest(String filename){
		this.filename = filename;
	}
	
	public GetEncryptionKeyRequest(GetEncryptionKeyRequest that){
		this.filename = that.filename;
	}

	public String getFilename(){
		return filename;
	}
	
	public void setFilename(String filename){
		this.filename = filename;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("GetEncryptionKeyRequest=>");
		sb.append(" filename:").append(filename);
		return sb.toString();
	}
}
