/*
 * Carries the service quota of one account: its package, capacity, bandwidth and transfer limits,
 * session and file-size limits, sharing and encryption settings, expiry and time stamps as text, a
 * backup PC limit, a feature list and a storage type. It is filled either through setters after
 * the no-arg constructor or from the current row of a JDBC ResultSet, and toString prints it on
 * one line for logs. userid and sid are set only through their setters.
 */
package net.obmevia.dao.omnistore.modal;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;

public class UserServiceQuota {
    private long account;
    private int packageId;
    private String packageDisplay;
    private int capacity;
    private int downloadBandWidth;
    private int uploadBandWidth;
    private int download;
    private int upload;
    private int concurrentSession;
    private long maxFileSize;
    private int shareGroup;
    /**
     * Kept as an int flag, 1 when enabled and 0 otherwise, even though the column is read as a
     * boolean.
     */
    private int hasEncryption;
    /**
     * expire and time hold text made by the constructor's formatter, not Date objects, so parsing
     * them back needs the same yyyy-MM-dd HH:mm:ss.SSS pattern.
     */
    private String expire;
    private String time;
    /**
     * The default of 3 survives only with the no-arg constructor; the ResultSet constructor
     * overwrites it, and getInt yields 0, not 3, when MaxBackupPC is SQL NULL.
     */
    private int maxBackupPC = 3;
    private String featureList;
    private String userid;
    private String sid;
    /**
     * Boxed so that a SQL NULL storage type stays null rather than becoming 0.
     */
    private Integer storageType;
    
    public UserServiceQuota() {
        
    }
    
    /**
     * Reads the current row of the result set, which the caller must already have positioned;
     * userid and sid are not read here and stay null.
     */
    public UserServiceQuota(ResultSet rset) throws SQLException {
        // SimpleDateFormat keeps mutable state, and this local instance is not shared between
        // threads; it formats in the JVM default time zone with millisecond precision.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

        account = rset.getLong("Account");
        packageId = rset.getInt("PackageId");
        packageDisplay = rset.getString("PackageDisplay");
        capacity = rset.getInt("Capacity");
        downloadBandWidth = rset.getInt("DownloadBandWidth");
        uploadBandWidth = rset.getInt("UploadBandWidth");
        download = rset.getInt("Download");
        upload = rset.getInt("Upload");
        concurrentSession = rset.getInt("ConcurrentSession");
        maxFileSize = rset.getLong("MaxFileSize");
        shareGroup = rset.getInt("ShareGroup");
        // Turns the boolean column into the 1/0 form; SQL NULL reads as false and so becomes 0.
        hasEncryption = (rset.getBoolean("HasEncryption") ? 1 : 0);
        // Expire and Time must be non-null: getTimestamp returns null for SQL NULL, and calling
        // getTime on that throws NullPointerException, which aborts construction.
        expire = sdf.format(rset.getTimestamp("Expire").getTime());
        time = sdf.format(rset.getTimestamp("Time").getTime());
        maxBackupPC = rset.getInt("MaxBackupPC");
        featureList = rset.getString("FeatureList");
        // getObject keeps SQL NULL as null; the cast needs the driver to return an Integer for
        // this column, or it throws ClassCastException.
        storageType = (Integer) rset.getObject("StorageType");
    }
    
    public long getAccount() {
        return account;
    }
    public void setAccount(long account) {
        this.account = account;
    }
    public int getPackageId() {
        return packageId;
    }
    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }
    public String getPackageDisplay() {
        return packageDisplay;
    }
    public void setPackageDisplay(String packageDisplay) {
        this.packageDisplay = packageDisplay;
    }
    public int getCapacity() {
        return capacity;
    }
    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }
    public int getDownloadBandWidth() {
        return downloadBandWidth;
    }
    public void setDownloadBandWidth(int downloadBandWidth) {
        this.downloadBandWidth = downloadBandWidth;
    }
    public int getUploadBandWidth() {
        return uploadBandWidth;
    }
    public void setUploadBandWidth(int uploadBandWidth) {
        this.uploadBandWidth = uploadBandWidth;
    }
    public int getDownload() {
        return download;
    }
    public void setDownload(int download) {
        this.download = download;
    }
    public int getUpload() {
        return upload;
    }
    public void setUpload(int upload) {
        this.upload = upload;
    }
    public int getConcurrentSession() {
        return concurrentSession;
    }
    public void setConcurrentSession(int concurrentSession) {
        this.concurrentSession = concurrentSession;
    }
    public long getMaxFileSize() {
        return maxFileSize;
    }
    public void setMaxFileSize(long maxFileSize) {
        this.maxFileSize = maxFileSize;
    }
    public int getShareGroup() {
        return shareGroup;
    }
    public void setShareGroup(int shareGroup) {
        this.shareGroup = shareGroup;
    }
    public int getHasEncryption() {
        return hasEncryption;
    }
    public void setHasEncryption(int hasEncryption) {
        this.hasEncryption = hasEncryption;
    }
    public String getExpire() {
        return expire;
    }
    public void setExpire(String expire) {
        this.expire = expire;
    }
    public String getTime() {
        return time;
    }
    public void setTime(String time) {
        this.time = time;
    }
    public int getMaxBackupPC() {
        return maxBackupPC;
    }
    public void setMaxBackupPC(int maxBackupPC) {
        this.maxBackupPC = maxBackupPC;
    }
    public String getFeatureList() {
        return featureList;
    }
    public void setFeatureList(String featureList) {
        this.featureList = featureList;
    }
    public String getUserid() {
        return userid;
    }
    public void setUserid(String userid) {
        this.userid = userid;
    }
    public String getSid() {
        return sid;
    }
    public void setSid(String sid) {
        this.sid = sid;
    }

    /**
     * hasEncryption prints as true only when it is exactly 1, so any other value, e.g. 2, shows as
     * false; userid and sid are left out.
     */
    public String toString() {
        StringBuilder msg = new StringBuilder();
        msg.append("Account:").append(this.account)
            .append(", PackageId:").append(this.packageId)
            .append(", PackageDisplay:").append(this.packageDisplay)
            .append(", Capacity:").append(this.capacity)
            .append(", DownloadBandWidth:").append(this.downloadBandWidth)
            .append(", UploadBandWidth:").append(this.uploadBandWidth)
            .append(", Downlad:").append(this.download)
            .append(", Upload:").append(this.upload)
            .append(", Concurrent Session:").append(this.concurrentSession)
            .append(", MaxFileSize:").append(this.maxFileSize)
            .append(", ShareGroup:").append(this.shareGroup)
            .append(", HasEncryption:").append(this.hasEncryption == 1 ? true : false)
            .append(", Expire:").append(this.expire)
            .append(", Time:").append(this.time)
            .append(", MaxBackupPC:").append(this.maxBackupPC)
            .append(", FeatureList:[").append(this.featureList).append("]")
            .append(", StorageType:[").append(this.storageType).append("]");
        return msg.toString();
    }

	public Integer getStorageType() {
		return storageType;
	}
    
}
