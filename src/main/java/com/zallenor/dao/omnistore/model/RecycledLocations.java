/*
 * Carries a recycled entry's two location strings and a folder flag, with an optional creation
 * time and serial id. It is immutable once built, exposing getters only, and toString prints all
 * five fields on one line.
 */
package com.zallenor.dao.omnistore.model;

import java.util.Date;

public class RecycledLocations {
	private Date createdTime;
	private Long serialId;
	private String location1;
	private String location2;
	private boolean isFolder;
	
	/**
	 * Delegates with createdTime and serialId both null, so their getters return null for objects
	 * built this way.
	 */
	public RecycledLocations(
			String location1,
			String location2,
			boolean isFolder) {
		this(null, null, location1, location2, isFolder);
	}
	
	public RecycledLocations(
		Date createdTime, 
		Long serialId,
		String location1,
		String location2,
		boolean isFolder) {
		this.createdTime = createdTime;
		this.serialId = serialId;
		this.location1 = location1;
		this.location2 = location2;
		this.isFolder = isFolder;
	}
	
	public Date getCreatedTime() {
		return createdTime;
	}

	public String getLocation1() {
		return location1;
	}

	public String getLocation2() {
		return location2;
	}

	public boolean isFolder() {
		return isFolder;
	}

	public Long getSerialId() {
		return serialId;
	}

	@Override
    public String toString() {
        StringBuilder sb = new StringBuilder("RecycledLocations=>");
        sb.append(" createdTime:").append(createdTime);
        sb.append(" serialId:").append(serialId);
        sb.append(" location1:").append(location1);
        sb.append(" location2:").append(location2);
        sb.append(" isFolder:").append(isFolder);
        return sb.toString();
    }
	
}
