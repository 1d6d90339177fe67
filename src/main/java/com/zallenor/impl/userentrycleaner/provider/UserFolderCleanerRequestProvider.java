/*
 * Walks the user folder table by id in inclusive windows of range ids, up to buffer windows per
 * get(). The folders from each window that remain after
 * DeletedUserFolderTableFilterUtil.getDeletedFolders are wrapped in one UserFolderTableRecycler
 * request. The min and max folder ids are read on first use, and the cursor current carries over
 * between calls. Once current passes the max id, stopProvide makes every later call return null.
 * Unlike the file provider, no deletion time cutoff is passed to the filter.
 */
package com.zallenor.impl.userentrycleaner.provider;

import com.zallenor.bean.UserFolder;
import com.zallenor.core.LoggerManager;
import com.zallenor.core.Request;
import com.zallenor.core.RequestProvider;
import com.zallenor.db.UserFolderTableDB;
import com.zallenor.impl.userentrycleaner.UserFolderTableRecycler;
import com.zallenor.impl.userentrycleaner.util.DeletedUserFolderTableFilterUtil;
import com.zallenor.resource.DBResource;
import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class UserFolderCleanerRequestProvider implements RequestProvider {
	private static final  String MAXFOLDERID2 = "maxfolderid ";
	private static final  String CURRENTID2 = "currentfolderid ";
	private static final  String LOADING_maxfolderid_FAIL = "loading maxfolderid fail ";
	private static final  String UserFolder_QUEUE_IS_NULL = "UserFolder queue is null";
	private static final  String ADD_UserFolder_QUEUE_SIZE = "add UserFolder queue size=";
	private static final  String DELETED_COUNT = " DeletedCount ";
	private static Logger logger = LoggerManager.system;
	private int range = -1;
	private int buffer = -1;
	private boolean simulate;
	private boolean stopProvide;
	
	public UserFolderCleanerRequestProvider(int range, int buffer, boolean simulate) {
		this.range = range;
		this.buffer = buffer;
		this.simulate = simulate;
	}
	
	/**
	 * 0 doubles as not loaded: a max of 0 is read again each call, and any non-positive max
	 * returns null before scanning.
	 */
	private long maxfolderid=0;
	private long current=0;

	@Override
	public List<Request> get() {
		if (stopProvide) {
			return null;
		}
		Connection connection = null;
		try {
			connection = DBResource.openConnection();
			// One helper on this call's connection serves both the id bounds and the folder rows,
			// and the connection is closed in the finally block on every path.
			UserFolderTableDB userFolderTableDAO = new UserFolderTableDB(connection);
			if(maxfolderid==0){
				UserFolderTableDB UserFolderdb = new UserFolderTableDB(connection);
				maxfolderid=UserFolderdb.getMaxFolderid();
				current=UserFolderdb.getMinFolderid();
				logger.info(CURRENTID2+current);
				logger.info(MAXFOLDERID2+maxfolderid);
			}
			
			if (maxfolderid <=0) {
				logger.info(LOADING_maxfolderid_FAIL+maxfolderid);
				return null;
			}
			if (current > maxfolderid) {
				stopProvide = true;
				return null;
			}			
			List<Request> list = new ArrayList<Request>();
			long next =-1;
			for (int i = 0; i < buffer; i++) {				
				// With current 501, range 100 and max 650 the windows are 501-600 and 601-650;
				// current then becomes 651 and the loop breaks.
				next = current + range - 1;
				if (next > maxfolderid) {
					 next = maxfolderid;
				}
				UserFolderTableRecycler row = getRequest(userFolderTableDAO, current, next);
				logger.info(getMessage(current,next,row));
				// The cursor advances only after getRequest returns, so a window that throws is
				// read again on the next call.
				current=next + 1;
				if (row != null) {
					list.add(row);
				}
				// 有時候file type table會跳號所造成的空值 如果一直刷都get不到東西會一直使用記憶體
				if (i == buffer - 1 && list.isEmpty()) {
					// Repeating the last slot while no window has produced a request means a call
					// with a positive buffer does not come back empty while folder ids remain.
					i--;
					System.gc();
				}
				if (current <=maxfolderid) {
					continue;
				}
				break;
			}
			// An empty list is returned when the scan reaches the max id without a request, and
			// the chaining provider then drops this provider.
			if (list != null && list.size() > 0) {
				logger.info(ADD_UserFolder_QUEUE_SIZE
						+ list.size());
				return list;
			} 
				logger.info(UserFolder_QUEUE_IS_NULL);
			return list;
		} catch (Throwable e) {
			// Any Throwable, Errors included, is logged and rethrown unchecked, and requests
			// gathered earlier in this call are not returned.
			logger.error(e.getMessage(), e);
			throw new RuntimeException(e);
		} finally {
			try {
				DBUtils.close(connection);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			System.gc();
		}
	}
	private static String Start="UserFolder load start id=";
	private static String END=" end id=";
	
	private String getMessage(long currentfileid,long next,UserFolderTableRecycler row){
		StringBuilder sb = new StringBuilder();
		sb.append(Start);
		sb.append(currentfileid).append(END).append(next);
		if(row!=null){
			sb.append(DELETED_COUNT).append(row.getDeletedCount());
		}
		return sb.toString();
	}

	private UserFolderTableRecycler getRequest(UserFolderTableDB userFolderTableDAO,long startid, long endid) throws Exception {
		List<UserFolder> list = userFolderTableDAO.getUserFolders_for_deleted(startid, endid);
		// The filter runs only on a non-empty list; a null or empty result from either step yields
		// no request.
		if(list!=null && list.size()>0){
			list=DeletedUserFolderTableFilterUtil.getDeletedFolders(list);
		}
		return list != null && list.size() > 0 ? new UserFolderTableRecycler(startid, endid, list, simulate) : null;
	}
}
