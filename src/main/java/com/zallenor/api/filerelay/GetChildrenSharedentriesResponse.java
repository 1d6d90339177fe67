/*
 * Holds the result of a shared-entries children query: a status code plus a Folderss value and a
 * Filess value, with getters, setters and a toString.
 */
package com.zallenor.api.filerelay;

public class GetChildrenSharedentriesResponse {
	public GetChildrenSharedentriesResponse() {
	}

	public GetChildrenSharedentriesResponse(int a_status, Folderss a_folders,
			Filess a_files) {
		f_status = a_status;
		f_folders = a_folders;
		f_files = a_files;
	}

	/**
	 * Copies references only, so the new object shares the same folders and files objects as the
	 * original.
	 */
	public GetChildrenSharedentriesResponse(GetChildrenSharedentriesResponse that) {
		f_status = that.f_status;
		f_folders = that.f_folders;
		f_files = that.f_files;
	}

	// Accessors
	public int getStatus() {
		return f_status;
	}

	public Folderss getFolders() {
		return f_folders;
	}

	public Filess getFiles() {
		return f_files;
	}

	public void setStatus(int a_status) {
		f_status = a_status;
	}

	public void setFolders(Folderss a_folders) {
		f_folders = a_folders;
	}

	public void setFiles(Filess a_files) {
		f_files = a_files;
	}

	public String toString() {
		// Folders and files print through their own toString, and a null one prints as "null".
		StringBuilder sb = new StringBuilder(
				"GetChildrenSharedentriesResponse=>");
		sb.append(" status:").append(f_status);
		sb.append(" folders:").append(f_folders);
		sb.append(" files:").append(f_files);
		return sb.toString();
	}
	
	// private data
	private int f_status = 0;
	private Folderss f_folders = null;
	private Filess f_files = null;

}
