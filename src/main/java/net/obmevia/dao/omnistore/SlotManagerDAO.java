/*
 * Tracks transfer slots in the SlotManager table, keyed by machine ID, session ID and file ID. The
 * main path is getSlot. It looks up an existing slot on one connection and refreshes that slot's
 * CreateTime if found. Otherwise it asks the usp_insertSlot procedure to create a slot within the
 * maxslot limit, and it reports whether a slot is held. dropSlot removes either all slots of a
 * machine and session pair or the slot for a single file. Each operation pairs a wrapper that
 * opens and quietly closes its own connection with an overload that uses a caller's connection.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import net.obmevia.dao.omnistore.modal.SlotManagerInfo;

import org.apache.log4j.Logger;

public class SlotManagerDAO {
	private static Logger logger = Logger.getLogger(SlotManagerDAO.class);
	private static final String QUERYSLOTINFO = "SELECT * FROM SlotManager WHERE MachineId = ? AND SessionId = ? AND FileId = ?";
	private static final String INSERTSLOTINFO = "EXECUTE usp_insertSlot ?,?,?,?,?";
	private static final String UPDATESLOTINFO = "UPDATE SlotManager SET CreateTime = GetDate() WHERE MachineId = ? AND SessionId = ? AND FileId = ?";
	private static final String DELETESLOTINFO2 = "DELETE SlotManager WHERE MachineId = ? AND SessionId = ?";
	private static final String DELETESLOTINFO3 = "DELETE SlotManager WHERE MachineId = ? AND SessionId = ? AND FileId = ?";
	
	/**
	 * The lookup and the create or update share one connection. A connection failure is logged and
	 * rethrown before anything runs. Returns true when an existing slot's row was touched or when
	 * the procedure granted a new slot.
	 */
	public static boolean getSlot(String machineid,String sessionid,long fileid,long account,int maxslot)throws SQLException{
		SlotManagerInfo smi = null;
		Connection conn = null;
		try{
			conn = ConnectionUtil.getConnection();
		}catch(SQLException e){
			logger.warn("Get Slot : "+e.getMessage());
			throw e;
		}
		try{
			smi = getSlotInfo(machineid,sessionid,fileid,conn);
			if(smi == null){
				// No row for these three keys means there is no slot yet, so account and maxslot
				// are passed on for the procedure's limit check.
				return createSlot(machineid,sessionid,fileid,account,maxslot,conn);
			}else{
				return updateSlot(smi,conn);
			}
		}finally{
			DBUtils.closeQuietly(conn);
		}
	}
	public static void dropSlot(String machineid,String sessionid) throws SQLException{
		Connection conn = null;
		logger.info("Preparing to drop slot");
		logger.info("machineid = "+machineid);
		logger.info("session = "+sessionid);
		try{
			conn = ConnectionUtil.getConnection();
		}catch(SQLException e){
			logger.warn("Get Connection (Drop Slot) : "+e.getMessage());
			throw e;
		}
		try{
			dropSlot(machineid,sessionid,conn);
		}catch(SQLException e){
			throw e;
		}finally{
			DBUtils.closeQuietly(conn);
		}
	}
	/**
	 * Removes every slot of the session on that machine, whatever the file. Finding none is only
	 * logged, not treated as an error.
	 */
	public static void dropSlot(String machineid,String sessionid,Connection conn) throws SQLException{
		PreparedStatement stmt = null;
		try{
			stmt = conn.prepareStatement(DELETESLOTINFO2);
			int i=0;
			stmt.setString(++i, machineid);
			stmt.setString(++i,sessionid);
			int affectRecords = stmt.executeUpdate();
			
			if(affectRecords>0){
				logger.info("Drop Slot OK");
			}else{
				logger.info("Drop Slot None");
			}
		}catch(SQLException e){
			logger.warn("Drop Slot : "+e.getMessage());
			throw e;
		}finally{
			DBUtils.closeQuietly(stmt);
		}
	}
		
	public static void dropSlot(String machineid,String sessionid,long fileid) throws SQLException{
		Connection conn = null;
		try{
			conn = ConnectionUtil.getConnection();
		}catch(SQLException e){
			logger.warn("Get Connection (Drop Slot) : "+e.getMessage());
			throw e;
		}
		try{
			dropSlot(machineid,sessionid,fileid,conn);
		}catch(SQLException e){
			throw e;
		}finally{
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * Narrower than the two-key drop: only the row matching machine, session and file is deleted.
	 */
	public static void dropSlot(String machineid,String sessionid,long fileid,Connection conn) throws SQLException{
		PreparedStatement stmt = null;
		try{
			stmt = conn.prepareStatement(DELETESLOTINFO3);
			int i=0;
			stmt.setString(++i, machineid);
			stmt.setString(++i, sessionid);
			stmt.setLong(++i, fileid);
			
			if(stmt.executeUpdate()>0){
				logger.info("Drop Slot OK");
			}else{
				logger.info("Drop Slot None");
			}
		}catch(SQLException e){
			logger.warn("Drop Slot : "+e.getMessage());
			throw e;
		}finally{
			DBUtils.closeQuietly(stmt);
		}
	}
	
	
	public static SlotManagerInfo getSlotInfo(String machineid,String sessionid,long fileid) throws SQLException{
		Connection conn = null;
		try{
			conn = ConnectionUtil.getConnection();
		}catch(SQLException e){
			logger.warn("Get Connection (Get Slot Info) : "+e.getMessage());
			throw e;
		}
		try{
			return getSlotInfo(machineid,sessionid,fileid,conn);
		}finally{
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * Only the first matching row is read. A null return means no slot exists, and getSlot uses
	 * that as its signal to create one.
	 */
	public static SlotManagerInfo getSlotInfo(String machineid,String sessionid,long fileid,Connection conn) throws SQLException{
		SlotManagerInfo smi = null;
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try{		
			stmt = conn.prepareStatement(QUERYSLOTINFO);
			int i=0;
			stmt.setString(++i,machineid);
			stmt.setString(++i,sessionid);
			stmt.setLong(++i, fileid);
			rset = stmt.executeQuery();
			if(rset.next()){
				smi = new SlotManagerInfo();
				smi.setMachineid(rset.getString("MachineId"));
				smi.setSessionid(rset.getString("SessionId"));
				smi.setFileid(rset.getLong("FileId"));
				smi.setAccount(rset.getLong("Account"));
				smi.setCreatetime(rset.getDate("CreateTime"));
				smi.setLastactivetime(rset.getDate("LastActiveTime"));
			}
		}catch(SQLException e){
			logger.warn("Get Slot Information : "+e.getMessage());
			throw e;
		}finally{
			DBUtils.closeQuietly(stmt,rset);
		}		
		return smi;
	}
	
	public static boolean createSlot(String machineid,String sessionid,long fileid,long account,int maxslot)throws SQLException{
		Connection conn = null;
		try{
			conn = ConnectionUtil.getConnection();
		}catch(SQLException e){
			logger.warn("Get Connection (Create Slot) : "+e.getMessage());
			throw e;
		}
		try{
			return createSlot(machineid,sessionid,fileid,account,maxslot,conn);
		}finally{
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * Parameters are bound in the procedure's positional order: machine, session, file, account,
	 * maxslot. executeQuery is used because the procedure answers with a row carrying a status
	 * column.
	 */
	public static boolean createSlot(String machineid,String sessionid,long fileid,long account,int maxslot,Connection conn)throws SQLException{
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try{
			logger.info("Create Slot");
			stmt = conn.prepareStatement(INSERTSLOTINFO);
			int i=0;
			stmt.setString(++i, machineid);
			stmt.setString(++i, sessionid);
			stmt.setLong(++i, fileid);
			stmt.setLong(++i, account);
			stmt.setInt(++i, maxslot);
			rset = stmt.executeQuery();
			// the procedure reports status "0" when a slot was granted
			if(rset!=null && rset.next() ){
				if(rset.getString("status").equals("0")){
					logger.info("Create Slot Successful");
					return true;
				}else{
					logger.info("Slot has no available");
					return false;
				}
			}else{
				// When the procedure returns no row, the method falls through to the final false,
				// so the caller sees the same answer as a refused slot.
				logger.info("No Resultset ??");
			}
		}catch(SQLException e){
			logger.warn("Create Slot : "+e.getMessage());
			throw e;
		}finally{
			DBUtils.closeQuietly(stmt,rset);
		}
		return false;
	}
	
	public static boolean updateSlot(SlotManagerInfo smi)throws SQLException{
		Connection conn = null;
		try{
			conn = ConnectionUtil.getConnection();
		}catch(SQLException e){
			logger.warn("Get Connection (Update Slot) : "+e.getMessage());
			throw e;
		}
		try{
			return updateSlot(smi,conn);
		}finally{
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * Sets the row's CreateTime to the database clock. Only the three key fields of smi are used
	 * to find the row.
	 */
	public static boolean updateSlot(SlotManagerInfo smi,Connection conn)throws SQLException{
		PreparedStatement stmt = null;
		try{
			stmt = conn.prepareStatement(UPDATESLOTINFO);
			int i=0;
			stmt.setString(++i, smi.getMachineid());
			stmt.setString(++i, smi.getSessionid());
			stmt.setLong(++i, smi.getFileid());
			// Example: one matching row gives an update count of 1 and returns true; no matching
			// row gives 0 and returns false.
			return stmt.executeUpdate()>0?true:false;
		}catch(SQLException e){
			logger.warn("Update Slot LastActiveTime : "+e.getMessage());
			throw e;
		}finally{
			DBUtils.closeQuietly(stmt);
		}
	}
}
