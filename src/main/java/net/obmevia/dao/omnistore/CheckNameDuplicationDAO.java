/*
 * Looks up, inside one account's folder, an undeleted file or subfolder whose raw name matches a
 * given name or any name in a list, and checks whether one folder lies on another folder's chain
 * of parents. Each check has a pair of overloads: the one without a Connection opens its own,
 * delegates to the one that takes a Connection, and closes it afterwards, so callers already
 * holding a connection pass theirs. Name matches ignore case and stop at the first matching row.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import net.obmevia.dao.omnistore.modal.FileFolderModel;

import org.apache.log4j.Logger;

public class CheckNameDuplicationDAO 
{
	private static Logger logger = Logger.getLogger(CheckNameDuplicationDAO.class);
	
	/**
	 * Takes four parameters in the order account, parent, account, parent: one pair for the file
	 * half of the UNION ALL and one for the folder half. File rows report IsSharing 0 and IsFolder
	 * 0 and folder rows IsFolder 1, and rows flagged deleted or original-deleted are left out.
	 */
	private static String FETCHFOLDERFILE = 
		"SELECT Account,FileId AS ID,RawFileName as rawName,IsOrigDeleted,IsDeleted,IsBackupFile AS IsBackup,0 AS IsSharing,0 AS IsFolder FROM UserFileTable " +
		"WHERE Account = ? AND Parent = ? AND IsDeleted = 0 AND (IsOrigDeleted IS NULL OR IsOrigDeleted = 0) " +
		" UNION ALL SELECT Account,FolderId AS ID,RawFolderName as rawName,IsOrigDeleted,IsDeleted,IsBackupFolder AS IsBackup,IsSharing,1 AS IsFolder FROM UserFolderTable " +
		"WHERE Account = ? AND Parent = ? AND IsDeleted = 0 AND (IsOrigDeleted IS NULL OR IsOrigDeleted = 0)";
	
	/**
	 * Recursive query that starts at the first parameter's folder and climbs through Parent links,
	 * skipping folders marked original-deleted, then keeps only the step whose FolderId equals the
	 * second parameter. MAXRECURSION 500 caps the climb; a deeper chain makes the server raise an
	 * error, which surfaces as SQLException.
	 */
	private static String CheckSourceIsTargetAncestor =
		"WITH FolderAncestor (FolderId, Parent) AS " +
		"(  SELECT FolderId, Parent FROM UserFolderTable" + 
		"  WHERE FolderId = ? AND (IsOrigDeleted IS NULL OR IsOrigDeleted = 0)" +
		"  UNION ALL" + 
		"  SELECT uft.FolderId, uft.Parent" + 
		"  FROM UserFolderTable uft INNER JOIN FolderAncestor fa ON uft.FolderId = fa.Parent" + 
		"  WHERE IsOrigDeleted IS NULL OR IsOrigDeleted = 0)" +
		"  SELECT * FROM FolderAncestor WHERE FolderId = ? OPTION (MAXRECURSION 500);";
	
	public static FileFolderModel checkNameDuplication(long account, long id, String display)
		throws SQLException
	{
		Connection conn = null;
		try
		{
			conn = ConnectionUtil.getConnection();
			logger.trace("checkNameDuplication conn open!");
			return checkNameDuplication(account, id, display, conn);
		}
		finally
		{
			DBUtils.close(conn);     
			logger.trace("checkNameDuplication conn close!");
		}
	}
	
	public static FileFolderModel checkNameDuplication(long account, long id, String rawName, Connection conn)
	throws SQLException
	{
		PreparedStatement stmt = null;
		ResultSet rset = null;
		FileFolderModel ffm = new FileFolderModel();
		
		try
		{
			int i = 0;
			stmt = conn.prepareStatement(FETCHFOLDERFILE);
			stmt.setLong(++i, account);
			stmt.setLong(++i, id);
			stmt.setLong(++i, account);
			stmt.setLong(++i, id);
			rset = stmt.executeQuery();
			
			while(rset.next())
			{
				// Rows with a null raw name are skipped; a null rawName argument never matches, so
				// the method then returns null.
				if(null != rset.getString("rawName") && rset.getString("rawName").equalsIgnoreCase(rawName))
				{
					ffm.setAccount(rset.getLong("Account"));
					ffm.setId(rset.getLong("ID"));
					ffm.setIsBackup(rset.getBoolean("IsBackup"));
					ffm.setIsFolder(rset.getInt("IsFolder"));
					ffm.setIsOrigDeleted(rset.getBoolean("IsOrigDeleted"));
					ffm.setIsDeleted(rset.getBoolean("IsDeleted"));
					ffm.setIsSharing(rset.getInt("IsSharing"));
					ffm.setrawName(rset.getString("rawName"));
				
					return ffm;
				}
			}
		}
		finally
		{
			DBUtils.close(stmt, rset);
		}
		
		// Reached when no row matched, so callers get null rather than the empty model created
		// above.
		return null;
	}
	
	// 如果在 display list 裡的名字有任何一個是一樣的,就傳回所有資料
	
	public static FileFolderModel checkNameDuplicationByList(long account, long id, ArrayList<String> display)
	throws SQLException
	{
		Connection conn = null;
		try
		{
			conn = ConnectionUtil.getConnection();
			return checkNameDuplicationByList(account, id, display, conn);
		}
		finally
		{
			DBUtils.close(conn);   
		}
	}
	
	
	
	public static FileFolderModel checkNameDuplicationByList(long account, long id, ArrayList<String> rawName, Connection conn)
	throws SQLException
	{
		PreparedStatement stmt = null;
		ResultSet rset = null;
		FileFolderModel ffm = new FileFolderModel();
		
		try
		{
			int i = 0;
			stmt = conn.prepareStatement(FETCHFOLDERFILE);
			stmt.setLong(++i, account);
			stmt.setLong(++i, id);
			stmt.setLong(++i, account);
			stmt.setLong(++i, id);
			rset = stmt.executeQuery();
			
			while(rset.next())
			{
				if(null != rset.getString("rawName"))
				{
					boolean isIdentify = false;
					
					// Stops at the first list entry equal to the row's name ignoring case; an
					// empty list matches nothing and the method returns null.
					for(String d : rawName)
					{
						if(rset.getString("rawName").equalsIgnoreCase(d))
						{
							isIdentify = true;
							break;
						}
					}
					
					if(isIdentify)
					{
						ffm.setAccount(rset.getLong("Account"));
						ffm.setId(rset.getLong("ID"));
						ffm.setIsBackup(rset.getBoolean("IsBackup"));
						ffm.setIsFolder(rset.getInt("IsFolder"));
						ffm.setIsOrigDeleted(rset.getBoolean("IsOrigDeleted"));
						ffm.setIsDeleted(rset.getBoolean("IsDeleted"));
						ffm.setIsSharing(rset.getInt("IsSharing"));
						ffm.setrawName(rset.getString("rawName"));
						
						return ffm; 
					}
				}
			}
		}
		finally
		{
			DBUtils.close(stmt, rset);
		}
		
		return null;
	}
	
	public static boolean checkSourceIsTargetAncestor(long folderID, long selfFolderID)
	throws SQLException
	{
		Connection conn = null;
		try
		{
			conn = ConnectionUtil.getConnection();
			logger.trace("checkSourceIsTargetAncestor conn open!");
			return checkSourceIsTargetAncestor(folderID, selfFolderID, conn);
		}
		finally
		{
			DBUtils.close(conn);      
			logger.trace("checkSourceIsTargetAncestor conn close!");
		}
	}    
	
	
	public static boolean checkSourceIsTargetAncestor(long folderID, long selfFolderID, Connection conn)
	throws SQLException
	{
		PreparedStatement stmt = null;
		ResultSet rset = null;
		
		try
		{
			int i = 0;
			stmt = conn.prepareStatement(CheckSourceIsTargetAncestor);
			stmt.setLong(++i, folderID);
			stmt.setLong(++i, selfFolderID);
			rset = stmt.executeQuery();
			
			// No row means the second folder is neither the first folder nor any undeleted
			// ancestor of it, and only that case returns true. Example: folder 7 has parent 3,
			// whose parent is 1; with (7, 3) the climb reaches 3, a row comes back and the result
			// is false, while (7, 9) finds nothing and gives true.
			if(!rset.next())
			{
				return true;
			}
		}
		finally
		{
			DBUtils.close(stmt, rset);
		}
		
		return false;
	}
}
