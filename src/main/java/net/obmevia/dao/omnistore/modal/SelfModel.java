/*
 * Holds the properties of one node: system root id, display name, parent, tree size, backup and
 * public flags, and creation time. Every field is a wrapper type or String that starts null, so
 * null marks a value that was never supplied, which is distinct from 0 or false.
 */
package net.obmevia.dao.omnistore.modal;

public class SelfModel {
	private Integer systemrootid = null;
	private String display = null;
	private String parent = null;
	private Long treesize = null;
	private Boolean isbackup = null;
	private Boolean ispublic = null;
	/**
	 * Kept as a string rather than a date type, so its format is whatever the caller provides.
	 */
	private String createdtime = null;

	// //////////////////////////////////////////////
	public SelfModel() { }

	// //////////////////////////////////////////////
	public SelfModel(
			Integer systemrootid
			, String display
			, String parent
			, Long treesize
			, Boolean isbackup
			, Boolean ispublic
			, String createdtime
	) {
		this.systemrootid = systemrootid;
		this.display = display;
		this.parent = parent;
		this.treesize = treesize;
		this.isbackup = isbackup;
		this.ispublic = ispublic;
		this.createdtime = createdtime;
	}

	// //////////////////////////////////////////////
	public SelfModel(SelfModel that) {
		this.systemrootid = that.systemrootid;
		this.display = that.display;
		this.parent = that.parent;
		this.treesize = that.treesize;
		this.isbackup = that.isbackup;
		this.ispublic = that.ispublic;
		this.createdtime = that.createdtime;
	}

	// //////////////////////////////////////////////
	public Integer getSystemrootid() { return systemrootid; }

	public String getDisplay() { return display; }

	public String getParent() { return parent; }

	public Long getTreesize() { return treesize; }

	/**
	 * Returns the boxed value, so unboxing it in a boolean context throws NullPointerException
	 * when it is unset.
	 */
	public Boolean getIsbackup() { return isbackup; }

	public Boolean getIspublic() { return ispublic; }

	public String getCreatedtime() { return createdtime; }

	public void setSystemrootid(Integer systemrootid) {
		this.systemrootid = systemrootid;
	}

	public void setDisplay(String display) {
		this.display = display;
	}

	public void setParent(String parent) {
		this.parent = parent;
	}

	public void setTreesize(Long treesize) {
		this.treesize = treesize;
	}

	public void setIsbackup(Boolean isbackup) {
		this.isbackup = isbackup;
	}

	public void setIspublic(Boolean ispublic) {
		this.ispublic = ispublic;
	}

	public void setCreatedtime(String createdtime) {
		this.createdtime = createdtime;
	}

	// //////////////////////////////////////////////
	public String toString() {
		StringBuilder sb = new StringBuilder("Self=>");
		sb.append(" systemrootid:").append(systemrootid);
		sb.append(" display:").append(display);
		sb.append(" parent:").append(parent);
		sb.append(" treesize:").append(treesize);
		sb.append(" isbackup:").append(isbackup);
		sb.append(" ispublic:").append(ispublic);
		sb.append(" createdtime:").append(createdtime);
		return sb.toString();
	}
}
