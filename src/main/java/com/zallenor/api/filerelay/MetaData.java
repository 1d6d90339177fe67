/*
 * Mutable holder for a single share-link string that defaults to null. The copy constructor copies
 * that reference, and toString prints the value after a sharelink label.
 */
package com.zallenor.api.filerelay;

public class MetaData {
	private String	f_sharelink = null;

	public MetaData(){
	}

	public MetaData(String a_sharelink){
		f_sharelink = a_sharelink;
	}

	public MetaData(MetaData that) {
		this.f_sharelink = that.f_sharelink;

	}

	/**
	 * 檔案分享連結
	 * 
	 * @return String
	 */
	public String getSharelink() {
		return f_sharelink;
	}
	
	public void setSharelink(String a_sharelink) {
		f_sharelink = a_sharelink;
	}
	
	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder("MetaData=>");
		sb.append(" sharelink:").append(f_sharelink);
		return sb.toString();
	}
}
