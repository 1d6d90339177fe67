/*
 * Scans the user file table by id in inclusive windows of range ids. The rows of each window that
 * DeletedUserFiletableFilterUtil keeps for lastDeletedTime become one UserFileTableRecycler
 * request. The min and max ids are read on first use, and currentfileid is a cursor kept across
 * calls, so each get() resumes where the last one stopped and scans up to buffer windows on a
 * fresh connection. Once the cursor passes the max id, stopProvide makes every later call return
 * null.
 */
package com.zallenor.impl.userentrycleaner.provider;

import com.zallenor.core.LoggerManager;
import com.zallenor.core.Request;
import com.zallenor.core.RequestProvider;
import com.zallenor.db.UserFileTableDB;
import com.zallenor.impl.sdfilecleaner.db.UserFileTableDAO;
import com.zallenor.impl.sdfilecleaner.legacy.bean.UserFileTableModel;
import com.zallenor.impl.userentrycleaner.UserFileTableRecycler;
import com.zallenor.impl.userentrycleaner.util.DeletedUserFiletableFilterUtil;
import com.zallenor.resource.DBResource;
import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

public class UserFileCleanerRequestProvider implements RequestProvider {
	private static final  String MAXFILEID2 = "maxfileid ";
	private static final  String CURRENTFILEID2 = "currentfileid ";
	private static final  String LOADING_MAXFILEID_FAIL = "loading maxfileid fail ";
	private static final  String USERFILE_QUEUE_IS_NULL = "Userfile queue is null";
	private static final  String ADD_USERFILE_QUEUE_SIZE = "add Userfile queue size=";
	private static final  String DELETED_COUNT = " DeletedCount ";
	private static Logger logger = LoggerManager.system;
	private int range = -1;
	private Date lastDeletedTime;
	private int buffer = -1;
	private boolean simulate;
	private boolean stopProvide;
	private int udpatecachethread =-1;

	public UserFileCleanerRequestProvider(int range, Date lastDeletedTime, int buffer, boolean simulate,int udpatecachethread) {
		this.range = range;
		this.lastDeletedTime = lastDeletedTime;
		this.buffer = buffer;
		this.simulate = simulate;
		this.udpatecachethread =udpatecachethread;
	}
	
	/**
	 * 0 means not loaded yet: a max of 0 is read again on each call, and any non-positive max
	 * makes get() return null without scanning.
	 */
	private long maxfileid=0;
	private long currentfileid=0;

	@Override
	public List<Request> get() {
		if (stopProvide) {
			return null;
		}
		Connection connection = null;
		try {
			connection = DBResource.openConnection();
			UserFileTableDAO userFileTableDAO = new UserFileTableDAO(connection);
			if(maxfileid==0){
				UserFileTableDB userfiledb = new UserFileTableDB(connection);
				maxfileid=userfiledb.getMaxFileid();
				currentfileid=userfiledb.getMinFileid();
				logger.info(CURRENTFILEID2+currentfileid);
				logger.info(MAXFILEID2+maxfileid);
			}
			
			if (maxfileid <=0) {
				logger.info(LOADING_MAXFILEID_FAIL+maxfileid);
				return null;
			}
			if (currentfileid > maxfileid) {
				stopProvide = true;
				return null;
			}			
			List<Request> list = new ArrayList<Request>();
			long next =-1;
			for (int i = 0; i < buffer; i++) {				
				// Windows are clipped at the max: with cursor 1, range 1000 and max 2500 they are
				// 1-1000, 1001-2000 and 2001-2500, after which the cursor is 2501 and the loop
				// breaks.
				next = currentfileid + range - 1;
				if (next > maxfileid) {
					 next = maxfileid;
				}
				UserFileTableRecycler row = getRequest(userFileTableDAO, currentfileid, next);
				logger.info(getMessage(currentfileid,next,row));
				// The cursor moves only after getRequest returns, so a window that throws is
				// scanned again on the next call.
				currentfileid=next + 1;
				if (row != null) {
					list.add(row);
				}
				// 有時候file type table會跳號所造成的空值 如果一直刷都get不到東西會一直使用記憶體
				if (i == buffer - 1 && list.isEmpty()) {
					// Holding i at the last slot keeps the loop going until a window yields a
					// request or the max id is passed, so a call with a positive buffer does not
					// return empty while ids remain.
					i--;
					System.gc();
				}
				if (currentfileid <=maxfileid) {
					continue;
				}
				break;
			}
			// The list is never null here. An empty one comes back when the scan reaches the max
			// id without a request, and the chaining provider then drops this provider.
			if (list != null && list.size() > 0) {
				logger.info(ADD_USERFILE_QUEUE_SIZE
						+ list.size());
				return list;
			} 
				logger.info(USERFILE_QUEUE_IS_NULL);
			return list;
		} catch (Throwable e) {
			// Any Throwable, Errors included, is logged and rethrown unchecked, and requests
			// gathered earlier in this call are not returned.
			logger.error(e.getMessage(), e);
			throw new RuntimeException(e);
		} finally {
			// Runs on every path, early null returns included, so each call releases the
			// connection it opened.
			try {
				DBUtils.close(connection);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			System.gc();
		}
	}
	private static String Start="UserFile load start id= ";
	private static String END=" end id= ";
	private String getMessage(long currentfileid,long next,UserFileTableRecycler row){
		StringBuilder sb = new StringBuilder();
		sb.append(Start);
		sb.append(currentfileid).append(END).append(next);
		if(row!=null){
			sb.append(DELETED_COUNT).append(row.getDeletedCount());
		}
		return sb.toString();
	}

	private UserFileTableRecycler getRequest(UserFileTableDAO userFileTableDAO,long startfileid, long endfileid) throws Exception {
		List<UserFileTableModel> list = userFileTableDAO.getUserFiles(startfileid, endfileid);
		List<UserFileTableModel> deletedFiles = DeletedUserFiletableFilterUtil.getDeletedFiles(list,lastDeletedTime,udpatecachethread);
		// Null when the filter keeps no rows, so a window without matches adds nothing to the
		// list.
		return deletedFiles != null && deletedFiles.size() > 0 ? new UserFileTableRecycler(startfileid, endfileid, deletedFiles, simulate) : null;
	}
}
