/*
 * Mutable bean for one user-visible entry, built by the no-argument constructor and filled through
 * setters. The sharing, encryption and folder flags are held as strings rather than booleans, so
 * callers must agree on their text form; all string fields start null.
 */
package net.obmevia.dao.omnistore.modal;

public class GetUserEntry {
	private String id;             //節點id
	private String display;        //節點名稱
	private String attribute;      //是否有特別屬性
	private String issharing;      //是否有被共享
	private String isencrypted;    //是否有被加密
	private String isfolder;       //是否是資料夾
	/**
	 * As an int this holds sizes only up to 2147483647; a larger size cannot be stored without
	 * changing the type.
	 */
	private int filesize;       //檔案大小

	// //////////////////////////////////////////////
	public GetUserEntry() { super(); }

	// //////////////////////////////////////////////
	// Getter & Setter Methods
	//
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDisplay() {
		return display;
	}

	public void setDisplay(String display) {
		this.display = display;
	}

	public String getAttribute() {
		return attribute;
	}

	public void setAttribute(String attribute) {
		this.attribute = attribute;
	}

	public String getIssharing() {
		return issharing;
	}

	public void setIssharing(String issharing) {
		this.issharing = issharing;
	}

	public String getIsencrypted() {
		return isencrypted;
	}

	public void setIsencrypted(String isencrypted) {
		this.isencrypted = isencrypted;
	}

	public String getIsfolder() {
		return isfolder;
	}

	public void setIsfolder(String isfolder) {
		this.isfolder = isfolder;
	}

	public int getFilesize() {
		return filesize;
	}

	public void setFilesize(int filesize) {
		this.filesize = filesize;
	}
}
