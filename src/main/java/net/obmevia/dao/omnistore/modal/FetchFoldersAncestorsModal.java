/*
 * Holds one ancestor of a folder as a string id and a string name, set through accessors and
 * printed by toString.
 */
package net.obmevia.dao.omnistore.modal;

/**
 * 輸出: 查詢sharedFolderRelation指定userid, parentFileId 的ancestorname.
 *
 */
public class FetchFoldersAncestorsModal {
	/**
	 * The file id is kept as a String, so callers holding a numeric id must convert it.
	 */
	private String _ancestorId; // file id
	private String _ancestorname; // ancestor's name
		
	public String getAncestorId() {
		return _ancestorId;
	}
	
	public void setAncestorId(String _ancestorId) {
		this._ancestorId = _ancestorId;
	}
	
	public String getAncestorname() {
		return _ancestorname;
	}
	
	public void setAncestorname(String _ancestorname) {
		this._ancestorname = _ancestorname;
	}
	
	/**
	 * Produces "AncestorId:<id>, ancestorname:<name>", where an unset value prints as "null".
	 */
	@Override
	public String toString() {
		StringBuilder msg = new StringBuilder();
		msg.append("AncestorId:").append(_ancestorId).append(", ancestorname:").append(_ancestorname);
		return msg.toString();
	}
	
}
