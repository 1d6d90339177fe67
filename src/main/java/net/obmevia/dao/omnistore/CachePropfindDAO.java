/*
 * Finds one child folder or file under a parent folder by its decoded display name, limited to a
 * set of owner accounts, and returns it as a PropfindModel. getPropfind builds the query from
 * fixed SQL fragments plus an IN list sized by makeInSQL. It then scans the rows, Base64-decodes
 * each Display value and stops at the first match, ignoring case. For sid 10003 the match is also
 * stored in a shared synchronized WeakHashMap that callers reach through
 * getInstance().getConstant().
 */
package net.obmevia.dao.omnistore;

import com.zallenor.utils.DBUtils;
import com.zallenor.utils.codec.Base64;

import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.obmevia.dao.omnistore.modal.PropfindModel;

import org.apache.log4j.Logger;

public class CachePropfindDAO  {
	private static Logger log = Logger.getLogger(CachePropfindDAO.class);
	private static CachePropfindDAO _constant=new CachePropfindDAO();
	/**
	 * With weak keys, an entry stays only while its key string is strongly reachable elsewhere, so
	 * cached arrays can vanish after garbage collection. 2000 is the initial capacity, not a
	 * limit.
	 */
	private static Map<String,String[]> constant=Collections.synchronizedMap(new WeakHashMap<String,String[]>(2000));
	/**
	 * The fragment ends at IN so that the placeholder list from makeInSQL can be appended before
	 * the deletion filters in the following fragment.
	 */
	private static final String get_Propfind_Folder = "SELECT ufto.Account,ufto.FolderId AS [ID],ufto.IsEncrypted,ufto.IsOrigDeleted,0 AS [Size],1 AS IsFolder,0 AS Status, Display FROM UserFolderTable ufto (nolock) WHERE ufto.Parent=? AND ufto.Account IN ";
	private static final String get_Propfind_Folder1 = "  AND (ufto.IsOrigDeleted IS NULL OR ufto.IsOrigDeleted = 0) AND (ufto.IsDeleted IS NULL OR ufto.IsDeleted = 0) ";

	private static final String get_Propfind_File = "SELECT ufti.Account,ufti.FileId AS [ID],ufti.IsEncrypted,ufti.IsOrigDeleted,ufti.FileSize AS [Size],0 AS IsFolder,ufti.Status, Display FROM UserFileTable ufti (nolock) WHERE ufti.Parent=? AND ufti.Account IN ";
	private static final String get_Propfind_File1 = "  AND ufti.IsDeleted = 0 AND (ufti.IsOrigDeleted IS NULL OR ufti.IsOrigDeleted = 0) ";

	
	public static CachePropfindDAO getInstance(){
		return _constant;
	}
	
	/**
	 * 根據rawname來取得唯一的屬於自己的propfind資料
	 */
	public static PropfindModel getPropfind(long account, long parent,String[] contentProvider, String findType,String sid, String rawname) throws Exception{	
		// contentProvider supplies the Account values for the IN list. Parameters are bound parent
		// first, then each provider in order, and the combined query binds that sequence twice,
		// once for each half of the UNION.
		Connection conn = null; PreparedStatement stmt = null; ResultSet rset = null; String rawfindname; String inClause="";
		try{
			inClause=makeInSQL(contentProvider.length);
			conn= ConnectionUtil.getConnection();
			log.trace("propfind getPropfind conn open!");
			int i=0;
			// system.folder searches folders only, system.file searches files only, and any other
			// findType unions both.
			if(findType.equals("system.folder")){ 
				stmt=conn.prepareStatement(get_Propfind_Folder + inClause + get_Propfind_Folder1);
				stmt.setLong(++i, parent);
				for(String cp:contentProvider){
					stmt.setString(++i, cp);
				}
			} else if(findType.equals("system.file")){ 
				stmt=conn.prepareStatement(get_Propfind_File + inClause + get_Propfind_File1);
				stmt.setLong(++i, parent);
				for(String cp:contentProvider){
					stmt.setString(++i, cp);
				}
			} else {
				stmt=conn.prepareStatement(get_Propfind_Folder + inClause + get_Propfind_Folder1 +" UNION "+get_Propfind_File + inClause + get_Propfind_File1);
				stmt.setLong(++i, parent);
				for(String cp:contentProvider){
					stmt.setString(++i, cp);
				}
				stmt.setLong(++i, parent);
				for(String cp:contentProvider){
					stmt.setString(++i, cp);
				}
			}
			rset=stmt.executeQuery();
			rawfindname="";
			// Only sid 10003 caches the hit and uses the nolock variant of the pending-delete
			// check. Other sids take the branch below, which matches the same way without caching.
			if(sid.equals("10003")){
				// The slots hold account, id, the still-encoded Display, the orig-deleted flag,
				// the encrypted flag, status, the folder flag, size and the cache time in
				// milliseconds.
				String[] propfind=new String[9]; 
				String cacheKey="";
				while (rset!=null && rset.next()){
					if (null==rset.getString("Display")) continue;
					
					try {
						rawfindname=Base64.decodeFastToString(rset.getString("Display"), "UTF-8");
					} catch (UnsupportedEncodingException e) {
						throw new UnsupportedEncodingException("Base64 decode error:" + e.getMessage());
					}
					// The first row whose decoded name equals rawname, ignoring case, decides the
					// outcome, and later rows with the same name are never read.
					if(rawname.equalsIgnoreCase(rawfindname)){
						//如果對方是蝴蝶且為非共享folder or file則回傳null
						if(account!=rset.getLong("Account") && rset.getInt("Status")!=0){		
							return null;
						}else{
							//如果不是查詢file且在待刪除清單中也回傳null
							if(!findType.equals("system.file") && PendingDeleteFolderDAO.checkNolockPendingDeleteFolderExisted(rset.getLong("Account"),rset.getLong("Id"))){
								return null;
							}
						}
						propfind[0]=String.valueOf(rset.getLong("Account"));
						propfind[1]=String.valueOf(rset.getLong("Id"));
						propfind[2]=rset.getString("Display");
						if(rset.getBoolean("IsOrigDeleted"))
							propfind[3]="1";
						else
							propfind[3]="0";
						if(rset.getBoolean("IsEncrypted"))
							propfind[4]="1";
						else
							propfind[4]="0";
						propfind[5]=String.valueOf(rset.getInt("Status"));
						propfind[6]=String.valueOf(rset.getInt("IsFolder"));
						propfind[7]=String.valueOf(rset.getLong("Size"));
						propfind[8]=String.valueOf(System.currentTimeMillis());
												
						// The key joins parent, owner account and encoded Display with
						// underscores, e.g. 15_1002_ followed by the Display text for parent 15
						// and account 1002.
						cacheKey=String.valueOf(parent)+"_"+propfind[0]+"_"+propfind[2];
						constant.put(cacheKey, propfind);
						
						// The model is built from the result set while it still points at the
						// matching row, before finally closes it.
						return new PropfindModel(rset);
					}
				}
			}else{
				while (rset!=null && rset.next()){					
					if (null==rset.getString("Display")) continue;
					
					try {
						rawfindname=Base64.decodeFastToString(rset.getString("Display"), "UTF-8");
					} catch (UnsupportedEncodingException e) {
						throw new UnsupportedEncodingException("Base64 decode error:" + e.getMessage());
					}
					if(rawname.equalsIgnoreCase(rawfindname)){
						//如果對方是蝴蝶且為非共享folder or file則回傳null
						if(account!=rset.getLong("Account") && rset.getInt("Status")!=0){
							return null;
						}else{
							//如果不是查詢file且在待刪除清單中也回傳null
							if(!findType.equals("system.file") && PendingDeleteFolderDAO.checkPendingDeleteFolderExisted(rset.getLong("Account"),rset.getLong("Id"))){
								return null;
							}
						}
						return new PropfindModel(rset);
					}
				}
			}
			
		}catch(SQLException e){
			throw new SQLException("DB error:" + e.getMessage());
		} finally {
			DBUtils.close(conn, stmt, rset);
			log.trace("propfind getPropfind conn close!");
		}
		// Reached when no row has a matching non-null Display, including when the query returns no
		// rows.
		return null;
	}
	
	public Map<String, String[]> getConstant() {
		return constant;
	}
	
	/**
	 * Builds a parenthesised list of count placeholders: 3 gives (?,?,?), 1 gives (?), and 0 gives
	 * an empty string.
	 */
	public static String makeInSQL(int count){
		if (count == 0) return "";
		StringBuilder sb = new StringBuilder("(");
		for (int i = 0; i < count; i++){
			sb.append('?');
			if (i+1 < count) sb.append(',');
		}
		sb.append(')');
		return sb.toString();
	}
}
