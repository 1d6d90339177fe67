/*
 * Prepares the integrity-check client: init loads FileIntegrityConf from
 * ./etc/FileIntegrityChecker.xml, then opens the database pool from the JDBC settings in that
 * configuration, which FileIntegrityChecker also reads for its storage credentials. The work
 * manager passed in goes to ClientManager unchanged.
 */
package com.zallenor.impl.fileintegrityChecker;

import com.zallenor.core.ClientManager;
import com.zallenor.core.LoggerManager;
import com.zallenor.core.WorkManager;
import com.zallenor.impl.conf.FileIntegrityConf;
import com.zallenor.resource.DBResource;

import org.apache.log4j.Logger;

public class FileIntegrityCheckerClientManager extends ClientManager {
    private static Logger logger = LoggerManager.system;


    public FileIntegrityCheckerClientManager(WorkManager workManager) {
        super(workManager);
    }

    public String getConfigfile() {
        return "./etc/FileIntegrityChecker.xml";
    }

    public void init() throws Exception {
        logger.info("DBResource.init");
        // Has to run first, since every DBResource.init argument is read from this configuration.
        FileIntegrityConf.init(getConfigfile());
        DBResource.init(FileIntegrityConf.getConf().getConfig().getJdbcDriverName(),
                FileIntegrityConf.getConf().getConfig().getJdbcDriverURL(),
                FileIntegrityConf.getConf().getConfig().getJdbcUserName(),
                FileIntegrityConf.getConf().getConfig().getJdbcPassword());

    }

    public void selfTest() {
    }

    public void finish() throws Exception {
    }

}
