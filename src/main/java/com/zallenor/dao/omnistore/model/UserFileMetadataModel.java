/*
 * Maps one row of the UserFileMetadata table, keyed by FileId and Language, onto a Java object and
 * writes it back through a JDBC connection. Each column has a dirty flag. The setters and all
 * constructors except the ResultSet one raise these flags. insert and update build their SQL from
 * only the flagged columns and bind values in the same column order the SQL builders emit. A row
 * loaded from a ResultSet starts with every flag false, so later setters decide which columns an
 * update sends. Neither insert nor update clears the flags.
 */
package com.zallenor.dao.omnistore.model;

import com.zallenor.utils.DBUtils;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Objects;

public class UserFileMetadataModel
{
	private long FileId					= 0;
	private String Language				= null;
	private String Tag					= null;
	private String Name				= null;
	private String Version				= null;
	private String Display				= null;
	private String Description		= null;
	private String Domain				= null;
	private String Author				= null;

	/**
	 * Per-column change flags, marked transient so Java serialization skips them; a true flag puts
	 * that column into an insert's column list or an update's set clause.
	 */
	private transient boolean _dirty_FileId = false;
	private transient boolean _dirty_Language = false;
	private transient boolean _dirty_Tag = false;
	private transient boolean _dirty_Name = false;
	private transient boolean _dirty_Version = false;
	private transient boolean _dirty_Display = false;
	private transient boolean _dirty_Description = false;
	private transient boolean _dirty_Domain = false;
	private transient boolean _dirty_Author = false;

	/**
	 * Flags every column, so an immediate insert lists all nine columns and binds FileId 0 and
	 * null for each string.
	 */
	public UserFileMetadataModel()
	{
		_dirty_FileId = true;
		_dirty_Language = true;
		_dirty_Tag = true;
		_dirty_Name = true;
		_dirty_Version = true;
		_dirty_Display = true;
		_dirty_Description = true;
		_dirty_Domain = true;
		_dirty_Author = true;
	}

	public UserFileMetadataModel(
    long FileId
    , String Language
    , String Tag
    , String Name
    , String Version
    , String Display
    , String Description
    , String Domain
    , String Author
    )
	{
		this.FileId = FileId;
		_dirty_FileId = true;
		this.Language = Language;
		_dirty_Language = true;
		this.Tag = Tag;
		_dirty_Tag = true;
		this.Name = Name;
		_dirty_Name = true;
		this.Version = Version;
		_dirty_Version = true;
		this.Display = Display;
		_dirty_Display = true;
		this.Description = Description;
		_dirty_Description = true;
		this.Domain = Domain;
		_dirty_Domain = true;
		this.Author = Author;
		_dirty_Author = true;
	}

	/**
	 * Copies values but not the source's flags and marks every column dirty, so inserting the copy
	 * writes a full row.
	 */
	public UserFileMetadataModel(UserFileMetadataModel that)
	{
		this.FileId = that.FileId;
		_dirty_FileId = true;
		this.Language = that.Language;
		_dirty_Language = true;
		this.Tag = that.Tag;
		_dirty_Tag = true;
		this.Name = that.Name;
		_dirty_Name = true;
		this.Version = that.Version;
		_dirty_Version = true;
		this.Display = that.Display;
		_dirty_Display = true;
		this.Description = that.Description;
		_dirty_Description = true;
		this.Domain = that.Domain;
		_dirty_Domain = true;
		this.Author = that.Author;
		_dirty_Author = true;
	}

	/**
	 * Reads columns by label and leaves every flag at its default false, so an update after only
	 * setName writes just Name; getLong yields 0 for a SQL NULL FileId.
	 */
	public UserFileMetadataModel(ResultSet rset) throws SQLException
	{
		this.FileId = rset.getLong("FileId");
		this.Language = rset.getString("Language");
		this.Tag = rset.getString("Tag");
		this.Name = rset.getString("Name");
		this.Version = rset.getString("Version");
		this.Display = rset.getString("Display");
		this.Description = rset.getString("Description");
		this.Domain = rset.getString("Domain");
		this.Author = rset.getString("Author");
	}

	/**
	 * Parameter order must match makeUpdateSQL: dirty non-key columns in Tag…Author order, then
	 * the two key values. Example: after loading a row and calling setName and setAuthor, the
	 * statement is "update UserFileMetadata set Name = ?, Author = ? where FileId = ? and Language
	 * = ?" with Name at 1, Author at 2, FileId at 3, Language at 4. Returns the affected row
	 * count, 0 when no row has that key.
	 */
	public int update(java.sql.Connection conn) throws SQLException
	{
		PreparedStatement stmt = null;
		try
		{
			stmt = conn.prepareStatement(makeUpdateSQL());

			int i = 1;
			if (_dirty_Tag)
			{
				stmt.setString(i++, Tag);
			}

			if (_dirty_Name)
			{
				stmt.setString(i++, Name);
			}

			if (_dirty_Version)
			{
				stmt.setString(i++, Version);
			}

			if (_dirty_Display)
			{
				stmt.setString(i++, Display);
			}

			if (_dirty_Description)
			{
				stmt.setString(i++, Description);
			}

			if (_dirty_Domain)
			{
				stmt.setString(i++, Domain);
			}

			if (_dirty_Author)
			{
				stmt.setString(i++, Author);
			}

			// The key values are bound last because the where clause follows the set list; the key
			// flags are never checked here, so the key columns are never rewritten.
			stmt.setLong(i++, FileId);
			stmt.setString(i++, Language);

			return stmt.executeUpdate();
		}
		finally
		{
			if (stmt != null)
				stmt.close();
		}
	}

	private String makeUpdateSQL()
	{
		StringBuilder sb = new StringBuilder(256);

		sb.append("update UserFileMetadata set ");
		// needcomma records whether any assignment has been appended, both for separators and for
		// the empty-set case below.
		boolean needcomma = false;

		if (_dirty_Tag)
		{
			sb.append("Tag = ?");
			needcomma = true;
		}

		if (_dirty_Name)
		{
			if (needcomma)
				sb.append(", ");
			sb.append("Name = ?");
			needcomma = true;
		}

		if (_dirty_Version)
		{
			if (needcomma)
				sb.append(", ");
			sb.append("Version = ?");
			needcomma = true;
		}

		if (_dirty_Display)
		{
			if (needcomma)
				sb.append(", ");
			sb.append("Display = ?");
			needcomma = true;
		}

		if (_dirty_Description)
		{
			if (needcomma)
				sb.append(", ");
			sb.append("Description = ?");
			needcomma = true;
		}

		if (_dirty_Domain)
		{
			if (needcomma)
				sb.append(", ");
			sb.append("Domain = ?");
			needcomma = true;
		}

		if (_dirty_Author)
		{
			if (needcomma)
				sb.append(", ");
			sb.append("Author = ?");
			needcomma = true;
		}

		// With no dirty non-key field, a self-assignment keeps the statement valid.
		if (!needcomma)
			sb.append("Tag = Tag");

		sb.append(" where FileId = ? and Language = ?");

		return sb.toString();
	}

	/**
	 * Forces every column into the next insert or update, for example to rewrite a full row loaded
	 * from a ResultSet.
	 */
	public void makeDirty()
	{
		_dirty_FileId = true;
		_dirty_Language = true;
		_dirty_Tag = true;
		_dirty_Name = true;
		_dirty_Version = true;
		_dirty_Display = true;
		_dirty_Description = true;
		_dirty_Domain = true;
		_dirty_Author = true;
	}

	/**
	 * Neither write clears flags, so calling this after a load or a write is what limits a later
	 * update to columns set afterwards.
	 */
	public void makeClean()
	{
		_dirty_FileId = false;
		_dirty_Language = false;
		_dirty_Tag = false;
		_dirty_Name = false;
		_dirty_Version = false;
		_dirty_Display = false;
		_dirty_Description = false;
		_dirty_Domain = false;
		_dirty_Author = false;
	}

	/**
	 * Unflagged columns are left out of the statement, so the table's own defaults apply to them;
	 * bind order must follow makeInsertSQL exactly, since positions shift with each skipped
	 * column.
	 */
	public int insert(java.sql.Connection conn) throws SQLException
	{
		PreparedStatement stmt = null;
		try
		{
			stmt = conn.prepareStatement(makeInsertSQL());

			int i = 1;

			if (_dirty_FileId)
			{
				stmt.setLong(i++, FileId);
			}

			if (_dirty_Language)
			{
				stmt.setString(i++, Language);
			}

			if (_dirty_Tag)
			{
				stmt.setString(i++, Tag);
			}

			if (_dirty_Name)
			{
				stmt.setString(i++, Name);
			}

			if (_dirty_Version)
			{
				stmt.setString(i++, Version);
			}

			if (_dirty_Display)
			{
				stmt.setString(i++, Display);
			}

			if (_dirty_Description)
			{
				stmt.setString(i++, Description);
			}

			if (_dirty_Domain)
			{
				stmt.setString(i++, Domain);
			}

			if (_dirty_Author)
			{
				stmt.setString(i++, Author);
			}

			return stmt.executeUpdate();
		}
		finally
		{
			if (stmt != null)
				stmt.close();
		}
	}

	private String makeInsertSQL()
	{
		StringBuilder sb = new StringBuilder(256);

		sb.append("insert into UserFileMetadata (");

		// Counts the listed columns; the same count later sizes the placeholder list, which keeps
		// columns and question marks equal.
		int fieldcount = 0;

		if (_dirty_FileId)
		{
			sb.append("FileId ");
			fieldcount++;
		}

		if (_dirty_Language)
		{
			if(fieldcount > 0)
			{
				sb.append(',');
			}
			sb.append("Language ");
			fieldcount++;
		}

		if (_dirty_Tag)
		{
			if(fieldcount > 0)
			{
				sb.append(',');
			}
			sb.append("Tag ");
			fieldcount++;
		}

		if (_dirty_Name)
		{
			if(fieldcount > 0)
			{
				sb.append(',');
			}
			sb.append("Name ");
			fieldcount++;
		}

		if (_dirty_Version)
		{
			if(fieldcount > 0)
			{
				sb.append(',');
			}
			sb.append("Version ");
			fieldcount++;
		}

		if (_dirty_Display)
		{
			if(fieldcount > 0)
			{
				sb.append(',');
			}
			sb.append("Display ");
			fieldcount++;
		}

		if (_dirty_Description)
		{
			if(fieldcount > 0)
			{
				sb.append(',');
			}
			sb.append("Description ");
			fieldcount++;
		}

		if (_dirty_Domain)
		{
			if(fieldcount > 0)
			{
				sb.append(',');
			}
			sb.append("Domain ");
			fieldcount++;
		}

		if (_dirty_Author)
		{
			if(fieldcount > 0)
			{
				sb.append(',');
			}
			sb.append("Author ");
			fieldcount++;
		}

		sb.append(") values (");

		// The post-decrement tests the old value, so a comma follows every placeholder but the
		// last: with fieldcount 3 this yields "?, ?, ?".
		while (fieldcount-- > 0)
		{
			sb.append('?');
			if (fieldcount > 0)
				sb.append(", ");
		}
		sb.append(')');

		return sb.toString();
	}

	/**
	 * Deletes by the current FileId and Language values only; the other fields and all flags play
	 * no part.
	 */
	public int delete(java.sql.Connection conn) throws SQLException
	{
		PreparedStatement stmt = null;
		try
		{
			stmt = conn.prepareStatement("DELETE FROM UserFileMetadata WHERE FileId=? AND Language=?");

			int i = 1;
			stmt.setLong(i++, FileId);
			stmt.setString(i++, Language);

			return stmt.executeUpdate();
		}
		finally
		{
			DBUtils.closeQuietly(stmt);
		}
	}

	public long getFileId()
	{
		return FileId;
	}

	public String getLanguage()
	{
		return Language;
	}

	public String getTag()
	{
		return Tag;
	}

	public String getName()
	{
		return Name;
	}

	public String getVersion()
	{
		return Version;
	}

	public String getDisplay()
	{
		return Display;
	}

	public String getDescription()
	{
		return Description;
	}

	public String getDomain()
	{
		return Domain;
	}

	public String getAuthor()
	{
		return Author;
	}

	/**
	 * Setting FileId or Language flags the key, but update ignores key flags and puts the new
	 * values in its where clause, so it then targets the row with the new key.
	 */
	public void setFileId(long FileId)
	{
		this.FileId = FileId;
		_dirty_FileId = true;
	}

	public void setLanguage(String Language)
	{
		this.Language = Language;
		_dirty_Language = true;
	}

	public void setTag(String Tag)
	{
		this.Tag = Tag;
		_dirty_Tag = true;
	}

	public void setName(String Name)
	{
		this.Name = Name;
		_dirty_Name = true;
	}

	public void setVersion(String Version)
	{
		this.Version = Version;
		_dirty_Version = true;
	}

	public void setDisplay(String Display)
	{
		this.Display = Display;
		_dirty_Display = true;
	}

	public void setDescription(String Description)
	{
		this.Description = Description;
		_dirty_Description = true;
	}

	public void setDomain(String Domain)
	{
		this.Domain = Domain;
		_dirty_Domain = true;
	}

	public void setAuthor(String Author)
	{
		this.Author = Author;
		_dirty_Author = true;
	}

	/**
	 * Rows with the same FileId and Language are equal even when their other columns differ,
	 * matching the key-only hashCode.
	 */
	@Override public boolean equals(Object rhs)
	{
		if (this ==  rhs) return true;
		if (!(rhs instanceof UserFileMetadataModel)) return false;
		UserFileMetadataModel o = (UserFileMetadataModel) rhs;
		return FileId == o.FileId
			&& Language.equals(o.Language)
			;
	}

	@Override public int hashCode()
	{
		return Objects.hash(FileId, Language);
	}

	/**
	 * Lists all nine fields in column order; a null string appears as the text "null".
	 */
	@Override public String toString()
	{
		StringBuilder sb = new StringBuilder("UserFileMetadataModel=>");
		sb.append(" FileId" + ":" + FileId);
		sb.append(" Language" + ":" + Language);
		sb.append(" Tag" + ":" + Tag);
		sb.append(" Name" + ":" + Name);
		sb.append(" Version" + ":" + Version);
		sb.append(" Display" + ":" + Display);
		sb.append(" Description" + ":" + Description);
		sb.append(" Domain" + ":" + Domain);
		sb.append(" Author" + ":" + Author);
		return sb.toString();
	}
}
