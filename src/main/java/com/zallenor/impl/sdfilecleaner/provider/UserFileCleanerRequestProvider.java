/*
 * Scans the user file table in consecutive file id ranges from 0 to the largest file id. It wraps
 * the files that DeletedUserFiletableFilter picks out, judged against the cutoff time, into
 * UserFileTableCleaner requests. Each get opens its own connection, reads the maximum once, and
 * collects ranges until buffer requests exist or the maximum is passed, keeping its position for
 * the next call. When the scan is finished, or the maximum is not positive, get returns null,
 * which lets SDfilecleanerRequestProvider move on to checksum cleaning.
 */
package com.zallenor.impl.sdfilecleaner.provider;

import com.zallenor.core.LoggerManager;
import com.zallenor.core.Request;
import com.zallenor.core.RequestProvider;
import com.zallenor.db.UserFileTableDB;
import com.zallenor.impl.conf.SDFileCleanerConf;
import com.zallenor.impl.sdfilecleaner.UserFileTableCleaner;
import com.zallenor.impl.sdfilecleaner.db.UserFileTableDAO;
import com.zallenor.impl.sdfilecleaner.filter.DeletedUserFiletableFilter;
import com.zallenor.impl.sdfilecleaner.legacy.bean.UserFileTableModel;
import com.zallenor.resource.DBResource;
import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

public class UserFileCleanerRequestProvider implements RequestProvider {
    private static final String DELETED_COUNT = " DeletedCount ";
    private static Logger logger = LoggerManager.system;
    private int range = -1;
    private Date lastDeletedTime;
    private int buffer = -1;
    private boolean simulate;

    public UserFileCleanerRequestProvider(int range, Date lastDeletedTime, int buffer, boolean simulate) {
        // Range comes from SDFileCleanerConf; the range argument is not used.
        this.range = SDFileCleanerConf.getConf().getRange();
        this.lastDeletedTime = lastDeletedTime;
        this.buffer = buffer;
        this.simulate = simulate;
    }

    /**
     * Zero marks the maximum file id as not yet read; it is loaded once and never refreshed.
     */
    private long maxfileid = 0;
    /**
     * Next start id; it advances with every scanned range, including empty ones, and persists
     * across calls.
     */
    private long currentfileid = 0;

    /**
     * 取得下一批UserFile清除請求,沒有可處理的範圍或發生錯誤時回傳null,錯誤前已建立的請求仍回傳
     * 處理SDFile刪除
     */
    @Override
    public List<Request> get() {
        Connection connection = null;
        List<Request> list = null;

        try {
            connection = DBResource.openConnection();
            UserFileTableDB userfiledb = new UserFileTableDB(connection);
            UserFileTableDAO userFileTableDAO = new UserFileTableDAO(connection);
            UserFileTableCleaner row = null;
            if (maxfileid == 0) {
                maxfileid = userfiledb.getMaxFileid();
                logger.info("maxfileid " + maxfileid);
            }
            if (maxfileid <= 0) {
                logger.info("loading maxfileid fail" + maxfileid);
                return null;
            }
            if (currentfileid > maxfileid) {
                //載值完成
                return null;
            }
            list = new ArrayList<Request>();
            long next = -1;
            // Empty ranges step i back, so only ranges that produced a request count toward
            // buffer.
            for (int i = 0; i < buffer; i++) {
                // With range 500 and maxfileid 1200 the ranges are 0-499, 500-999, then 1000-1200
                // after clamping; currentfileid becomes 1201, which ends the loop and makes the
                // next get return null.
                next = (currentfileid + range - 1);
                if (next > maxfileid) {
                    next = maxfileid;
                }
                row = getRequest(userFileTableDAO, currentfileid, next);
                logger.info(getMessage(currentfileid, next, row));
                currentfileid = next + 1;
                if (row != null) {
                    list.add(row);
                } else {
                    i--;
                }
                if (currentfileid <= maxfileid) {
                    continue;
                } else {
                    break;
                }
            }
            if (list != null && list.size() > 0) {
                logger.info("add Userfile queue size=" + list.size());
            } else {
                logger.info("Userfile queue is null");
            }
            return list;
        } catch (Exception e) {
            logger.error(e, e);
            // Requests built before the failure are still handed out; currentfileid has already
            // moved past their ranges.
            if (list != null && list.size() > 0) {
                return list;
            }
        } finally {
            try {
                DBUtils.close(connection);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private static String Start = "load start id= ";
    private static String END = " end id= ";

    private String getMessage(long currentfileid, long next, UserFileTableCleaner row) {
        StringBuilder sb = new StringBuilder();
        sb.append(Start);
        sb.append(currentfileid).append(END).append(next);
        if (row != null) {
            sb.append(DELETED_COUNT).append(row.getDeletedCount());
        }
        return sb.toString();
    }

    /**
     * 取出範圍內已刪除的檔案,沒有時回傳null
     */
    private UserFileTableCleaner getRequest(UserFileTableDAO userFileTableDAO, long startfileid, long endfileid)
            throws Exception {

        // Rows are read through UserFileTableDAO; the UserFileTableDB instance in get only
        // supplies the maximum id.
        List<UserFileTableModel> list = userFileTableDAO.getUserFiles(startfileid, endfileid);
        DeletedUserFiletableFilter filter = new DeletedUserFiletableFilter(list, lastDeletedTime);
        List<UserFileTableModel> deletedFiles = filter.getDeletedFiles();
        if (deletedFiles != null && deletedFiles.size() > 0) {
            // The request keeps its full id range together with only the filtered files.
            return new UserFileTableCleaner(startfileid, endfileid, deletedFiles, simulate);
        } else {
            return null;
        }
    }

}
