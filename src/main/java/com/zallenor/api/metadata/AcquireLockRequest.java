/*
 * Holds the single optional entry string of an acquire-lock request. It is null until set, the
 * copy constructor copies the reference, and toString prints null for an unset entry.
 */
package com.zallenor.api.metadata;

public class AcquireLockRequest {
    private String f_entry = null;

	public AcquireLockRequest(){}
	public AcquireLockRequest(String a_entry){
		f_entry = a_entry;
	}
	public AcquireLockRequest(AcquireLockRequest that){
		f_entry = that.f_entry;
	}

	public String getEntry(){
		return f_entry;
	}
	public void setEntry(String a_entry){
		f_entry = a_entry;
	}

	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder("AcquireLockRequest=>");
		sb.append(" entry:").append(f_entry);
		return sb.toString();
	}
}
