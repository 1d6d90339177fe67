/*
 * Immutable row of registration statistics: a count for one creation date and package, with the
 * date kept as a string exactly as supplied. The only constructor always overwrites the field
 * initializers.
 */
package net.obmevia.dao.omnistore.modal;

public class NewRegisterStatisticsModel {
	private String createdDate = null;
	private long count = 0L;
	private String packageDisplay = null;
	private int packageId = 0;	
	
	public NewRegisterStatisticsModel(String createdDate, long count, String packageDisplay, int packageId) {
		this.createdDate = createdDate;
		this.count = count;
		this.packageDisplay = packageDisplay;
		this.packageId = packageId;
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
