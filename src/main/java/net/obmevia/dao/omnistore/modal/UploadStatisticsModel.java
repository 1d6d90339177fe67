/*
 * Holds one aggregated upload statistic: a type, a created-date string, a file count and total
 * size, and the package id and display name. Values come only from the full constructor.
 */
package net.obmevia.dao.omnistore.modal;

public class UploadStatisticsModel {
	private int							type			= 0;
	private String						createdDate		= null;
	private long						count			= 0;
	private long						totalSize		= 0;
	private int							packageId		= 0;
	private String						packageDisplay	= null;
	
	public UploadStatisticsModel() {}
	
	/**
	 * The argument order is packageId then packageDisplay, the reverse of ShareStatisticsModel's
	 * constructor. The compiler catches the swap there, but it is easy to confuse the two when
	 * editing calls.
	 */
	public UploadStatisticsModel(int type,String createdDate, 
			long count, long totalSize, int packageId, String packageDisplay) {
		this.type			= type;
		this.createdDate	= createdDate;
		this.count			= count;
		this.totalSize		= totalSize;
		this.packageId		= packageId;
		this.packageDisplay = packageDisplay;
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

	public long getTotalSize() {
		return totalSize;
	}

	public int getPackageId() {
		return packageId;
	}

	public String getPackageDisplay() {
		return packageDisplay;
	}
}
