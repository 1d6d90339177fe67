/*
 * A mutable holder for a host string and a path string, read from and written to a location XML
 * element; both stay null until set.
 */
package com.zallenor.api.metadata;

public class LocationElemForNewFilePath {

	private String f_host = null;
	private String f_path = null;

	public LocationElemForNewFilePath() {
	}

	public LocationElemForNewFilePath(String a_host, String a_path) {
		f_host = a_host;
		f_path = a_path;
	}

	/**
	 * Copies both references; the strings are immutable, so the two objects share nothing that can
	 * change.
	 */
	public LocationElemForNewFilePath(LocationElemForNewFilePath that) {
		f_host = that.f_host;
		f_path = that.f_path;
	}

	public String getHost() {
		return f_host;
	}

	public String getPath() {
		return f_path;
	}

	public void setHost(String a_host) {
		f_host = a_host;
	}

	public void setPath(String a_path) {
		f_path = a_path;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder("LocationElemForNewFilePath=>");
		sb.append(" host:").append(f_host);
		sb.append(" path:").append(f_path);
		return sb.toString();
	}
}
