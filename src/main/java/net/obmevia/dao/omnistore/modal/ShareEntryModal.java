/*
 * Plain bean describing one shared file or folder entry: its id and parent id, raw name, attribute
 * and marks strings, size, several flags and three time values. No logic beyond field access.
 * Nothing is validated, so values are held exactly as set.
 */
package net.obmevia.dao.omnistore.modal;

public class ShareEntryModal {
	private long id;
	private long parent;
	private String rawname;
	private String attribute;
	private String marks;
	private boolean isbackup;
	private boolean ispublic;
	private boolean isinfected;
	private long size;
	/**
	 * Stored as an int rather than a boolean, unlike the other flags. Callers compare its value,
	 * and no range is enforced.
	 */
	private int isfolder;
	private boolean isorigdeleted;
	/**
	 * The times are kept as strings with no parsing or format check. Ordering or comparing them
	 * depends on whatever format the caller supplied.
	 */
	private String createdtime;
	private String lastchangetime;
	private String sharingavailabletime;
	private boolean isprivacyrisk;

	public long getId() {
		return id;
	}

	public void setId(long value) {
		this.id = value;
	}

	public long getParent() {
		return parent;
	}

	public void setParent(long value) {
		this.parent = value;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long value) {
		this.size = value;
	}

	public String getRawname() {
		return rawname;
	}

	public void setRawname(String value) {
		this.rawname = value;
	}

	public String getAttribute() {
		return attribute;
	}

	public void setAttribute(String value) {
		this.attribute = value;
	}

	public String getMarks() {
		return marks;
	}

	public void setMarks(String value) {
		this.marks = value;
	}

	public int getIsFolder() {
		return this.isfolder;
	}

	public void setIsFolder(int value) {
		this.isfolder = value;
	}

	public boolean getIsPublic() {
		return this.ispublic;
	}

	public void setIsPublic(boolean value) {
		this.ispublic = value;
	}

	public boolean getIsBackup() {
		return this.isbackup;
	}

	public void setIsBackup(boolean value) {
		this.isbackup = value;
	}

	public boolean getIsInfected() {
		return this.isinfected;
	}

	public void setIsInfected(boolean value) {
		this.isinfected = value;
	}

	public boolean getIsOrigDeleted() {
		return this.isorigdeleted;
	}

	public void setIsOrigDeleted(boolean value) {
		this.isorigdeleted = value;
	}

	public String getCreatedtime() {
		return this.createdtime;
	}

	public void setCreatedtime(String value) {
		this.createdtime = value;
	}

	public String getLastchangetime() {
		return this.lastchangetime;
	}

	public void setLastchangetime(String value) {
		this.lastchangetime = value;
	}

	public void setSharingavailabletime(String value) {
		this.sharingavailabletime = value;
	}

	public String getSharingavailabletime() {
		return this.sharingavailabletime;
	}

	/**
	 * Follows the boolean "is" getter convention, while the other flags use a "get" prefix. Bean
	 * introspection therefore names this property isprivacyrisk, but names the others isPublic,
	 * isBackup and so on.
	 */
	public boolean isIsprivacyrisk() {
		return isprivacyrisk;
	}

	public void setIsprivacyrisk(boolean isprivacyrisk) {
		this.isprivacyrisk = isprivacyrisk;
	}

}
