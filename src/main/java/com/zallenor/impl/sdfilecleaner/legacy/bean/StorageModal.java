/*
 * Holds one storage drive row: its address, drive name, group id and status codes. isHealth
 * reports whether the pair status is 0.
 */
package com.zallenor.impl.sdfilecleaner.legacy.bean;

import java.sql.ResultSet;
import java.sql.SQLException;

public class StorageModal {
	private String driveId;
	private String driveLetter;
	private String pairId;
	private String address;

	private Integer pairStatus;// 0 is good
	private Integer healthStatus;

	public StorageModal() {
	}

	/**
	 * Fills address, driveLetter, pairId and pairStatus from the current row, leaving driveId and
	 * healthStatus null. JDBC getInt returns 0 for SQL NULL, so a NULL State reads as 0 and
	 * isHealth then returns true.
	 */
	public StorageModal(ResultSet rset) throws SQLException {

		address = rset.getString("IP");
		driveLetter = rset.getString("DriveName");
		pairId = rset.getString("DriveGroupId");
		pairStatus = rset.getInt("State");
	}

	public String getDriveId() {
		return driveId;
	}

	public void setDriveId(String driveId) {
		this.driveId = driveId;
	}

	public String getDriveLetter() {
		return driveLetter;
	}

	public void setDriveLetter(String driveLetter) {
		this.driveLetter = driveLetter;
	}

	public String getPairId() {
		return pairId;
	}

	public void setPairId(String pairId) {
		this.pairId = pairId;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * Unboxes the field, so it throws NullPointerException while pairStatus is null, as it is
	 * after the no-argument constructor.
	 */
	public int getPairStatus() {
		return pairStatus;
	}

	public void setPairStatus(int pairStatus) {
		this.pairStatus = pairStatus;
	}

	/**
	 * Unboxes the field, so it throws NullPointerException until setHealthStatus has been called,
	 * because neither constructor sets it.
	 */
	public int getHealthStatus() {
		return healthStatus;
	}

	public void setHealthStatus(int healthStatus) {
		this.healthStatus = healthStatus;
	}

	public boolean isHealth() {
		// The null check comes first, so the comparison with 0 never unboxes null.
		if (pairStatus == null || pairStatus != 0) {
			return false;
		}
		return true;
	}

}
