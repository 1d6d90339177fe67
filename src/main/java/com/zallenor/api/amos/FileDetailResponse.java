/*
 * Mutable value object carrying a file's metadata: existence and directory flags, size, three long
 * timestamps and an optional checksum string. An instance is built empty, from all seven values,
 * or copied from another, then read through getters and changed through setters.
 * FileDetailResponseHelper fills one from XML and writes one back out. Nothing is validated, so
 * any long, including a negative one, is stored as given.
 */
package com.zallenor.api.amos;

public class FileDetailResponse {
	
	/**
	 * These defaults (false, zero and a null checksum) are the same ones the XML reader keeps for
	 * absent elements. So a default-built instance holds the same values as one parsed from an
	 * empty filedetail element.
	 */
	private boolean f_exists = false;
	private long f_size = 0;
	private boolean f_directory = false;
	private long f_creationtime = 0;
	private long f_lastaccesstime = 0;
	private long f_lastmodifiedtime = 0;
	private String f_checksum = null;
	
	
	public FileDetailResponse() {
	}

	public FileDetailResponse(boolean a_exists, long a_size, boolean a_directory, long a_creationtime, long a_lastaccesstime, long a_lastmodifiedtime, String a_checksum) {
		this.f_exists = a_exists;
		this.f_size = a_size;
		this.f_directory = a_directory;
		this.f_creationtime = a_creationtime;
		this.f_lastaccesstime = a_lastaccesstime;
		this.f_lastmodifiedtime = a_lastmodifiedtime;
		this.f_checksum = a_checksum;
	}
	
	/**
	 * Copies field by field; the checksum String is shared, which is harmless because strings are
	 * immutable.
	 */
	public FileDetailResponse(FileDetailResponse that) {
		this.f_exists = that.f_exists;
		this.f_size = that.f_size;
		this.f_directory = that.f_directory;
		this.f_creationtime = that.f_creationtime;
		this.f_lastaccesstime = that.f_lastaccesstime;
		this.f_lastmodifiedtime = that.f_lastmodifiedtime;
		this.f_checksum = that.f_checksum;
	}	

	public boolean getExists() {
		return f_exists;
	}
				
	public long getSize() {
		return f_size;
	}
		
	public boolean getDirectory() {
		return f_directory;
	}
			
	public long getCreationtime() {
		return f_creationtime;
	}
			
	public long getLastaccesstime() {
		return f_lastaccesstime;
	}
			
	public long getLastmodifiedtime() {
		return f_lastmodifiedtime;
	}
			
	public String getChecksum() {
		return f_checksum;
	}

			
	public void setExists(boolean a_exists) {
		this.f_exists = a_exists;
	}
			
	public void setSize(long a_size) {
		this.f_size = a_size;
	}
		
	public void setDirectory(boolean a_directory) {
		this.f_directory = a_directory;
	}
			
	public void setCreationtime(long a_creationtime) {
		this.f_creationtime = a_creationtime;
	}
			
	public void setLastaccesstime(long a_lastaccesstime) {
		this.f_lastaccesstime = a_lastaccesstime;
	}
			
	public void setLastmodifiedtime(long a_lastmodifiedtime) {
		this.f_lastmodifiedtime = a_lastmodifiedtime;
	}
			
	public void setChecksum(String a_checksum) {
		this.f_checksum = a_checksum;
	}

		
	/**
	 * A null checksum prints as the text null, as StringBuilder.append does for a null String, for
	 * example ' checksum:null'.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("FileDetailResponse=>");
		sb.append(" exists:").append(this.f_exists);
		sb.append(" size:").append(this.f_size);
		sb.append(" directory:").append(this.f_directory);
		sb.append(" creationtime:").append(this.f_creationtime);
		sb.append(" lastaccesstime:").append(this.f_lastaccesstime);
		sb.append(" lastmodifiedtime:").append(this.f_lastmodifiedtime);
		sb.append(" checksum:").append(this.f_checksum);

		return sb.toString();
	}
	
}
