/*
 * Holds a pair of storage location strings plus a flag for whether the entry is a folder. It can
 * be filled from a string array or from the current row of a ResultSet. The single-argument
 * constructors delegate with isFolder false.
 */
package net.obmevia.dao.omnistore.modal;

import java.sql.ResultSet;
import java.sql.SQLException;

public class StorageLocationModal {
	 private String _location1 = null;
	 private String _location2 = null;
	 private boolean _isFolder = false;
	 
	 public StorageLocationModal() {
		 
	 }
	 
	 public StorageLocationModal(String[] location) {
		 this(location, false);
	 }
	 
	 public StorageLocationModal(String[] location, boolean isFolder) {
		 // Both locations are taken only when the array has at least two elements; extra elements
		 // are ignored. A null array or one of length 0 or 1 leaves both locations null. For
		 // example, {"a"} gives null, null, while {"a", "b", "c"} gives "a", "b".
		 if ( location != null && location.length > 1 ) {
			 _location1 = location[0];
			 _location2 = location[1];
		 }
		 
		 _isFolder = isFolder;
	 }
	 
	 public StorageLocationModal(ResultSet rset) throws SQLException {
		 this(rset, false);
	 } 
	 
	 /**
	  * Reads columns Location1 and Location2 from the row the cursor is on. The folder flag comes
	  * from the argument, not from the row.
	  */
	 public StorageLocationModal(ResultSet rset, boolean isFolder) throws SQLException {
		 _location1 = rset.getString("Location1");
		 _location2 = rset.getString("Location2");
		 _isFolder  = isFolder;
	 }
	 
	 // getter/setter
	 public String getLocation1() { return _location1; }
	 public void setLocation1(String _location1) { this._location1 = _location1; }
	 public String getLocation2() { return _location2; }
	 public void setLocation2(String _location2) { this._location2 = _location2; }
	 /**
	  * Overloads isFolder: the form with a boolean argument acts as the setter, and the
	  * no-argument form is the getter.
	  */
	 public void isFolder(boolean isFolder) { _isFolder = isFolder; }
	 public boolean isFolder() { return _isFolder; }
	 
	 public String toString() {
		 StringBuilder msg = new StringBuilder();
		 msg.append("Location1:").append(_location1).append(", ");
		 msg.append("Location2:").append(_location2).append(", ");
		 msg.append("IsFolder:").append(_isFolder);
		 return msg.toString();
	 }
}
