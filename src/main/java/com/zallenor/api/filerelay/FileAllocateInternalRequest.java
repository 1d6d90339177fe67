/*
 * Mutable holder for the fields of a file allocation request, read and written as an `upload` XML
 * element by FileAllocateInternalRequestStaxUtil. Values pass through unchanged; no setter checks
 * or converts its input.
 */
package com.zallenor.api.filerelay;

public class FileAllocateInternalRequest {
	private long f_account = 0;
	private String f_userid = null;
	/**
	 * Default fileid when none is given. The XML reader starts from the same value, so a request
	 * without a `fileid` element also ends up with "system.new".
	 */
	private String f_fileid = "system.new";
	/**
	 * Holds the display name already Base64-encoded; its XML element is named `display`, not
	 * `base64display`.
	 */
	private String f_base64display = null;
	private String f_folder = null;
	private String f_attribute = null;
	private boolean f_isencrypt = false;
	private long f_size = 0L;

	public FileAllocateInternalRequest() {
	};

	/**
	 * Sets every field directly, with no defaults applied, so passing null for a_fileid gives null
	 * rather than "system.new".
	 */
	public FileAllocateInternalRequest(
			long a_account,
			String a_userid,
			String a_fileid,
			String a_base64display,
			String a_folder,
			String a_attribute,
			boolean a_isencrypt,
			long a_size
	) {
		super();
		this.f_account = a_account;
		this.f_userid = a_userid;
		this.f_fileid = a_fileid;
		this.f_base64display = a_base64display;
		this.f_folder = a_folder;
		this.f_attribute = a_attribute;
		this.f_isencrypt = a_isencrypt;
		this.f_size = a_size;
	}

	/**
	 * Copies field by field; Strings are immutable, so sharing them between the two copies keeps
	 * the copies independent.
	 */
	public FileAllocateInternalRequest(final FileAllocateInternalRequest that) {
		this.f_account = that.f_account;
		this.f_userid = that.f_userid;
		this.f_fileid = that.f_fileid;
		this.f_base64display = that.f_base64display;
		this.f_folder = that.f_folder;
		this.f_attribute = that.f_attribute;
		this.f_isencrypt = that.f_isencrypt;
		this.f_size = that.f_size;
	}

	/** account **/
	public long getAccount() {
		return f_account;
	}

	/** userid **/
	public String getUserid() {
		return f_userid;
	}

	/** fileid **/
	public String getFileid() {
		return f_fileid;
	}

	/** display **/
	public String getBase64display() {
		return f_base64display;
	}

	/** folder **/
	public String getFolder() {
		return f_folder;
	}

	/** attribute **/
	public String getAttribute() {
		return f_attribute;
	}

	/** isencrypt **/
	public boolean getIsencrypt() {
		return f_isencrypt;
	}

	/** size **/
	public long getSize() {
		return f_size;
	}

	/** account **/
	public void setAccount(long a_account) {
		this.f_account = a_account;
	}

	/** userid **/
	public void setUserid(String a_userid) {
		this.f_userid = a_userid;
	}

	/** fileid **/
	public void setFileid(String a_fileid) {
		this.f_fileid = a_fileid;
	}

	/** display **/
	public void setBase64display(String a_base64display) {
		this.f_base64display = a_base64display;
	}

	/** folder **/
	public void setFolder(String a_folder) {
		this.f_folder = a_folder;
	}

	/** attribute **/
	public void setAttribute(String a_attribute) {
		this.f_attribute = a_attribute;
	}

	/** isencrypt **/
	public void setIsencrypt(boolean a_isencrypt) {
		this.f_isencrypt = a_isencrypt;
	}

	/** size **/
	public void setSize(long a_size) {
		this.f_size = a_size;
	}

	/**
	 * Prints every field on one line in declaration order, e.g. "FileAllocateInternalRequest=>
	 * account:0 userid:null fileid:system.new ...".
	 */
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("FileAllocateInternalRequest=>");
		sb.append(" account:").append(f_account);
		sb.append(" userid:").append(f_userid);
		sb.append(" fileid:").append(f_fileid);
		sb.append(" base64display:").append(f_base64display);
		sb.append(" folder:").append(f_folder);
		sb.append(" attribute:").append(f_attribute);
		sb.append(" isencrypt:").append(f_isencrypt);
		sb.append(" size:").append(f_size);
		return sb.toString();
	}
}
