/*
 * Holds one row of quota and token data for an account, with a dirty flag per field that records
 * which values were assigned. The no-argument, field-by-field and copy constructors mark all
 * seventeen flags true, and each setter marks its own flag true. The ResultSet constructor copies
 * each column by name and leaves every flag false, so a freshly loaded row starts with no field
 * marked. No method here reads or resets the flags. Equality and hashing look only at Account, so
 * two instances with different quotas but the same account compare equal.
 */
package net.obmevia.dao.omnistore.modal;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

public class ServiceQuotaAndTokenModel {
	private long  Account = 0;
	private int PackageId = 0;
	private String PackageDisplay = null;
	private int Capacity = 0;
	private int DownloadBandwidth = 0;
	private int UploadBandwidth = 0;
	private int Download = 0;
	private int Upload = 0;
	private int ConcurrentSession = 0;
	private int MaxFileSize = 0;
	private int ShareGroup = 0;
	private boolean HasEncryption = false;
	private String Expire = null;
	private Timestamp Time = null;
	/**
	 * This is the only field with a non-zero default. It survives only the no-argument
	 * constructor, because every other constructor overwrites it; a row whose column is SQL NULL
	 * yields 0 through getInt, not 3.
	 */
	private int MaxBackupPC = 3;
	private String UserId = null;
	private String Sid = null;
	
	/**
	 * Each flag pairs with the data field of the same suffix and becomes true whenever that field
	 * is assigned through a constructor or setter. The transient modifier keeps them out of any
	 * serialization that honours it, so a restored copy would have every flag false.
	 */
	transient private boolean _dirty_Account = false;
	transient private boolean _dirty_PackageId = false;
	transient private boolean _dirty_PackageDisplay = false;
	transient private boolean _dirty_Capacity = false;
	transient private boolean _dirty_DownloadBandwidth = false;
	transient private boolean _dirty_UploadBandwidth = false;
	transient private boolean _dirty_Download = false;
	transient private boolean _dirty_Upload = false;
	transient private boolean _dirty_ConcurrentSession = false;
	transient private boolean _dirty_MaxFileSize = false;
	transient private boolean _dirty_ShareGroup = false;
	transient private boolean _dirty_HasEncryption = false;
	transient private boolean _dirty_Expire = false;
	transient private boolean _dirty_Time = false;
	transient private boolean _dirty_MaxBackupPC = false;
	transient private boolean _dirty_UserId = false;
	transient private boolean _dirty_Sid = false;
	
	/**
	 * Marks every field dirty even though all values are still defaults. A consumer that writes
	 * only dirty fields would therefore write all of them, including null strings, zeros and
	 * MaxBackupPC 3.
	 */
	public ServiceQuotaAndTokenModel() {
		 _dirty_Account = true;
	  	 _dirty_PackageId = true;
		 _dirty_PackageDisplay = true;
		 _dirty_Capacity = true;
		 _dirty_DownloadBandwidth = true;
		 _dirty_UploadBandwidth = true;
		 _dirty_Download = true;
		 _dirty_Upload = true;
		 _dirty_ConcurrentSession = true;
		 _dirty_MaxFileSize = true;
	 	 _dirty_ShareGroup = true;
		 _dirty_HasEncryption = true;
		 _dirty_Expire = true;
		 _dirty_Time = true;
		 _dirty_MaxBackupPC = true;
		 _dirty_UserId = true;
		 _dirty_Sid = true;
	}
	
	/**
	 * Parameters shadow the fields of the same name, which is why each assignment needs the this
	 * prefix. No value is checked, so nulls and negative numbers are stored as given.
	 */
	public ServiceQuotaAndTokenModel(long Account, int PackageId, String PackageDisplay,
									 int Capacity,
									 int DownloadBandwidth, int UploadBandwidth,
									 int Download, int Upload,
									 int ConcurrentSession, int MaxFileSize,
									 int ShareGroup, boolean HasEncryption, String Expire,
									 Timestamp Time, int MaxBackupPC, String UserId,
									 String Sid) {
		
		this.Account = Account;
		_dirty_Account = true;
		
		this.PackageId = PackageId;
		_dirty_PackageId = true;
		
		this.PackageDisplay = PackageDisplay;
		_dirty_PackageDisplay = true;
		
		this.Capacity = Capacity;
		_dirty_Capacity = true;
		
		this.DownloadBandwidth = DownloadBandwidth;
	 	_dirty_DownloadBandwidth = true;
	 	
	 	this.UploadBandwidth = UploadBandwidth;
	 	_dirty_UploadBandwidth = true;
	 	
	 	this.Download = Download;
	 	_dirty_Download = true;
	 	
	 	this.Upload = Upload;
	 	_dirty_Upload = true;
	 	
	 	this.ConcurrentSession = ConcurrentSession;
	 	_dirty_ConcurrentSession = true;
	 	
	 	this.MaxFileSize = MaxFileSize;
	 	_dirty_MaxFileSize = true;
	 	
	 	this.ShareGroup = ShareGroup;
	 	_dirty_ShareGroup = true;
	 	 
		this.HasEncryption = HasEncryption;
		_dirty_HasEncryption = true;
	 	
	 	this.Expire = Expire;
	 	_dirty_Expire = true;
	 	
	 	this.Time = Time;
	 	_dirty_Time = true;
	 	
	 	this.MaxBackupPC = MaxBackupPC;
	 	_dirty_MaxBackupPC = true;
	 	
	 	this.UserId = UserId;
	 	_dirty_UserId = true;
	 	
	 	this.Sid = Sid;
	 	_dirty_Sid = true;
	}
	
	/**
	 * Copies the values but not the source's flags: the new object always has every flag true.
	 * PackageDisplay, Expire, UserId, Sid and Time are copied by reference, so the copy shares the
	 * same mutable Timestamp as the source. A null argument throws NullPointerException on the
	 * first field read.
	 */
	public ServiceQuotaAndTokenModel(ServiceQuotaAndTokenModel that) {
		this.Account = that.Account;
		_dirty_Account = true;
		this.PackageId = that.PackageId;
		_dirty_PackageId = true;
		this.PackageDisplay = that.PackageDisplay;
		_dirty_PackageDisplay = true;
		this.Capacity = that.Capacity;
		_dirty_Capacity = true;
		this.DownloadBandwidth = that.DownloadBandwidth;
	 	_dirty_DownloadBandwidth = true;
	 	this.UploadBandwidth = that.UploadBandwidth;
	 	_dirty_UploadBandwidth = true;
	 	this.Download = that.Download;
	 	_dirty_Download = true;
	 	this.Upload = that.Upload;
	 	_dirty_Upload = true;
	 	this.ConcurrentSession = that.ConcurrentSession;
	 	_dirty_ConcurrentSession = true;
	 	this.MaxFileSize = that.MaxFileSize;
	 	_dirty_MaxFileSize = true;
	 	this.ShareGroup = that.ShareGroup;
	 	_dirty_ShareGroup = true;
	 	this.HasEncryption = that.HasEncryption;
	 	_dirty_HasEncryption = true;
	 	this.Expire = that.Expire;
	 	_dirty_Expire = true;
	 	this.Time = that.Time;
	 	_dirty_Time = true;
	 	this.MaxBackupPC = that.MaxBackupPC;
	 	_dirty_MaxBackupPC = true;
	 	this.UserId = that.UserId;
	 	_dirty_UserId = true;
	 	this.Sid = that.Sid;
	 	_dirty_Sid = true;
	}
	
	/**
	 * Reads the row the cursor currently points at, so the caller must have positioned it, for
	 * example with next(). A missing column name raises SQLException. For SQL NULL, getLong,
	 * getInt and getBoolean return 0 or false, while getString and getTimestamp return null.
	 */
	public ServiceQuotaAndTokenModel(ResultSet rset) throws SQLException {
		this.Account = rset.getLong("Account");
		this.PackageId = rset.getInt("PackageId");
		this.PackageDisplay = rset.getString("PackageDisplay");
		this.Capacity = rset.getInt("Capacity");
		this.DownloadBandwidth = rset.getInt("DownloadBandwidth");
	 	this.UploadBandwidth = rset.getInt("UploadBandwidth");
	 	this.Download = rset.getInt("Download");
	 	this.Upload = rset.getInt("Upload");
	 	this.ConcurrentSession = rset.getInt("ConcurrentSession");
	 	this.MaxFileSize = rset.getInt("MaxFileSize");
	 	this.ShareGroup = rset.getInt("ShareGroup");
	 	this.HasEncryption = rset.getBoolean("HasEncryption");
	 	this.Expire = rset.getString("Expire");
	 	this.Time = rset.getTimestamp("Time");
	 	this.MaxBackupPC = rset.getInt("MaxBackupPC");
	 	this.UserId = rset.getString("UserId");
	 	this.Sid = rset.getString("Sid");				 	
	}
	
	public long getAccount() { return Account; }
	public int getPackageId() { return PackageId; }
	public String getPackageDisplay() {	return PackageDisplay; }
	public int getCapacity() { return Capacity; }
	public int getDownloadBandwidth() { return DownloadBandwidth; }
	public int getUploadBandwidth() { return UploadBandwidth; }
	public int getDownload() { return Download; }
	public int getUpload() { return Upload; }
	public int getConcurrentSession() { return ConcurrentSession; }
	public int getMaxFileSize() { return MaxFileSize; }
	public int getShareGroup() { return ShareGroup; }
	public boolean getHasEncryption() { return HasEncryption; }
	public String getExpire() { return Expire; }
	public Timestamp getTime() { return Time; }
	public int getMaxBackupPC() { return MaxBackupPC; }
	public String getUserId() { return UserId; }
	public String getSid() { return Sid; }
	
	/**
	 * Each setter marks its field dirty even when the new value equals the old one, so setting
	 * Capacity to its current value still flags it.
	 */
	public void setAccount(long Account) { this.Account = Account; _dirty_Account = true; }
	public void setPackageId(int PackageId) { this.PackageId = PackageId; _dirty_PackageId = true; }
	public void setPackageDisplay(String PackageDisplay) { this.PackageDisplay = PackageDisplay; _dirty_PackageDisplay = true; }
	public void setCapacity(int Capacity) { this.Capacity = Capacity; _dirty_Capacity = true; }
	public void setDownloadBandwidth(int DownloadBandwidth) { this.DownloadBandwidth = DownloadBandwidth; _dirty_DownloadBandwidth = true; }
	public void setUploadBandwidth(int UploadBandwidth) { this.UploadBandwidth = UploadBandwidth; _dirty_UploadBandwidth = true; }
	public void setDownload(int Download) { this.Download = Download; _dirty_Download = true; }
	public void setUpload(int Upload) { this.Upload = Upload; _dirty_Upload = true; }
	public void setConcurrentSession(int ConcurrentSession) { this.ConcurrentSession = ConcurrentSession; _dirty_ConcurrentSession = true; }
	public void setMaxFileSize(int MaxFileSize) { this.MaxFileSize = MaxFileSize; _dirty_MaxFileSize = true; }
	public void setShareGroup(int ShareGroup) { this.ShareGroup = ShareGroup; _dirty_ShareGroup = true; }
	public void setHasEncryption(boolean HasEncryption) { this.HasEncryption = HasEncryption; _dirty_HasEncryption = true; }
	public void setExpire(String Expire) { this.Expire = Expire; _dirty_Expire = true; }
	public void setTime(Timestamp Time) { this.Time = Time; _dirty_Time = true; }
	public void setMaxBackupPC(int MaxBackupPC) { this.MaxBackupPC = MaxBackupPC; _dirty_MaxBackupPC = true; }
	public void setUserId(String UserId) { this.UserId = UserId; _dirty_UserId = true; }
	public void setSid(String Sid) { this.Sid = Sid; _dirty_Sid = true; }
	
	/**
	 * Only Account decides equality; package, quota and token fields are ignored. This matches
	 * hashCode, which also uses only Account.
	 */
	public boolean equals(Object rhs) {
		if(this == rhs) return true;
		if (!(rhs instanceof ServiceQuotaAndTokenModel)) return false;
		final ServiceQuotaAndTokenModel o = (ServiceQuotaAndTokenModel) rhs;
		return Account == o.Account;
	}
	
	public int hashCode() {
		// Folds the 64-bit account into 32 bits by XOR-ing its high and low halves, the same
		// result as Long.hashCode. For Account 0x100000002, the high half is 1 and the low half is
		// 2, giving 3.
		return (int) (Account ^ (Account >>> 32));
	}
	
	public String toString() {
		// Sid is not part of the output. Every other field is appended in declaration order.
		final StringBuilder sb = new StringBuilder("UserServiceQuotaModel=>");
		sb.append(" Account:").append(Account);
		sb.append(" PackageId:").append(PackageId);
		sb.append(" PackageDisplay:").append(PackageDisplay);
		sb.append(" Capacity:").append(Capacity);
		sb.append(" DownloadBandwidth:").append(DownloadBandwidth);
		sb.append(" UploadBandwidth:").append(UploadBandwidth);
		sb.append(" Download:").append(Download);
		sb.append(" Upload:").append(Upload);
		sb.append(" ConcurrentSession:").append(ConcurrentSession);
		sb.append(" MaxFileSize:").append(MaxFileSize);
		sb.append(" ShareGroup:").append(ShareGroup);
		sb.append(" HasEncryption:").append(HasEncryption);
		sb.append(" Expire:").append(Expire);
		sb.append(" Time:").append(Time);
		sb.append(" MaxBackupPC:").append(MaxBackupPC);
		sb.append(" UserId:").append(UserId);
		
		return sb.toString();
	}
}
