/*
 * Ties a license name and license URL string to a fileid, read and written only through plain
 * accessors.
 */
package net.obmevia.dao.omnistore.modal;

public class DownloadItemLicense {
	/**
	 * Starts at 0 until setFileid is called.
	 */
	private long fileid;
	private String licensename;
	private String licenseurl;
	public long getFileid() {
		return fileid;
	}
	public void setFileid(long fileid) {
		this.fileid = fileid;
	}
	public String getLicensename() {
		return licensename;
	}
	public void setLicensename(String licensename) {
		this.licensename = licensename;
	}
	public String getLicenseurl() {
		return licenseurl;
	}
	public void setLicenseurl(String licenseurl) {
		this.licenseurl = licenseurl;
	}
	
}
