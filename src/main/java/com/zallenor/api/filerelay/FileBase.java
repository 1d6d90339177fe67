/*
 * Holds the properties of one file record in boxed, nullable fields, where null means the value
 * was not supplied. FileBaseStaxUtil builds instances from XML through the all-fields constructor
 * and writes back only the fields that are not null. Every field has a plain getter and setter
 * with no checks, and the copy constructor makes a field-by-field shallow copy.
 */
package com.zallenor.api.filerelay;

/**
 * 文件基类
 */
public class FileBase {
	/**
	 * Leaves every field null until the setters fill them in.
	 */
	public FileBase(){
		super();
	}
	
	/**
	 * Every field is boxed so that null can mean not supplied; FileBaseStaxUtil writes no element
	 * for a null field.
	 */
	private  String f_id = null;
	private  String f_status = null;
	/**
	 * Read from and written to the XML element named display, not base64display.
	 */
	private  String f_base64display = null;
	/**
	 * Holds the whole attribute element as XML text, not parsed values; FileBaseStaxUtil reads it
	 * back as XML events when writing.
	 */
	private  String f_attribute = null;
	/**
	 * A Long, parsed with Long.parseLong, so sizes above Integer.MAX_VALUE fit.
	 */
	private  Long f_size = null;
	private  String f_version = null;
	private  Boolean f_isencrypted = null;
	private  Boolean f_isowner = null;
	private  Boolean f_isbackup = null;
	private  Boolean f_isorigdeleted = null;
	/**
	 * Kept as the number parsed from the XML, for example 0, not as a Boolean like the other
	 * flags.
	 */
	private  Integer f_isinfected = null;
	private  Boolean f_ispublic = null;
	private  String f_headversion = null;
	/**
	 * The raw text of the element; no date parsing takes place.
	 */
	private  String f_createdtime = null;
	private  String f_markid = null;
	private  MetaData f_metadata = null;
	private  Boolean f_isgroupaware = null;
	
	/**
	 * Parameters come in field order; FileBaseStaxUtil passes all seventeen, with null for each
	 * element it did not find. Nothing is checked.
	 */
	public FileBase(String a_id,
					String a_status,
					String a_base64display,
					String a_attribute,
					Long a_size,
					String a_version,
					Boolean a_isencrypted,
					Boolean a_isowner,
					Boolean a_isbackup,
					Boolean a_isorigdeleted,
					Integer a_isinfected,
					Boolean a_ispublic,
					String a_headversion,
					String a_createdtime,
					String a_markid,
					MetaData a_metadata,
					Boolean a_isgroupaware
					){
		super();
		f_id = a_id;
		f_status = a_status;
		f_base64display = a_base64display;
		f_attribute = a_attribute;
		f_size = a_size;
		f_version = a_version;
		f_isencrypted = a_isencrypted;
		f_isowner = a_isowner;
		f_isbackup = a_isbackup;
		f_isorigdeleted = a_isorigdeleted;
		f_isinfected = a_isinfected;
		f_ispublic = a_ispublic;
		f_headversion = a_headversion;
		f_createdtime = a_createdtime;
		f_markid = a_markid;
		f_metadata = a_metadata;
		f_isgroupaware = a_isgroupaware;
	}
	
	/**
	 * Each field receives the same reference, so the copy and the source share one MetaData
	 * object, and a change made through that object shows in both. A null argument throws
	 * NullPointerException.
	 */
	public FileBase(FileBase that){
		super();
		f_id = that.f_id;
		f_status = that.f_status;
		f_base64display = that.f_base64display;
		f_attribute = that.f_attribute;
		f_size = that.f_size;
		f_version = that.f_version;
		f_isencrypted = that.f_isencrypted;
		f_isowner = that.f_isowner;
		f_isbackup = that.f_isbackup;
		f_isorigdeleted = that.f_isorigdeleted;
		f_isinfected = that.f_isinfected;
		f_ispublic = that.f_ispublic;
		f_headversion = that.f_headversion;
		f_createdtime = that.f_createdtime;
		f_markid = that.f_markid;
		f_metadata = that.f_metadata;
		f_isgroupaware = that.f_isgroupaware;
	}

	/**
	 * Getters return the stored value as is, null included; for example, if getSize() returns
	 * null, assigning it to a long throws NullPointerException on unboxing.
	 */
	public String getId() {
		return this.f_id;
	}

	public String getStatus() {
		return this.f_status;
	}

	public String getBase64display() {
		return this.f_base64display;
	}

	public String getAttribute() {
		return this.f_attribute;
	}

	public Long getSize() {
		return this.f_size;
	}

	public String getVersion() {
		return this.f_version;
	}

	public Boolean getIsencrypted() {
		return this.f_isencrypted;
	}

	public Boolean getIsowner() {
		return this.f_isowner;
	}

	public Boolean getIsbackup() {
		return this.f_isbackup;
	}

	public Boolean getIsorigdeleted() {
		return this.f_isorigdeleted;
	}

	public Integer getIsinfected() {
		return this.f_isinfected;
	}

	public Boolean getIspublic() {
		return this.f_ispublic;
	}

	public String getHeadversion() {
		return this.f_headversion;
	}

	public String getCreatedtime() {
		return this.f_createdtime;
	}

	public String getMarkid() {
		return this.f_markid;
	}


	public MetaData getMetadata() {
		return this.f_metadata;
	}

	public Boolean getIsgroupaware() {
		return this.f_isgroupaware;
	}


	/**
	 * Setters accept null, which clears the value and drops its element from the next
	 * serialization.
	 */
	public void setId(String a_id) {
		f_id = a_id;
	}

	public void setStatus(String a_status) {
		f_status = a_status;
	}

	public void setBase64display(String a_base64display) {
		f_base64display = a_base64display;
	}
	
	public void setAttribute(String a_attribute) {
		f_attribute = a_attribute;
	}

	public void setSize(Long a_size) {
		f_size = a_size;
	}

	public void setVersion(String a_version) {
		f_version = a_version;
	}

	public void setIsencrypted(Boolean a_isencrypted) {
		f_isencrypted = a_isencrypted;
	}

	public void setIsowner(Boolean a_isowner) {
		f_isowner = a_isowner;
	}

	public void setIsbackup(Boolean a_isbackup) {
		f_isbackup = a_isbackup;
	}

	public void setIsorigdeleted(Boolean a_isorigdeleted) {
		f_isorigdeleted = a_isorigdeleted;
	}

	public void setIsinfected(Integer a_isinfected) {
		f_isinfected = a_isinfected;
	}

	public void setIspublic(Boolean a_ispublic) {
		f_ispublic = a_ispublic;
	}

	public void setHeadversion(String a_headversion) {
		f_headversion = a_headversion;
	}

	public void setCreatedtime(String a_createdtime) {
		f_createdtime = a_createdtime;
	}

	public void setMarkid(String a_markid) {
		f_markid = a_markid;
	}


	public void setMetadata(MetaData a_metadata) {
		f_metadata = a_metadata;
	}

	public void setIsgroupaware(Boolean a_isgroupaware) {
		f_isgroupaware = a_isgroupaware;
	}
	
	/**
	 * Lists every field in declaration order; null fields print as null, and metadata uses
	 * MetaData's own toString.
	 */
	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder("FileBase=>");
		sb.append(" id:").append(f_id);
		sb.append(" status:").append(f_status);
		sb.append(" base64display:").append(f_base64display);
		sb.append(" attribute:").append(f_attribute);
		sb.append(" size:").append(f_size);
		sb.append(" version:").append(f_version);
		sb.append(" isencrypted:").append(f_isencrypted);
		sb.append(" isowner:").append(f_isowner);
		sb.append(" isbackup:").append(f_isbackup);
		sb.append(" isorigdeleted:").append(f_isorigdeleted);
		sb.append(" isinfected:").append(f_isinfected);
		sb.append(" ispublic:").append(f_ispublic);
		sb.append(" headversion:").append(f_headversion);
		sb.append(" createdtime:").append(f_createdtime);
		sb.append(" markid:").append(f_markid);
		sb.append(" metadata:").append(f_metadata);
		sb.append(" isgroupaware:").append(f_isgroupaware);
		return sb.toString();
	}
}
