/*
 * Gives access to PseudoFolder records, with an in-memory cache that cacheAll loads from the whole
 * table. The cache holds a map from folder ID to PseudoFolder. It also holds a list of folder IDs,
 * as strings, whose AttrMask lacks bit 2. While either cache is empty, lookups go straight to the
 * database on every call. Database errors in those direct lookups are swallowed and read as "not
 * found".
 */
package net.obmevia.dao.omnistore;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.obmevia.dao.omnistore.modal.PseudoFolder;

import org.apache.log4j.Logger;

public class PseudoFolderDAO {
	private static Logger log = Logger.getLogger(PseudoFolderDAO.class);
	/**
	 * One shared instance is created when the class loads. All the cache state is static, so it is
	 * shared regardless of instance.
	 */
	private static PseudoFolderDAO _pseudoFolder = new PseudoFolderDAO();
	private static Map<Long, PseudoFolder> _pseudoFolderSet = new HashMap<Long, PseudoFolder>();
	private static ArrayList<String> _cantserachfolderlist = new ArrayList<String>();
	private static final String GET_PSEUDOFOLDER_ALL = "SELECT * FROM PseudoFolder ORDER BY FolderId";
	private static final String GET_PSEUDOFOLDER_ISFSEUDO = "SELECT * FROM PseudoFolder WHERE FolderId = ?";

	
	public static PseudoFolderDAO getInstance() {
		return _pseudoFolder;
	}
	
	/**
	 * Builds the new map and list in locals and swaps them in only after every row is read. A
	 * failing query therefore leaves the previous caches as they were. Bit 2 of AttrMask decides
	 * list membership: AttrMask 3 has 3&2 = 2 and is left out, while AttrMask 5 has 5&2 = 0 and is
	 * added.
	 */
	public void cacheAll() throws SQLException {
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			conn = ConnectionUtil.getConnection();
			stmt = conn.prepareStatement(GET_PSEUDOFOLDER_ALL);
			rset = stmt.executeQuery();
			Map<Long, PseudoFolder> tmpSet = new HashMap<Long, PseudoFolder>();
			ArrayList<String> tmplist = new ArrayList<String>();
			if(rset != null) {
				while(rset.next()) {
					int attrMask = rset.getInt("AttrMask");
					if((attrMask & 2) != 2) tmplist.add(String.valueOf(rset.getLong("FolderId"))); 
					tmpSet.put(rset.getLong("FolderId"), new PseudoFolder(rset));
				}
			}
			_pseudoFolderSet = tmpSet;
			_cantserachfolderlist = tmplist;
			log.info("Load PseudoFolder Cache:" + _pseudoFolderSet.size());
		}finally {
			DBUtils.close(conn, stmt, rset);
		}
	}
	
	public ArrayList<String> getCantSerachFolderList() {
		// An empty list counts as not loaded. If no folder qualifies, every call queries the
		// database again.
		if(_cantserachfolderlist.isEmpty()) {
			return dbGetCantSerachFolderList();
		}else//從CACHE取得
			return _cantserachfolderlist;
	}
	
	public boolean IsPseudoFolder(long folderId) {
		if(_pseudoFolderSet.isEmpty()) {
			return dbGetPseudoFolder(folderId) == null ? false : true;
		}else//從CACHE取得
			return _pseudoFolderSet.containsKey(folderId);
	}

	public boolean IsPseudoFolder(String folderId) {
		boolean bRet = false;
		// Null, blank or non-numeric IDs give false. The trim is only used for the blank check, so
		// " 12" still fails Long.valueOf and returns false.
		if(folderId != null && folderId.trim().length() > 0) {
			try {
				bRet = IsPseudoFolder(Long.valueOf(folderId)); 
			}catch(NumberFormatException nfe) {
				bRet = false;
			}
		}
		return bRet;
	}
	
	public PseudoFolder getPseudoFolder(long folderId) {
		if(_pseudoFolderSet.isEmpty()) {
			return dbGetPseudoFolder(folderId);
		}else//從CACHE取得
			return _pseudoFolderSet.get(folderId);
	}
	
	/**
	 * Repeats cacheAll's AttrMask filter without storing the result. It returns an empty list if
	 * the query fails.
	 */
	private ArrayList<String> dbGetCantSerachFolderList() {
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rset = null;
		ArrayList<String> tmplist = new ArrayList<String>();
		try {
			conn = ConnectionUtil.getConnection();
			stmt = conn.prepareStatement(GET_PSEUDOFOLDER_ALL);
			rset = stmt.executeQuery();
			while(rset.next()) {
				int attrMask = rset.getInt("AttrMask");
				if((attrMask & 2) != 2) tmplist.add(String.valueOf(rset.getLong("FolderId")));
			}
		}catch (SQLException e) {
			//do nothing.
		}finally {
			DBUtils.closeQuietly(conn, stmt, rset);
		}
		return tmplist;
	}
	
	/**
	 * Returns null both when the folder does not exist and when the query throws, so callers
	 * cannot tell these two cases apart.
	 */
	private PseudoFolder dbGetPseudoFolder(long folderid) {
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			conn = ConnectionUtil.getConnection();
			stmt = conn.prepareStatement(GET_PSEUDOFOLDER_ISFSEUDO);
			stmt.setLong(1, folderid);
			rset = stmt.executeQuery();
			if(rset.next()) {
				return new PseudoFolder(rset);
			}
		}catch (SQLException e) {
			//do nothing.
		}finally {
			DBUtils.closeQuietly(conn, stmt, rset);
		}
		return null;
	}
}
