/*
 * Entry point for the trunk cleaner. It loads an XML configuration, optionally configures log4j
 * from an element embedded in that file, and initializes ToolsHelper. Before any work starts, it
 * caches package attributes and loads the system-wide minimum versions and days into static fields
 * that FileTrunkCleaner reads. It then loops in batches: it selects up to `queue` trunk rows
 * created before a moving time cursor, newest first, submits each row to a fixed thread pool, and
 * waits on a latch sized to the batch. When no rows remain, non-daemon mode exits, while daemon
 * mode resets the cursor to the current time and retries after sleeping.
 */
package com.brireria.tools.filetrunkdelete;

import com.brireria.dao.omnistore.PackageAttrDAO;
import com.brireria.tools.NothingToDoException;
import com.brireria.tools.ToolsHelper;
import com.zallenor.dao.omnistore.model.FileDiffTrunkModel;
import com.zallenor.utils.ConfigUtils;
import com.zallenor.utils.DBUtils;
import com.zallenor.utils.ThreadUtils;
import com.zallenor.utils.log.Log4JUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.obmevia.dao.omnistore.SystemVariablesDAO;

import org.apache.commons.configuration.XMLConfiguration;
import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;
import org.w3c.dom.Element;

public class FileTrunkDeleteDaemon {

    static final String SYSTEM_MINDAYS = "system.file_versioning.min_reserve_days";
    static final String SYSTEM_MINVERS = "system.file_versioning.min_reserve_vers";
    static final Logger log = Log4JUtils.getClassnameLogger();
    /**
     * Both fields are set once in start() before any cleaner is submitted. A null value means no
     * system-wide rule exists.
     */
    static Long sysMinVers;
    static Long sysMinDays;
    private ExecutorService pool;
    private CountDownLatch counter;
    /**
     * Sets both the number of rows selected per batch and the initial count of each batch's latch.
     */
    private final int queue; 
    
    public static void main(String ... args) throws Exception {
        String configFile = args.length > 0 ? args[0] : "etc/filetrunkdel.xml";
        
        XMLConfiguration conf = ConfigUtils.loadXML(configFile);
        if (!conf.getBoolean("sharedlog4j", false)) {
            DOMConfigurator.configure(
                    (Element)conf.getDocument().getDocumentElement().
                                  getElementsByTagName("log4j:configuration").item(0));
        }
        ToolsHelper.initHelper(conf);
        new FileTrunkDeleteDaemon(conf).start(conf.getBoolean("daemon", false));
    }
    
    /**
     * Decremented once per completed batch. Outside daemon mode, the loop stops when this reaches
     * zero or when no rows remain.
     */
    private int round = Integer.MAX_VALUE;  
    /**
     * Only rows created strictly before this cursor are selected. It starts at construction time
     * and moves back to the oldest row of each batch.
     */
    private long time = System.currentTimeMillis();
    
    private FileTrunkDeleteDaemon(XMLConfiguration conf) {
        queue = conf.getInt("queue", 1000);
        pool = Executors.newFixedThreadPool(conf.getInt("thread", 1));
    }
    
    private void start(boolean daemonMode) throws SQLException {
                
        PackageAttrDAO.getInstance().cacheAll();
        
        String value = SystemVariablesDAO.getInstance().getDBValue(SYSTEM_MINVERS);
        if (value != null)
            sysMinVers = Long.parseLong(value);
        value = SystemVariablesDAO.getInstance().getDBValue(SYSTEM_MINDAYS);
        if (value != null)
            sysMinDays = Long.parseLong(value);

        log.info("sysMinVers=" + sysMinVers +" sysMinDays=" + sysMinDays);
        
        while (true) {
            // A CountDownLatch cannot be reset, so each batch gets a new one. It must be assigned
            // before enqueueCleaner, which passes it to every cleaner.
            counter = new CountDownLatch(queue);
            try {
                enqueueCleaner();
                try {
                    // Returns once every submitted cleaner has counted down and the unused slots
                    // have been padded.
                    counter.await();
                    round--;
                    if (round > 0 || daemonMode == true)
                        continue;
                    pool.shutdown();
                    break;
                }
                catch (InterruptedException e) {
                    log.error("main thread interrupted. should be stop", e);
                    pool.shutdown();
                    break;
                }                
            }
            catch (NothingToDoException e) {
                if (daemonMode == true) {
                    log.info("no more trunk to clean, sleep 5 mins");
                    // The cursor is reset to the current time so the next scan also sees rows
                    // created since the last pass. The sleep that follows is 5*1000 ms.
                    this.time = System.currentTimeMillis();
                    ThreadUtils.sleepQuietly(5*1000);
                }
                else {
                    log.info("no more trunk to clean, exiting...");
                    pool.shutdown();
                    break;
                }
            }
            catch (Exception e) {
                log.info("db error on select trunk to clean, stopped.", e);   
                e.printStackTrace();
                pool.shutdown();
                break;
            }   
        }
    }
    
    private void enqueueCleaner() throws NothingToDoException, SQLException {
        log.info("select filedifftrunktable start... time=" + this.time);
        
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rset = null;
        
        try {
            conn = ToolsHelper.getOmnistoreDBConnection();
            // The batch size is concatenated into the SQL text. "top" and "(nolock)" are SQL
            // Server syntax.
            stmt = conn.prepareStatement("select top " + queue + " * from filedifftrunktable (nolock) where createtime < ? order by createtime desc");
            
            stmt.setTimestamp(1, new Timestamp(this.time));
            rset = stmt.executeQuery();
            
            int numOfResult = 0;
            while (rset.next()) {
                FileDiffTrunkModel model = new FileDiffTrunkModel(rset); 
                //結果依時間遞減排序,最後一筆即最舊的時間,下一批從此時間往前取
                this.time = model.getCreateTime().getTime();
                pool.execute(new FileTrunkCleaner(model, this.counter));
                log.trace("enqueue:" + model.getId());
                numOfResult++;
            }
            // With zero rows the latch is left untouched, and start() discards it.
            if (numOfResult == 0) {
                throw new NothingToDoException();
            }
            else if (numOfResult < this.queue) {
                // Pads the latch so await() can return. For example, with a queue of 1000 and 640
                // rows, it performs 360 extra countDowns.
                for (int i = this.queue - numOfResult; i > 0; i--)
                    counter.countDown();
            }
        }
        catch (SQLException e) {
            // Logged here and rethrown, so start() stops the daemon.
            log.error("error on select filedifftrunktable.", e);
            throw e;
        }
        finally {
            DBUtils.closeQuietly(conn, stmt, rset);                        
        }
        log.info("select filedifftrunktable done.");
    }
    

}
