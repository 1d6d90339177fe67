/*
 * Extends FolderBase with a decoded display name and a parent id. FolderBase keeps only the Base64
 * form of the name, so each constructor decodes it into display. setDisplay re-encodes a new name
 * into the base, which keeps the two forms in step. The parent id lives only in this class and is
 * not passed to the base.
 */
package com.zallenor.api.filerelay;

import com.zallenor.utils.codec.Base64;

public class Folder extends FolderBase {
	private String display;
	private String parentid;

	public Folder() {
	}

	/**
	 * Every FolderBase field not passed in here is set to null; display is decoded from the same
	 * Base64 text handed to the base.
	 */
	public Folder(String id, String base64display, String attribute,
			boolean isencrypt, boolean issharing) {
		super(id, null, base64display, attribute, isencrypt, issharing, null, null, null, null, null, null, null, null);
		display = Base64.decodeFastToString(base64display);
	}

	/**
	 * Copies the base first so that getBase64display returns the copied value before it is decoded
	 * into display.
	 */
	public Folder(FolderBase base, String parentid) {
		super(base);
		this.display = Base64.decodeFastToString(getBase64display());
		this.parentid = parentid;
	}

	public String getParentid() {
		return parentid;
	}

	public void setParentid(String parentid) {
		this.parentid = parentid;
	}

	public String getDisplay() {
		return display;
	}

	/**
	 * Keeps base64display in step with display, in UTF-8 as it is decoded. A null display throws
	 * here.
	 */
	public void setDisplay(String display) {
		this.display = display;
		setBase64display(Base64.encodeToBase64String(display));
	}

	/**
	 * Extends the base class's text with the decoded name and the parent id; null values print as
	 * "null".
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(super.toString());
		sb.append(" display:").append(display).append(" parentid:").append(parentid);
		return sb.toString();
	}

}
