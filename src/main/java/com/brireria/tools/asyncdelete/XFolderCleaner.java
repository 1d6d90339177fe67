/*
 * Runnable that processes one XFolder on its own database connection through
 * DBHelper.processFolder. It logs any failure instead of rethrowing it. Whatever happens, it
 * counts down a latch shared with the submitting thread, so that thread can wait for a whole batch
 * of cleaners.
 */
package com.brireria.tools.asyncdelete;

import com.zallenor.utils.DBUtils;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.log.Log4JUtils;

import java.sql.Connection;
import java.util.concurrent.CountDownLatch;

import org.apache.log4j.Logger;

class XFolderCleaner implements Runnable {
    private static final Logger log = Log4JUtils.getClassnameLogger();

    
    private XFolder folder;
    private CountDownLatch counter;

    public XFolderCleaner(XFolder folder, CountDownLatch counter) {
        this.folder = folder;
        this.counter = counter;
    }

    
    @Override
    public int hashCode() {
        // Delegates to the folder's id-based hash, so it agrees with equals below, which compares
        // folder ids.
        return folder.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj instanceof XFolderCleaner) {
            return (folder.getFolderid() == ((XFolderCleaner)obj).folder.getFolderid());
        }
        return false;
    }

    @Override
    public void run() {
        Connection conn = null;
        try {
            conn = FolderCleanupDaemon.getDBConnection();
            log.trace(StringUtils.objcat("cleanup folder:", folder));
            
            log.trace("proc folder:" + folder);
            DBHelper.processFolder(conn, folder);
            log.trace("done folder:" + folder);

        } catch (Throwable e) {
            log.error("error on cleanup folder:" + folder, e);
        } finally {
            // Runs in finally so the latch is released even when getting the connection or
            // processing fails. Without it, a thread awaiting the latch would block forever.
            counter.countDown();
            log.trace("counter:" + counter.getCount());
            DBUtils.closeQuietly(conn);
        }
    }
}
