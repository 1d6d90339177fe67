/*
 * Keeps alias names for folders that an owner account shares to a recipient account, in the
 * SharedFolderAlias table keyed by recipient, owner and folder id. Each operation has a wrapper
 * that opens its own connection and closes it quietly, plus an overload taking the caller's
 * connection, which it neither commits nor closes. getAliasFolderNameWithSerial searches the
 * recipient's existing aliases for one owner. It returns the alias with the highest number in its
 * last parenthesised group.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

import net.obmevia.dao.omnistore.modal.SharedFolderAliasModel;

import org.apache.commons.lang.math.NumberUtils;

public class SharedFolderAliasDAO {
	
	/**
	 * Parameters are bound in this order: recipient, owner, folder id, alias name.
	 */
	private static final String INSERT_FSSHAREFOLDERVIEW = "INSERT INTO SharedFolderAlias (ShareToAccount, OwnerAccount, FolderId, AliasFolderName) VALUES (?,?,?,?) ";

	public static int insertSharedFolderAlias(SharedFolderAliasModel sharedFolderAliasModel) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return insertSharedFolderAlias(sharedFolderAliasModel, conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}		
	}
	
	public static int insertSharedFolderAlias(SharedFolderAliasModel sharedFolderAliasModel, Connection conn)
	    throws SQLException {
		PreparedStatement stmt = null;
		try {			
			stmt = conn.prepareStatement(INSERT_FSSHAREFOLDERVIEW);
			int i = 0;
			stmt.setLong(++i, sharedFolderAliasModel.getShareToAccount());
			stmt.setLong(++i, sharedFolderAliasModel.getOwnerAccount());
			stmt.setLong(++i, sharedFolderAliasModel.getFolderId());
			stmt.setString(++i, sharedFolderAliasModel.getAliasFolderName());			
			return stmt.executeUpdate();
		} finally {
			DBUtils.closeQuietly(stmt);
		}
	}
	
	private static final String SELECT_RAWFOLDERNAME = "SELECT AliasFolderName FROM SharedFolderAlias WHERE ShareToAccount = ? AND OwnerAccount = ? AND FolderId = ? ";
	
	public static String getAliasFolderName(long shareToAccount, long ownerAccount, long folderId) 
	    throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getAliasFolderName(shareToAccount, ownerAccount, folderId, conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * Returns null when no alias exists for the recipient, owner and folder triple. Otherwise it
	 * returns the first row's name.
	 */
	public static String getAliasFolderName(long shareToAccount, long ownerAccount, long folderId, Connection conn) 
	    throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			stmt = conn.prepareStatement(SELECT_RAWFOLDERNAME);
			int i = 0;
			stmt.setLong(++i, shareToAccount);
			stmt.setLong(++i, ownerAccount);
			stmt.setLong(++i, folderId);
			rset = stmt.executeQuery();
			if (!rset.next())
				return null;
			else {
				return rset.getString("AliasFolderName");				
			}
		} finally {			
			DBUtils.closeQuietly(stmt);
		}				
	}	
    
	/**
	 * Backslash is declared as the LIKE escape character, and the escaping loop in
	 * getAliasFolderNameWithSerial depends on it.
	 */
	private static final String GET_ALIASFOLDERNAME_WITHSERIAL = 
	    "SELECT AliasFolderName FROM SharedFolderAlias WHERE ShareToAccount = ? AND OwnerAccount = ? AND AliasFolderName like ? ESCAPE '\\' ";
	
	public static String getAliasFolderNameWithSerial(long shareToAccount, long ownerAccount, 
	    String aliasFolderName, String pattern) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getAliasFolderNameWithSerial(shareToAccount, ownerAccount, aliasFolderName, pattern, conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * pattern must be at least nine characters long, because its last nine are cut off to build
	 * replacePattern. aliasFolderName is a LIKE pattern. pattern is a regular expression that each
	 * candidate name must match in full, compared in lower case.
	 */
	public static String getAliasFolderNameWithSerial(long shareToAccount, long ownerAccount, String aliasFolderName,
	    String pattern, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		
		try {	
			//跳脫 LIKE 的特殊字元，但最後一組 (%) 的 % 仍當萬用字元
			StringBuilder sb = new StringBuilder(aliasFolderName.length()*2);
	       char[] chars = aliasFolderName.toCharArray();
	        // Each _, %, [, ^ and ] gets a backslash in front, so LIKE treats it as a literal
	        // character.
	        for (char aChar : chars) {
	            switch (aChar) {
	                case '_':
	                case '%':
	                case '[':
	                case '^':
	                case ']':
	                    sb.append('\\');
	            }
	            sb.append(aChar);
	        }
	        // Only the last '(%)' stays a wildcard, and only if it starts after index 0. For
	        // example, 'Docs_A (%)' becomes 'Docs\_A (\%)' after the loop, then 'Docs\_A (%)',
	        // which matches 'Docs_A (2)' but not 'DocsXA (2)'.
	        int i = sb.lastIndexOf("(\\%)");		
	        if (i > 0)
	          sb.deleteCharAt(i+1);	        
	        aliasFolderName = sb.toString();
			
			i = 0;
			stmt = conn.prepareStatement(GET_ALIASFOLDERNAME_WITHSERIAL);
			stmt.setLong(++i, shareToAccount);
			stmt.setLong(++i, ownerAccount);
			stmt.setString(++i, aliasFolderName);
			
			rset = stmt.executeQuery();
			List<AliasSerial> list = new ArrayList<AliasSerial>();
			
			// Drops the last nine characters of the regex and lower-cases the rest. replaceAll
			// then strips whatever this shorter regex matches from each name.
			String replacePattern = pattern.substring(0, pattern.length()-9).toLowerCase();
			
			while(rset.next()) {
				String aliasName = rset.getString("AliasFolderName").toLowerCase();
				// The LIKE filter is looser than the regex, so each row is checked again against
				// the whole lower-cased pattern.
				if(Pattern.matches(pattern.toLowerCase(), aliasName)) {
					String tmp = aliasName.replaceAll(replacePattern, "");
					
					//取最後一組 () 內的序號
					String number = tmp.substring(tmp.lastIndexOf('(') + 1, tmp.lastIndexOf(')'));
					// The serial is the text between the last '(' and the last ')' of the stripped
					// name. Non-numeric text becomes 0, so a name ending in '(7)' yields 7 and one
					// ending in '(x)' yields 0.
					int serial = NumberUtils.toInt(number, 0);
					list.add(new AliasSerial( aliasName, serial) );
				}
			}
			
			if(list.isEmpty()) {
				return null;
			} else {
				//要做排序了
				Collections.sort(list, sort_comparator);
				// After sorting ascending, the last element has the highest serial.
				// Collections.sort is stable, so among equal serials the row the query returned
				// last wins. The name comes back lower-cased.
				return list.get(list.size()-1).getAliasName();
			}
			
		} finally {
			DBUtils.close(stmt, rset);
		}
	}
	
	//依序號由小到大排序
	private static Comparator<AliasSerial> sort_comparator = new Comparator<AliasSerial>() {

		@Override
		public int compare(AliasSerial o1, AliasSerial o2) {
			if(o1.getSerial() == o2.getSerial())
				return 0;
			else if(o1.getSerial() > o2.getSerial()) {
				return 1;
			} else
				return -1;
		}
	};
	
	private final static String DELETE_SHARETOACCOUNT ="DELETE FROM SharedFolderAlias WHERE ShareToAccount = ? AND FolderId = ? ";

  public static void deleteSharedFolderAliasFromShareToAccount(long shareToAccount, String[] entrys) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			deleteSharedFolderAliasFromShareToAccount(shareToAccount, entrys, conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	} 
	
	//share給誰
  public static void deleteSharedFolderAliasFromShareToAccount(long shareToAccount, String[] entrys, Connection conn) throws SQLException {
  	PreparedStatement stmt = null;
  	try {
  		stmt = conn.prepareStatement(DELETE_SHARETOACCOUNT);
  		// Sends the batch every 100 ids, then sends the remainder. For example, 250 ids go out as
  		// batches of 100, 100 and 50, and an empty array sends nothing.
  		long count = 0;
  		for(String id : entrys) {
  			int i = 0;
  			stmt.setLong(++i, shareToAccount);
  			// Long.parseLong throws NumberFormatException on a non-numeric id. Batches already
  			// sent are not undone here; whether they persist depends on the connection's commit
  			// mode.
  			stmt.setLong(++i, Long.parseLong(id));
  			stmt.addBatch();
  			count++;
  			if(count >= 100) {
  				stmt.executeBatch();
  				count = 0;
  			}	
  		}
  		if(count > 0) {
  			stmt.executeBatch();
  		}
  	} finally {
  		DBUtils.closeQuietly(stmt);
  	}
  }
  
  private final static String DELETE_OWNERACCOUNT ="DELETE FROM SharedFolderAlias WHERE OwnerAccount = ? AND FolderId = ? ";

  public static void deleteSharedFolderAliasFromOwnerAccount(long ownerAccount, long entrys) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			deleteSharedFolderAliasFromOwnerAccount(ownerAccount, entrys, conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	} 
	
  public static void deleteSharedFolderAliasFromOwnerAccount(long ownerAccount, long entrys, Connection conn) throws SQLException {
  	PreparedStatement stmt = null;
  	try {
  		stmt = conn.prepareStatement(DELETE_OWNERACCOUNT);
  		int i = 0;
  		// Removes the alias rows of every recipient for one owner folder; entrys is bound to
  		// FolderId.
  		stmt.setLong(++i, ownerAccount);
  		stmt.setLong(++i, entrys);
  			stmt.addBatch();
  			stmt.executeUpdate();
  	} finally {
  		DBUtils.closeQuietly(stmt);
  	}
  } 
  
	private final static String SELECT_ALL = "SELECT OwnerAccount, FolderId, AliasFolderName FROM SharedFolderAlias WHERE ShareToAccount = ? ";
	
	//list全部
	public static List<SharedFolderAliasModel> getSharedFolderAliasModelList(long shareToAccount) 
      throws SQLException {
		Connection conn = null;
	try {
		conn = ConnectionUtil.getConnection();
		return getSharedFolderAliasModelList(shareToAccount, conn);
	} finally {
		DBUtils.closeQuietly(conn);
	}	
	}
	
	public static List<SharedFolderAliasModel> getSharedFolderAliasModelList(long shareToAccount, Connection conn) 
	    throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		
		try {		
			List<SharedFolderAliasModel> list = new ArrayList<SharedFolderAliasModel>();
			stmt = conn.prepareStatement(SELECT_ALL);
			int i = 0;
			stmt.setLong(++i, shareToAccount);
			rset = stmt.executeQuery();
			// The recipient account is taken from the argument, not from the row. No rows gives an
			// empty list.
			while(rset.next()) {
				list.add(new SharedFolderAliasModel(shareToAccount, 
						rset.getLong("OwnerAccount"), rset.getLong("FolderId"),
						rset.getString("AliasFolderName")));
			}	
			return list;
		} finally {			
			DBUtils.closeQuietly(stmt);
		}		
	}
	
	private final static String UPDATE_ALIASFOLDERNAME = "UPDATE SharedFolderAlias SET AliasFolderName = ? WHERE ShareToAccount = ? AND OwnerAccount = ? AND FolderId = ? ";
	public static int updateAliasFolderName(String aliasFolderName, long shareToAccount, 
	    long ownerAccount, long folderId) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return updateAliasFolderName(aliasFolderName, shareToAccount, 
					ownerAccount, folderId,conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	public static int updateAliasFolderName(String aliasFolderName, long shareToAccount, 
	    long ownerAccount, long folderId, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		try {			
			stmt = conn.prepareStatement(UPDATE_ALIASFOLDERNAME);
			int i = 0;
			stmt.setString(++i, aliasFolderName);
			stmt.setLong(++i, shareToAccount);
			stmt.setLong(++i, ownerAccount);
			stmt.setLong(++i, folderId);			
			// Returns 0 when no alias exists for the triple, and it never inserts a missing row.
			return stmt.executeUpdate();
		} finally {
			DBUtils.closeQuietly(stmt);
		}		
	}	
}
