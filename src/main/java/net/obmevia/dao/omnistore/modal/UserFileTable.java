/*
 * Holds one file record as a mutable bean, filled either column by column from a JDBC ResultSet or
 * through its setters. The ResultSet constructor reads most columns but leaves parentDisplay,
 * parentRawDisplay, issharing, checked, the metadata count and date, the text and video sizes, and
 * marks at their field defaults. Two setters derive values instead of just storing them.
 * setRawfilename falls back to decoding display from Base64. setFileextension falls back to
 * rawfilename or the decoded display, then fills mimetype from MimeTypeDAO's cache. So display
 * must be set before either setter, and rawfilename before setFileextension.
 */
package net.obmevia.dao.omnistore.modal;

import com.zallenor.utils.codec.Base64;

import java.io.UnsupportedEncodingException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

import net.obmevia.dao.omnistore.MimeTypeDAO;

public class UserFileTable {
	private long account;
	private long fileid;
	private long parent;
	/**
	 * Both name setters Base64-decode this value as UTF-8 text when no raw name is given, so it
	 * holds the encoded form of the name.
	 */
	private String display = null;
	private String parentDisplay = null;
	private String parentRawDisplay = null;
	private long filesize;
	private String location1 = null;
	private String location2 = null;
	private String attribute = null;
	/**
	 * Flags are plain ints; the ResultSet constructor reads them with getShort, so a SQL NULL
	 * arrives as 0.
	 */
	private int isdeleted = 0;
	private int isencrypted = 0;
	private int issharing = 0;
	private int isinfected = 0;
	private int isbackup = 0;
	/**
	 * Starts at 1 for beans made with the no-arg constructor; the ResultSet constructor always
	 * overwrites it from the Version column.
	 */
	private int version = 1;
	private int checked;
	private String fileextension = null;
	private String rawfilename = null;
	private String mimetype = null;
	private String virusPatternFileVersion = null;
	private int totalTrunk = 0;
	private String uploadIP = null;
	private int status = 0;
	private long metadatamodifiedcount;
	private Date metadatalastmodified = null;
	private int isorigdeleted = 0;
	
	private String checksum = null;
	private String SID = null;
	private long pastversionsize;
	private Date time = null;
    private Date lastScanTime = null;
    private long textfilesize;
    private long videofilesize;
    /**
     * These Long wrappers keep SQL NULL apart from 0, because the ResultSet constructor checks
     * getObject before calling getLong; timeForSyncCheck below is read the same way.
     */
    private Long lastChangeTime = null;
    private Long rootFolderId = null;
    private Long csid = null;
    private String marks = null;
    private Long contributorAccount;
    private int privacyNorms = 0;
    
    private Long timeForSyncCheck;
    private String machineName;
	
    private String fInfo;
    
	public UserFileTable() {}
	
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

	public int getIsorigdeleted() {
		return isorigdeleted;
	}

	public void setIsorigdeleted(int isorigdeleted) {
		this.isorigdeleted = isorigdeleted;
	}


	/**
	 * Reads only the row the cursor is on and does not move it; each named column must exist in
	 * the result, or the JDBC getter throws SQLException.
	 */
	public UserFileTable(ResultSet rset) throws SQLException{
		account = rset.getLong("Account");
		fileid = rset.getLong("FileId");
		parent = rset.getLong("Parent");
		display = rset.getString("Display");
		filesize = rset.getLong("FileSize");
		location1 = rset.getString("Location1");
		location2 = rset.getString("Location2");
		attribute = rset.getString("Attribute");		
		isdeleted = rset.getShort("IsDeleted");
		isencrypted = rset.getShort("IsEncrypted");
		// getTimestamp gives null for NULL, so time and lastScanTime may be null; the Timestamp is
		// kept as a Date.
		time = rset.getTimestamp("Time");
		lastScanTime =  rset.getTimestamp("LastScanTime");
		totalTrunk = rset.getInt("TotalTrunk");
		version = rset.getInt("Version");
		isorigdeleted = rset.getShort("IsOrigDeleted");		
		uploadIP = rset.getString("UploadIP");
		isinfected = rset.getShort("IsInfected");
		virusPatternFileVersion = rset.getString("VirusPatternFileVersion");
		fileextension = rset.getString("FileExtension");
		rawfilename = rset.getString("RawFileName");
		mimetype = rset.getString("MimeType");
		isbackup = rset.getShort("IsBackupFile");
		status = rset.getInt("Status");		
		
		checksum = rset.getString("Checksum");
		SID = rset.getString("SID");		
		pastversionsize = rset.getLong("PastVersionSize");
		// getObject is checked first because getLong alone turns NULL into 0; a NULL
		// LastChangeTime leaves the field null, while a stored 0 becomes 0L.
		lastChangeTime = (rset.getObject("LastChangeTime") == null)?null:rset.getLong("LastChangeTime");
		rootFolderId = (rset.getObject("RootFolderId") == null)?null:rset.getLong("RootFolderId");
		csid = (rset.getObject("CSID") == null)?null:rset.getLong("CSID");
		// Unlike the Long fields above, this uses getLong with no NULL check, so a NULL
		// contributorAccount becomes 0 and the field is never null after this constructor.
		contributorAccount = rset.getLong("contributorAccount");
		privacyNorms = rset.getInt("privacyNorms");

		timeForSyncCheck = (null == rset.getObject("TimeForSyncCheck"))?null:rset.getLong("TimeForSyncCheck");
		machineName = rset.getString("MachineName");
		fInfo = rset.getString("FInfo");
	}
	
	public long getAccount() {
		return account;
	}

	public void setAccount(long account) {
		this.account = account;
	}

	public long getFileid() {
		return fileid;
	}

	public void setFileid(long fileid) {
		this.fileid = fileid;
	}

	public long getParent() {
		return parent;
	}

	public void setParent(long parent) {
		this.parent = parent;
	}

	public String getDisplay() {
		return display;
	}

	public void setDisplay(String display) {
		this.display = display;
	}

	public String getParentDisplay() {
		return parentDisplay;
	}

	public void setParentDisplay(String parentdisplay) {
		this.parentDisplay = parentdisplay;
	}
	
	public String getParentRawDisplay() {
		return parentRawDisplay;
	}

	public void setParentRawDisplay(String parentRawDisplay) {
		this.parentRawDisplay = parentRawDisplay;
	}

	public long getFilesize() {
		return filesize;
	}

	public void setFilesize(long filesize) {
		this.filesize = filesize;
	}

	public String getLocation1() {
		return location1;
	}

	public void setLocation1(String location1) {
		this.location1 = location1;
	}

	public String getLocation2() {
		return location2;
	}

	public void setLocation2(String location2) {
		this.location2 = location2;
	}

	public String getAttribute() {
		return attribute;
	}

	public void setAttribute(String attribute) {
		this.attribute = attribute;
	}

	public int getIsdeleted() {
		return isdeleted;
	}

	public void setIsdeleted(int isdeleted) {
		this.isdeleted = isdeleted;
	}
	
	public int getIsencrypted() {
		return isencrypted;
	}

	public void setIsencrypted(int isencrypted) {
		this.isencrypted = isencrypted;
	}

	public int getIssharing() {
		return issharing;
	}

	public void setIssharing(int issharing) {
		this.issharing = issharing;
	}
	
	public int getIsbackup() {
		return isbackup;
	}

	public void setIsbackup(int isbackup) {
		this.isbackup = isbackup;
	}

	public Date getTime() {
		return time;
	}

	public void setTime(Date time) {
		this.time = time;
	}
	
	public Date getLastScanTime() {
		return lastScanTime;
	}

	public void setLastScanTime(Date lastScanTime) {
		this.lastScanTime = lastScanTime;
	}
	
	public int getIsinfected() {
		return isinfected;
	}

	public void setIsinfected(int isinfected) {
		this.isinfected = isinfected;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}	
	
	public int getChecked() {
		return checked;
	}

	public void setChecked(int checked) {
		this.checked = checked;
	}
	
	public String getFileextension() {
		return fileextension;
	}
	public String getVirusPatternFileVersion() {
		return virusPatternFileVersion;
	}

	public void setVirusPatternFileVersion(String virusPatternFileVersion) {
		this.virusPatternFileVersion = virusPatternFileVersion;
	}

	public int getTotalTrunk() {
		return totalTrunk;
	}

	public void setTotalTrunk(int totalTrunk) {
		this.totalTrunk = totalTrunk;
	}

	public String getUploadIP() {
		return uploadIP;
	}

	public void setUploadIP(String uploadIP) {
		this.uploadIP = uploadIP;
	}

	public int getStatus() {
		return status;
	}
	
	public void setStatus(int status) {
		this.status = status;
	}
	
	public String getChecksum() {
		return checksum;
	}
	public void setChecksum(String checksum) {
		this.checksum = checksum;
	}
	public String getSID() {
		return SID;
	}

	public void setSID(String sid) {
		SID = sid;
	}

	public long getPastVersionSize(){
		return pastversionsize;
	}
	
	public long getTextFileSize(){
		return textfilesize;
	}
	
	public long getVideoFileSize(){
		return videofilesize;
	}

	public void setPastVersionSize(long pastVersionSize){
		this.pastversionsize = pastVersionSize;
	}
	
	public void setTextFileSize(long textFileSize){
		this.textfilesize = textFileSize;
	}
	
	public void setVideoFileSize(long videoFileSize){
		this.videofilesize = videoFileSize;
	}

	/**
	 * A non-empty argument is stored as given; otherwise the extension is the lowercased text
	 * after the last dot of rawfilename, or else of display decoded as Base64 UTF-8. For example
	 * "Report.Final.PDF" gives "pdf", "README" gives "" and "notes." gives "". After any branch a
	 * non-blank extension is looked up in MimeTypeDAO's cache.
	 */
	public void setFileextension(String fileextension) {		
		if(fileextension==null || fileextension.length()==0){
			int pos = 0;
			// rawfilename is checked before display, so once it is non-empty display is never
			// consulted here.
			if(this.rawfilename != null && this.rawfilename.length() > 0){
				pos = this.rawfilename.lastIndexOf(".");
				if(pos>=0){
					this.fileextension = this.rawfilename.substring(pos+1).toLowerCase();
				}else{
					this.fileextension = "";
				}
			}else if(this.display != null && this.display.length() > 0){
				String fileName = null;

				// If decoding throws UnsupportedEncodingException, fileName stays null and the
				// extension is left as it was.
				try {
					fileName = new String(Base64.decodeFast(this.display), "UTF8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				if(fileName != null){
					pos = fileName.lastIndexOf(".");
					// When the decoded name has no dot, nothing here assigns fileextension, so it
					// keeps its earlier value; the rawfilename path sets "" in the same case.
					if(pos!=-1){
						try {
							this.fileextension = fileName.substring(pos+1).toLowerCase();
						} catch (StringIndexOutOfBoundsException e) {
						}
					}
				}
			}else{
				// With neither name known the extension becomes "", so no MIME lookup follows.
				this.fileextension = "";				
			}
		}else{
			this.fileextension = fileextension;
		}
		
		// trim() makes an all-space extension skip the lookup too; otherwise whatever the cache
		// returns replaces any mimetype set before.
		if(this.fileextension != null && this.fileextension.trim().length()>0){
			MimeTypeDAO mimeType = MimeTypeDAO.getInstance();
			mimetype = mimeType.getTypeNameFromCache(this.fileextension);
		}
	}
	
	public String getRawfilename() {
		return rawfilename;
	}

	/**
	 * A non-empty argument is stored as given; otherwise the name is rebuilt by Base64-decoding
	 * display as UTF-8, or set to "" when display is null or empty. If the decode throws
	 * UnsupportedEncodingException, the field keeps its earlier value.
	 */
	public void setRawfilename(String rawfilename) {
		if(rawfilename==null || rawfilename.length()==0){
			try {
				if(this.display!=null && this.display.length()>0){
					this.rawfilename = new String(Base64.decode(this.display),"UTF8");
				}else{
					this.rawfilename = "";
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}else{
			this.rawfilename = rawfilename;
		}		
	}	
	/**
	 * Holds whatever was set last, by setMimetype directly or as a side effect of
	 * setFileextension.
	 */
	public String getMimetype() {
		return mimetype;
	}

	public void setMimetype(String mimetype) {		
		this.mimetype = mimetype;
	}
	public long getMetadatamodifiedcount() {
		return metadatamodifiedcount;
	}

	public void setMetadatamodifiedcount(long metadatamodifiedcount) {
		this.metadatamodifiedcount = metadatamodifiedcount;
	}

	public Date getMetadatalastmodified() {
		return metadatalastmodified;
	}

	public void setMetadatalastmodified(Date metadatalastmodified) {
		this.metadatalastmodified = metadatalastmodified;
	}
	
	public Long getLastChangeTime() {
		return lastChangeTime;
	}

	public void setLastChangeTime(Long lastChangeTime) {
		this.lastChangeTime = lastChangeTime;
	}
	
	public Long getRootFolderId() {
		return rootFolderId;
	}

	public void setRootFolderId(Long rootFolderId) {
		this.rootFolderId = rootFolderId;		
	}
	public Long getCSID() {
		return csid;
	}

	public void setCSID(Long csid) {
		this.csid = csid;		
	}
	
	public String getMarks() {
		return marks;
	}

	public void setMarks(String marks) {
		this.marks = marks;
	}
	
	@Override
	public String toString() {		
		return toDebugString(false);
	}	
	
	public String toDebugString() {		
		return toDebugString(true);
	}	
	
	/**
	 * toString passes false, so the four name fields (display, rawfilename and both parent names)
	 * appear only when showAll is true. isbackup, checked, isorigdeleted, marks, the metadata
	 * values, timeForSyncCheck, machineName and fInfo are never printed.
	 */
	public String toDebugString(boolean showAll) {
		StringBuilder builder = new StringBuilder();
		
		builder.append("Account:").append(account);
		builder.append(", FileId:").append(fileid);
		builder.append(", Parent:").append(parent);
		builder.append(", RootFolderId:").append(rootFolderId);

		if(showAll){
			builder.append(", Display:").append(display);
			builder.append(", RowFilename:").append(rawfilename);
			builder.append(", ParentDisplay:").append(parentDisplay);
			builder.append(", ParentRawDisplay:").append(parentRawDisplay);
		}
		builder.append(", FileSize:").append(filesize);
		builder.append(", Location1:").append(location1);
		builder.append(", Location2:").append(location2);
		builder.append(", Attribute:").append(attribute);
		builder.append(", IsDeleted:").append(isdeleted);
		builder.append(", IsEncrypted:").append(isencrypted);
		builder.append(", IsSharing:").append(issharing);
		builder.append(", IsInfected:").append(isinfected);
		builder.append(", Version:").append(version);
		builder.append(", FileExtension:").append(fileextension);
		builder.append(", MIMEType:").append(mimetype);
		builder.append(", VirusPatternFileVersion:").append(virusPatternFileVersion);
		builder.append(", TotalTrunk:").append(totalTrunk);
		builder.append(", UploadIP:").append(uploadIP);
		builder.append(", PastVersionSize:").append(pastversionsize);
		builder.append(", TextFileSize:").append(textfilesize);
		builder.append(", VideoFileSize:").append(videofilesize);
		builder.append(", Checksum:").append(checksum);
		builder.append(", SID:").append(SID);
		builder.append(", Status:").append(status);
		builder.append(", LastScanTime:").append(lastScanTime);
		builder.append(", Time:").append(time);
		builder.append(", LastChangeTime:").append(lastChangeTime);
		builder.append(", CSID:").append(csid);
		builder.append(", contributorAccount:").append(contributorAccount);
		builder.append(", privacyNorms:").append(privacyNorms);
		return builder.toString();
	}

	public Long getContributorAccount() {
		return contributorAccount;
	}

	public void setContributorAccount(Long contributorAccount) {
		this.contributorAccount = contributorAccount;
	}

	public int getPrivacyNorms() {
		return privacyNorms;
	}

	public void setPrivacyNorms(int privacyNorms) {
		this.privacyNorms = privacyNorms;
	}
	
}
