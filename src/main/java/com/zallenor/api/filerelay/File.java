/*
 * Adds a plain-text display name and a parent id to FileBase, and keeps the display in step with
 * FileBase's Base64 copy.
 */
package com.zallenor.api.filerelay;

import com.zallenor.utils.codec.Base64;

public class File extends FileBase {
	private String display;
	private String parentid;

	public File() {
	}

	public File(final FileBase that, String parentid) {
		super(that);
		// Decodes the inherited Base64 display; new String(byte[]) uses the platform default
		// charset.
		this.display = new String(Base64.decodeFast(getBase64display()));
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


	public void setDisplay(String display) {
		this.display = display;
		// Re-encodes the value so getBase64display stays consistent with the new display.
		setBase64display(Base64.encodeToBase64String(display));
	}


	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder(super.toString());
		sb.append(" display:").append(display).append(" parentid:").append(parentid);
		return sb.toString();
	}
}
