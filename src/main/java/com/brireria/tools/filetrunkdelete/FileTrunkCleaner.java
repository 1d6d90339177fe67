/*
 * Decides, for one file-diff trunk row, whether to keep it or recycle it. It loads the owning file
 * and looks up the package of that file's account. If the package has the "file_versioning"
 * feature enabled, that feature's min_reserve_vers and min_reserve_days properties decide.
 * Otherwise the system-wide values that FileTrunkDeleteDaemon loads into static fields decide, and
 * when neither source exists the row is kept. Recycling runs inside a single transaction. In every
 * case the shared latch is counted down.
 */
package com.brireria.tools.filetrunkdelete;

import com.brireria.dao.omnistore.Feature;
import com.brireria.dao.omnistore.FileRemoveDAO;
import com.brireria.dao.omnistore.PackageAttrDAO;
import com.brireria.tools.ToolsHelper;
import com.zallenor.dao.omnistore.RecycledLocationsDAO;
import com.zallenor.dao.omnistore.UserFileModelDAO;
import com.zallenor.dao.omnistore.model.FileDiffTrunkModel;
import com.zallenor.dao.omnistore.model.RecycledLocations;
import com.zallenor.dao.omnistore.model.UserFileModel;
import com.zallenor.utils.DBUtils;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.log.Log4JUtils;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.concurrent.CountDownLatch;

import net.obmevia.dao.omnistore.UserServiceQuotaDAO;

import org.apache.commons.lang.time.FastDateFormat;
import org.apache.log4j.Logger;

public class FileTrunkCleaner implements Runnable {
    private static final Logger log = Log4JUtils.getClassnameLogger();
    /**
     * FastDateFormat is thread-safe, so one static instance can be shared by all pool threads.
     */
    private static final FastDateFormat fmt = FastDateFormat.getInstance("yyyy/MM/dd");
    private FileDiffTrunkModel model;
    private CountDownLatch counter;

    FileTrunkCleaner(FileDiffTrunkModel model, CountDownLatch counter) {
        this.model = model;
        this.counter = counter;
    }
    
    
    @Override
    public int hashCode() {
        // Truncates the long id to int. Ids that differ only in their high bits collide, but
        // equals still compares the full id.
        return (int)model.getId();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj instanceof FileTrunkCleaner) {
            return (model.getId() == ((FileTrunkCleaner)obj).model.getId());
        }
        return false;
    }


    @Override
    public void run() {
        Connection conn = null;
        try {
            conn = ToolsHelper.getOmnistoreDBConnection();
            
            UserFileModel file = UserFileModelDAO.getInstance().findById(conn, model.getFileid());
            
            int pkgid = UserServiceQuotaDAO.getPackageIdByAccount(file.getAccount());

            Feature feature = PackageAttrDAO.getInstance().getEnablePackageFeature(pkgid, "file_versioning");
            if (feature != null) {
                String minVers = feature.getProperty("min_reserve_vers");
                String minDays = feature.getProperty("min_reserve_days");

                // Keeps the trunk if it is among the newest minVers versions. For example, with
                // file version 10 and minVers 3, 10 - 3 = 7, so trunk versions 7 and above are
                // kept and version 6 goes on to the day check. A non-numeric value throws, which
                // is caught below, so the row stays in place.
                if (minVers != null && file.getVersion() - Integer.parseInt(minVers) <= model.getVersion()) {
                    log.info(StringUtils.objcat("reserve: ftid:", model.getId(), " v:", model.getVersion(), " file v:", file.getVersion(), " pkgMinVers=", minVers));                    
                    return;

                }
                // 86400000 is the number of milliseconds in a day. Long.parseLong makes the
                // product a long, so large day counts do not overflow int. With minDays 30, a
                // trunk created within the last 30 days is kept.
                if (minDays != null && System.currentTimeMillis() - Long.parseLong(minDays) * 86400000 <= model.getCreateTime().getTime()) {
                    log.info(StringUtils.objcat("reserve: ftid:", model.getId(), " model:", fmt.format(model.getCreateTime()), " today:", fmt.format(System.currentTimeMillis()), " pkgMinDays=", minDays));
                    return;
                }
                
                // Reached when neither rule applies. This includes a feature that has both
                // properties null, which recycles without any check.
                log.info(StringUtils.objcat("recycle: ftid:", model.getId(), " v:", model.getVersion(), "/d:", fmt.format(model.getCreateTime()), " file v:", file.getVersion(), "/d:", fmt.format(System.currentTimeMillis()), " pkg v:", minVers, "/d:", minDays));
                recycleModel(conn);
                return;
            }
            else if (FileTrunkDeleteDaemon.sysMinVers != null
                    || FileTrunkDeleteDaemon.sysMinDays != null) {
                // sysMinVers is a Long that is unboxed here, which is why the null guard must come
                // first.
                if (FileTrunkDeleteDaemon.sysMinVers != null && file.getVersion() - FileTrunkDeleteDaemon.sysMinVers <= model.getVersion()) {
                    log.info(StringUtils.objcat("reserve: ftid:", model.getId(), " v:", model.getVersion(), " file v:", file.getVersion(), " sysMinVers=", FileTrunkDeleteDaemon.sysMinVers));
                    return;
                }
                if (FileTrunkDeleteDaemon.sysMinDays != null && System.currentTimeMillis() - FileTrunkDeleteDaemon.sysMinDays * 86400000 <= model.getCreateTime().getTime()) {
                    log.info(StringUtils.objcat("reserve: ftid:", model.getId(), " time:", fmt.format(model.getCreateTime()), " today:", fmt.format(System.currentTimeMillis()), " sysMinDays=", FileTrunkDeleteDaemon.sysMinDays));
                    return;
                }
                log.info(StringUtils.objcat("recycle: ftid:", model.getId(), " v:", model.getVersion(), "/d:", fmt.format(model.getCreateTime()), " file v:", file.getVersion(), "/d:", fmt.format(System.currentTimeMillis()), " sys v:", FileTrunkDeleteDaemon.sysMinVers, "/d:", FileTrunkDeleteDaemon.sysMinDays));
                recycleModel(conn);
                return;
            }
            // Neither a package feature nor any system value exists, so the trunk is kept.
            log.info(StringUtils.objcat("reserve: ftid:", model.getId(), " feature == null and sysvar == null"));
        } catch (Throwable e) {
            log.error("error on cleanup model:" + model, e);
        } finally {
            // The early returns inside try still pass through this finally block, so every path
            // counts down exactly once.
            counter.countDown();
            log.trace("countDown:" + counter.getCount());
            DBUtils.closeQuietly(conn);
        }
    }

    /**
     * Groups the trunk delete, the checksum decrement and the optional recycled-location save into
     * one transaction on the caller's connection.
     */
    private void recycleModel(Connection conn) throws SQLException {
        // The original auto-commit mode is saved so it can be restored for the caller, which still
        // owns the connection.
        boolean autoCommit = conn.getAutoCommit();

        try {
            conn.setAutoCommit(false);
            int result = model.delete(conn);
            // The checksum count is decremented only when the delete actually removed a row.
            if (result > 0) {
                result = FileRemoveDAO.decreaseChecksumCount(conn, model.getCSID());
                // The trunk folder paths are recorded only when decreaseChecksumCount returns 0.
                // The third argument says whether the first path ends with a slash.
                if (result == 0) {                    
                    RecycledLocations loc = new RecycledLocations(
                            model.getTrunkFolderPath1(), model.getTrunkFolderPath2(),
                            model.getTrunkFolderPath1().endsWith("/"));
                    RecycledLocationsDAO.save(loc, conn);
                }
            }
            conn.commit();
        }
        catch (SQLException e) {
            // The SQLException is rolled back but not rethrown, so run() returns normally after
            // logging the recycle.
            conn.rollback();
        }
        finally {
            conn.setAutoCommit(autoCommit);
        }
    }
}
