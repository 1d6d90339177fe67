/*
 * Walks the checksum table in consecutive id ranges, from 0 up to the largest csid, and turns each
 * range that still has rows passing DeletedChecksuktableFilter into a ChecksumTableCleaner
 * request. Each get call opens its own connection and reads the maximum id on first use. It then
 * scans ranges until it has buffer requests or reaches the maximum, keeping its position so the
 * next call resumes where the last one stopped. Once past the maximum, or if the maximum is not
 * positive, get returns null.
 */
package com.zallenor.impl.sdfilecleaner.provider;

import com.zallenor.bean.ChecksumTable;
import com.zallenor.core.LoggerManager;
import com.zallenor.core.Request;
import com.zallenor.core.RequestProvider;
import com.zallenor.db.ChecksumTableDB;
import com.zallenor.impl.conf.SDFileCleanerConf;
import com.zallenor.impl.sdfilecleaner.ChecksumTableCleaner;
import com.zallenor.impl.sdfilecleaner.filter.DeletedChecksuktableFilter;
import com.zallenor.resource.DBResource;
import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

public class ChecksumCleanerRequestProvider implements RequestProvider {
    private static final String DELETED_COUNT = " csid count <= 0 ";
    private static Logger logger = LoggerManager.system;
    private int range = -1;
    private Date lastDeletedTime;
    private int buffer = -1;
    private boolean simulate;

    public ChecksumCleanerRequestProvider(int range, Date lastDeletedTime, int buffer, boolean simulate) {
        // Range is taken from SDFileCleanerConf, not from the range argument.
        this.range = SDFileCleanerConf.getConf().getRange();
        this.lastDeletedTime = lastDeletedTime;
        this.buffer = buffer;
        this.simulate = simulate;
    }

    /**
     * Zero means the maximum csid has not been read yet; once positive it is kept for the life of
     * this object.
     */
    private long maxid = 0;
    /**
     * Start id of the next range to scan; it only grows, across calls.
     */
    private long currentfileid = 0;

    /**
     * 取得下一批checksum清除請求,沒有可處理的範圍或發生錯誤時回傳null
     */
    @Override
    public List<Request> get() {
        Connection connection = null;
        try {
            connection = DBResource.openConnection();
            ChecksumTableDB checksum = new ChecksumTableDB(connection);
            ChecksumTableCleaner row = null;
            if (maxid == 0) {
                maxid = checksum.getMaxCsid();
                logger.info("maxcsid " + maxid);
            }
            if (maxid <= 0) {
                logger.info("loading maxfileid fail" + maxid);
                return null;
            }
            if (currentfileid > maxid) {
                //載值完成
                return null;
            }
            List<Request> list = new ArrayList<Request>();
            long next = -1;
            // buffer counts requests, not ranges: an empty range undoes its step through i--, so
            // scanning continues until buffer requests are found or the maximum is passed.
            for (int i = 0; i < buffer; i++) {

                // With range 1000 and maxid 2500 the ranges are 0-999, 1000-1999, then 2000-2500
                // after clamping; currentfileid then becomes 2501 and the loop breaks.
                next = (currentfileid + range - 1);
                if (next > maxid) {
                    next = maxid;
                }
                row = getRequest(checksum, currentfileid, next);
                logger.info(getMessage(currentfileid, next, row));
                currentfileid = next + 1;
                if (row != null) {
                    list.add(row);
                } else {
                    i--;
                }
                if (currentfileid <= maxid) {
                    continue;
                } else {
                    break;
                }
            }
            if (list != null && list.size() > 0) {
                logger.info("add csid queue size=" + list.size());
            } else {
                logger.info("csid queue is null");
            }
            // This may be an empty list when every scanned range had nothing to clean.
            return list;
        } catch (Exception e) {
            // On failure null is returned even if requests were built, and currentfileid already
            // points past the ranges scanned.
            logger.error(e, e);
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

    private String getMessage(long currentfileid, long next, ChecksumTableCleaner row) {
        StringBuilder sb = new StringBuilder();
        sb.append(Start);
        sb.append(currentfileid).append(END).append(next);
        if (row != null) {
            sb.append(DELETED_COUNT).append(row.getCsid_cout_less_0());
        }
        return sb.toString();
    }

    private ChecksumTableCleaner getRequest(ChecksumTableDB checksumTableDB, long start, long end) throws Exception {
        List<ChecksumTable> list = checksumTableDB.getCheckSum(start, end);
        DeletedChecksuktableFilter filter = new DeletedChecksuktableFilter(list);
        List<ChecksumTable> _list = filter.getList();

        if (_list != null && _list.size() > 0) {
            return new ChecksumTableCleaner(start, end, _list, lastDeletedTime, simulate);
        } else {
            return null;
        }
    }
}
