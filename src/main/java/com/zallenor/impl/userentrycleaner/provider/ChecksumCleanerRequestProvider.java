/*
 * Hands out ChecksumTableRecycler requests that cover the checksum table's CSID range in
 * consecutive windows. The first get, or the public loadcsid, reads the minimum and maximum CSID
 * once. maxid and currentid then persist across calls, so each get resumes where the last one
 * stopped. Each call scans up to buffer windows of range ids, has DeletedChecksuktableFilterUtil
 * filter each window's rows and wraps non-empty results in a recycler. get returns null once the
 * range is used up or the maximum could not be loaded.
 */
package com.zallenor.impl.userentrycleaner.provider;

import com.zallenor.bean.ChecksumTable;
import com.zallenor.core.LoggerManager;
import com.zallenor.core.Request;
import com.zallenor.core.RequestProvider;
import com.zallenor.db.ChecksumTableDB;
import com.zallenor.impl.userentrycleaner.ChecksumTableRecycler;
import com.zallenor.impl.userentrycleaner.util.DeletedChecksuktableFilterUtil;
import com.zallenor.resource.DBResource;
import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class ChecksumCleanerRequestProvider implements RequestProvider{
	
	private static final String CSID_QUEUE_IS_NULL = "csid queue is null";

	private static final String ADD_CSID_QUEUE_SIZE = "add csid queue size=";

	private static final String LOADING_MAXFILEID_FAIL = "loading maxfileid fail ";

	private static final String MAXCSID = "maxcsid ";
    
    private static final String CURRENTCSID = "currentcsid ";
	
	private static final String DELETED_COUNT = " csid count <= 0 ";
	
	private static Logger logger = LoggerManager.system;
	
	/**
	 * Number of ids per window; buffer is the number of windows per get call, and readcachethread
	 * is only passed on to the filter util.
	 */
	private int range = -1;
	
	private int buffer = -1;
	
	private boolean simulate;
	
	private int readcachethread = -1;
	
	public ChecksumCleanerRequestProvider(int range, int buffer, boolean simulate, int readcachethread){
		this.range = range;
		this.buffer = buffer;
		this.simulate = simulate;
		this.readcachethread = readcachethread; 
	}
	
	private long maxid = 0;
	
	private long currentid = 0;
	
	@Override
	public List<Request> get() {
		Connection connection = null;
        try {
            connection = DBResource.openConnection();
            ChecksumTableDB checksum = new ChecksumTableDB(connection);
            loadcsid(checksum);
            // A maximum of zero or less counts as a load failure. Zero is loaded again on the next
            // call, but a negative value stays, so every later call returns null too.
            if (maxid <= 0) {
                logger.info(LOADING_MAXFILEID_FAIL + maxid);
                return null;
            }
            if (currentid > maxid) {
                return null;
            }

            List<Request> list = new ArrayList<Request>();
            
            long next = -1;
            for (int i = 0; i < buffer; i++) {
                
                // Worked example: with currentid 1, range 100 and maxid 250, the windows are
                // 1-100, 101-200 and 201-250 after clipping, then currentid becomes 251 and the
                // loop breaks.
                next = currentid + range - 1;
                if (next > maxid) {
                    next = maxid;
                }

                ChecksumTableRecycler row = getRequest(checksum, currentid, next);
                logger.info(getMessage(currentid, next, row));
                currentid = next + 1;
                if (row != null) {
                    list.add(row);
                }
                
                // Keep scanning until at least one request was found in this batch
                if ((i == buffer - 1) && list.isEmpty()) {
                    --i;
                    System.gc();
                }

                // Stopping past maxid can leave an empty list; the following call then sees
                // currentid > maxid and returns null.
                if (!(currentid <= maxid)) {
                    break;
                }
            }

            if (list != null && list.size() > 0) {
                logger.info(ADD_CSID_QUEUE_SIZE + list.size());
            } else {
                logger.info(CSID_QUEUE_IS_NULL);
            }
            
            return list;
        } catch (Throwable e) {
            logger.error(e.getMessage(), e);
            throw new RuntimeException(e);
        } finally{
			// Closes the connection on every path; a close error is printed and not rethrown.
			try {
				DBUtils.close(connection);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			System.gc();
		}
	}
	
	
	/**
	 * Opens its own connection for the load. Errors are logged and swallowed, leaving maxid at 0
	 * so that get loads again.
	 */
	public void loadcsid() {
        try {
            Connection connection = DBResource.openConnection();
            ChecksumTableDB checksum = new ChecksumTableDB(connection);
            loadcsid(checksum);
            DBUtils.close(connection);
        } catch (Exception e) {
        	logger.error(e.getMessage(), e);
        }
    }

	/**
	 * Loads only while maxid is 0, so later calls keep the cursor where the last get left it.
	 */
	private void loadcsid(ChecksumTableDB checksum) throws Exception {
		if (maxid == 0) {
			currentid = checksum.getMinCsid();
			maxid = checksum.getMaxCsid();

			logger.info(CURRENTCSID + currentid);
			logger.info(MAXCSID + maxid);
		}
	}
	
	private static String Start = "csid load start id= ";
	private static String END = " end id= ";
	private String getMessage(long currentfileid, long next, ChecksumTableRecycler row){
		StringBuilder sb = new StringBuilder();
		sb.append(Start);
		sb.append(currentfileid).append(END).append(next);
		if (row != null) {
			sb.append(DELETED_COUNT).append(row.getCsid_cout_less_0());
		}
		return sb.toString();
	}
	
	/**
	 * Returns null when the filtered list is null or empty, so the caller adds nothing for that
	 * window.
	 */
	private ChecksumTableRecycler getRequest(ChecksumTableDB checksumTableDB, long start, long end) throws Exception{
		List<ChecksumTable> list = checksumTableDB.getCheckSum(start, end);
		List<ChecksumTable> _list = DeletedChecksuktableFilterUtil.getList(list, simulate, readcachethread);
		if (_list != null && _list.size() > 0) {
			return new ChecksumTableRecycler(start, end, _list, simulate);
		}
		return null;
	}

}
