package com.zallenor.utils.log;

/**
 * What a user did to an entry, as kept in UserActionLog.ActionType. getAction() is the stored
 * value, and the constant is named "TYPE_" + that value, so ActionType.valueOf("TYPE_" + column)
 * reads it back.
 */
public enum ActionType {
	TYPE_UPLOAD,
	TYPE_DOWNLOAD,
	TYPE_CREATE,
	TYPE_RENAME,
	TYPE_MOVE,
	TYPE_COPY,
	TYPE_DELETE,
	TYPE_RESTORE,
	TYPE_SHARE,
	TYPE_UNSHARE,
	TYPE_PREVIEW;

	private static final String PREFIX = "TYPE_";

	/**
	 * The value stored in the database column: the constant's name without "TYPE_".
	 */
	public String getAction() {
		// Drops the five characters of "TYPE_": TYPE_UPLOAD gives "UPLOAD". Renaming a constant
		// changes the stored value.
		return name().substring(PREFIX.length());
	}
}
