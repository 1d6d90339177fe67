/*
 * Plain holder for one entry in a folder listing: name and display strings, sharing, encryption,
 * ownership, backup, deletion and infection values, sizes, version and time stamps, and paging
 * counts. Every getter and setter stores or returns the value as given, with no checks or
 * conversions. toString joins most fields into one comma-separated line for logging.
 */
package net.obmevia.dao.omnistore.modal;

public class FolderBrowseBaseModel {
	/**
	 * String fields start null and stay null until a caller sets them.
	 */
	private String _tag;
	private String _name;
	private String _version;
	private String _disp;
	private String _desc;
	private String _sharelink;
	private String _domain;
	private String _author;
	private String _id;
	private String _status;
	private String _base64display;
	private String _attribute;
	/**
	 * Boolean flags start false except _isowner, which starts true; getIsowner returns true unless
	 * setIsowner(false) is called.
	 */
	private boolean _issharing = false;
	private boolean _isencrypt = false;
	/**
	 * _size and _treesize are independent values; neither is derived from the other here.
	 */
	private long _size;
	private long _treesize;
	private boolean _isowner = true;
	private boolean _isbackup = false;
	private boolean _isorigdeleted = false;
	/**
	 * Starts at 0 because it has no initializer.
	 */
	private int _isinfected;
	private boolean _ispublic = false;
	private String _headversion;
	private String _createdtime;
	private String _markid;
	/**
	 * These counts exist on a single entry as well as on FolderBrowseModel, and nothing here ties
	 * them to a list size.
	 */
	private int _recCount = 0;
	private int _totalCount = 0;
	/**
	 * The folder flag is a String, not a boolean, so it holds whatever text callers store.
	 */
	private String _isFolder;
	private boolean _isGroupAware = false;
	/**
	 * A boxed Long, so it can be null; unboxing the getter result into a long throws
	 * NullPointerException when it is unset.
	 */
	private Long _timeForSyncCheck;
	private String _machineName;
	private String _fInfo;	
	
	public boolean getIsGroupAware() {
		return _isGroupAware;
	}
	public void setIsGroupAware(boolean is_isGroupAware) {
		this._isGroupAware = is_isGroupAware;
	}
	public String getIsFolder() {
		return _isFolder;
	}
	public void setIsFolder(String isFolder) {
		this._isFolder = isFolder;
	}
	public int getRecCount() {
		return _recCount;
	}
	/**
	 * The count setters accept any int, including negatives.
	 */
	public void setTotalCount(int totalCount) {
		this._totalCount = totalCount;
	}
	public int getTotalCount() {
		return _totalCount;
	}
	public void setRecCount(int recCount) {
		this._recCount = recCount;
	}
	public boolean getIsbackup(){
		return _isbackup;
	}
	public void setIsbackup(boolean isbackup){
		this._isbackup = isbackup;
	}	
	public boolean getIsorigdeleted(){
		return _isorigdeleted;
	}
	public void setIsorigdeleted(boolean isorigdeleted){
		this._isorigdeleted = isorigdeleted;
	}	
	public int getIsinfected(){
		return _isinfected;
	}
	public void setIsinfected(int isinfected){
		this._isinfected = isinfected;
	}	
	public boolean getIspublic(){
		return _ispublic;
	}
	public void setIspublic(boolean ispublic){
		this._ispublic = ispublic;
	}	
	public String getHeadversion(){
		return _headversion;
	}
	/**
	 * Stores into _headversion, which is separate from the _version written by setVersion.
	 */
	public void setHeadversion(String version){
		this._headversion = version;
	}	
	public String getCreatedtime(){
		return _createdtime;
	}
	public void setCreatedtime(String createdtime){
		this._createdtime = createdtime;
	}	
	public String getMarkid(){
		return _markid;
	}
	public void setMarkid(String markid){
		this._markid = markid;
	}	
	public String getId(){
		return _id;
	}
	public void setId(String id){
		this._id = id;
	}	
	public String getStatus(){
		return _status;
	}
	public void setStatus(String status){
		this._status = status;
	}	
	public String getBase64display(){
		return _base64display;
	}
	/**
	 * Stores the string unchanged; unlike FileItemInfo.setDisplay, no Base64 decoding happens
	 * here.
	 */
	public void setBase64display(String base64display){
		this._base64display = base64display;
	}
	public String getAttribute(){
		return _attribute;
	}
	public void setAttribute(String attribute){
		this._attribute = attribute;
	}	
	public boolean getIssharing(){
		return _issharing;
	}
	public void setIssharing(boolean issharing){
		this._issharing = issharing;
	}	
	public boolean getIsencrypt(){
		return _isencrypt;
	}
	public void setIsencrypt(boolean isencrypt){
		this._isencrypt = isencrypt;
	}	
	public long getSize(){
		return _size;
	}
	public void setSize(long size){
		this._size = size;
	}	
	public long getTreesize(){
		return _treesize;
	}
	public void setTreesize(long treesize){
		this._treesize = treesize;
	}
	public boolean getIsowner(){
		return _isowner;
	}
	public void setIsowner(boolean isowner){
		this._isowner = isowner;
	}	
	public String getTag(){
		return _tag;
	}	
	public void setTag(String tag){
		this._tag = tag;
	}	
	public String getName(){
		return _name;
	}	
	public void setName(String name){
		this._name = name;
	}
	public String getVersion(){
		return _version;
	}	
	public void setVersion(String version){
		this._version = version;
	}	
	public String getDisp(){
		return _disp;
	}	
	public void setDisp(String disp){
		this._disp = disp;
	}
	public String getDesc(){
		return _desc;
	}	
	public void setDesc(String desc){
		this._desc = desc;
	}	
	public String getSharelink(){
		return this._sharelink;
	}
	public void setSharelink(String sharelink){
		this._sharelink = sharelink;
	}	
	public String getDomain(){
		return this._domain;
	}
	public void setDomain(String domain){
		this._domain = domain;
	}	
	public String getAuthor(){
		return this._author;
	}
	public void setAuthor(String author){
		this._author = author;
	}	

	public Long getTimeForSyncCheck() {
		return _timeForSyncCheck;
	}
	
	public void setTimeForSyncCheck(Long _timeForSyncCheck) {
		this._timeForSyncCheck = _timeForSyncCheck;
	}
	
	public String getMachineName() {
		return _machineName;
	}
	
	public void setMachineName(String _machineName) {
		this._machineName = _machineName;
	}
	
	public String getFInfo() {
		return _fInfo;
	}
	
	/**
	 * Stored and returned as opaque text.
	 */
	public void setFInfo(String _fInfo) {
		this._fInfo = _fInfo;
	}
	
	/**
	 * Leaves out _recCount, _totalCount and _isFolder. A null field, such as an unset
	 * _timeForSyncCheck, prints as "null" because StringBuilder appends null as that text.
	 */
	public String toString() {
		StringBuilder msg = new StringBuilder();
		msg.append("tag:").append(this._tag).append(",");
		msg.append("name:").append(this._name).append(",");
		msg.append("version:").append(this._version).append(",");
		msg.append("disp:").append(this._disp).append(",");
		msg.append("desc:").append(this._desc).append(",");
		msg.append("sharelink:").append(this._sharelink).append(",");
		msg.append("domain:").append(this._domain).append(",");
		msg.append("author:").append(this._author).append(",");
		msg.append("id:").append(this._id).append(",");
		msg.append("status:").append(this._status).append(",");
		msg.append("base64display:").append(this._base64display).append(",");
		msg.append("attribute:").append(this._attribute).append(",");
		msg.append("issharing:").append(this._issharing).append(",");
		msg.append("isencrypt:").append(this._isencrypt).append(",");
		msg.append("size:").append(this._size).append(",");

		msg.append("isowner:").append(this._isowner).append(",");
		msg.append("isbackup:").append(this._isbackup).append(",");
		msg.append("isorigdeleted:").append(this._isorigdeleted).append(",");
		msg.append("isinfected:").append(this._isinfected).append(",");
		msg.append("ispublic:").append(this._ispublic).append(",");

		msg.append("isGroupAware:").append(this._isGroupAware).append(",");
		msg.append("headversion:").append(this._headversion).append(",");
		msg.append("createdtime:").append(this._createdtime).append(",");
		msg.append("markid:").append(this._markid).append(",");
		msg.append("treesize:").append(this._treesize).append(",");
		msg.append("_timeForSyncCheck:").append(this._timeForSyncCheck).append(",");
		msg.append("_machineName:").append(this._machineName).append(",");
		msg.append("_fInfo:").append(this._fInfo);		
		return msg.toString();
	}
}
