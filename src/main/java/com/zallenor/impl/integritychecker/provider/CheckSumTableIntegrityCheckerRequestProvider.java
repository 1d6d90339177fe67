/*
 * Hands out batches of checksum-range requests, walking csid ranges from a configured start up to
 * a maximum csid. Each get() call opens a connection with retries and continues from the cursor
 * left by the previous call. It returns up to buffer non-empty requests, each covering range ids.
 * Recover mode decides whether each range becomes an integrity check or a restore. Once the cursor
 * passes the maximum, every call returns null.
 */
package com.zallenor.impl.integritychecker.provider;

import com.zallenor.bean.ChecksumTable;
import com.zallenor.core.Config;
import com.zallenor.core.LoggerManager;
import com.zallenor.core.Request;
import com.zallenor.core.RequestProvider;
import com.zallenor.db.ChecksumTableDB;
import com.zallenor.impl.conf.CheckSumTableIntegrityCheckerConf;
import com.zallenor.impl.conf.SDFileCleanerConf;
import com.zallenor.impl.integritychecker.CheckSumTableIntegrityChecker;
import com.zallenor.impl.integritychecker.CheckSumTableRestore;
import com.zallenor.resource.DBResource;
import com.zallenor.utils.DBUtils;
import com.zallenor.utils.ThreadUtils;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class CheckSumTableIntegrityCheckerRequestProvider implements RequestProvider {

    private static final String COUNT = " count=";

    private static Logger logger = LoggerManager.system;
    /**
     * Both stay at -1 until init() copies them from configuration: range is the ids per request,
     * and buffer is the number of requests per batch.
     */
    private int range = -1;
    private int buffer = -1;
    private long maxid = 0;
    private long currentfileid = 0;
    private boolean load;
    private boolean recovermode;

    private void init() {
        // The load flag means configuration is read once per provider instance, even though get()
        // calls init() every time.
        if (!load) {
            range = SDFileCleanerConf.getConf().getRange();
            buffer = Config.getConfig().getWorker();
            recovermode = CheckSumTableIntegrityCheckerConf.getRecovermode();
            load = true;
        }
    }

    @Override
    public List<Request> get() {
        init();
        Connection connection = null;
        List<Request> list = null;

        try {

            connection = getConnection_retry();
            ChecksumTableDB checksum = new ChecksumTableDB(connection);
            // A maxid of 0 means the bounds are not loaded yet. A positive configured start moves
            // the cursor, and a positive configured end below the database maximum lowers maxid.
            if (maxid == 0) {
                long start = CheckSumTableIntegrityCheckerConf.getStartCSID();
                long end = CheckSumTableIntegrityCheckerConf.getEndCSID();
                end= CheckSumTableIntegrityCheckerConf.getEndCSID();
                maxid = checksum.getMaxCsid();
                logger.info("maxcsid " + maxid);
                if (start > 0) {
                    currentfileid = start;
                }
                if (end > 0 && end < maxid) {
                    maxid = end;
                }

                logger.info("start " + start);
                logger.info("end " + end);

            }

            // A maximum that is 0 or negative means there is nothing to scan, so the call returns
            // null without building a batch.
            if (maxid <= 0) {
                logger.info("loading maxfileid fail" + maxid);
                return null;
            }

            // Example: cursor 0, range 100, buffer 3, maxid 250. The requests cover 0-99, 100-199
            // and 200-250 (clamped), then the cursor becomes 251 and the loop stops.
            if (currentfileid <= maxid) {

                list = new ArrayList<>();
                Request row = null;
                long next = -1;
                for (int i = 0; i < buffer; i++) {
                    next = currentfileid + range - 1;
                    if (next > maxid) {
                        next = maxid;
                    }
                    row = getRequest(checksum, currentfileid, next);
                    log(next, row);
                    currentfileid = next + 1;

                    if (row != null) {
                        list.add(row);
                    } else {
                        // An empty range does not count toward the buffer. The loop keeps
                        // advancing until it collects buffer requests or passes maxid.
                        i--;
                    }

                    if (currentfileid > maxid) {
                        break;
                    }
                }

                if (list != null && list.size() > 0) {
                    logger.info("add csid queue size=" + list.size());
                    return list;
                }
                logger.info("csid queue is null");
                return null;

            }
        } catch (Exception e) {
            // The cursor has already moved past the ranges built so far, so any partial batch is
            // returned rather than dropped.
            logger.error(e, e);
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

    private void log(long next, Request row) {
        if (row instanceof CheckSumTableIntegrityChecker) {
            logger.info(getMessage(currentfileid, next, (CheckSumTableIntegrityChecker) row));
        } else {
            logger.info(getMessage(currentfileid, next, null));
        }
    }

    /**
     * Tries up to retrycount times, sleeping one second after each failure. When every attempt
     * fails, it rethrows the last exception.
     */
    private Connection getConnection_retry() throws Exception {
        Connection connection = null;
        Exception exception = null;
        int count = CheckSumTableIntegrityCheckerConf.getRetrycount();
        while (count > 0) {
            try {
                connection = DBResource.openConnection();
                return connection;
            } catch (Exception e) {
                ThreadUtils.sleepQuietly(1000);
                exception = e;
                logger.info("getConnection retry" + count--);
            }

        }
        if (connection == null) {
            throw exception;
        }
        return connection;
    }

    private static String Start = "load start id= ";
    private static String END = " end id= ";

    private String getMessage(long currentfileid, long next, CheckSumTableIntegrityChecker row) {
        StringBuilder sb = new StringBuilder();

        sb.append(Start);
        sb.append(currentfileid).append(END).append(next);
        if (row != null) {
            sb.append(COUNT).append(row.getCount());
        }
        return sb.toString();
    }

    /**
     * A range with no rows yields null. Otherwise recovermode chooses a CheckSumTableRestore over
     * a CheckSumTableIntegrityChecker.
     */
    private Request getRequest(ChecksumTableDB checksumTableDB, long start, long end) throws Exception {
        List<ChecksumTable> list = checksumTableDB.getCheckSum(start, end);

        return list != null && list.size() > 0
                ? (recovermode != true ? new CheckSumTableIntegrityChecker(start, end, list) : new CheckSumTableRestore(start, end, list)) : null;
    }

}
