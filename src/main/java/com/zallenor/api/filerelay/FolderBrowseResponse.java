/*
 * Holds the result of a folder browse: a numeric status, a scrip string, the parent and current
 * folder, lists of child folders and files, a message and paging data. The StAX reader fills it
 * through the all-fields constructor, other callers can use the setters, and the writers read it
 * back through the getters. After a response arrives, updateToken passes its scrip on to the
 * service gateway Token for use by a later request.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

import java.util.LinkedList;

public class FolderBrowseResponse {
	/**
	 * Stays 0 unless set, and the StAX writers always emit it, so an unset status goes out as 0.
	 */
	private int f_status = 0;
	private String f_scrip = null;
	private Parent f_parentfolder = null;
	private Self f_selffolder = null;
	/**
	 * Null by default here, while the StAX reader always supplies a list, which is empty when no
	 * folder elements appeared.
	 */
	private LinkedList<FolderBase> f_folders = null;
	private LinkedList<FileBase> f_files = null;
	private String f_message = null;
	private PageRsp f_page = null;

	public FolderBrowseResponse() {
	}

	public FolderBrowseResponse(int a_status, String a_scrip,
			Parent a_parentfolder, Self a_selffolder,
			LinkedList<FolderBase> a_folders, LinkedList<FileBase> a_files,
			String a_message, PageRsp a_page) {
		f_status = a_status;
		f_scrip = a_scrip;
		f_parentfolder = a_parentfolder;
		f_selffolder = a_selffolder;
		f_folders = a_folders;
		f_files = a_files;
		f_message = a_message;
		f_page = a_page;
	}

	/**
	 * Copies field references only, so both objects share the same folder and file lists and
	 * nested objects, and a change to a list through one is visible through the other.
	 */
	public FolderBrowseResponse(FolderBrowseResponse that) {
		this.f_status = that.f_status;
		this.f_scrip = that.f_scrip;
		this.f_parentfolder = that.f_parentfolder;
		this.f_selffolder = that.f_selffolder;
		this.f_folders = that.f_folders;
		this.f_files = that.f_files;
		this.f_message = that.f_message;
		this.f_page = that.f_page;
	}

	public int getStatus() {
		return f_status;
	}

	public String getScrip() {
		return f_scrip;
	}

	public Parent getParentfolder() {
		return f_parentfolder;
	}

	public Self getSelffolder() {
		return f_selffolder;
	}

	public LinkedList<FolderBase> getFolders() {
		return f_folders;
	}

	public LinkedList<FileBase> getFiles() {
		return f_files;
	}

	public String getMessage() {
		return f_message;
	}

	public PageRsp getPage() {
		return f_page;
	}

	public void setStatus(int a_status) {
		f_status = a_status;
	}

	public void setScrip(String a_scrip) {
		f_scrip = a_scrip;
	}

	public void setParentfolder(Parent a_parentfolder) {
		f_parentfolder = a_parentfolder;
	}

	public void setSelffolder(Self a_selffolder) {
		f_selffolder = a_selffolder;
	}

	public void setFolders(LinkedList<FolderBase> a_folders) {
		f_folders = a_folders;
	}

	public void setFiles(LinkedList<FileBase> a_files) {
		f_files = a_files;
	}

	public void setMessage(String a_message) {
		f_message = a_message;
	}

	public void setPage(PageRsp a_page) {
		f_page = a_page;
	}

	// convenience method for servicegateway.

	public void updateToken(Token sgtoken) {
		// Passes this response's scrip to the token, and that scrip is null when no scrip element
		// was received.
		sgtoken.setScrip(getScrip());
	}

	// =====toString()=====//
	public String toString() {
		// Lists and nested objects are rendered through their own toString, and unset fields print
		// as null.
		StringBuilder sb = new StringBuilder("FolderBrowseResponse=>");
		sb.append(" status:").append(f_status);
		sb.append(" scrip:").append(f_scrip);
		sb.append(" parentfolder:").append(f_parentfolder);
		sb.append(" selffolder:").append(f_selffolder);
		sb.append(" folders:").append(f_folders);
		sb.append(" files:").append(f_files);
		sb.append(" message:").append(f_message);
		sb.append(" page:").append(f_page);
		return sb.toString();
	}

}
