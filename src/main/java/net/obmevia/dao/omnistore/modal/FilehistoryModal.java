/*
 * Carries one history entry for a file: its display name, parent id, version, size, creation time
 * and user id. The only constructor reads these by column name from the current ResultSet row.
 * Setters allow later edits, and toString renders the values on one line for logging.
 */
package net.obmevia.dao.omnistore.modal;

import java.sql.ResultSet;
import java.sql.SQLException;

public class FilehistoryModal {
	private String _display;
	private long _parent;
	private String _version;
	private long _fileSize;
	private String _createTime;
	private String _userId;	
	
	/**
	 * Reads the row under the cursor and raises SQLException for a missing column. Version and
	 * CreateTime are read with getString, so their text form is whatever the driver produces for
	 * those columns.
	 */
	public FilehistoryModal(ResultSet rset) throws SQLException {
		//select Display, Parent, Version, FileSize, CreateTime, UserId
		this._display = rset.getString("Display");
		this._parent = rset.getLong("Parent");
		this._version = rset.getString("Version");
		this._fileSize = rset.getLong("FileSize");
		this._createTime = rset.getString("CreateTime");
		this._userId = rset.getString("UserId");
	}

	public String getdisplay(){
		return _display;
	}
	public void setdisplay(String display){
		this._display = display;
	}
	
	public long getparent(){
		return _parent;
	}
	public void setparent(long parent){
		this._parent = parent;
	}
	
	public String getversion(){
		return _version;
	}	
	public void setversion(String version){
		this._version = version;
	}	
	public long getfileSize(){
		return _fileSize;
	}	
	public void setfileSize(long fileSize){
		this._fileSize = fileSize;
	}
	public String getcreateTime(){
		return this._createTime;
	}
	public void setcreateTime(String createTime){
		this._createTime = createTime;
	}	
	public String getuserId(){
		return this._userId;
	}
	public void setuserId(String userId){
		this._userId = userId;
	}
	
	public String toString() {
		StringBuilder msg = new StringBuilder();
		msg.append("display:").append(this._display).append(", ");
		msg.append("parent:").append(this._parent).append(", ");
		msg.append("createTime:").append(this._createTime).append(", ");
		msg.append("version:").append(this._version).append(", ");
		msg.append("fileSize:").append(this._fileSize).append(", ");
		msg.append("userId:").append(this._userId);
		
		return msg.toString();
	}	
}
