/*
 * Holds one folder record as a mutable bean, built empty, from a full argument list, or from the
 * current row of a JDBC ResultSet. Folder and parent ids are kept as decimal strings and the flags
 * as shorts. The ResultSet constructor leaves computerseq, marks, contributorAccount,
 * timeForSyncCheck, machineName and fInfo null. The argument constructor leaves computerseq and
 * marks null. treeSize has no setter, so only those two constructors change it from its starting
 * 0.
 */
package net.obmevia.dao.omnistore.modal;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

public class UserFolderTable {
	/**
	 * Stays -1 until a constructor or setAccount assigns it.
	 */
	private long account=-1;
	
	private String folderId=null;
	private String parent=null;
	private String display=null;
	private String attribute=null;
	private short issharing  =0;
	private short isencrypted  =0;
	private Date time = null;
	private short isbakfolder =0;
	private short isorideleted =0;
	private String computerseq =null;
	private short ishidden =0;
	private String rawfoldername =null;
	private Long rootFolderId=null;
	private String marks;
	private short isdeleted =0;
	/**
	 * Starts at 0 and changes only when a constructor supplies a value; the argument constructor
	 * may store null here.
	 */
	private Long treeSize = new Long(0);
	private Long contributorAccount =null; //貢獻者
	private Long timeForSyncCheck =null;
	private String machineName =null;
	private String fInfo =null;

	public UserFolderTable(){}
	
	/**
	 * Copies each argument straight into its field with no checks, so null treeSize or
	 * rootFolderId is stored as null.
	 */
	public UserFolderTable(long account, String folderId, String parent, String display,
			String attribute, short issharing, short isencrypted, Date time,
			short isbakfolder, short isorideleted, short ishidden,
			String rawfoldername, Long rootFolderId, short isdeleted, 
			Long treeSize, Long contributorAccount, Long timeForSyncCheck,
			String machineName, String fInfo) {
		super();
		this.account = account;
		this.folderId = folderId;
		this.parent = parent;
		this.display = display;
		this.attribute = attribute;
		this.issharing = issharing;
		this.isencrypted = isencrypted;
		this.time = time;
		this.isbakfolder = isbakfolder;
		this.isorideleted = isorideleted;
		this.ishidden = ishidden;
		this.rawfoldername = rawfoldername;
		this.rootFolderId = rootFolderId;
		this.isdeleted = isdeleted;
		this.treeSize = treeSize;
		this.contributorAccount = contributorAccount;
		this.timeForSyncCheck = timeForSyncCheck;
		this.machineName = machineName;
		this.fInfo = fInfo;
	}
	
	public UserFolderTable(ResultSet rset)throws SQLException{
		account = rset.getLong("Account");
		// Ids are read as numbers and stored as strings, so 12345 becomes "12345" and a SQL NULL
		// becomes "0".
		folderId = String.valueOf(rset.getLong("FolderId"));
		parent = String.valueOf(rset.getLong("Parent"));
		display = rset.getString("Display");
		attribute = rset.getString("Attribute");
		// Flag columns are read with getLong and narrowed to short; NULL gives 0, and only values
		// from -32768 to 32767 keep their value.
		issharing = (short)rset.getLong("IsSharing");
		isencrypted = (short)rset.getLong("IsEncrypted");
		// Time must not be NULL, since getTimestamp would return null and getTime() would throw
		// NullPointerException. The millisecond value is copied into a plain Date.
		time = new Date(rset.getTimestamp("Time").getTime());
		isbakfolder = (short)rset.getLong("IsBackupFolder");
		isorideleted = (short)rset.getLong("IsOrigDeleted");
		rawfoldername = rset.getString("RawFolderName");
		ishidden = (short)rset.getLong("IsHidden");
		isdeleted =(short)rset.getLong("IsDeleted");
		// The object is cast to Long, so the driver must map TreeSize to a Long, as it does for a
		// BIGINT column; NULL keeps the default 0.
		Object treesizeObj = rset.getObject("TreeSize");
		if(null!=treesizeObj){
			treeSize = (Long)treesizeObj;
		}		
		// Cast to Long the same way; NULL leaves rootFolderId null.
		Object rootfolderdiObj =  rset.getObject("RootFolderId");
		if(null!=rootfolderdiObj){
			rootFolderId = (Long)rootfolderdiObj;
		}
	}
	
	public long getAccount() {
		return account;
	}
	public void setAccount(long account) {
		this.account = account;
	}
	public String getFolderId() {
		return folderId;
	}
	public void setFolderId(String folderId) {
		this.folderId = folderId;
	}
	public String getParent() {
		return parent;
	}
	public void setParent(String parent) {
		this.parent = parent;
	}
	public String getDisplay() {
		return display;
	}
	public void setDisplay(String display) {
		this.display = display;
	}
	public String getAttribute() {
		return attribute;
	}
	public void setAttribute(String attribute) {
		this.attribute = attribute;
	}
	public short getIssharing() {
		return issharing;
	}
	public void setIssharing(short issharing) {
		this.issharing = issharing;
	}
	public short getIsencrypted() {
		return isencrypted;
	}
	public void setIsencrypted(short isencrypted) {
		this.isencrypted = isencrypted;
	}
	public Date getTime() {
		return time;
	}
	public void setTime(Date time) {
		this.time = time;
	}
	
	public short getIsbakfolder() {
		return isbakfolder;
	}
	public void setIsbakfolder(short isbakfolder) {
		this.isbakfolder = isbakfolder;
	}
	public short getIsorideleted() {
		return isorideleted;
	}
	public void setIsorideleted(short isorideleted) {
		this.isorideleted = isorideleted;
	}
	public String getComputerseq() {
		return computerseq;
	}
	public void setComputerseq(String computerseq) {
		this.computerseq = computerseq;
	}
	public short getIshidden() {
		return ishidden;
	}
	public void setIshidden(short ishidden) {
		this.ishidden = ishidden;
	}
	public String getRawfoldername() {
		return rawfoldername;
	}
	public void setRawfoldername(String rawfoldername) {
		this.rawfoldername = rawfoldername;
	}

	public Long getRootFolderId() {
		return rootFolderId;
	}
	public void setRootFolderId(Long rootFolderId) {
		this.rootFolderId = rootFolderId;
	}

	public short getIsdeleted() {
		return isdeleted;
	}

	public void setIsdeleted(short isdeleted) {
		this.isdeleted = isdeleted;
	}

	public Long getTreeSize() {
		return treeSize;
	}

	public String getMarks() {
		return marks;
	}

	public void setMarks(String marks) {
		this.marks = marks;
	}
	
	public Long getContributorAccount() {
		return contributorAccount;
	}

	public void setContributorAccount(Long contributorAccount) {
		this.contributorAccount = contributorAccount;
	}

	public Long getTimeForSyncCheck() {
		return timeForSyncCheck;
	}

	public void setTimeForSyncCheck(Long timeForSyncCheck) {
		this.timeForSyncCheck = timeForSyncCheck;
	}

	public String getMachineName() {
		return machineName;
	}

	public void setMachineName(String machineName) {
		this.machineName = machineName;
	}

	public String getfInfo() {
		return fInfo;
	}

	public void setfInfo(String fInfo) {
		this.fInfo = fInfo;
	}

	/**
	 * time, isdeleted, treeSize and marks are not printed.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("Account=").append(account);
		sb.append(", FolderId=").append(folderId);
		sb.append(", Parent=").append(parent);		
		sb.append(", RootFolderId=").append(rootFolderId);		
		sb.append(", Display=").append(display);
		sb.append(", IsSharing=").append(issharing);
		sb.append(", IsEncrypted=").append(isencrypted);
		sb.append(", IsBackupFolder=").append(isbakfolder);
		sb.append(", IsOrigDeleted=").append(isorideleted);
		sb.append(", IsHidden=").append(ishidden);
		sb.append(", RawFolderName=").append(rawfoldername);
		sb.append(", Attribute=").append(attribute);
		sb.append(", ComputerSeq=").append(computerseq);
		sb.append(", ContributorAccount=").append(contributorAccount); //貢獻者
		sb.append(", TimeForSyncCheck=").append(timeForSyncCheck);
		sb.append(", MachineName=").append(machineName);
		sb.append(", FInfo=").append(fInfo);
		
		return sb.toString();
	}
	
}
