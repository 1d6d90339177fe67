/*
 * Keeps share codes for files and folders in the FsEntryShareCode table and finds entries by their
 * code. Most reads and writes are instance methods on one shared instance from getInstance, while
 * deleting by code and listing codes by entry id are static. As in the other DAOs, overloads
 * without a Connection open one from ConnectionUtil and release it, and overloads taking one leave
 * it open. saveOrUpdate sets an entry's code: it tries an insert, and when the database rejects
 * that insert with an integrity constraint violation it loads the existing row and updates it. The
 * database stamps CreatedTime itself with GETDATE() on both insert and update.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import net.obmevia.dao.omnistore.modal.FsEntryShareCode;

public class FsEntryShareCodeDAO {
    /**
     * Sole instance; the private constructor keeps other code from creating more.
     */
    private static final FsEntryShareCodeDAO self = new FsEntryShareCodeDAO();
    
    /**
     * Only three values are bound; CreatedTime comes from the database clock, so the model's own
     * createdTime is not written on insert.
     */
    private static final String SAVE = 
    	"INSERT INTO FsEntryShareCode (EntryId ,IsFolder ,ShareCode ,CreatedTime) VALUES (?,?,?, GETDATE())";
    /**
     * Sets the new code and resets CreatedTime to the database's current time on every row with
     * this EntryId and IsFolder.
     */
    private static final String UPDATE = 
    	"UPDATE FsEntryShareCode SET ShareCode = ?, CreatedTime = GETDATE() WHERE EntryId = ? AND IsFolder = ?";
    
    //Ordered so that the latest share code comes first.
    private static final String LOAD = 
    	"SELECT ShareCode ,CreatedTime, ShareCodeId FROM FsEntryShareCode  WHERE EntryId = ? AND IsFolder = ? order by CreatedTime DESC";
    
    /**
     * Has no ORDER BY, so if several rows carried the same code, the database decides which one
     * findByShareCode gets first.
     */
    private static final String FIND_BY_SHARECODE = 
    	"SELECT EntryId, IsFolder, CreatedTime, ShareCodeId FROM FsEntryShareCode  WHERE ShareCode = ?";
    private static final String DELETE = 
    	"DELETE FROM FsEntryShareCode WHERE EntryId = ? AND IsFolder = ?";
    
    private static String DELETEBYSHARECODE = "DELETE FROM FsEntryShareCode WHERE ShareCode = ?";
    
    private FsEntryShareCodeDAO(){}

    public static FsEntryShareCodeDAO getInstance(){
        return self;
    }
    
    public void saveOrUpdate(FsEntryShareCode entryShareCode) throws SQLException{
        Connection conn = null;
        try{
            conn = ConnectionUtil.getConnection();
            saveOrUpdate(entryShareCode, conn);
        }finally{
            DBUtils.closeQuietly(conn);
        }        
    }
    
    /**
     * Falls back to load and update only for integrity constraint violations; any other
     * SQLException is rethrown unchanged. On the fallback path, the stored createdTime and
     * shareCodeId are written into the caller's model, so the object passed in is modified.
     */
    public void saveOrUpdate(FsEntryShareCode entryShareCode, Connection conn) throws SQLException{
        try{
            save(entryShareCode, conn);
        }catch(SQLException e){
            if(!DBUtils.isIntegrityConstraintViolated(e)){
                throw e;
            }
            //The share code already exists, so we update it.
            //Fetch it and set the created time and share code id.
            FsEntryShareCode orig = load(entryShareCode.getEntryId(), entryShareCode.isFolder(), conn);
            entryShareCode.setCreatedTime(orig.getCreatedTime());
            entryShareCode.setShareCodeId(orig.getShareCodeId());            
            
            //We update it.
            update(entryShareCode, conn);
        }
    }
    
    public FsEntryShareCode findByShareCode(String shareCode) throws SQLException{
        Connection conn = null;
        try{
            conn = ConnectionUtil.getConnection();
            return findByShareCode(shareCode, conn);
        }finally{
            DBUtils.closeQuietly(conn);
        }        
    }
    
    /**
     * Returns null when no row has this code. Otherwise it builds the model from the first row and
     * reuses the given code string instead of reading it back.
     */
    public FsEntryShareCode findByShareCode(String shareCode, Connection conn) throws SQLException{
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try{
            stmt = conn.prepareStatement(FIND_BY_SHARECODE);
            stmt.setString(1, shareCode);
            
            rs = stmt.executeQuery();
            FsEntryShareCode model = null;
            if(rs.next()){
                model = new FsEntryShareCode(
                        rs.getLong("EntryId"), 
                        rs.getBoolean("IsFolder"), 
                        shareCode, 
                        rs.getTimestamp("CreatedTime"), 
                        new Long(rs.getLong("ShareCodeId")));
            }
            return model;
        }finally{
            DBUtils.closeQuietly(stmt, rs);
        }        
    }

    /**
     * 
     * @param entryId
     * @return it may return null if the share link doesn't exist.
     * @throws SQLException
     */
    public FsEntryShareCode load(long entryId, boolean isFolder) throws SQLException{
        Connection conn = null;
        try{
            conn = ConnectionUtil.getConnection();
            return load(entryId, isFolder, conn);
        }finally{
            DBUtils.closeQuietly(conn);
        }
    }
    
    /**
     * 
     * @param entryId
     * @return it may return null if the share link doesn't exist.
     * @throws SQLException
     */
    public FsEntryShareCode load(long entryId, boolean isFolder, Connection conn) throws SQLException{
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try{
            stmt = conn.prepareStatement(LOAD);
            stmt.setLong(1, entryId);
            stmt.setBoolean(2, isFolder);
            
            rs = stmt.executeQuery();
            FsEntryShareCode model = null;
            // Only the first row, the newest one, becomes the model; older codes for the same
            // entry are not returned.
            if(rs.next()){
                model = new FsEntryShareCode(
                        entryId, 
                        isFolder, 
                        rs.getString("ShareCode"), 
                        rs.getTimestamp("CreatedTime"), 
                        new Long(rs.getLong("ShareCodeId")));
            }
            return model;
        }finally{
            DBUtils.closeQuietly(stmt, rs);
        }
    }
    
    public void save(FsEntryShareCode model) throws SQLException{
        Connection conn = null;
        try{
            conn = ConnectionUtil.getConnection();
            save(model, conn);
        }finally{
            DBUtils.closeQuietly(conn);
        }
    }
    /**
     * Propagates any SQLException from the insert, including the constraint violation that
     * saveOrUpdate treats as an existing code.
     */
    public void save(FsEntryShareCode model, Connection conn) throws SQLException{
        PreparedStatement stmt = null;
        try{
            stmt = conn.prepareStatement(SAVE);

            int i = 0;
            stmt.setLong(++i, model.getEntryId());
            stmt.setBoolean(++i, model.isFolder());
            stmt.setString(++i, model.getShareCode());
            stmt.executeUpdate();
        }finally{
            DBUtils.closeQuietly(stmt);
        }
    }    
    
    public void update(FsEntryShareCode model) throws SQLException{
        Connection conn = null;
        try{
            conn = ConnectionUtil.getConnection();
            update(model, conn);
        }finally{
            DBUtils.closeQuietly(conn);
        }
    }    
    public void update(FsEntryShareCode model, Connection conn) throws SQLException{
        PreparedStatement stmt = null;
        try{
            stmt = conn.prepareStatement(UPDATE);

            int i = 0;
            stmt.setString(++i, model.getShareCode());
            stmt.setLong(++i, model.getEntryId());
            stmt.setBoolean(++i, model.isFolder());
            stmt.executeUpdate();
        }finally{
            DBUtils.closeQuietly(stmt);
        }
    }
    
    /**
     * Removes every code row of this entry with this folder flag, on the caller's connection,
     * which stays open.
     */
    public void delete(long entryId, boolean isFolder, Connection conn) throws SQLException{
        PreparedStatement stmt = null;
        try{
            stmt = conn.prepareStatement(DELETE);
            int i = 0;
            stmt.setLong(++i, entryId);
            stmt.setBoolean(++i, isFolder);
            stmt.executeUpdate();
        }finally{
            DBUtils.closeQuietly(stmt);
        }            
    }

    /**
     * Replaces any failure with a new SQLException built from the message text alone, so callers
     * cannot see the original error code or SQL state. Because both overloads do this, a failed
     * delete surfaces as "Connection fail:delete ShareCode from FsEntryShareCode fail:" followed
     * by the driver's message.
     */
    public static int deleteByShareCode(String shareCode) throws SQLException {
    	Connection conn = null;
    	try {
    		conn = ConnectionUtil.getConnection();
    		return deleteByShareCode(conn, shareCode);
		} catch (SQLException e) {
			throw new SQLException("Connection fail:"+e.getMessage());
		} finally {
			DBUtils.close(conn);
		}
    }
    
	/**
	 * Returns the number of rows removed, or 0 when no entry used this code.
	 */
	public static int deleteByShareCode(Connection conn, String shareCode) throws SQLException {
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(DELETEBYSHARECODE);
			stmt.setString(1, shareCode);
			return stmt.executeUpdate();
		} catch (SQLException e) {
			throw new SQLException("delete ShareCode from FsEntryShareCode fail:" + e.getMessage());
		} finally {
			DBUtils.close(stmt);
		}
	}
	
	/**
	 * Filters on entryId only, so codes for a file and a folder that share an id are both
	 * returned.
	 */
	private static String GETPUBLICSHAREBYENTRYID = "select sharecode FROM FsEntryShareCode where entryId=?";
	
	/**
	 * A failure to get a connection is rethrown as is. The query runs in a second try block, so
	 * its finally closes only a connection that was actually obtained.
	 */
	public static ArrayList<String> getShareCodeByEntryId(String entryId) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
		} catch (SQLException e) {
			throw e;
		}
		try {
			return getShareCodeByEntryId(entryId, conn);
    	} finally {
    		DBUtils.close(conn);
    	}
	}
	
	/**
	 * Binds the id as a string and returns an empty list when no row matches. Without an ORDER BY,
	 * the rows come back in no set order.
	 */
	public static ArrayList<String> getShareCodeByEntryId(String entryId, Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        ArrayList<String> list = new ArrayList<String>();
        try {
            stmt = conn.prepareStatement(GETPUBLICSHAREBYENTRYID);
            stmt.setString(1,entryId);
            rset = stmt.executeQuery();
            
            while (rset.next()) {
                list.add(rset.getString("sharecode"));
            }
        } catch (SQLException e) {
            throw e;
        } finally {
            DBUtils.close(stmt, rset);
        }
        return list;
	}
}
