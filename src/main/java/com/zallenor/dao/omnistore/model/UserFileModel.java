/*
 * Maps one row of UserFileTable, keyed by Account and FileId, onto a mutable object and writes it
 * back through JDBC. Each column has a field plus a transient dirty flag: setters and three of the
 * four constructors raise flags, the ResultSet constructor leaves them down, and makeDirty and
 * makeClean set or clear them all at once. update and insert first build their SQL text from the
 * flags, then bind parameters by walking the same flags in the same column order, so placeholder
 * positions line up. Neither write resets the flags afterwards, so a caller that wants later
 * writes to send only new changes calls makeClean itself. delete ignores the flags and removes the
 * row named by the current key values.
 */
package com.zallenor.dao.omnistore.model;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;

public class UserFileModel {
    /**
     * Account and FileId together form the row key: update and delete use them in the WHERE
     * clause, and equals compares only these two fields.
     */
    private long Account = 0;
    private long FileId = 0;
    private long Parent = 0;
    private String Display = null;
    private long FileSize = 0;
    private String Location1 = null;
    private String Location2 = null;
    private String Attribute = null;
    private boolean IsDeleted = false;
    private boolean IsEncrypted = false;
    /**
     * Defaults to the moment the model is constructed, so a model built with the no-argument
     * constructor and inserted unchanged writes its creation time to the Time column.
     */
    private Date Time = new Date();
    private long TotalTrunk = 0;
    private long Version = 0;
    private boolean IsOrigDeleted = false;
    private String UploadIP = null;
    private boolean IsInfected = false;
    /**
     * Also defaults to construction time; it is written on insert whenever its flag is set, which
     * the no-argument constructor does.
     */
    private Date LastScanTime = new Date();
    private String VirusPatternFileVersion = null;
    private String FileExtension = null;
    private String RawFileName = null;
    private String MIMEtype = null;
    private boolean IsBackupFile = false;
    private int Status = 0;
    private String Checksum = null;
    private String SID = null;
    private long PastVersionSize = 0;
    /**
     * Boxed so that SQL NULL survives a round trip: the ResultSet constructor maps a NULL column
     * to null here, and the writers bind these three fields with setObject so a null is sent as
     * NULL.
     */
    private Long LastChangeTime = null;
    private Long RootFolderId = null;
    private Long CSID = null;
    /**
     * One flag per column decides whether that column appears in the next generated UPDATE or
     * INSERT. Being transient, the flags are skipped by Java serialization and come back false
     * after deserialization, so such a copy writes nothing on update until something is set.
     */
    private transient boolean _dirty_Account = false;
    private transient boolean _dirty_FileId = false;
    private transient boolean _dirty_Parent = false;
    private transient boolean _dirty_Display = false;
    private transient boolean _dirty_FileSize = false;
    private transient boolean _dirty_Location1 = false;
    private transient boolean _dirty_Location2 = false;
    private transient boolean _dirty_Attribute = false;
    private transient boolean _dirty_IsDeleted = false;
    private transient boolean _dirty_IsEncrypted = false;
    private transient boolean _dirty_Time = false;
    private transient boolean _dirty_TotalTrunk = false;
    private transient boolean _dirty_Version = false;
    private transient boolean _dirty_IsOrigDeleted = false;
    private transient boolean _dirty_UploadIP = false;
    private transient boolean _dirty_IsInfected = false;
    private transient boolean _dirty_LastScanTime = false;
    private transient boolean _dirty_VirusPatternFileVersion = false;
    private transient boolean _dirty_FileExtension = false;
    private transient boolean _dirty_RawFileName = false;
    private transient boolean _dirty_MIMEtype = false;
    private transient boolean _dirty_IsBackupFile = false;
    private transient boolean _dirty_Status = false;
    private transient boolean _dirty_Checksum = false;
    private transient boolean _dirty_SID = false;
    private transient boolean _dirty_PastVersionSize = false;
    private transient boolean _dirty_LastChangeTime = false;
    private transient boolean _dirty_RootFolderId = false;
    private transient boolean _dirty_CSID = false;

    // a new model starts with every field marked dirty
    public UserFileModel() {
        // With every flag raised, an insert of an untouched default model lists every column
        // except FileId and sends the field defaults: zeros, false, nulls, and the two
        // construction-time dates.
        _dirty_Account = true;
        _dirty_FileId = true;
        _dirty_Parent = true;
        _dirty_Display = true;
        _dirty_FileSize = true;
        _dirty_Location1 = true;
        _dirty_Location2 = true;
        _dirty_Attribute = true;
        _dirty_IsDeleted = true;
        _dirty_IsEncrypted = true;
        _dirty_Time = true;
        _dirty_TotalTrunk = true;
        _dirty_Version = true;
        _dirty_IsOrigDeleted = true;
        _dirty_UploadIP = true;
        _dirty_IsInfected = true;
        _dirty_LastScanTime = true;
        _dirty_VirusPatternFileVersion = true;
        _dirty_FileExtension = true;
        _dirty_RawFileName = true;
        _dirty_MIMEtype = true;
        _dirty_IsBackupFile = true;
        _dirty_Status = true;
        _dirty_Checksum = true;
        _dirty_SID = true;
        _dirty_PastVersionSize = true;
        _dirty_LastChangeTime = true;
        _dirty_RootFolderId = true;
        _dirty_CSID = true;
    }

    /**
     * Takes one argument per column in declaration order and raises every flag, so an insert sends
     * all columns but FileId and an update sends all non-key columns.
     */
    public UserFileModel(long Account, long FileId, long Parent, String Display, long FileSize, String Location1, String Location2, String Attribute, boolean IsDeleted, boolean IsEncrypted, Date Time, long TotalTrunk, long Version, boolean IsOrigDeleted, String UploadIP, boolean IsInfected, Date LastScanTime, String VirusPatternFileVersion, String FileExtension, String RawFileName, String MIMEtype, boolean IsBackupFile, int Status, String Checksum, String SID, long PastVersionSize, Long LastChangeTime, Long RootFolderId, Long CSID) {
        this.Account = Account;
        this._dirty_Account = true;
        this.FileId = FileId;
        this._dirty_FileId = true;
        this.Parent = Parent;
        this._dirty_Parent = true;
        this.Display = Display;
        this._dirty_Display = true;
        this.FileSize = FileSize;
        this._dirty_FileSize = true;
        this.Location1 = Location1;
        this._dirty_Location1 = true;
        this.Location2 = Location2;
        this._dirty_Location2 = true;
        this.Attribute = Attribute;
        this._dirty_Attribute = true;
        this.IsDeleted = IsDeleted;
        this._dirty_IsDeleted = true;
        this.IsEncrypted = IsEncrypted;
        this._dirty_IsEncrypted = true;
        // The Date arguments are stored as given, so the caller and this model refer to the same
        // Date object; a null is allowed and is later bound as SQL NULL.
        this.Time = Time;
        this._dirty_Time = true;
        this.TotalTrunk = TotalTrunk;
        this._dirty_TotalTrunk = true;
        this.Version = Version;
        this._dirty_Version = true;
        this.IsOrigDeleted = IsOrigDeleted;
        this._dirty_IsOrigDeleted = true;
        this.UploadIP = UploadIP;
        this._dirty_UploadIP = true;
        this.IsInfected = IsInfected;
        this._dirty_IsInfected = true;
        this.LastScanTime = LastScanTime;
        this._dirty_LastScanTime = true;
        this.VirusPatternFileVersion = VirusPatternFileVersion;
        this._dirty_VirusPatternFileVersion = true;
        this.FileExtension = FileExtension;
        this._dirty_FileExtension = true;
        this.RawFileName = RawFileName;
        this._dirty_RawFileName = true;
        this.MIMEtype = MIMEtype;
        this._dirty_MIMEtype = true;
        this.IsBackupFile = IsBackupFile;
        this._dirty_IsBackupFile = true;
        this.Status = Status;
        this._dirty_Status = true;
        this.Checksum = Checksum;
        this._dirty_Checksum = true;
        this.SID = SID;
        this._dirty_SID = true;
        this.PastVersionSize = PastVersionSize;
        this._dirty_PastVersionSize = true;
        this.LastChangeTime = LastChangeTime;
        this._dirty_LastChangeTime = true;
        this.RootFolderId = RootFolderId;
        this._dirty_RootFolderId = true;
        this.CSID = CSID;
        this._dirty_CSID = true;
    }
    

    /**
     * Copies every field of that and raises every flag, so the copy behaves like a fresh model:
     * inserting it writes every column except FileId even if that was loaded clean from the
     * database.
     */
    public UserFileModel(UserFileModel that) {
        this.Account = that.Account;
        this._dirty_Account = true;
        this.FileId = that.FileId;
        this._dirty_FileId = true;
        this.Parent = that.Parent;
        this._dirty_Parent = true;
        this.Display = that.Display;
        this._dirty_Display = true;
        this.FileSize = that.FileSize;
        this._dirty_FileSize = true;
        this.Location1 = that.Location1;
        this._dirty_Location1 = true;
        this.Location2 = that.Location2;
        this._dirty_Location2 = true;
        this.Attribute = that.Attribute;
        this._dirty_Attribute = true;
        this.IsDeleted = that.IsDeleted;
        this._dirty_IsDeleted = true;
        this.IsEncrypted = that.IsEncrypted;
        this._dirty_IsEncrypted = true;
        // Time and LastScanTime are plain reference assignments, so both models share the same
        // Date objects and mutating one through a getter is seen by the other.
        this.Time = that.Time;
        this._dirty_Time = true;
        this.TotalTrunk = that.TotalTrunk;
        this._dirty_TotalTrunk = true;
        this.Version = that.Version;
        this._dirty_Version = true;
        this.IsOrigDeleted = that.IsOrigDeleted;
        this._dirty_IsOrigDeleted = true;
        this.UploadIP = that.UploadIP;
        this._dirty_UploadIP = true;
        this.IsInfected = that.IsInfected;
        this._dirty_IsInfected = true;
        this.LastScanTime = that.LastScanTime;
        this._dirty_LastScanTime = true;
        this.VirusPatternFileVersion = that.VirusPatternFileVersion;
        this._dirty_VirusPatternFileVersion = true;
        this.FileExtension = that.FileExtension;
        this._dirty_FileExtension = true;
        this.RawFileName = that.RawFileName;
        this._dirty_RawFileName = true;
        this.MIMEtype = that.MIMEtype;
        this._dirty_MIMEtype = true;
        this.IsBackupFile = that.IsBackupFile;
        this._dirty_IsBackupFile = true;
        this.Status = that.Status;
        this._dirty_Status = true;
        this.Checksum = that.Checksum;
        this._dirty_Checksum = true;
        this.SID = that.SID;
        this._dirty_SID = true;
        this.PastVersionSize = that.PastVersionSize;
        this._dirty_PastVersionSize = true;
        this.LastChangeTime = that.LastChangeTime;
        this._dirty_LastChangeTime = true;
        this.RootFolderId = that.RootFolderId;
        this._dirty_RootFolderId = true;
        this.CSID = that.CSID;
        this._dirty_CSID = true;
    }

    // fields read from a result set start clean
    public UserFileModel(ResultSet rset) throws SQLException {
        // Reads columns by label, so the query that produced rset must select every one of these
        // column names or getLong and friends throw SQLException. Dirty flags keep their false
        // defaults, so only later setter calls are written by update.
        Account = rset.getLong("Account");
        FileId = rset.getLong("FileId");
        Parent = rset.getLong("Parent");
        Display = rset.getString("Display");
        FileSize = rset.getLong("FileSize");
        Location1 = rset.getString("Location1");
        Location2 = rset.getString("Location2");
        Attribute = rset.getString("Attribute");
        // For primitive fields a SQL NULL column arrives as the JDBC default: 0 for numbers, false
        // for booleans; String fields receive null.
        IsDeleted = rset.getBoolean("IsDeleted");
        IsEncrypted = rset.getBoolean("IsEncrypted");
        // getTimestamp returns a java.sql.Timestamp, a subclass of Date, or null for a NULL
        // column, so Time may be null after loading.
        Time = rset.getTimestamp("Time");
        TotalTrunk = rset.getLong("TotalTrunk");
        Version = rset.getLong("Version");
        IsOrigDeleted = rset.getBoolean("IsOrigDeleted");
        UploadIP = rset.getString("UploadIP");
        IsInfected = rset.getBoolean("IsInfected");
        LastScanTime = rset.getTimestamp("LastScanTime");
        VirusPatternFileVersion = rset.getString("VirusPatternFileVersion");
        FileExtension = rset.getString("FileExtension");
        RawFileName = rset.getString("RawFileName");
        MIMEtype = rset.getString("MIMEtype");
        IsBackupFile = rset.getBoolean("IsBackupFile");
        Status = rset.getInt("Status");
        Checksum = rset.getString("Checksum");
        SID = rset.getString("SID");
        PastVersionSize = rset.getLong("PastVersionSize");
        // getLong reports NULL as 0, so wasNull must be checked right after the read to tell a
        // real 0 from NULL; for example a NULL RootFolderId first becomes 0L, then wasNull is true
        // and it is replaced with null.
        LastChangeTime = rset.getLong("LastChangeTime");
        if (rset.wasNull()) LastChangeTime = null;
        RootFolderId = rset.getLong("RootFolderId");
        if (rset.wasNull()) RootFolderId = null;
        CSID = rset.getLong("CSID");
        if (rset.wasNull()) CSID = null;
    }

    /**
     * Writes the dirty non-key columns of the row identified by Account and FileId and returns the
     * JDBC update count, typically 0 if no row has that key or 1 if one does.
     */
    public int update(Connection conn) throws SQLException {
        // The key flags are left out of this test because the key columns are never set by this
        // statement; a model whose only raised flags are Account or FileId has nothing to write.
        if (!(_dirty_Parent || _dirty_Display || _dirty_FileSize || _dirty_Location1 || _dirty_Location2
                || _dirty_Attribute || _dirty_IsDeleted || _dirty_IsEncrypted || _dirty_Time || _dirty_TotalTrunk
                || _dirty_Version || _dirty_IsOrigDeleted || _dirty_UploadIP || _dirty_IsInfected
                || _dirty_LastScanTime || _dirty_VirusPatternFileVersion || _dirty_FileExtension
                || _dirty_RawFileName || _dirty_MIMEtype || _dirty_IsBackupFile || _dirty_Status || _dirty_Checksum
                || _dirty_SID || _dirty_PastVersionSize || _dirty_LastChangeTime || _dirty_RootFolderId
                || _dirty_CSID)) {
            // Returning 0 here skips makeUpdateSQL entirely, which matters because that method
            // would produce a SET clause with no assignments when no flag is raised.
            return 0;
        }
        PreparedStatement stmt = null;
        try {
            // makeUpdateSQL reads the flags at this moment; the binding that follows checks the
            // same flags in the same order, so nothing may change a flag between building the text
            // and binding.
            stmt = conn.prepareStatement(makeUpdateSQL());
            // JDBC parameter indices start at 1; each dirty column consumes the next index, and
            // the two key values take the last two.
            int i = 1;
            if (_dirty_Parent) {
                stmt.setLong(i++, Parent);
            }
            if (_dirty_Display) {
                stmt.setString(i++, Display);
            }
            if (_dirty_FileSize) {
                stmt.setLong(i++, FileSize);
            }
            if (_dirty_Location1) {
                stmt.setString(i++, Location1);
            }
            if (_dirty_Location2) {
                stmt.setString(i++, Location2);
            }
            if (_dirty_Attribute) {
                stmt.setString(i++, Attribute);
            }
            if (_dirty_IsDeleted) {
                stmt.setBoolean(i++, IsDeleted);
            }
            if (_dirty_IsEncrypted) {
                stmt.setBoolean(i++, IsEncrypted);
            }
            if (_dirty_Time) {
                // A java.util.Date is converted to a java.sql.Timestamp carrying the same
                // millisecond value; a null Time is bound as NULL rather than dereferenced.
                stmt.setTimestamp(i++, Time != null ? new java.sql.Timestamp(Time.getTime()) : null);
            }
            if (_dirty_TotalTrunk) {
                stmt.setLong(i++, TotalTrunk);
            }
            if (_dirty_Version) {
                stmt.setLong(i++, Version);
            }
            if (_dirty_IsOrigDeleted) {
                stmt.setBoolean(i++, IsOrigDeleted);
            }
            if (_dirty_UploadIP) {
                stmt.setString(i++, UploadIP);
            }
            if (_dirty_IsInfected) {
                stmt.setBoolean(i++, IsInfected);
            }
            if (_dirty_LastScanTime) {
                stmt.setTimestamp(i++, LastScanTime != null ? new java.sql.Timestamp(LastScanTime.getTime()) : null);
            }
            if (_dirty_VirusPatternFileVersion) {
                stmt.setString(i++, VirusPatternFileVersion);
            }
            if (_dirty_FileExtension) {
                stmt.setString(i++, FileExtension);
            }
            if (_dirty_RawFileName) {
                stmt.setString(i++, RawFileName);
            }
            if (_dirty_MIMEtype) {
                stmt.setString(i++, MIMEtype);
            }
            if (_dirty_IsBackupFile) {
                stmt.setBoolean(i++, IsBackupFile);
            }
            if (_dirty_Status) {
                stmt.setInt(i++, Status);
            }
            if (_dirty_Checksum) {
                stmt.setString(i++, Checksum);
            }
            if (_dirty_SID) {
                stmt.setString(i++, SID);
            }
            if (_dirty_PastVersionSize) {
                stmt.setLong(i++, PastVersionSize);
            }
            if (_dirty_LastChangeTime) {
                // setObject with Types.BIGINT accepts a null Long and sends SQL NULL, where
                // setLong would need an unboxed primitive and would throw NullPointerException on
                // null.
                stmt.setObject(i++, LastChangeTime, java.sql.Types.BIGINT);
            }
            if (_dirty_RootFolderId) {
                stmt.setObject(i++, RootFolderId, java.sql.Types.BIGINT);
            }
            if (_dirty_CSID) {
                stmt.setObject(i++, CSID, java.sql.Types.BIGINT);
            }
            // where pks
            stmt.setLong(i++, Account);
            // The WHERE values are the current Account and FileId fields, whether or not their
            // flags are set, so a key changed with a setter makes this statement address the row
            // under the new key values.
            stmt.setLong(i++, FileId);
            // The dirty flags are left as they are, so a second call without makeClean sends the
            // same columns again.
            return stmt.executeUpdate();
        } finally {
            // Closing in finally releases the statement whether executeUpdate succeeds or throws;
            // an exception from close itself propagates to the caller.
            if (stmt != null) {
                stmt.close();
            }
        }
    }

    /**
     * Builds an UPDATE with one "Column = ?" per dirty non-key column in declaration order. For
     * example, with only Parent and Status dirty it returns "update UserFileTable set Parent = ?,
     * Status = ? where Account = ? and FileId = ?", whose four placeholders match the four indices
     * bound by update.
     */
    private String makeUpdateSQL() {
        StringBuilder sb = new StringBuilder(256);
        sb.append("update UserFileTable set ");
        // Tracks whether an assignment has already been written, so a separator is inserted only
        // between assignments and never before the first.
        boolean needcomma = false;

        // Parent is the first candidate column, so it needs no separator check.
        if (_dirty_Parent) {
            sb.append("Parent = ?");
            needcomma = true;
        }
        if (_dirty_Display) {
            if (needcomma) {
                sb.append(", ");
            }
            sb.append("Display = ?");
            needcomma = true;
        }
        if (_dirty_FileSize) {
            if (needcomma) {
                sb.append(", ");
            }
            sb.append("FileSize = ?");
            needcomma = true;
        }
        if (_dirty_Location1) {
            if (needcomma) {
                sb.append(", ");
            }
            sb.append("Location1 = ?");
            needcomma = true;
        }
        if (_dirty_Location2) {
            if (needcomma) {
                sb.append(", ");
            }
            sb.append("Location2 = ?");
            needcomma = true;
        }
        if (_dirty_Attribute) {
            if (needcomma) {
                sb.append(", ");
            }
            sb.append("Attribute = ?");
            needcomma = true;
        }
        if (_dirty_IsDeleted) {
            if (needcomma) {
                sb.append(", ");
            }
            sb.append("IsDeleted = ?");
            needcomma = true;
        }
        if (_dirty_IsEncrypted) {
            if (needcomma) {
                sb.append(", ");
            }
            sb.append("IsEncrypted = ?");
            needcomma = true;
        }
        if (_dirty_Time) {
            if (needcomma) {
                sb.append(", ");
            }
            sb.append("Time = ?");
            needcomma = true;
        }
        if (_dirty_TotalTrunk) {
            if (needcomma) {
                sb.append(", ");
            }
            sb.append("TotalTrunk = ?");
            needcomma = true;
        }
        if (_dirty_Version) {
            if (needcomma) {
                sb.append(", ");
            }
            sb.append("Version = ?");
            needcomma = true;
        }
        if (_dirty_IsOrigDeleted) {
            if (needcomma) {
                sb.append(", ");
            }
            sb.append("IsOrigDeleted = ?");
            needcomma = true;
        }
        if (_dirty_UploadIP) {
            if (needcomma) {
                sb.append(", ");
            }
            sb.append("UploadIP = ?");
            needcomma = true;
        }
        if (_dirty_IsInfected) {
            if (needcomma) {
                sb.append(", ");
            }
            sb.append("IsInfected = ?");
            needcomma = true;
        }
        if (_dirty_LastScanTime) {
            if (needcomma) {
                sb.append(", ");
            }
            sb.append("LastScanTime = ?");
            needcomma = true;
        }
        if (_dirty_VirusPatternFileVersion) {
            if (needcomma) {
                sb.append(", ");
            }
            sb.append("VirusPatternFileVersion = ?");
            needcomma = true;
        }
        if (_dirty_FileExtension) {
            if (needcomma) {
                sb.append(", ");
            }
            sb.append("FileExtension = ?");
            needcomma = true;
        }
        if (_dirty_RawFileName) {
            if (needcomma) {
                sb.append(", ");
            }
            sb.append("RawFileName = ?");
            needcomma = true;
        }
        if (_dirty_MIMEtype) {
            if (needcomma) {
                sb.append(", ");
            }
            sb.append("MIMEtype = ?");
            needcomma = true;
        }
        if (_dirty_IsBackupFile) {
            if (needcomma) {
                sb.append(", ");
            }
            sb.append("IsBackupFile = ?");
            needcomma = true;
        }
        if (_dirty_Status) {
            if (needcomma) {
                sb.append(", ");
            }
            sb.append("Status = ?");
            needcomma = true;
        }
        if (_dirty_Checksum) {
            if (needcomma) {
                sb.append(", ");
            }
            sb.append("Checksum = ?");
            needcomma = true;
        }
        if (_dirty_SID) {
            if (needcomma) {
                sb.append(", ");
            }
            sb.append("SID = ?");
            needcomma = true;
        }
        if (_dirty_PastVersionSize) {
            if (needcomma) {
                sb.append(", ");
            }
            sb.append("PastVersionSize = ?");
            needcomma = true;
        }
        if (_dirty_LastChangeTime) {
            if (needcomma) {
                sb.append(", ");
            }
            sb.append("LastChangeTime = ?");
            needcomma = true;
        }
        if (_dirty_RootFolderId) {
            if (needcomma) {
                sb.append(", ");
            }
            sb.append("RootFolderId = ?");
            needcomma = true;
        }
        if (_dirty_CSID) {
            if (needcomma) {
                sb.append(", ");
            }
            // CSID is the last candidate, so needcomma is not updated after it; nothing further
            // reads it.
            sb.append("CSID = ?");
        }
        // Appended unconditionally, so the SQL always ends with the key condition whose two
        // placeholders update binds last.
        sb.append(" where Account = ? and FileId = ?");
        return sb.toString();
    }

    /**
     * Raises every flag, including the two key flags, so the next insert lists all columns except
     * FileId (insert lowers that flag) and the next update sends every non-key column.
     */
    public void makeDirty() {
        this._dirty_Account = true;
        this._dirty_FileId = true;
        this._dirty_Parent = true;
        this._dirty_Display = true;
        this._dirty_FileSize = true;
        this._dirty_Location1 = true;
        this._dirty_Location2 = true;
        this._dirty_Attribute = true;
        this._dirty_IsDeleted = true;
        this._dirty_IsEncrypted = true;
        this._dirty_Time = true;
        this._dirty_TotalTrunk = true;
        this._dirty_Version = true;
        this._dirty_IsOrigDeleted = true;
        this._dirty_UploadIP = true;
        this._dirty_IsInfected = true;
        this._dirty_LastScanTime = true;
        this._dirty_VirusPatternFileVersion = true;
        this._dirty_FileExtension = true;
        this._dirty_RawFileName = true;
        this._dirty_MIMEtype = true;
        this._dirty_IsBackupFile = true;
        this._dirty_Status = true;
        this._dirty_Checksum = true;
        this._dirty_SID = true;
        this._dirty_PastVersionSize = true;
        this._dirty_LastChangeTime = true;
        this._dirty_RootFolderId = true;
        this._dirty_CSID = true;
    }

    /**
     * Lowers every flag; after this, update returns 0 without touching the database until some
     * setter runs. Call it after a successful write if later writes should carry only new changes.
     */
    public void makeClean() {
        this._dirty_Account = false;
        this._dirty_FileId = false;
        this._dirty_Parent = false;
        this._dirty_Display = false;
        this._dirty_FileSize = false;
        this._dirty_Location1 = false;
        this._dirty_Location2 = false;
        this._dirty_Attribute = false;
        this._dirty_IsDeleted = false;
        this._dirty_IsEncrypted = false;
        this._dirty_Time = false;
        this._dirty_TotalTrunk = false;
        this._dirty_Version = false;
        this._dirty_IsOrigDeleted = false;
        this._dirty_UploadIP = false;
        this._dirty_IsInfected = false;
        this._dirty_LastScanTime = false;
        this._dirty_VirusPatternFileVersion = false;
        this._dirty_FileExtension = false;
        this._dirty_RawFileName = false;
        this._dirty_MIMEtype = false;
        this._dirty_IsBackupFile = false;
        this._dirty_Status = false;
        this._dirty_Checksum = false;
        this._dirty_SID = false;
        this._dirty_PastVersionSize = false;
        this._dirty_LastChangeTime = false;
        this._dirty_RootFolderId = false;
        this._dirty_CSID = false;
    }

    /**
     * Inserts a row built from the dirty columns and returns the JDBC update count. A model with
     * no flags raised produces an INSERT with empty column and value lists.
     */
    public int insert(Connection conn) throws SQLException {
        // FileId is never part of the insert column list
        _dirty_FileId = false;
        PreparedStatement stmt = null;
        try {
            // The SQL is built after the FileId flag is lowered, so the column list and the
            // bindings below agree that FileId is absent.
            stmt = conn.prepareStatement(makeInsertSQL());
            int i = 1;
            if (_dirty_Account) {
                stmt.setLong(i++, Account);
            }
            if (_dirty_FileId) {
                stmt.setLong(i++, FileId);
            }
            if (_dirty_Parent) {
                stmt.setLong(i++, Parent);
            }
            if (_dirty_Display) {
                stmt.setString(i++, Display);
            }
            if (_dirty_FileSize) {
                stmt.setLong(i++, FileSize);
            }
            if (_dirty_Location1) {
                stmt.setString(i++, Location1);
            }
            if (_dirty_Location2) {
                stmt.setString(i++, Location2);
            }
            if (_dirty_Attribute) {
                stmt.setString(i++, Attribute);
            }
            if (_dirty_IsDeleted) {
                stmt.setBoolean(i++, IsDeleted);
            }
            if (_dirty_IsEncrypted) {
                stmt.setBoolean(i++, IsEncrypted);
            }
            if (_dirty_Time) {
                // Same Date-to-Timestamp conversion as in update, with null passed through as SQL
                // NULL.
                stmt.setTimestamp(i++, Time != null ? new java.sql.Timestamp(Time.getTime()) : null);
            }
            if (_dirty_TotalTrunk) {
                stmt.setLong(i++, TotalTrunk);
            }
            if (_dirty_Version) {
                stmt.setLong(i++, Version);
            }
            if (_dirty_IsOrigDeleted) {
                stmt.setBoolean(i++, IsOrigDeleted);
            }
            if (_dirty_UploadIP) {
                stmt.setString(i++, UploadIP);
            }
            if (_dirty_IsInfected) {
                stmt.setBoolean(i++, IsInfected);
            }
            if (_dirty_LastScanTime) {
                stmt.setTimestamp(i++, LastScanTime != null ? new java.sql.Timestamp(LastScanTime.getTime()) : null);
            }
            if (_dirty_VirusPatternFileVersion) {
                stmt.setString(i++, VirusPatternFileVersion);
            }
            if (_dirty_FileExtension) {
                stmt.setString(i++, FileExtension);
            }
            if (_dirty_RawFileName) {
                stmt.setString(i++, RawFileName);
            }
            if (_dirty_MIMEtype) {
                stmt.setString(i++, MIMEtype);
            }
            if (_dirty_IsBackupFile) {
                stmt.setBoolean(i++, IsBackupFile);
            }
            if (_dirty_Status) {
                stmt.setInt(i++, Status);
            }
            if (_dirty_Checksum) {
                stmt.setString(i++, Checksum);
            }
            if (_dirty_SID) {
                stmt.setString(i++, SID);
            }
            if (_dirty_PastVersionSize) {
                stmt.setLong(i++, PastVersionSize);
            }
            if (_dirty_LastChangeTime) {
                // Nullable Long columns are bound with setObject and BIGINT so a null field
                // inserts NULL.
                stmt.setObject(i++, LastChangeTime, java.sql.Types.BIGINT);
            }
            if (_dirty_RootFolderId) {
                stmt.setObject(i++, RootFolderId, java.sql.Types.BIGINT);
            }
            if (_dirty_CSID) {
                stmt.setObject(i++, CSID, java.sql.Types.BIGINT);
            }
            // No generated key is read back from the statement, so the FileId field keeps whatever
            // value it held before the insert; update and delete use that value as part of their
            // key.
            return stmt.executeUpdate();
        } finally {
            // The statement is closed in finally, as in update, and a failure from close reaches
            // the caller.
            if (stmt != null) {
                stmt.close();
            }
        }
    }

    /**
     * Builds the INSERT column list from the dirty flags, then one placeholder per listed column.
     * For example, with only Account and Parent dirty it returns "insert into UserFileTable
     * (Account ,Parent ) values (?, ?)"; the stray space before each comma is harmless SQL.
     */
    private String makeInsertSQL() {
        StringBuilder sb = new StringBuilder(256);
        sb.append("insert into UserFileTable (");
        // Counts listed columns; it decides whether a comma precedes the next name and later how
        // many placeholders to emit.
        int fieldcount = 0;
        if (_dirty_Account) {
            // Each column name carries a trailing space and separators are bare commas, which
            // yields text such as "Account ,Parent ".
            sb.append("Account ");
            fieldcount++;
        }
        if (_dirty_FileId) {
            if (fieldcount > 0) {
                sb.append(',');
            }
            sb.append("FileId ");
            fieldcount++;
        }
        if (_dirty_Parent) {
            if (fieldcount > 0) {
                sb.append(',');
            }
            sb.append("Parent ");
            fieldcount++;
        }
        if (_dirty_Display) {
            if (fieldcount > 0) {
                sb.append(',');
            }
            sb.append("Display ");
            fieldcount++;
        }
        if (_dirty_FileSize) {
            if (fieldcount > 0) {
                sb.append(',');
            }
            sb.append("FileSize ");
            fieldcount++;
        }
        if (_dirty_Location1) {
            if (fieldcount > 0) {
                sb.append(',');
            }
            sb.append("Location1 ");
            fieldcount++;
        }
        if (_dirty_Location2) {
            if (fieldcount > 0) {
                sb.append(',');
            }
            sb.append("Location2 ");
            fieldcount++;
        }
        if (_dirty_Attribute) {
            if (fieldcount > 0) {
                sb.append(',');
            }
            sb.append("Attribute ");
            fieldcount++;
        }
        if (_dirty_IsDeleted) {
            if (fieldcount > 0) {
                sb.append(',');
            }
            sb.append("IsDeleted ");
            fieldcount++;
        }
        if (_dirty_IsEncrypted) {
            if (fieldcount > 0) {
                sb.append(',');
            }
            sb.append("IsEncrypted ");
            fieldcount++;
        }
        if (_dirty_Time) {
            if (fieldcount > 0) {
                sb.append(',');
            }
            sb.append("Time ");
            fieldcount++;
        }
        if (_dirty_TotalTrunk) {
            if (fieldcount > 0) {
                sb.append(',');
            }
            sb.append("TotalTrunk ");
            fieldcount++;
        }
        if (_dirty_Version) {
            if (fieldcount > 0) {
                sb.append(',');
            }
            sb.append("Version ");
            fieldcount++;
        }
        if (_dirty_IsOrigDeleted) {
            if (fieldcount > 0) {
                sb.append(',');
            }
            sb.append("IsOrigDeleted ");
            fieldcount++;
        }
        if (_dirty_UploadIP) {
            if (fieldcount > 0) {
                sb.append(',');
            }
            sb.append("UploadIP ");
            fieldcount++;
        }
        if (_dirty_IsInfected) {
            if (fieldcount > 0) {
                sb.append(',');
            }
            sb.append("IsInfected ");
            fieldcount++;
        }
        if (_dirty_LastScanTime) {
            if (fieldcount > 0) {
                sb.append(',');
            }
            sb.append("LastScanTime ");
            fieldcount++;
        }
        if (_dirty_VirusPatternFileVersion) {
            if (fieldcount > 0) {
                sb.append(',');
            }
            sb.append("VirusPatternFileVersion ");
            fieldcount++;
        }
        if (_dirty_FileExtension) {
            if (fieldcount > 0) {
                sb.append(',');
            }
            sb.append("FileExtension ");
            fieldcount++;
        }
        if (_dirty_RawFileName) {
            if (fieldcount > 0) {
                sb.append(',');
            }
            sb.append("RawFileName ");
            fieldcount++;
        }
        if (_dirty_MIMEtype) {
            if (fieldcount > 0) {
                sb.append(',');
            }
            sb.append("MIMEtype ");
            fieldcount++;
        }
        if (_dirty_IsBackupFile) {
            if (fieldcount > 0) {
                sb.append(',');
            }
            sb.append("IsBackupFile ");
            fieldcount++;
        }
        if (_dirty_Status) {
            if (fieldcount > 0) {
                sb.append(',');
            }
            sb.append("Status ");
            fieldcount++;
        }
        if (_dirty_Checksum) {
            if (fieldcount > 0) {
                sb.append(',');
            }
            sb.append("Checksum ");
            fieldcount++;
        }
        if (_dirty_SID) {
            if (fieldcount > 0) {
                sb.append(',');
            }
            sb.append("SID ");
            fieldcount++;
        }
        if (_dirty_PastVersionSize) {
            if (fieldcount > 0) {
                sb.append(',');
            }
            sb.append("PastVersionSize ");
            fieldcount++;
        }
        if (_dirty_LastChangeTime) {
            if (fieldcount > 0) {
                sb.append(',');
            }
            sb.append("LastChangeTime ");
            fieldcount++;
        }
        if (_dirty_RootFolderId) {
            if (fieldcount > 0) {
                sb.append(',');
            }
            sb.append("RootFolderId ");
            fieldcount++;
        }
        if (_dirty_CSID) {
            if (fieldcount > 0) {
                sb.append(',');
            }
            sb.append("CSID ");
            fieldcount++;
        }
        sb.append(") values (");
        // Post-decrement emits exactly fieldcount placeholders with separators only between them.
        // Tracing fieldcount 2: the test sees 2 and leaves 1, so "?" then ", " are written; the
        // test sees 1 and leaves 0, so only "?" is written; the test sees 0 and stops. With
        // fieldcount 0 the loop body never runs.
        while (fieldcount-- > 0) {
            sb.append('?');
            if (fieldcount > 0) {
                sb.append(", ");
            }
        }
        sb.append(')');
        return sb.toString();
    }

    /**
     * Deletes the row matching the current Account and FileId regardless of the dirty flags and
     * returns the JDBC update count; the model's fields and flags are left unchanged.
     */
    public int delete(Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        try {
            // The key values are bound positionally, Account first and FileId second, matching the
            // placeholder order in this fixed text.
            stmt = conn.prepareStatement("DELETE FROM UserFileTable WHERE Account=? AND FileId=?");
            int i = 1;
            stmt.setLong(i++, Account);
            stmt.setLong(i++, FileId);
            return stmt.executeUpdate();
        } finally {
            // Unlike update and insert, the statement is closed through DBUtils.closeQuietly
            // rather than a direct close call.
            DBUtils.closeQuietly(stmt);
        }
    }

    public long getAccount() {
        return Account;
    }

    public long getFileId() {
        return FileId;
    }

    public long getParent() {
        return Parent;
    }

    public String getDisplay() {
        return Display;
    }

    public long getFileSize() {
        return FileSize;
    }

    public String getLocation1() {
        return Location1;
    }

    public String getLocation2() {
        return Location2;
    }

    public String getAttribute() {
        return Attribute;
    }

    public boolean getIsDeleted() {
        return IsDeleted;
    }

    public boolean getIsEncrypted() {
        return IsEncrypted;
    }

    /**
     * Returns the stored Date itself, not a copy, so changing it through the returned reference
     * changes the model without raising its dirty flag.
     */
    public Date getTime() {
        return Time;
    }

    public long getTotalTrunk() {
        return TotalTrunk;
    }

    public long getVersion() {
        return Version;
    }

    public boolean getIsOrigDeleted() {
        return IsOrigDeleted;
    }

    public String getUploadIP() {
        return UploadIP;
    }

    public boolean getIsInfected() {
        return IsInfected;
    }

    /**
     * Same as getTime: the stored Date reference is handed out, and edits made through it are not
     * tracked by the dirty flag.
     */
    public Date getLastScanTime() {
        return LastScanTime;
    }

    public String getVirusPatternFileVersion() {
        return VirusPatternFileVersion;
    }

    public String getFileExtension() {
        return FileExtension;
    }

    public String getRawFileName() {
        return RawFileName;
    }

    public String getMIMEtype() {
        return MIMEtype;
    }

    public boolean getIsBackupFile() {
        return IsBackupFile;
    }

    public int getStatus() {
        return Status;
    }

    public String getChecksum() {
        return Checksum;
    }

    public String getSID() {
        return SID;
    }

    public long getPastVersionSize() {
        return PastVersionSize;
    }

    /**
     * May return null when the column was NULL on load or a null was set; callers unboxing into a
     * long must check first.
     */
    public Long getLastChangeTime() {
        return LastChangeTime;
    }

    public Long getRootFolderId() {
        return RootFolderId;
    }

    public Long getCSID() {
        return CSID;
    }

    /**
     * Each setter raises its flag even when the new value equals the old one, so the column is
     * written on the next update or insert regardless.
     */
    public void setAccount(long Account) {
        this.Account = Account;
        this._dirty_Account = true;
    }

    /**
     * Raising the FileId flag does not put FileId into an insert, because insert lowers that flag
     * first; for update and delete the new value changes which row is targeted.
     */
    public void setFileId(long FileId) {
        this.FileId = FileId;
        this._dirty_FileId = true;
    }

    public void setParent(long Parent) {
        this.Parent = Parent;
        this._dirty_Parent = true;
    }

    public void setDisplay(String Display) {
        this.Display = Display;
        this._dirty_Display = true;
    }

    public void setFileSize(long FileSize) {
        this.FileSize = FileSize;
        this._dirty_FileSize = true;
    }

    public void setLocation1(String Location1) {
        this.Location1 = Location1;
        this._dirty_Location1 = true;
    }

    public void setLocation2(String Location2) {
        this.Location2 = Location2;
        this._dirty_Location2 = true;
    }

    public void setAttribute(String Attribute) {
        this.Attribute = Attribute;
        this._dirty_Attribute = true;
    }

    public void setIsDeleted(boolean IsDeleted) {
        this.IsDeleted = IsDeleted;
        this._dirty_IsDeleted = true;
    }

    public void setIsEncrypted(boolean IsEncrypted) {
        this.IsEncrypted = IsEncrypted;
        this._dirty_IsEncrypted = true;
    }

    /**
     * A null Time is accepted and later bound as SQL NULL; a non-null Date is stored by reference,
     * not copied.
     */
    public void setTime(Date Time) {
        this.Time = Time;
        this._dirty_Time = true;
    }

    public void setTotalTrunk(long TotalTrunk) {
        this.TotalTrunk = TotalTrunk;
        this._dirty_TotalTrunk = true;
    }

    public void setVersion(long Version) {
        this.Version = Version;
        this._dirty_Version = true;
    }

    public void setIsOrigDeleted(boolean IsOrigDeleted) {
        this.IsOrigDeleted = IsOrigDeleted;
        this._dirty_IsOrigDeleted = true;
    }

    public void setUploadIP(String UploadIP) {
        this.UploadIP = UploadIP;
        this._dirty_UploadIP = true;
    }

    public void setIsInfected(boolean IsInfected) {
        this.IsInfected = IsInfected;
        this._dirty_IsInfected = true;
    }

    public void setLastScanTime(Date LastScanTime) {
        this.LastScanTime = LastScanTime;
        this._dirty_LastScanTime = true;
    }

    public void setVirusPatternFileVersion(String VirusPatternFileVersion) {
        this.VirusPatternFileVersion = VirusPatternFileVersion;
        this._dirty_VirusPatternFileVersion = true;
    }

    public void setFileExtension(String FileExtension) {
        this.FileExtension = FileExtension;
        this._dirty_FileExtension = true;
    }

    public void setRawFileName(String RawFileName) {
        this.RawFileName = RawFileName;
        this._dirty_RawFileName = true;
    }

    public void setMIMEtype(String MIMEtype) {
        this.MIMEtype = MIMEtype;
        this._dirty_MIMEtype = true;
    }

    public void setIsBackupFile(boolean IsBackupFile) {
        this.IsBackupFile = IsBackupFile;
        this._dirty_IsBackupFile = true;
    }

    public void setStatus(int Status) {
        this.Status = Status;
        this._dirty_Status = true;
    }

    public void setChecksum(String Checksum) {
        this.Checksum = Checksum;
        this._dirty_Checksum = true;
    }

    public void setSID(String SID) {
        this.SID = SID;
        this._dirty_SID = true;
    }

    public void setPastVersionSize(long PastVersionSize) {
        this.PastVersionSize = PastVersionSize;
        this._dirty_PastVersionSize = true;
    }

    /**
     * Null is accepted and is written as SQL NULL on the next update or insert.
     */
    public void setLastChangeTime(Long LastChangeTime) {
        this.LastChangeTime = LastChangeTime;
        this._dirty_LastChangeTime = true;
    }

    public void setRootFolderId(Long RootFolderId) {
        this.RootFolderId = RootFolderId;
        this._dirty_RootFolderId = true;
    }

    public void setCSID(Long CSID) {
        this.CSID = CSID;
        this._dirty_CSID = true;
    }

    /**
     * Two models are equal when they carry the same Account and FileId, even if every other column
     * differs or one of them has unsaved changes.
     */
    @Override
    public boolean equals(Object rhs) {
        if (this == rhs) {
            return true;
        }
        // instanceof rejects null and any non-UserFileModel argument, so equals(null) returns
        // false instead of throwing.
        if (!(rhs instanceof UserFileModel)) {
            return false;
        }
        UserFileModel o = (UserFileModel) rhs;
        return Account == o.Account && FileId == o.FileId;
    }

    /**
     * Lists every column as " Name:value" after a "UserFileModel=>" prefix; null fields print as
     * "null", and dates print through their own toString, which differs between Date and the
     * Timestamp loaded from a result set.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("UserFileModel=>");
        sb.append(" Account:").append(Account);
        sb.append(" FileId:").append(FileId);
        sb.append(" Parent:").append(Parent);
        sb.append(" Display:").append(Display);
        sb.append(" FileSize:").append(FileSize);
        sb.append(" Location1:").append(Location1);
        sb.append(" Location2:").append(Location2);
        sb.append(" Attribute:").append(Attribute);
        sb.append(" IsDeleted:").append(IsDeleted);
        sb.append(" IsEncrypted:").append(IsEncrypted);
        sb.append(" Time:").append(Time);
        sb.append(" TotalTrunk:").append(TotalTrunk);
        sb.append(" Version:").append(Version);
        sb.append(" IsOrigDeleted:").append(IsOrigDeleted);
        sb.append(" UploadIP:").append(UploadIP);
        sb.append(" IsInfected:").append(IsInfected);
        sb.append(" LastScanTime:").append(LastScanTime);
        sb.append(" VirusPatternFileVersion:").append(VirusPatternFileVersion);
        sb.append(" FileExtension:").append(FileExtension);
        sb.append(" RawFileName:").append(RawFileName);
        sb.append(" MIMEtype:").append(MIMEtype);
        sb.append(" IsBackupFile:").append(IsBackupFile);
        sb.append(" Status:").append(Status);
        sb.append(" Checksum:").append(Checksum);
        sb.append(" SID:").append(SID);
        sb.append(" PastVersionSize:").append(PastVersionSize);
        sb.append(" LastChangeTime:").append(LastChangeTime);
        sb.append(" RootFolderId:").append(RootFolderId);
        sb.append(" CSID:").append(CSID);
        return sb.toString();
    }
}
