/*
 * Maps a PackageAttr row, keyed by the integer PackageId, to an object whose dirty flags decide
 * which columns insert and update write. Setters and every constructor except the ResultSet one
 * mark columns dirty. The SQL builders emit columns and ? placeholders in the fixed order
 * PackageId, FeatureList, PackageAttrs, and the binders fill them in that same order. PackageId
 * serves only as the where key for update and delete, and insert and update leave the flags
 * unchanged.
 */
package com.zallenor.dao.omnistore.model;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class PackageAttrModel {
	private int PackageId = 0;
	private String FeatureList = null;
	private String PackageAttrs = null;
	
	/**
	 * A true flag puts its column into the insert column list. For FeatureList and PackageAttrs it
	 * also puts the column into the update set list.
	 */
	private transient boolean _dirty_PackageId = false;
	private transient boolean _dirty_FeatureList = false;
	private transient boolean _dirty_PackageAttrs = false;

	/**
	 * All three flags start true, so an insert straight after this writes PackageId 0 and two null
	 * strings.
	 */
	public PackageAttrModel() {
		_dirty_PackageId = true;
		_dirty_FeatureList = true;
		_dirty_PackageAttrs = true;
	}

	public PackageAttrModel(int PackageId, String FeatureList, String PackageAttrs) {

		this.PackageId = PackageId;
		_dirty_PackageId = true;
		this.FeatureList = FeatureList;
		_dirty_FeatureList = true;
		this.PackageAttrs = PackageAttrs;
		_dirty_PackageAttrs = true;
		
	}
	

	/**
	 * Values are copied, but the flags are all set true whatever the source's flags were.
	 */
	public PackageAttrModel(PackageAttrModel that) {
		this.PackageId = that.PackageId;
		_dirty_PackageId = true;
		this.FeatureList = that.FeatureList;
		_dirty_FeatureList = true;
		this.PackageAttrs = that.PackageAttrs;
		_dirty_PackageAttrs = true;
	}

	/**
	 * Flags stay false after loading, so update with no setter called writes nothing and returns
	 * 0.
	 */
	public PackageAttrModel(ResultSet rset) throws SQLException {
		this.PackageId = rset.getInt("PackageId");
		this.FeatureList = rset.getString("FeatureList");
		this.PackageAttrs = rset.getString("PackageAttrs");
	}

	public int update(Connection conn) throws SQLException {
		// The PackageId flag is not checked, since the id is only the key. With just PackageId
		// dirty, nothing is written and 0 is returned.
		if (!(_dirty_FeatureList || _dirty_PackageAttrs)) {
			return 0;
		}
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(makeUpdateSQL());
			// Binding follows the builder's order. For example, with only PackageAttrs dirty the
			// SQL is "update PackageAttr set PackageAttrs = ? where PackageId = ?", so index 1
			// gets PackageAttrs and 2 gets PackageId.
			int i = 1;
			if (_dirty_FeatureList) {
				stmt.setString(i++, FeatureList);
			}
			if (_dirty_PackageAttrs) {
				stmt.setString(i++, PackageAttrs);
			}
			stmt.setInt(i++, PackageId);
			return stmt.executeUpdate();
		} finally {
			if (stmt !=null ) stmt.close();
		}
	}

	private String makeUpdateSQL() {
		StringBuilder sb = new StringBuilder(256);
		sb.append("update PackageAttr set ");
		boolean needcomma = false;
		if (_dirty_FeatureList) {
			sb.append("FeatureList = ?");
			needcomma = true;
		}
		if (_dirty_PackageAttrs) {
			if (needcomma) sb.append(", ");
			sb.append("PackageAttrs = ?");
		}
		
		sb.append(" where PackageId = ?");
		return sb.toString();
	}

	public void makeDirty() {
		_dirty_PackageId = true;
		_dirty_FeatureList = true;
		_dirty_PackageAttrs = true;
		
	}

	public void makeClean() {
		_dirty_PackageId = false;
		_dirty_FeatureList = false;
		_dirty_PackageAttrs = false;
		
	}

	public int insert(Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(makeInsertSQL());
			// With all three flags set, the builder yields "insert into PackageAttr (PackageId
			// ,FeatureList ,PackageAttrs ) values (?, ?, ?)", and the values are bound in that
			// order.
			int i = 1;
			if (_dirty_PackageId) {
				stmt.setInt(i++, PackageId);
			}
			if (_dirty_FeatureList) {
				stmt.setString(i++, FeatureList);
			}
			if (_dirty_PackageAttrs) {
				stmt.setString(i++, PackageAttrs);
			}
			return stmt.executeUpdate();
		} finally {
			if (stmt !=null ) stmt.close();
		}
	}

	private String makeInsertSQL() {
		StringBuilder sb = new StringBuilder(256);
		sb.append("insert into PackageAttr ("); 
		int fieldcount = 0;
		if (_dirty_PackageId) {
			sb.append("PackageId ");
			fieldcount++;
		}
		if (_dirty_FeatureList) {
			if (fieldcount > 0) sb.append(',');
			sb.append("FeatureList ");
			fieldcount++;
		}
		if (_dirty_PackageAttrs) {
			if (fieldcount > 0) sb.append(',');
			sb.append("PackageAttrs ");
			fieldcount++;
		}
		sb.append(") values (");
		// Post-decrement emits exactly fieldcount placeholders, with ", " between them but not
		// after the last.
		while (fieldcount-- > 0) {
			sb.append('?');
			if (fieldcount > 0) sb.append(", ");
		}
		sb.append(')');
		return sb.toString();
	}

	/**
	 * Ignores the flags and removes rows matching the current PackageId, returning how many were
	 * removed.
	 */
	public int delete(Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("DELETE FROM PackageAttr WHERE PackageId=?");
			int i = 1;	
			stmt.setInt(i++, PackageId);
			return stmt.executeUpdate();
		} finally {
			DBUtils.closeQuietly(stmt);
		}
	}
	
	public int getPackageId() {
		return PackageId;
	}

	public String getFeatureList() {
		return FeatureList;
	}

	public String getPackageAttrs() {
		return PackageAttrs;
	}
	
	
	/**
	 * Marks the key dirty, which affects only insert; update still uses the id solely in its where
	 * clause.
	 */
	public void setPackageId(int PackageId) {
		this.PackageId = PackageId;
		_dirty_PackageId = true;
	}

	public void setFeatureList(String FeatureList) {
		this.FeatureList = FeatureList;
		_dirty_FeatureList = true;
	}

	public void setPackageAttrs(String PackageAttrs) {
		this.PackageAttrs = PackageAttrs;
		_dirty_PackageAttrs = true;
	}
	
	/**
	 * Equality compares PackageId only. hashCode is overridden to match.
	 */
	@Override
	public boolean equals(Object rhs) {
		if (this == rhs) return true;
		if (!(rhs instanceof PackageAttrModel)) return false;
		PackageAttrModel o = (PackageAttrModel) rhs;
		return  PackageId == o.PackageId;
	}

	@Override
	public int hashCode() {
		// Returning the id itself gives equal ids equal hashes.
		return PackageId;
	}

	/**
	 * Shows the three column values only, without the dirty flags.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("PackageAttrModel=>");
		sb.append(" PackageId:").append(PackageId);
		sb.append(" FeatureList:").append(FeatureList);
		sb.append(" PackageAttrs:").append(PackageAttrs);
		return sb.toString();
	}
}
