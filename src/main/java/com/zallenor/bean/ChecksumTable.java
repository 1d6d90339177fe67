package com.zallenor.bean;

import java.util.List;

/**
 * One row of ChecksumTable as the checksum tools use it, plus the reference count (total) and
 * the referring ids (refs) found for it. header() lists the columns in the same order as
 * tocsvFileString().
 */
public class ChecksumTable {

	private String csid;
	private String checksum;
	private long fileSize;
	private String location1;
	private String location2;
	private int isInfected;
	private long count;
	private String status;
	/**
	 * total and refs are not part of the CSV row or of header().
	 */
	private Long total;
	private List<Long> refs;

	/**
	 * The column separator of header() and tocsvFileString().
	 */
	private static String Common = ",";

	/**
	 * Fields are written without quoting; null fields come out as the text "null".
	 */
	public String tocsvFileString() {
		// The field order here must match header(), so a new column goes into both at the same
		// place. Example: "a,b,10,x,null,0,2,ok" for a row with no location2. A value holding a
		// comma adds a column.
		StringBuilder sb = new StringBuilder();
		sb.append(csid).append(Common);
		sb.append(checksum).append(Common);
		sb.append(fileSize).append(Common);
		sb.append(location1).append(Common);
		sb.append(location2).append(Common);
		sb.append(isInfected).append(Common);
		sb.append(count).append(Common);
		sb.append(status);
		return sb.toString();
	}

	/**
	 * Eight columns with no separator after the last one, the same as each row.
	 */
	public static String header() {
		StringBuilder sb = new StringBuilder();
		sb.append("csid").append(Common);
		sb.append("checksum").append(Common);
		sb.append("filesize").append(Common);
		sb.append("location1").append(Common);
		sb.append("location2").append(Common);
		sb.append("isinfected").append(Common);
		sb.append("count").append(Common);
		sb.append("status");
		return sb.toString();
	}

	public String getCsid() {
		return csid;
	}

	public void setCsid(String csid) {
		this.csid = csid;
	}

	public String getChecksum() {
		return checksum;
	}

	public void setChecksum(String checksum) {
		this.checksum = checksum;
	}

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public String getLocation1() {
		return location1;
	}

	public void setLocation1(String location1) {
		this.location1 = location1;
	}

	public String getLocation2() {
		return location2;
	}

	public void setLocation2(String location2) {
		this.location2 = location2;
	}

	public int getIsInfected() {
		return isInfected;
	}

	public void setIsInfected(int isInfected) {
		this.isInfected = isInfected;
	}

	public long getCount() {
		return count;
	}

	public void setCount(long count) {
		this.count = count;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Long getTotal() {
		return total;
	}

	public void setTotal(Long total) {
		this.total = total;
	}

	public List<Long> getRefs() {
		return refs;
	}

	public void setRefs(List<Long> refs) {
		this.refs = refs;
	}
}
