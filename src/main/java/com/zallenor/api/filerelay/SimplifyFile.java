/*
 * Mutable holder for the fourteen values of a file entry. Every field except isinfected is an
 * object type that starts as null, so an unset value can be told apart from false or zero.
 * isinfected is a primitive int and reads 0 when unset. Values come in through the full
 * constructor or the setters and are copied by the copy constructor; toString lists all of them.
 */
package com.zallenor.api.filerelay;

public class SimplifyFile {

	private String f_id = null;
	private Boolean f_isgroupaware = null;
	private String f_rawfilename = null;
	private Long f_size = null;
	private Boolean f_isbackup = null;
	private Boolean f_isorigdeleted = null;
	/**
	 * Because this is a primitive, it is never null, and a missing value cannot be told apart from
	 * 0.
	 */
	private int f_isinfected = 0;
	private Boolean f_ispublic = null;
	private String f_headversion = null;
	/**
	 * createdtime is a String while lastmodifiedtime is a Long, so the two cannot be compared
	 * without converting one of them.
	 */
	private String f_createdtime = null;
	private Long f_lastmodifiedtime = null;
	private String f_markid = null;
	private String f_contributor = null;
	private Boolean f_isprivacyrisk = null;

	/**
	 * Stores each argument as given with no checks; nulls stay null.
	 */
	public SimplifyFile(String a_id, Boolean a_isgroupaware,
			String a_rawfilename, Long a_size, Boolean a_isbackup,
			Boolean a_isorigdeleted, int a_isinfected, Boolean a_ispublic,
			String a_headversion, String a_createdtime,
			Long a_lastmodifiedtime, String a_markid, String a_contributor,
			Boolean a_isprivacyrisk) {
		super();
		f_id = a_id;
		f_isgroupaware = a_isgroupaware;
		f_rawfilename = a_rawfilename;
		f_size = a_size;
		f_isbackup = a_isbackup;
		f_isorigdeleted = a_isorigdeleted;
		f_isinfected = a_isinfected;
		f_ispublic = a_ispublic;
		f_headversion = a_headversion;
		f_createdtime = a_createdtime;
		f_lastmodifiedtime = a_lastmodifiedtime;
		f_markid = a_markid;
		f_contributor = a_contributor;
		f_isprivacyrisk = a_isprivacyrisk;
	}

	/**
	 * Leaves every object field null and isinfected at 0.
	 */
	public SimplifyFile() {
	}

	public String getId() {
		return f_id;
	}

	/**
	 * Returns null when unset. Using the result directly in a boolean context unboxes it and
	 * throws NullPointerException.
	 */
	public Boolean getIsgroupaware() {
		return f_isgroupaware;
	}

	public String getRawfilename() {
		return f_rawfilename;
	}

	/**
	 * Returns null when unset; unboxing it to long then throws NullPointerException.
	 */
	public Long getSize() {
		return f_size;
	}

	public Boolean getIsbackup() {
		return f_isbackup;
	}

	public Boolean getIsorigdeleted() {
		return f_isorigdeleted;
	}

	public int getIsinfected() {
		return f_isinfected;
	}

	public Boolean getIspublic() {
		return f_ispublic;
	}

	public String getHeadversion() {
		return f_headversion;
	}

	public String getCreatedtime() {
		return f_createdtime;
	}

	public Long getLastmodifiedtime() {
		return f_lastmodifiedtime;
	}

	public String getMarkid() {
		return f_markid;
	}

	public String getContributor() {
		return f_contributor;
	}

	public Boolean getIsprivacyrisk() {
		return f_isprivacyrisk;
	}

	public void setId(String a_id) {
		f_id = a_id;
	}

	public void setIsgroupaware(Boolean a_isgroupaware) {
		f_isgroupaware = a_isgroupaware;
	}

	public void setRawfilename(String a_rawfilename) {
		f_rawfilename = a_rawfilename;
	}

	public void setSize(Long a_size) {
		f_size = a_size;
	}

	public void setIsbackup(Boolean a_isbackup) {
		f_isbackup = a_isbackup;
	}

	public void setIsorigdeleted(Boolean a_isorigdeleted) {
		f_isorigdeleted = a_isorigdeleted;
	}

	/**
	 * Any int is accepted, including negative values; nothing limits the range.
	 */
	public void setIsinfected(int a_isinfected) {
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

	public void setLastmodifiedtime(Long a_lastmodifiedtime) {
		f_lastmodifiedtime = a_lastmodifiedtime;
	}

	public void setMarkid(String a_markid) {
		f_markid = a_markid;
	}

	public void setContributor(String a_contributor) {
		f_contributor = a_contributor;
	}

	public void setIsprivacyrisk(Boolean a_isprivacyrisk) {
		f_isprivacyrisk = a_isprivacyrisk;
	}

	/**
	 * Null fields print as "null", for example " size:null"; isinfected always prints its number.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder("SimplifyFile=>");
		sb.append(" id:").append(f_id);
		sb.append(" isgroupaware:").append(f_isgroupaware);
		sb.append(" rawfilename:").append(f_rawfilename);
		sb.append(" size:").append(f_size);
		sb.append(" isbackup:").append(f_isbackup);
		sb.append(" isorigdeleted:").append(f_isorigdeleted);
		sb.append(" isinfected:").append(f_isinfected);
		sb.append(" ispublic:").append(f_ispublic);
		sb.append(" headversion:").append(f_headversion);
		sb.append(" createdtime:").append(f_createdtime);
		sb.append(" lastmodifiedtime:").append(f_lastmodifiedtime);
		sb.append(" markid:").append(f_markid);
		sb.append(" contributor:").append(f_contributor);
		sb.append(" isprivacyrisk:").append(f_isprivacyrisk);
		return sb.toString();
	}

	/**
	 * Copies every field of that, which must not be null. String, Boolean and Long values are
	 * immutable, so later setters on the copy leave the original unchanged.
	 */
	public SimplifyFile(SimplifyFile that) {
		f_id = that.f_id;
		f_isgroupaware = that.f_isgroupaware;
		f_rawfilename = that.f_rawfilename;
		f_size = that.f_size;
		f_isbackup = that.f_isbackup;
		f_isorigdeleted = that.f_isorigdeleted;
		f_isinfected = that.f_isinfected;
		f_ispublic = that.f_ispublic;
		f_headversion = that.f_headversion;
		f_createdtime = that.f_createdtime;
		f_lastmodifiedtime = that.f_lastmodifiedtime;
		f_markid = that.f_markid;
		f_contributor = that.f_contributor;
		f_isprivacyrisk = that.f_isprivacyrisk;
	}

}
