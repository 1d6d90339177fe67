/*
 * Pairs a folder id with an attribute mask; it is loaded from a ResultSet or built empty and
 * filled through setters.
 */
package net.obmevia.dao.omnistore.modal;

import java.sql.ResultSet;
import java.sql.SQLException;

public class PseudoFolder {
	private Long folderId;
	private Integer attrMask;
	
	public PseudoFolder(){
		//Do nothing
	}
	
	public PseudoFolder(ResultSet rset) throws SQLException {
		if (rset == null) {
			throw new SQLException("No result set");
		}
		
		// JDBC getLong and getInt return 0 for SQL NULL, so a loaded object always has non-null
		// fields.
		this.folderId = rset.getLong("FolderId");
		this.attrMask = rset.getInt("AttrMask");
	}
	
	public Long getFolderId() {
		return folderId;
	}

	public void setFolderId(Long folderId) {
		this.folderId = folderId;
	}

	/**
	 * An unset mask reads as Integer.MAX_VALUE, with every bit but the sign bit set, while
	 * toString prints null for the same object.
	 */
	public Integer getAttrMask() {
		return (attrMask == null) ? Integer.MAX_VALUE : attrMask;
	}

	public void setAttrMask(Integer attrMask) {
		this.attrMask = attrMask;
	}
	
	public String toString(){
		StringBuilder msg = new StringBuilder("PseudoFolder => ");
		msg.append("FolderId=").append(this.folderId);
		msg.append(", AttrMask=").append(this.attrMask);
		
		return msg.toString();
	}
}
