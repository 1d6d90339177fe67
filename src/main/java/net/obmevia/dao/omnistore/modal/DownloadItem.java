/*
 * Describes one downloadable item: a numeric id, display and author names in three variants, URL
 * and size strings, hit and rating counters, two dates, two lists and a DownloadItemDesc. Each
 * field is exposed by a getter and setter that store the value unchanged. The two lists are raw
 * List types, so the compiler does not check what they hold, and readers must cast each element
 * themselves.
 */
package net.obmevia.dao.omnistore.modal;

import java.util.Date;
import java.util.List;

public class DownloadItem {

	private long fileid;
	private String display;
	private String author;
	private String cn_author;
	/**
	 * Three author fields sit side by side, and each one is filled on its own; none falls back to
	 * another.
	 */
	private String tw_author;
	private String authorurl;
	private String restype;
	private String runtime;
	/**
	 * Held as a string, so sorting or comparing on it is textual, not numeric.
	 */
	private String filesize;
	private String licenselink;
	private Date lastmodified;
	/**
	 * hit and rating are ints that read 0 until set.
	 */
	private int hit;
	private Date createdtime;
	private int rating;
	private String picurl;
	/**
	 * Raw List, and the setter keeps the caller's reference, so changes made to the list
	 * afterwards are visible through getSnapshots.
	 */
	private List snapshots;
	private List licenses;
	private DownloadItemDesc desc;
	
	
	public long getFileid() {
		return fileid;
	}
	public void setFileid(long fileid) {
		this.fileid = fileid;
	}
	public String getDisplay() {
		return display;
	}
	public void setDisplay(String display) {
		this.display = display;
	}
	public String getAuthor() {
		return author;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public String getCn_author() {
		return cn_author;
	}
	/**
	 * The parameter name differs from the field name, so the assignment needs no this. prefix.
	 */
	public void setCn_author(String cnAuthor) {
		cn_author = cnAuthor;
	}
	public String getTw_author() {
		return tw_author;
	}
	public void setTw_author(String twAuthor) {
		tw_author = twAuthor;
	}
	public String getAuthorurl() {
		return authorurl;
	}
	public void setAuthorurl(String authorurl) {
		this.authorurl = authorurl;
	}
	public String getRestype() {
		return restype;
	}
	public void setRestype(String restype) {
		this.restype = restype;
	}
	public String getRuntime() {
		return runtime;
	}
	public void setRuntime(String runtime) {
		this.runtime = runtime;
	}
	public String getFilesize() {
		return filesize;
	}
	public void setFilesize(String filesize) {
		this.filesize = filesize;
	}
	public String getLicenselink() {
		return licenselink;
	}
	public void setLicenselink(String licenselink) {
		this.licenselink = licenselink;
	}
	public Date getLastmodified() {
		return lastmodified;
	}
	public void setLastmodified(Date lastmodified) {
		this.lastmodified = lastmodified;
	}
	public int getHit() {
		return hit;
	}
	public void setHit(int hit) {
		this.hit = hit;
	}
	public Date getCreatedtime() {
		return createdtime;
	}
	/**
	 * The parameter is named createtime but it writes the createdtime field.
	 */
	public void setCreatedtime(Date createtime) {
		this.createdtime = createtime;
	}
	public int getRating() {
		return rating;
	}
	public void setRating(int rating) {
		this.rating = rating;
	}
	public String getPicurl() {
		return picurl;
	}
	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}
	public List getSnapshots() {
		return snapshots;
	}
	public void setSnapshots(List snapshots) {
		this.snapshots = snapshots;
	}
	public List getLicenses() {
		return licenses;
	}
	public void setLicenses(List licenses) {
		this.licenses = licenses;
	}
	public DownloadItemDesc getDesc() {
		return desc;
	}
	public void setDesc(DownloadItemDesc desc) {
		this.desc = desc;
	}
	
	
	
}
