/*
 * Verifies one stored file against its two copies and the checksum table, stopping at the first
 * failure. execute requires both locations, reads both copy lengths over SMB and requires them
 * equal to each other and to the database size; when a checksum id is set it also requires a table
 * row with status "10" and the same size. Non-empty files then have both copies' checksums read
 * and compared with each other and with the table checksum. 0 means success, -1 a null file, 219 a
 * missing location and 999 any other failure; every non-zero code is logged and appended to a
 * per-thread CSV.
 */
package com.zallenor.impl.fileintegrityChecker;

import com.zallenor.bean.ChecksumTable;
import com.zallenor.bean.UserFile;
import com.zallenor.core.LoggerManager;
import com.zallenor.core.Request;
import com.zallenor.db.ChecksumTableDB;
import com.zallenor.impl.conf.FileIntegrityConf;
import com.zallenor.util.SmbFileUtil;
import com.zallenor.util.StringUtil;
import com.zallenor.utils.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

public class FileIntegrityChecker implements Request {
    private UserFile userFile;
    private String uuid;

    public FileIntegrityChecker(UserFile userFile) {
        this.userFile = userFile;
        this.uuid = UUID.randomUUID().toString();
    }

    public int execute() throws Exception {
        int rc = 0;
        try {
            LoggerManager.requestLog(this.getProgramKey(), "start");
            if (userFile == null) {
                setMessage("userFile is null");
                // rc is set as well as returned so that the finally block sees a non-zero code and
                // reports the null file under id -1.
                rc = -1;
                return -1;
            }
            LoggerManager.requestLog(this.getProgramKey(), "check fileid = " + userFile.getId());
            if (userFile.getLocation1() == null || userFile.getLocation2() == null) {
                setMessage("Load Location error Location1=" + userFile.getLocation1() + " Location2=" + userFile.getLocation2());
                rc = 219;
                return rc;
            }
            SmbFileUtil smbFileUtil = new SmbFileUtil(FileIntegrityConf.getConf().getStoragedevice_uid(),
                    FileIntegrityConf.getConf().getStoragedevice_pwd());
            ArrayList<Long> filesize = smbFileUtil.loadLength(userFile.getLocation1(), userFile.getLocation2());

            // Exactly one length per location is expected; any other count fails before the sizes
            // are compared.
            if (filesize.size() != 2) {
                setMessage("load file size error" + new StringUtil().toString(filesize, null, " ", null));
                rc = 999;
                return rc;
            }
            // e.g. a database size of 100 with lengths [100, 100] passes, while [100, 99] or [99,
            // 99] fails.
            if (userFile.getFilesize() != filesize.get(0).longValue() || filesize.get(0).longValue() != filesize.get(1).longValue()) {
                setMessage("check file size error " + new StringUtil().toString(filesize, null, " ", null) + " db filesize" + userFile.getFilesize());
                rc = 999;
                return rc;
            }

            // Stays null when the file has no checksum id, which skips the later comparison
            // against the table.
            String checksum_ChecksumTable = null;
            if (userFile.getCsid() != null) {
                ChecksumTableDB checksumTableDB = new ChecksumTableDB();
                ChecksumTable checksum = checksumTableDB.getCheckSum(userFile.getCsid());
                if (checksum == null || !checksum.getStatus().equals("10") || checksum.getFileSize() != userFile.getFilesize()) {
                    setMessage("check ChecksumTable error" + new StringUtil().toString(filesize, null, " ", null) + " db filesize" + userFile.getFilesize() + " csid=" + userFile.getCsid());
                    rc = 999;
                    return rc;
                }
                checksum_ChecksumTable = checksum.getChecksum();
            }
            // An empty file ends here with success after the size and table checks, without
            // reading checksums from the copies.
            if (userFile.getFilesize() == 0L) {
                return rc;
            }

            ArrayList<String> list = smbFileUtil.getCheckSum(userFile.getLocation1(), userFile.getLocation2());
            if (list.size() != 2) {
                setMessage("load file CheckSum error " + new StringUtil().toString(list, null, " ", null));
                rc = 999;
                return rc;
            }
            if (!list.get(0).equals(list.get(1))) {
                setMessage("check file CheckSum error" + new StringUtil().toString(list, null, " ", null));
                rc = 999;
                return rc;
            }
            if (checksum_ChecksumTable != null) {
                if (!list.get(0).equals(checksum_ChecksumTable)) {
                    setMessage("file CheckSum and ChecksumTable not match " + list.get(0) + " ChecksumTable " + checksum_ChecksumTable);
                    rc = 999;
                    return rc;
                }
            }
            return rc;

        } catch (Throwable e) {
            rc = 999;
            LoggerManager.requestLog(this.getProgramKey(), e.getMessage(), e);
            setMessage(e.getMessage());
        } finally {
            if (rc != 0) {
                LoggerManager.requestLog(this.getProgramKey(), "check fileid error rc=" + rc + " " + getMessage());
                reportErrorFile(userFile != null ? userFile.getId() : -1);
            }
        }
        return rc;
    }

    private String message = "SUCCESS";

    public void setMessage(String message) {
        this.message = message;
    }

    private static final String COMMA = ",";
    private static final String NEXTLINE = "\r\n";

    public String getKey() {
        return "" + userFile.getId();
    }

    public String getMessage() {
        StringBuilder sb = new StringBuilder("fileid =");
        sb.append(userFile != null ? userFile.getId() : -1L);
        sb.append(" msg ").append(message);
        return sb.toString();
    }

    public String getProgramKey() {
        return uuid;
    }

    private File errorfile;

    private void reportErrorFile(long fileid) throws IOException {
        if (errorfile == null) {
            // The thread id in the name gives each worker thread its own error file, e.g. thread
            // 12 appends to ./report/filecheck_error_12.csv.
            errorfile = new File("./report/filecheck_error_" + Thread.currentThread().getId() + ".csv");
            errorfile.getParentFile().mkdirs();
            errorfile.createNewFile();
        }

        // Opened in append mode so rows from earlier checks stay; the header is written only while
        // the file is still empty.
        FileOutputStream fis = new FileOutputStream(errorfile, true);
        StringBuilder sb = null;
        try {
            if (errorfile.length() == 0)
                fis.write("file,message\r\n".getBytes());
            sb = new StringBuilder();
            sb.append(fileid).append(COMMA);
            // The message column holds the full getMessage text, e.g. "fileid =5 msg check file
            // size error ...".
            sb.append(getMessage()).append(NEXTLINE);
            fis.write(sb.toString().getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuitely(fis);
        }
    }
}
