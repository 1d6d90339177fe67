/*
 * Reads and writes per-account folder change sequences in the UserSyncFolder table and the
 * SyncInterval value from SystemVariable. Static getChangeSeq loads the whole table and groups its
 * rows by account into AccountData lists. It stores these, together with the interval, in static
 * fields shared by the two instances that the getInstance methods hand out. The instance getters
 * serve those cached values and fall back to a fresh query, which is not stored, when the list is
 * empty or the interval is 0. The other static methods query, insert and delete one account's
 * rows, each in a pair where one overload owns the connection and the other uses the caller's.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.dao.omnistore.model.UserSyncFolderModel;
import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import net.obmevia.dao.omnistore.modal.AccountData;
import net.obmevia.dao.omnistore.modal.ListData;

import org.apache.log4j.Logger;

public class UserSyncFolderDAO {
    private static Logger logger = Logger.getLogger(UserSyncFolderDAO.class);
    
    private static String GETSYNCINTERVAL = "SELECT VarVal FROM SystemVariable WHERE VarName = ?";
    private static String GETALLCHANGESEQ = "SELECT FolderId, ChangeSeq FROM UserSyncFolder (nolock) WHERE Account = ?";
    private static String CHECKCHANGESEQEXISTED = "SELECT ChangeSeq FROM UserSyncFolder (nolock) WHERE Account=? AND FolderId=?";
    private static String INSERTCHANGESEQ = "INSERT INTO UserSyncFolder (Account,FolderId,ChangeSeq) VALUES (?,?,?)";
    
	/**
	 * Ordering by account is what lets the grouping loops treat each run of equal account values
	 * as one account.
	 */
	private static final String SQL_GETChangeSeq = 
        "SELECT * FROM UserSyncFolder (nolock) order by account";
	
    /**
     * Two distinct instances, but both read the same static caches, so either one gives the same
     * answers.
     */
    private static UserSyncFolderDAO _AllChangeSeq = new UserSyncFolderDAO();
    /**
     * Filled by getChangeSeq, which replaces it as a whole list rather than appending; it stays
     * empty until the first successful load.
     */
    private static ArrayList<AccountData> AllChangeSeq = new ArrayList<AccountData>();
    private static UserSyncFolderDAO _SyncInterval  = new UserSyncFolderDAO();
    /**
     * Cached interval, where 0 doubles as "not loaded"; getSyncInterval relies on that.
     */
    private static int SyncInterval = 0;

	public static UserSyncFolderDAO getInstance_AllChangeSeq(){
        return _AllChangeSeq;
    }

	public static UserSyncFolderDAO getInstance_SyncInterval(){
        return _SyncInterval;
    }
    
	public static void getChangeSeq() throws SQLException{
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            getChangeSeq(conn);
        }
        finally {
            DBUtils.close(conn);
        }
    }	
	
	/**
	 * Rebuilds both caches using the caller's connection. The change sequence list is published
	 * before the interval is read, so a failure in the second query leaves the new list in place
	 * with the old interval.
	 */
	public static void getChangeSeq(Connection conn) throws SQLException{
		PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
            // -1 means no row has been read yet: the first row adopts its account, and after the
            // loop the value shows whether a final group is pending.
            long tmpAccount = -1l;
            int Syncinterval = 0;
            int i = 0;
            ArrayList<AccountData> tmpSet = new ArrayList<AccountData>();
            ArrayList<ListData> tmplistData = new ArrayList<ListData>();
            
            stmt = conn.prepareStatement(SQL_GETChangeSeq);
            rset = stmt.executeQuery();
            while(rset.next()){
                i = i +1;
            	ListData tmplist = new ListData();
            	tmplist.setChangeSeq(rset.getLong("ChangeSeq"));
            	tmplist.setFolderid(rset.getLong("FolderId"));
                if (tmpAccount==-1l){
                	tmpAccount = rset.getLong("Account");
                }
                // Example with rows (5,f1), (5,f2), (7,f3): the third row differs from 5, so
                // [f1,f2] is stored for account 5 and a new list starts for 7; the group for 7 is
                // stored after the loop.
                if (tmpAccount!=rset.getLong("Account")){   
                	AccountData tmpaccountData = new AccountData();
                	tmpaccountData.setAccount(tmpAccount);
                	tmpaccountData.setListData(tmplistData);
            		tmpSet.add(tmpaccountData);
                	tmplistData = new ArrayList<ListData>();
                    tmpAccount = rset.getLong("Account");
                }       
                tmplistData.add(tmplist);
            }
        
            // Flushes the last group, which the loop never stores itself; an empty table skips
            // this and leaves the list empty.
            if (tmpAccount!=-1l){
            	AccountData tmpaccountData = new AccountData();
            	tmpaccountData.setAccount(tmpAccount);
            	tmpaccountData.setListData(tmplistData);
            	tmpSet.add(tmpaccountData);        	
            }
            
            logger.trace("total Account is " + tmpSet.size() + ";total ChangeSeq is " + String.valueOf(i));
            AllChangeSeq = tmpSet;
            rset.close();
            stmt.close();
            
            stmt = conn.prepareStatement(GETSYNCINTERVAL);
            stmt.setString(1, "SyncInterval");
            rset = stmt.executeQuery();
            // A missing row leaves Syncinterval at 0, which resets the cached interval to 0; a
            // non-numeric VarVal throws NumberFormatException.
            if (rset != null && rset.next()) {
            	Syncinterval = Integer.parseInt(rset.getString("VarVal")) ;          
            }    
            SyncInterval = Syncinterval;
        }
        finally {
            DBUtils.close(stmt, rset);
        }		
	}	

    /**
     * Uncached variant of the grouping load that uses its own connection. A SQLException is
     * swallowed and the groups built up to that point are returned, so the result may be partial
     * or empty.
     */
    private ArrayList<AccountData> dbGetChangeSeq() {
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rset = null;
        ArrayList<AccountData> tmpSet = new ArrayList<AccountData>();
        try {
            long tmpAccount = -1l;
            int i = 0;
            conn = ConnectionUtil.getConnection();
            ArrayList<ListData> tmplistData = new ArrayList<ListData>();
            stmt = conn.prepareStatement(SQL_GETChangeSeq);
            rset = stmt.executeQuery();
            while(rset.next()){
                i = i +1;
            	ListData tmplist = new ListData();
            	tmplist.setChangeSeq(rset.getLong("ChangeSeq"));
            	tmplist.setFolderid(rset.getLong("FolderId"));
                if (tmpAccount==-1l){
                	tmpAccount = rset.getLong("Account");
                }
                if (tmpAccount!=rset.getLong("Account")){   
                	AccountData tmpaccountData = new AccountData();
                	tmpaccountData.setAccount(tmpAccount);
                	tmpaccountData.setListData(tmplistData);
            		tmpSet.add(tmpaccountData);
                	tmplistData = new ArrayList<ListData>();
                    tmpAccount = rset.getLong("Account");
                }
                tmplistData.add(tmplist);
            }
            if (tmpAccount != -1l) {
                AccountData tmpaccountData = new AccountData();
                tmpaccountData.setAccount(tmpAccount);
                tmpaccountData.setListData(tmplistData);
                tmpSet.add(tmpaccountData);        	
            }
            logger.trace("total Account is " + tmpSet.size() + ";total ChangeSeq is " + String.valueOf(i));
            return tmpSet;
        } catch (SQLException e) {
        	return tmpSet;
        } finally {
            DBUtils.closeQuietly(conn, stmt, rset);       	
        }	
    }
		
	/**
	 * Serves the cache once it is loaded; otherwise it queries the whole table on every call
	 * without storing the result.
	 */
	public ArrayList<AccountData> getAllChangeSeq(){
		if(AllChangeSeq.isEmpty()){
			return dbGetChangeSeq();
		}
		return AllChangeSeq;
	}

	/**
	 * While the cached value is 0, each call queries the database, including when the stored
	 * interval really is 0.
	 */
	public int getSyncInterval(){
		if(0 == SyncInterval){
			return dbGetVarVal();
		}
		return SyncInterval;
	}
		
	public static ArrayList<UserSyncFolderModel> getAllChangeSeq(long account)  throws SQLException {	
        Connection conn = null;
        try {
            conn =  ConnectionUtil.getConnection();
            logger.trace("getAllChangeSeq conn open!");
            return getAllChangeSeq(account, conn);
        }
        finally {
            DBUtils.close(conn);
            logger.trace("getAllChangeSeq conn close!");
        }
	}
	
	/**
	 * Reads the interval first, then the account's folders, on the same connection. The returned
	 * list is never empty: with no folders it holds one model carrying only the interval.
	 */
	public static ArrayList<UserSyncFolderModel> getAllChangeSeq(long account, Connection conn)  throws SQLException {	
        PreparedStatement stmt = null;
        ResultSet rset = null;
        int Syncinterval = 0;
    	boolean intervalflag =true;
        ArrayList<UserSyncFolderModel> list = new ArrayList<UserSyncFolderModel>();
        try {	
        	int i = 0;
        	// The interval is read fresh here, not taken from the static cache.
        	stmt =conn.prepareStatement(GETSYNCINTERVAL);
            stmt.setString(1, "SyncInterval");
            rset = stmt.executeQuery();	
            if(rset != null && rset.next()){
            	Syncinterval=Integer.parseInt(rset.getString("VarVal"));
            }
            rset.close();
            stmt.close();
            
            stmt =conn.prepareStatement(GETALLCHANGESEQ);
            stmt.setLong(++i, account);
            rset = stmt.executeQuery();	
            while(rset!= null && rset.next()){
            	UserSyncFolderModel usfm = new UserSyncFolderModel();
                usfm.setFolderId(rset.getLong("FolderId"));
                usfm.setChangeseq(rset.getLong("Changeseq"));
            	// the sync interval is carried in the account field of the first entry
            	if(intervalflag){
            		usfm.setAccount(Syncinterval);
            		intervalflag =false;
            	}
            	list.add(usfm);
            }
            // With no rows the loop placed the interval nowhere, so this entry exists only to
            // carry it.
            if(list.size()==0){
            	UserSyncFolderModel usfm = new UserSyncFolderModel();
            	usfm.setAccount(Syncinterval);
            	list.add(usfm);
            }
            return list;
        }finally {
            DBUtils.close(stmt, rset);
        } 
	}
	
	public static long checkChangeSeqExistedByAccount(long account, long folderid) throws SQLException {	
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            logger.trace("checkChangeSeqExistedByAccount conn open!");
            return checkChangeSeqExistedByAccount(account, folderid, conn);
        }
        finally {
            DBUtils.close(conn);
            logger.trace("checkChangeSeqExistedByAccount conn close!");
        }
	}	
	
	/**
	 * Returns the stored ChangeSeq, or -999 when the account has no row for the folder.
	 */
	public static long checkChangeSeqExistedByAccount(long account, long folderid, Connection conn) throws SQLException {	
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {	
            int i=0;
            stmt =conn.prepareStatement(CHECKCHANGESEQEXISTED);
            stmt.setLong(++i, account);
            stmt.setLong(++i, folderid);
            rset = stmt.executeQuery();	
            if(rset!= null && rset.next()){
                return rset.getLong("ChangeSeq");
            }else{
        		return -999l;
        	}
        }finally {
            DBUtils.close(stmt, rset);
        } 
	}
	
	/**
	 * Failures from the inner insert are wrapped again, so the message reads "Connection
	 * fail:insert ChangeSeq from UserSyncFolder fail:...".
	 */
	public static int insertChangeSeq(long changeSeq, long account, long folderId) throws SQLException {		
        Connection conn = null;
        try {
        	conn = ConnectionUtil.getConnection();
            logger.trace("insertChangeSeq conn open!");
			return insertChangeSeq(conn,changeSeq,account,folderId);
        }catch(SQLException e){
		    throw new SQLException("Connection fail:"+e.getMessage());
		}finally {	
            DBUtils.close(conn);
            logger.trace("insertChangeSeq conn close!");
		} 
	}	
		
	/**
	 * Arguments come in the order changeSeq, account, folderId but are bound as account, folderId,
	 * changeSeq to match the column list; returns the inserted row count.
	 */
	public static int insertChangeSeq(Connection conn,long changeSeq, long account, long folderId) throws SQLException {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(INSERTCHANGESEQ);
            int i=0;
            stmt.setLong(++i, account);
            stmt.setLong(++i, folderId);
            stmt.setLong(++i, changeSeq);
            return stmt.executeUpdate();
        }catch(SQLException e){
		    throw new SQLException("insert ChangeSeq from UserSyncFolder fail:"+e.getMessage());
		}finally {
            DBUtils.close(stmt);
        }
	}
		
	public static void getVarVal() throws SQLException {
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            getVarVal(conn);
        }
        finally {
            DBUtils.close(conn);
        }
	}	
	
	/**
	 * Sets the cached interval from VarVal using getInt. When no row exists the cache keeps its
	 * previous value, whereas getChangeSeq resets it to 0.
	 */
	public static void getVarVal(Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
        	int i = 0;
            stmt = conn.prepareStatement(GETSYNCINTERVAL);
            stmt.setString(++i, "SyncInterval");
            rset = stmt.executeQuery();
            if (rset != null && rset.next()) {
            	SyncInterval = rset.getInt("VarVal") ;
            }
        }
        finally {
            DBUtils.close(stmt,rset);
        }
	}

	/**
	 * Uncached read of the interval for getSyncInterval; both a missing row and a SQLException
	 * give 0, so getSyncInterval keeps querying on later calls.
	 */
	private int dbGetVarVal() {
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
            conn = ConnectionUtil.getConnection();
            stmt = conn.prepareStatement(GETSYNCINTERVAL);
            int index = 0;
            stmt.setString(++index, "SyncInterval");
            rset = stmt.executeQuery();
            if (rset != null && rset.next()) {
                return rset.getInt("VarVal") ;
            }
            return 0;
        } catch (SQLException e) {
            return 0;
        } finally {
            DBUtils.closeQuietly(conn, stmt, rset);
        }
    }
	
	public static List<UserSyncFolderModel> getChangeSeqByAccount(long account) throws SQLException {
		Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            return getChangeSeqByAccount(account, conn);
        } finally {
            DBUtils.close(conn);
        }
	}
	/**
	 * Unlike getAllChangeSeq, this returns one model per row with the account filled in and no
	 * interval, and an empty list when the account has no folders.
	 */
	public static List<UserSyncFolderModel> getChangeSeqByAccount(long account,Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
            List<UserSyncFolderModel> list = new ArrayList<UserSyncFolderModel>();
            int i=0;
            stmt =conn.prepareStatement(GETALLCHANGESEQ);
            stmt.setLong(++i, account);
            rset = stmt.executeQuery();
            while(rset!= null && rset.next()){
                list.add(new UserSyncFolderModel(account,
	                    rset.getLong("Changeseq"),
	                    rset.getLong("FolderId")
	                    ));
            }
            return list;
        }finally {
            DBUtils.close(stmt, rset);
        } 				
	}	
	
	/**
	 * Matches rows by both account and folder, so the account's other folders are kept.
	 */
	private static String DELETSYNCFOLDER = "DELETE FROM UserSyncFolder WHERE Account = ? AND FolderId = ? ";
	
	public static void deleteSyncFolder(long account,long folderId) throws SQLException{
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            deleteSyncFolder(account, folderId, conn);
        }
        finally {
            DBUtils.closeQuietly(conn);
        } 
	}
	
    public static void deleteSyncFolder(long account,long folderId,Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(DELETSYNCFOLDER);
            int i = 0;
            stmt.setLong(++i, account);
            stmt.setLong(++i, folderId);
            // The affected row count is discarded, so deleting a pair that does not exist
            // completes without error.
            stmt.executeUpdate();
        } finally {
            DBUtils.closeQuietly(stmt);
        }
    }
}
