/*
 * Immutable holder for one default folder entry for a language: its parent ids, display strings, a
 * shared flag and the raw folder name. All fields are set once by the constructor and read through
 * getters.
 */
package net.obmevia.dao.omnistore.modal;

public class UserDefaultFoldersModal {
	private String language;
	private long   parent;
	private long   base64Parent;
	private String folderDisplay;
	private String base64Display;
	private boolean isShared;
	private String  rawFolderName;
	
	/**
	 * No argument is checked, so null strings are kept as given and returned by the getters.
	 */
	public UserDefaultFoldersModal(String language, long parent, long base64Parent, String folderDisplay, String base64Display, boolean isShared, String rawFolderName) {
		this.language       = language;
		this.parent         = parent;
		this.base64Parent   = base64Parent;
		this.folderDisplay  = folderDisplay;
		this.base64Display  = base64Display;
		this.isShared       = isShared;
		this.rawFolderName  = rawFolderName;
	}
	
	
	
	public String getLanguage() {
		return language;
	}
	public long getParent() {
		return parent;
	}
	public long getBase64Parent() {
		return base64Parent;
	}
	public String getFolderDisplay() {
		return folderDisplay;
	}
	public String getBase64Display() {
		return base64Display;
	}
	public boolean isShared() {
		return isShared;
	}
	
	public String getRawFolderName() {
		return rawFolderName;
	}
}
