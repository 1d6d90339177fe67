/*
 * Holds the result of a file upload as a length and two checksum strings, through plain getters
 * and setters; FileUploadResponseHelper constructs and serializes it.
 */
package com.zallenor.api.amos;

public class FileUploadResponse
{
	private long f_length;
	private String f_checksum;
	private String f_encryptChecksum;

	/**
	 * These defaults match what the helper's loader returns when none of the elements is present:
	 * length 0 and both checksums null.
	 */
	public FileUploadResponse()
	{
		this.f_length = 0L;
		this.f_checksum = null;
		this.f_encryptChecksum = null;
	}

	public FileUploadResponse(long a_length, String a_checksum, String a_encryptChecksum)
	{
		this.f_length = a_length;
		this.f_checksum = a_checksum;
		this.f_encryptChecksum = a_encryptChecksum;
	}

	/**
	 * Copies field by field and shares the same String instances, which cannot change since String
	 * is immutable.
	 */
	public FileUploadResponse(FileUploadResponse that)
	{
		this.f_length = that.f_length;
		this.f_checksum = that.f_checksum;
		this.f_encryptChecksum = that.f_encryptChecksum;
	}

	public long getLength()
	{
		return this.f_length;
	}

	public String getChecksum()
	{
		return this.f_checksum;
	}

	public String getEncryptChecksum()
	{
		return this.f_encryptChecksum;
	}

	public void setLength(long a_length)
	{
		this.f_length = a_length;
	}

	public void setChecksum(String a_checksum)
	{
		this.f_checksum = a_checksum;
	}

	public void setEncryptChecksum(String a_encryptChecksum)
	{
		this.f_encryptChecksum = a_encryptChecksum;
	}

	@Override
	public String toString()
	{
		// Null fields print as the text null, e.g. "FileUploadResponse=> length:0 checksum:null
		// encryptChecksum:null" for a default instance.
		StringBuilder sb = new StringBuilder("FileUploadResponse=>");
		sb.append(" length:").append(this.f_length);
		sb.append(" checksum:").append(this.f_checksum);
		sb.append(" encryptChecksum:").append(this.f_encryptChecksum);
		return sb.toString();
	}
}
