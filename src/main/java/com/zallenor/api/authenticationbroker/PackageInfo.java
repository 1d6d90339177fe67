/*
 * Holds the service package values of one account as a mutable bean: thirteen fields, each with a
 * getter and a setter, plus a field-by-field copy constructor and a one-line toString for logs.
 * Nothing here checks, limits or converts a value.
 */
package com.zallenor.api.authenticationbroker;

/**
 * Service package of an account as the authentication broker gives it (the "package" element, see PackageInfoStaxUtil).
 */
public class PackageInfo
{
	/**
	 * Every field starts at 0, null or false. A bean made by the empty constructor and filled
	 * through setters therefore reads 0 for any value never set, and a real zero cannot be told
	 * apart from a missing one.
	 */
	private int f_id = 0;
	private String f_display = null;
	private int f_capacity = 0;
	private int f_uploadbandwidth = 0;
	private int f_downloadbandwidth = 0;
	private int f_upload = 0;
	private int f_download = 0;
	private int f_concurrentsession = 0;
	private int f_maxfilesize = 0;
	private int f_sharegroup = 0;
	private boolean f_hasencryption = false;
	/**
	 * Kept as text exactly as given. Nothing here parses it as a date, so comparing expiries is up
	 * to the caller.
	 */
	private String f_expire = null;
	private int f_maxbackuppc = 0;

	/**
	 * Empty constructor for code that fills the bean through the setters afterwards.
	 */
	public PackageInfo()
	{
	}

	/**
	 * Takes the values in field order, so callers must pass them by position. Two swapped int
	 * arguments, such as upload and download, compile without complaint.
	 */
	public PackageInfo(int a_id, String a_display, int a_capacity, int a_uploadbandwidth, int a_downloadbandwidth, int a_upload, int a_download, int a_concurrentsession, int a_maxfilesize, int a_sharegroup, boolean a_hasencryption, String a_expire, int a_maxbackuppc)
	{
		this.f_id = a_id;
		this.f_display = a_display;
		this.f_capacity = a_capacity;
		this.f_uploadbandwidth = a_uploadbandwidth;
		this.f_downloadbandwidth = a_downloadbandwidth;
		this.f_upload = a_upload;
		this.f_download = a_download;
		this.f_concurrentsession = a_concurrentsession;
		this.f_maxfilesize = a_maxfilesize;
		this.f_sharegroup = a_sharegroup;
		this.f_hasencryption = a_hasencryption;
		this.f_expire = a_expire;
		this.f_maxbackuppc = a_maxbackuppc;
	}

	/**
	 * Copies each field. Later setter calls on either object do not affect the other. The two
	 * objects share the display and expire strings, which cannot change. A null argument throws
	 * NullPointerException on the first field read.
	 */
	public PackageInfo(PackageInfo that)
	{
		this.f_id = that.f_id;
		this.f_display = that.f_display;
		this.f_capacity = that.f_capacity;
		this.f_uploadbandwidth = that.f_uploadbandwidth;
		this.f_downloadbandwidth = that.f_downloadbandwidth;
		this.f_upload = that.f_upload;
		this.f_download = that.f_download;
		this.f_concurrentsession = that.f_concurrentsession;
		this.f_maxfilesize = that.f_maxfilesize;
		this.f_sharegroup = that.f_sharegroup;
		this.f_hasencryption = that.f_hasencryption;
		this.f_expire = that.f_expire;
		this.f_maxbackuppc = that.f_maxbackuppc;
	}

	public int getId()
	{
		return this.f_id;
	}

	public String getDisplay()
	{
		return this.f_display;
	}

	public int getCapacity()
	{
		return this.f_capacity;
	}

	public int getUploadbandwidth()
	{
		return this.f_uploadbandwidth;
	}

	public int getDownloadbandwidth()
	{
		return this.f_downloadbandwidth;
	}

	public int getUpload()
	{
		return this.f_upload;
	}

	public int getDownload()
	{
		return this.f_download;
	}

	public int getConcurrentsession()
	{
		return this.f_concurrentsession;
	}

	public int getMaxfilesize()
	{
		return this.f_maxfilesize;
	}

	public int getSharegroup()
	{
		return this.f_sharegroup;
	}

	public boolean getHasencryption()
	{
		return this.f_hasencryption;
	}

	public String getExpire()
	{
		return this.f_expire;
	}

	public int getMaxbackuppc()
	{
		return this.f_maxbackuppc;
	}

	public void setId(int a_id)
	{
		this.f_id = a_id;
	}

	public void setDisplay(String a_display)
	{
		this.f_display = a_display;
	}

	public void setCapacity(int a_capacity)
	{
		this.f_capacity = a_capacity;
	}

	public void setUploadbandwidth(int a_uploadbandwidth)
	{
		this.f_uploadbandwidth = a_uploadbandwidth;
	}

	public void setDownloadbandwidth(int a_downloadbandwidth)
	{
		this.f_downloadbandwidth = a_downloadbandwidth;
	}

	public void setUpload(int a_upload)
	{
		this.f_upload = a_upload;
	}

	public void setDownload(int a_download)
	{
		this.f_download = a_download;
	}

	public void setConcurrentsession(int a_concurrentsession)
	{
		this.f_concurrentsession = a_concurrentsession;
	}

	public void setMaxfilesize(int a_maxfilesize)
	{
		this.f_maxfilesize = a_maxfilesize;
	}

	public void setSharegroup(int a_sharegroup)
	{
		this.f_sharegroup = a_sharegroup;
	}

	public void setHasencryption(boolean a_hasencryption)
	{
		this.f_hasencryption = a_hasencryption;
	}

	public void setExpire(String a_expire)
	{
		this.f_expire = a_expire;
	}

	public void setMaxbackuppc(int a_maxbackuppc)
	{
		this.f_maxbackuppc = a_maxbackuppc;
	}

	@Override
	public String toString()
	{
		// Builds one line such as "PackageInfo=> id:7 display:null capacity:0 ...", with each
		// field as a label and its value in declaration order; a null string prints as null.
		StringBuilder sb = new StringBuilder("PackageInfo=>");
		sb.append(" id:").append(f_id);
		sb.append(" display:").append(f_display);
		sb.append(" capacity:").append(f_capacity);
		sb.append(" uploadbandwidth:").append(f_uploadbandwidth);
		sb.append(" downloadbandwidth:").append(f_downloadbandwidth);
		sb.append(" upload:").append(f_upload);
		sb.append(" download:").append(f_download);
		sb.append(" concurrentsession:").append(f_concurrentsession);
		sb.append(" maxfilesize:").append(f_maxfilesize);
		sb.append(" sharegroup:").append(f_sharegroup);
		sb.append(" hasencryption:").append(f_hasencryption);
		sb.append(" expire:").append(f_expire);
		sb.append(" maxbackuppc:").append(f_maxbackuppc);
		return sb.toString();
	}
}
