/*
 * Holds one aggregated count for a statistic type, a created-date string and a package id and
 * display name. Values come only through the full constructor, since there are no setters.
 */
package net.obmevia.dao.omnistore.modal;

public class ShareStatisticsModel {
	private int						type			= 0;
	private String					createdDate		= null;
	private long					count			= 0;
	private String					packageDisplay	= null;
	private int						packageId		= 0;
	
	/**
	 * An instance made here keeps type 0, count 0, packageId 0 and null strings for its lifetime,
	 * because no setter exists.
	 */
	public ShareStatisticsModel() {}
	
	public ShareStatisticsModel(int type, String createdDate, 
			long count, String packageDisplay, int packageId) {
		this.type 			= type;
		this.createdDate 	= createdDate;
		this.count			= count;
		this.packageDisplay = packageDisplay;
		this.packageId		= packageId;
	}

	public int getType() {
		return type;
	}

	public String getCreatedDate() {
		return createdDate;
	}

	public long getCount() {
		return count;
	}

	public String getPackageDisplay() {
		return packageDisplay;
	}

	public int getPackageId() {
		return packageId;
	}
}
