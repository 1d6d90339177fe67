/*
 * Carries the state of one upload transaction. An instance is either filled through setters or
 * built from the current row of a JDBC ResultSet whose column names match the fields. Nullable
 * Long and list fields stay null when the row has no value, while columns read with primitive
 * getters fall back to JDBC defaults. toString and toDebugString render the fields for logging;
 * they differ only in whether the display name is shown, and both format the timestamp in GMT.
 */
package net.obmevia.dao.omnistore.modal;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

public class UploadTransaction {
	private String transactionId = null;
	private String fileDisplay = null;
	private Long parent = null;
	private String checksum = null;
	private String checksumGen = null;
	private Long fileId = null;
	private Long fileSize = null;
	private String attribute = null;
	private int isEncrypted = 0;  //0 : none, 1 : crypto file
	private int isBackup = 0;     //0 : none, 1 : is backup
	private Long syncFolderId = null;
	private ArrayList<String> location = null;
	private ArrayList<String> orgLocation = null;
	private String pairId = null;
	private Timestamp time = null;
	private Long uploaderAccount;
	public UploadTransaction() { }
	/**
	 * Reads only the row the cursor points at, so the caller must position it, for example with
	 * next(), before calling. A null ResultSet gives the same all-default object as the no-arg
	 * constructor. Every column named below must exist in the result, or the JDBC call throws
	 * SQLException.
	 */
	public UploadTransaction(ResultSet rset) throws SQLException {
		if(rset != null) {
			transactionId = rset.getString("TransactionId");
			fileDisplay = rset.getString("FileDisplay");
			// getLong returns 0 for SQL NULL, so a missing Parent becomes 0 rather than null;
			// SyncFolderId below behaves the same way.
			parent = rset.getLong("Parent");
			checksum = rset.getString("Checksum");
			isEncrypted = rset.getInt("IsEncrypted");
			isBackup = rset.getInt("IsBackup");
			time = rset.getTimestamp("Time");
			// Checking getObject first keeps fileId null for SQL NULL, where getLong alone would
			// give 0.
			fileId = rset.getObject("FileId") == null ? null : rset.getLong("FileId");
			syncFolderId = rset.getLong("SyncFolderId");
			checksumGen = rset.getString("ChecksumGen");
			pairId = rset.getString("PairId");
			attribute = rset.getString("Attribute");
			// A NULL column casts to null; a non-null value must come back from the driver as a
			// Long for the cast to succeed.
			uploaderAccount = (Long)rset.getObject("UploaderAccount");
			// The list is built only when at least one column is non-null, and blank values are
			// skipped while order is kept. For example, Location1 = "  " and Location2 = "b" gives
			// [b]. Both blank gives an empty list, not null, and both NULL leaves location null.
			if(rset.getString("Location1") != null || rset.getString("Location2") != null) {
				String l1 = rset.getString("Location1");
				String l2 = rset.getString("Location2");
				ArrayList<String> loc = new ArrayList<String>();
				int i = 0;
				if(l1 != null && l1.trim().length() > 0) loc.add(i++, l1);
				if(l2 != null && l2.trim().length() > 0) loc.add(i, l2);
				location = loc;
			}
			// Follows the same rule as Location: OrgLocation1 comes first, blanks are dropped, and
			// the field is null only when both columns are NULL.
			if(rset.getString("OrgLocation1") != null || rset.getString("OrgLocation2") != null) {
				String l1 = rset.getString("OrgLocation1");
				String l2 = rset.getString("OrgLocation2");
				ArrayList<String> orgLoc = new ArrayList<String>();
				int i = 0;
				if(l1 != null && l1.trim().length() > 0) orgLoc.add(i++, l1);
				if(l2 != null && l2.trim().length() > 0) orgLoc.add(i, l2);
				orgLocation = orgLoc;
			}
			// Left null when FileSize is SQL NULL, so callers can tell an unknown size from zero.
			if(rset.getObject("FileSize") != null)
				fileSize = rset.getLong("FileSize");
		}
	}
	public String getTransactionId() {
		return transactionId;
	}
	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}
	public String getFileDisplay() {
		return fileDisplay;
	}
	public void setFileDisplay(String fileDisplay) {
		this.fileDisplay = fileDisplay;
	}
	public Long getParent() {
		return parent;
	}
	/**
	 * Takes a primitive, so parent cannot be set back to null through this setter; setFileId and
	 * setSyncFolderId work the same way.
	 */
	public void setParent(long parent) {
		this.parent = parent;
	}
	public String getChecksum() {
		return checksum;
	}
	public void setChecksum(String checksum) {
		this.checksum = checksum;
	}
	public Long getFileId() {
		return fileId;
	}
	public void setFileId(long fileId) {
		this.fileId = fileId;
	}
	public Long getFileSize() {
		return fileSize;
	}
	public void setFileSize(Long fileSize) {
		this.fileSize = fileSize;
	}
	public String getAttribute() {
		return attribute;
	}
	public void setAttribute(String attribute) {
		this.attribute = attribute;
	}
	public int getIsEncrypted() {
		return isEncrypted;
	}
	public void setIsEncrypted(int isEncrypted) {
		this.isEncrypted = isEncrypted;
	}
	public int getIsBackup() {
		return isBackup;
	}
	public void setIsBackup(int isBackup) {
		this.isBackup = isBackup;
	}
	public Long getSyncFolderId() {
		return syncFolderId;
	}
	public void setSyncFolderId(long syncFolderId) {
		this.syncFolderId = syncFolderId;
	}
	public ArrayList<String> getLocation() {
		return location;
	}
	public void setLocation(ArrayList<String> location) {
		this.location = location;
	}
	public ArrayList<String> getOrgLocation() {
		return orgLocation;
	}
	public void setOrgLocation(ArrayList<String> orgLocation) {
		this.orgLocation = orgLocation;
	}
	public String getPairId() {
		return pairId;
	}
	public void setPairId(String pairId) {
		this.pairId = pairId;
	}
	public Timestamp getTime() {
		return time;
	}
	public void setTime(Timestamp time) {
		this.time = time;
	}
	public String getChecksumGen() {
		return checksumGen;
	}
	public void setChecksumGen(String checksumGen) {
		this.checksumGen = checksumGen;
	}
	/**
	 * Passes false, so the default string form leaves out the display name.
	 */
	public String toString() {
		return toDebugString(false);
	}
	public String toDebugString() {
		return toDebugString(true);
	}
	/**
	 * show decides only whether FileDisplay is included. Attribute, PairId, SyncFolderId and
	 * UploaderAccount are never printed.
	 */
	public String toDebugString(boolean show) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
		// Using GMT makes the output independent of the server's default time zone; a null time
		// prints as null.
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
		StringBuilder msg = new StringBuilder();
		msg.append("TransactionId=").append(transactionId);
		if(show) msg.append(", FileDisplay=").append(fileDisplay);
		msg.append(", Parent=").append(parent)
		   .append(", FileId=").append(fileId)
		   .append(", FileSize=").append(fileSize)
		   .append(", IsEncrypted=").append(isEncrypted)
		   .append(", IsBackup=").append(isBackup)
		   .append(", Location=").append(location)
		   .append(", OrgLocation=").append(orgLocation)
		   .append(", Checksum=[").append(checksum).append("]")
		   .append(", checksumGen=[").append(checksumGen).append("]")
		   .append(", Time=").append(time == null ? null : sdf.format(time));
		return msg.toString();
	}
	public Long getUploaderAccount() {
		return uploaderAccount;
	}
	public void setUploaderAccount(Long uploaderAccount) {
		this.uploaderAccount = uploaderAccount;
	}
}
