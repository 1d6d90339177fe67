/*
 * One stored-content record, keyed by CSID, holding a checksum, file size, two location strings,
 * an infection flag, a count, a status and a storage type. It is filled either through setters or
 * from the current row of a ResultSet.
 */
package net.obmevia.dao.omnistore.modal;

import java.sql.ResultSet;
import java.sql.SQLException;

public class ChecksumTable {
	private long _csid;
	private String _checksum;
	private long _fileSize;
	private String _location1;
	private String _location2;
	private boolean _isInfected;
	private long _count;
	private String _status;
	/**
	 * storageType is an Integer rather than an int, so a database NULL can be kept as null instead
	 * of turning into 0.
	 */
	private Integer storageType;
	
	public ChecksumTable() {
	}
	
	/**
	 * Reads the row the cursor is on; the caller must already have called next(), and a missing
	 * column raises SQLException.
	 */
	public ChecksumTable(ResultSet rset) throws SQLException{
		this._csid = rset.getLong("CSID");
		this._checksum = rset.getString("Checksum");
		this._fileSize =rset.getLong("FileSize");
		this._location1 = rset.getString("Location1");
		this._location2 = rset.getString("Location2");
		// Under JDBC, getBoolean returns false for a NULL column, and getLong returns 0.
		this._isInfected = rset.getBoolean("IsInfected");
		this._count = rset.getLong("Count");
		this._status =rset.getString("Status");
		// getObject returns null for a NULL column, so storageType stays null here, unlike the
		// primitive fields above.
		this.storageType = (Integer)rset.getObject("StorageType");
	}
	
	public long getCSID() {
		return _csid;
	}
	
	public void setCSID(long _csid) {
		this._csid = _csid;
	}

	public String getChecksum() {
		return _checksum;
	}

	public void setChecksum(String _checksum) {
		this._checksum = _checksum;
	}

	public long getFileSize() {
		return _fileSize;
	}
	
	public void setFileSize(long size) {
		this._fileSize = size;
	}

	public String getLocation1() {
		return _location1;
	}

	public void setLocation1(String _location1) {
		this._location1 = _location1;
	}

	public String getLocation2() {
		return _location2;
	}

	public void setLocation2(String _location2) {
		this._location2 = _location2;
	}

	public boolean isInfected() {
		return _isInfected;
	}
	
	/**
	 * This setter is named isInfected and differs from the getter only by its boolean parameter.
	 */
	public void isInfected(boolean infected) {
		this._isInfected = infected;
	}

	public long getCount() {
		return _count;
	}

	public void setCount(long _count) {
		this._count = _count;
	}

	public String getStatus() {
		return _status;
	}

	public void setStatus(String _status) {
		this._status = _status;
	}
	
	@Override
	public String toString() {
		StringBuilder msg= new StringBuilder();
		msg.append("CSID:").append(_csid);
		msg.append(", Checksum:").append(_checksum);
		msg.append(", FileSize:").append(_fileSize);
		msg.append(", Location1:").append(_location1);
		msg.append(", Location2:").append(_location2);
		msg.append(", IsInfected:").append(_isInfected);
		msg.append(", Count:").append(_count);
		msg.append(", Status:").append(_status);
		msg.append(", StorageType").append(storageType);
		return msg.toString();
	}

	public void setStorageType(Integer storageType) {
		this.storageType = storageType;
	}

	public Integer getStorageType() {
		return storageType;
	}
	

}
