/*
 * Maps one row of FileDiffTrunkTable onto an object and writes it back with JDBC. Each column has
 * a value field and a dirty flag. Constructors and setters raise the flags. insert and update
 * build their SQL text from the raised flags, then bind values by walking the flags again in the
 * same column order, so placeholder count and order always agree. delete, equals and hashCode go
 * by id alone. Each write method opens and closes its own PreparedStatement, but the caller keeps
 * ownership of the Connection.
 */
package com.zallenor.dao.omnistore.model;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

public class FileDiffTrunkModel {

	/**
	 * Row key: update's and delete's where clause use it, and equals and hashCode compare only
	 * this value.
	 */
	private long id = 0;
	private long Fileid = 0;
	private int Version = 0;
	private String TrunkFolderPath1 = null;
	private String TrunkFolderPath2 = null;
	private long FileSize = 0;
	/**
	 * Defaults to the moment the object is built, so a row inserted without setCreateTime records
	 * construction time, not insert time.
	 */
	private java.sql.Timestamp CreateTime = new java.sql.Timestamp(
			System.currentTimeMillis());
	private long CSID = 0;
	private String SID = null;
	private long ContributorAccount = 0;
	private int PrivacyNorms = 0;

	// Only columns flagged dirty are written by insert and update
	private transient boolean _dirty_id = false;
	private transient boolean _dirty_Fileid = false;
	private transient boolean _dirty_Version = false;
	private transient boolean _dirty_TrunkFolderPath1 = false;
	private transient boolean _dirty_TrunkFolderPath2 = false;
	private transient boolean _dirty_FileSize = false;
	private transient boolean _dirty_CreateTime = false;
	private transient boolean _dirty_CSID = false;
	private transient boolean _dirty_SID = false;
	private transient boolean _dirty_ContributorAccount = false;
	private transient boolean _dirty_PrivacyNorms = false;

	/**
	 * Raises every flag, so a first insert lists all eleven columns, including id as 0 unless
	 * setId is called first.
	 */
	public FileDiffTrunkModel() {
		_dirty_id = true;
		_dirty_Fileid = true;
		_dirty_Version = true;
		_dirty_TrunkFolderPath1 = true;
		_dirty_TrunkFolderPath2 = true;
		_dirty_FileSize = true;
		_dirty_CreateTime = true;
		_dirty_CSID = true;
		_dirty_SID = true;
		_dirty_ContributorAccount = true;
		_dirty_PrivacyNorms = true;
	}

	/**
	 * Every flag is raised, so insert or update writes all the values passed here.
	 */
	public FileDiffTrunkModel(long id, long Fileid, int Version, String TrunkFolderPath1,
			String TrunkFolderPath2, long FileSize, Timestamp CreateTime,
			long CSID, String SID, long ContributorAccount, int PrivacyNorms) {
		this.id = id;
		_dirty_id = true;
		this.Fileid = Fileid;
		_dirty_Fileid = true;
		this.Version = Version;
		_dirty_Version = true;
		this.TrunkFolderPath1 = TrunkFolderPath1;
		_dirty_TrunkFolderPath1 = true;
		this.TrunkFolderPath2 = TrunkFolderPath2;
		_dirty_TrunkFolderPath2 = true;
		this.FileSize = FileSize;
		_dirty_FileSize = true;
		this.CreateTime = CreateTime;
		_dirty_CreateTime = true;
		this.CSID = CSID;
		_dirty_CSID = true;
		this.SID = SID;
		_dirty_SID = true;
		this.ContributorAccount = ContributorAccount;
		_dirty_ContributorAccount = true;
		this.PrivacyNorms = PrivacyNorms;
		_dirty_PrivacyNorms = true;
	}

	/**
	 * Flags are raised whatever state the source's flags are in. CreateTime and the strings are
	 * copied by reference, so both objects share one Timestamp instance.
	 */
	public FileDiffTrunkModel(FileDiffTrunkModel that) {
		this.id = that.id;
		_dirty_id = true;
		this.Fileid = that.Fileid;
		_dirty_Fileid = true;
		this.Version = that.Version;
		_dirty_Version = true;
		this.TrunkFolderPath1 = that.TrunkFolderPath1;
		_dirty_TrunkFolderPath1 = true;
		this.TrunkFolderPath2 = that.TrunkFolderPath2;
		_dirty_TrunkFolderPath2 = true;
		this.FileSize = that.FileSize;
		_dirty_FileSize = true;
		this.CreateTime = that.CreateTime;
		_dirty_CreateTime = true;
		this.CSID = that.CSID;
		_dirty_CSID = true;
		this.SID = that.SID;
		_dirty_SID = true;
		this.ContributorAccount = that.ContributorAccount;
		_dirty_ContributorAccount = true;
		this.PrivacyNorms = that.PrivacyNorms;
		_dirty_PrivacyNorms = true;
	}

	/**
	 * Reads columns by label, so the result set must carry all eleven names or the getter throws
	 * SQLException. The flags stay false here, so update returns 0 until a setter or makeDirty
	 * raises one.
	 */
	public FileDiffTrunkModel(ResultSet rset) throws SQLException {
		this.id = rset.getLong("id");
		this.Fileid = rset.getLong("Fileid");
		this.Version = rset.getInt("Version");
		this.TrunkFolderPath1 = rset.getString("TrunkFolderPath1");
		this.TrunkFolderPath2 = rset.getString("TrunkFolderPath2");
		this.FileSize = rset.getLong("FileSize");
		this.CreateTime = rset.getTimestamp("CreateTime");
		this.CSID = rset.getLong("CSID");
		this.SID = rset.getString("SID");
		this.ContributorAccount = rset.getLong("ContributorAccount");
		this.PrivacyNorms = rset.getInt("PrivacyNorms");
	}

	public int update(Connection conn) throws SQLException {
		// _dirty_id is not tested, and update never writes id. Calling only setId therefore
		// returns 0 without touching the database.
		if (!(_dirty_Fileid || _dirty_Version || _dirty_TrunkFolderPath1 || _dirty_TrunkFolderPath2
				|| _dirty_FileSize || _dirty_CreateTime || _dirty_CSID || _dirty_SID || _dirty_ContributorAccount
				|| _dirty_PrivacyNorms)) {
			return 0;
		}
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(makeUpdateSQL());
			// Indexes must follow makeUpdateSQL's column order exactly; adding a column means
			// changing both methods in step.
			int i = 1;
			if (_dirty_Fileid) {
				stmt.setLong(i++, this.Fileid);
			}
			if (_dirty_Version) {
				stmt.setInt(i++, this.Version);
			}
			if (_dirty_TrunkFolderPath1) {
				stmt.setString(i++, this.TrunkFolderPath1);
			}
			if (_dirty_TrunkFolderPath2) {
				stmt.setString(i++, this.TrunkFolderPath2);
			}
			if (_dirty_FileSize) {
				stmt.setLong(i++, this.FileSize);
			}
			if (_dirty_CreateTime) {
				stmt.setTimestamp(i++, this.CreateTime);
			}

			if (_dirty_CSID) {
				stmt.setLong(i++, this.CSID);
			}
			if (_dirty_SID) {
				stmt.setString(i++, this.SID);
			}
			if (_dirty_ContributorAccount) {
				stmt.setLong(i++, this.ContributorAccount);
			}
			if (_dirty_PrivacyNorms) {
				stmt.setInt(i++, this.PrivacyNorms);
			}
			
			// Fills the where placeholder after the SET values. With Version and SID dirty, they
			// take indexes 1 and 2 and id takes 3.
			stmt.setLong(i++, this.id);
			
			// Returns the affected row count, 0 when no row has this id.
			return stmt.executeUpdate();
		} finally {
			// Runs even if binding or execution throws; only the statement is closed, the
			// connection is left to the caller.
			if (stmt != null) {
				stmt.close();
			}
		}
	}

	/**
	 * Emits one "col = ?" per dirty column. For Version and SID dirty it yields "update
	 * FileDiffTrunkTable set Version = ?, SID = ? where id = ?".
	 */
	private String makeUpdateSQL() {
		StringBuilder sb = new StringBuilder(256);
		sb.append("update FileDiffTrunkTable set ");
		boolean needcomma = false;
		if (_dirty_Fileid) {
			sb.append("Fileid = ?");
			needcomma = true;
		}
		if (_dirty_Version) {
			if (needcomma)
				sb.append(", ");
			sb.append("Version = ?");
			needcomma = true;
		}
		if (_dirty_TrunkFolderPath1) {
			if (needcomma)
				sb.append(", ");
			sb.append("TrunkFolderPath1 = ?");
			needcomma = true;
		}
		if (_dirty_TrunkFolderPath2) {
			if (needcomma)
				sb.append(", ");
			sb.append("TrunkFolderPath2 = ?");
			needcomma = true;
		}
		if (_dirty_FileSize) {
			if (needcomma)
				sb.append(", ");
			sb.append("FileSize = ?");
			needcomma = true;
		}
		if (_dirty_CreateTime) {
			if (needcomma)
				sb.append(", ");
			sb.append("CreateTime = ?");
			needcomma = true;
		}
		if (_dirty_CSID) {
			if (needcomma)
				sb.append(", ");
			sb.append("CSID = ?");
			needcomma = true;
		}
		if (_dirty_SID) {
			if (needcomma)
				sb.append(", ");
			sb.append("SID = ?");
			needcomma = true;
		}
		if (_dirty_ContributorAccount) {
			if (needcomma)
				sb.append(", ");
			sb.append("ContributorAccount = ?");
			needcomma = true;
		}
		// As the final column it has no later entry needing a separator, so needcomma is not set.
		if (_dirty_PrivacyNorms) {
			if (needcomma)
				sb.append(", ");
			sb.append("PrivacyNorms = ?");
		}
		sb.append(" where id = ?");
		return sb.toString();
	}

	/**
	 * Forces a write of every column, for example to make a model read from a ResultSet insert or
	 * update all its values.
	 */
	public void makeDirty() {
		_dirty_id = true;
		_dirty_Fileid = true;
		_dirty_Version = true;
		_dirty_TrunkFolderPath1 = true;
		_dirty_TrunkFolderPath2 = true;
		_dirty_FileSize = true;
		_dirty_CreateTime = true;
		_dirty_CSID = true;
		_dirty_SID = true;
		_dirty_ContributorAccount = true;
		_dirty_PrivacyNorms = true;
	}

	/**
	 * Neither insert nor update clears flags themselves, so repeated updates rewrite the same
	 * columns until this is called.
	 */
	public void makeClean() {
		_dirty_id = false;
		_dirty_Fileid = false;
		_dirty_Version = false;
		_dirty_TrunkFolderPath1 = false;
		_dirty_TrunkFolderPath2 = false;
		_dirty_FileSize = false;
		_dirty_CreateTime = false;
		_dirty_CSID = false;
		_dirty_SID = false;
		_dirty_ContributorAccount = false;
		_dirty_PrivacyNorms = false;
	}

	/**
	 * id is bound whenever its flag is set, so the key value comes from this object rather than
	 * the database. Returns the row count from executeUpdate.
	 */
	public int insert(Connection conn) throws SQLException {

		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(makeInsertSQL());
			int i = 1;
			if (_dirty_id)
				stmt.setLong(i++, this.id);
			if (_dirty_Fileid)
				stmt.setLong(i++, this.Fileid);
			if (_dirty_Version)
				stmt.setInt(i++, this.Version);
			if (_dirty_TrunkFolderPath1)
				stmt.setString(i++, this.TrunkFolderPath1);
			if (_dirty_TrunkFolderPath2)
				stmt.setString(i++, this.TrunkFolderPath2);
			if (_dirty_FileSize)
				stmt.setLong(i++, this.FileSize);
			if (_dirty_CreateTime)
				stmt.setTimestamp(i++, this.CreateTime);
			if (_dirty_CSID)
				stmt.setLong(i++, this.CSID);
			if (_dirty_SID)
				stmt.setString(i++, this.SID);
			if (_dirty_ContributorAccount)
				stmt.setLong(i++, this.ContributorAccount);
			if (_dirty_PrivacyNorms)
				stmt.setInt(i++, this.PrivacyNorms);
			return stmt.executeUpdate();
		} finally {
			if (stmt != null)
				stmt.close();
		}
	}

	/**
	 * Every column name is followed by a space before the next comma. For id and Fileid dirty this
	 * gives "insert into FileDiffTrunkTable (id ,Fileid ) values (?, ?)".
	 */
	private String makeInsertSQL() {
		StringBuilder sb = new StringBuilder(256);
		sb.append("insert into FileDiffTrunkTable (");
		int fieldcount = 0;
		if (_dirty_id) {
			sb.append("id ");
			fieldcount++;
		}
		if (_dirty_Fileid) {
			if (fieldcount > 0)
				sb.append(',');
			sb.append("Fileid ");
			fieldcount++;
		}
		if (_dirty_Version) {
			if (fieldcount > 0)
				sb.append(',');
			sb.append("Version ");
			fieldcount++;
		}
		if (_dirty_TrunkFolderPath1) {
			if (fieldcount > 0)
				sb.append(',');
			sb.append("TrunkFolderPath1 ");
			fieldcount++;
		}
		if (_dirty_TrunkFolderPath2) {
			if (fieldcount > 0)
				sb.append(',');
			sb.append("TrunkFolderPath2 ");
			fieldcount++;
		}
		if (_dirty_FileSize) {
			if (fieldcount > 0)
				sb.append(',');
			sb.append("FileSize ");
			fieldcount++;
		}
		if (_dirty_CreateTime) {
			if (fieldcount > 0)
				sb.append(',');
			sb.append("CreateTime ");
			fieldcount++;
		}
		if (_dirty_CSID) {
			if (fieldcount > 0)
				sb.append(',');
			sb.append("CSID ");
			fieldcount++;
		}
		if (_dirty_SID) {
			if (fieldcount > 0)
				sb.append(',');
			sb.append("SID ");
			fieldcount++;
		}
		if (_dirty_ContributorAccount) {
			if (fieldcount > 0)
				sb.append(',');
			sb.append("ContributorAccount ");
			fieldcount++;
		}
		if (_dirty_PrivacyNorms) {
			if (fieldcount > 0)
				sb.append(',');
			sb.append("PrivacyNorms ");
			fieldcount++;
		}

		sb.append(") values (");
		// fieldcount is decremented after each test, so a comma follows every placeholder but the
		// last. For 3 this gives "?, ", "?, ", "?", joined as "?, ?, ?".
		while (fieldcount-- > 0) {
			sb.append('?');
			if (fieldcount > 0)
				sb.append(", ");
		}
		sb.append(')');
		return sb.toString();
	}

	/**
	 * Ignores the dirty flags; only the current id decides which row is removed.
	 */
	public int delete(Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("DELETE FROM FileDiffTrunkTable WHERE id=?");
			int i = 1;
			stmt.setLong(i++, this.id);
			return stmt.executeUpdate();
		} finally {
			DBUtils.closeQuietly(stmt);
		}
	}

	//===========Getter Methods ============//
	public long getId() {
		return id;
	}

	public long getFileid() {
		return Fileid;
	}

	public int getVersion() {
		return Version;
	}

	public String getTrunkFolderPath1() {
		return TrunkFolderPath1;
	}
	
	public String getTrunkFolderPath2() {
		return TrunkFolderPath2;
	}
	
	public long getFileSize() {
		return FileSize;
	}
	
	public java.sql.Timestamp getCreateTime() {
		return CreateTime;
	}

	public long getCSID() {
		return CSID;
	}
	public String getSID() {
		return SID;
	}
	public long getContributorAccount() {
		return ContributorAccount;
	}
	public int getPrivacyNorms() {
		return PrivacyNorms;
	}
	
	//===========Setter Methods ============//
	
	public void setId(long id) {
		// The new id is used both as the inserted key and as the row update and delete target, so
		// changing it redirects those calls.
		this.id = id;
		_dirty_id = true;
	}

	public void setFileid(long Fileid) {
		this.Fileid = Fileid;
		_dirty_Fileid = true;
	}

	public void setVersion(int Version) {
		this.Version = Version;
		_dirty_Version = true;

	}

	public void setTrunkFolderPath1(String TrunkFolderPath1) {
		this.TrunkFolderPath1 = TrunkFolderPath1;
		_dirty_TrunkFolderPath1 = true;
	}
	
	public void setTrunkFolderPath2(String TrunkFolderPath2) {
		this.TrunkFolderPath2 = TrunkFolderPath2;
		_dirty_TrunkFolderPath2 = true;
	}
	
	public void setFileSize(long FileSize) {
		this.FileSize = FileSize;
		_dirty_FileSize = true;

	}
	
	public void setCreateTime(java.sql.Timestamp CreateTime) {
		this.CreateTime = CreateTime;
		_dirty_CreateTime = true;
	}

	public void setCSID(long CSID) {
		this.CSID = CSID;
		_dirty_CSID = true;
	}
	public void setSID(String SID) {
		this.SID = SID;
		_dirty_SID = true;
	}
	public void setContributorAccount(long ContributorAccount) {
		this.ContributorAccount = ContributorAccount;
		_dirty_ContributorAccount = true;
	}
	public void setPrivacyNorms(int PrivacyNorms) {
		this.PrivacyNorms = PrivacyNorms;
		_dirty_PrivacyNorms = true;
	}

	/**
	 * Two models with the same id are equal even if every other field differs.
	 */
	public boolean equals(Object rhs) {
		if (this == rhs)
			return true;
		if (!(rhs instanceof FileDiffTrunkModel))
			return false;
		FileDiffTrunkModel o = (FileDiffTrunkModel) rhs;
		return (this.id == o.id);
	}

	public int hashCode() {
		// Folds the high 32 bits into the low 32 so both halves of the key count. For id
		// 0x100000002 it gives 1 ^ 2 = 3, and it agrees with equals because both use id alone.
		return (int) (this.id ^ (this.id >>> 32));
	}

	/**
	 * Lists every field, not just dirty ones; null strings and a null CreateTime appear as "null".
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder("FileDiffTrunkModel=>");
		sb.append(" id:").append(this.id);
		sb.append(" Fileid:").append(this.Fileid);
		sb.append(" Version:").append(this.Version);
		sb.append(" TrunkFolderPath1:").append(this.TrunkFolderPath1);
		sb.append(" TrunkFolderPath2:").append(this.TrunkFolderPath2);
		sb.append(" FileSize:").append(this.FileSize);
		sb.append(" CreateTime:").append(this.CreateTime);
		sb.append(" CSID:").append(this.CSID);
		sb.append(" SID:").append(this.SID);
		sb.append(" ContributorAccount:").append(this.ContributorAccount);
		sb.append(" PrivacyNorms:").append(this.PrivacyNorms);
		return sb.toString();
	}
}
