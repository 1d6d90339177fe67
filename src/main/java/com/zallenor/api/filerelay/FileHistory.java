/*
 * Holds the ordered list of HistoryFileBase records that FileHistoryStaxUtil reads from and writes
 * as a <filehistory> element.
 */
package com.zallenor.api.filerelay;

import java.util.LinkedList;

public class FileHistory {
	private LinkedList<HistoryFileBase> f_files = null;

	public FileHistory() {
	}

	public FileHistory(LinkedList<HistoryFileBase> a_files) {
		this.f_files = a_files;
	}

	/**
	 * Shares the other instance's list rather than copying it, so a change made through either
	 * instance shows in both.
	 */
	public FileHistory(FileHistory that) {
		this.f_files = that.f_files;
	}

	public LinkedList<HistoryFileBase> getFiles() {
		return f_files;
	}

	public void setFiles(LinkedList<HistoryFileBase> a_files) {
		this.f_files = a_files;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("FileHistory=>");
		sb.append(" files:").append(this.f_files);

		return sb.toString();
	}

}
