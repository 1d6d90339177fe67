/*
 * Restores a file at one location through the remote restore API and records the outcome. It
 * writes a status code back to the checksum table, and failures are appended to the
 * restore-exception report. A first request is sent with the last flag false, and status 0xE1
 * triggers a second request with it true. Any exception is written to the report and not thrown.
 */
package com.zallenor.impl.integritychecker.util;

import com.zallenor.api.amos.FileInfoResponse;
import com.zallenor.api.amos_processor.RestoreFileRequest;
import com.zallenor.api.amos_processor.RestoreFileResponse;
import com.zallenor.db.ChecksumTableDB;
import com.zallenor.impl.conf.CheckSumTableIntegrityCheckerConf;
import com.zallenor.util.ApiKeyManager;
import com.zallenor.util.LocationUtil;
import com.zallenor.util.MDTokenManager;
import com.zallenor.utils.StringUtils;

import java.io.IOException;

public class RestoreFileUtil {

    private static final String STRING = ",";

    /**
     * Maps a non-zero response status to a table status: 0xDB gives "41", 0xE1 gives "42", 0xD6
     * gives "60", and any other value gives "40".
     */
    private static String getState(int status) {
        String state = "40";
        switch (status) {
        case 0xDB:
            state = "41";
            break;
        case 0xE1:
            state = "42";
            break;
        case 0xD6:
            state = "60";
            break;

        }

        return state;
    }

    /**
     * Skips the restore when the file-info response says the file exists.
     */
    public static void tryRestore(String csid, FileInfoResponse rsp, String checksumTabltLocation, long size, String port, String uuid) {

        if (!rsp.getExists()) {
            tryRestore(csid, checksumTabltLocation, size, port, uuid);
        }
    }

    public static void tryRestore(String csid, String checksumTabltLocation, long size, String port, String uuid) {

        try {
            String mdtoken = MDTokenManager.getInstance().getMdToken(CheckSumTableIntegrityCheckerConf.getMetadataserver(), ApiKeyManager.getKey());
            RestoreFile restore = new RestoreFile(LocationUtil.getHost(checksumTabltLocation, port), mdtoken, uuid);
            int count = CheckSumTableIntegrityCheckerConf.getRetrycount();

            RestoreFileResponse reponse = restore.restoreFile_retry(new RestoreFileRequest(size, checksumTabltLocation, false), count);
            ChecksumTableDB check = new ChecksumTableDB();

            // If the second request returns 0, the row becomes "43" and the method returns.
            // Otherwise the result is reported and flow falls through with the first status. For
            // example, 0xE1 followed by 5 reports "enforce status=5", then sets "42" and reports
            // "status=225".
            if (reponse.getStatus() == 0xE1) {
                RestoreFileResponse reponse_enforce = restore.restoreFile_retry(new RestoreFileRequest(size, checksumTabltLocation, true), count);
                if (reponse_enforce.getStatus() == 0) {
                    check.updateChecksumTableStatus(Long.parseLong(csid), "43");
                    CheckSumTableRestoreException.append(StringUtils.strcat(csid, STRING, "enforce status=" + reponse_enforce.getStatus()));
                    return;
                } else {
                    CheckSumTableRestoreException.append(StringUtils.strcat(csid, STRING, "enforce status=" + reponse_enforce.getStatus()));
                }
            }

            // A zero first status sets "60". Any other status is mapped through getState and also
            // reported with its decimal value.
            if (reponse.getStatus() != 0) {
                check.updateChecksumTableStatus(Long.parseLong(csid), getState(reponse.getStatus()));
                CheckSumTableRestoreException.append(StringUtils.strcat(csid, STRING, "status=" + reponse.getStatus()));
            } else {
                // update status to 60
                check.updateChecksumTableStatus(Long.parseLong(csid), "60");
            }
        } catch (Exception e) {
            try {
                CheckSumTableRestoreException.append(StringUtils.strcat(csid, STRING, e.getMessage()));
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }

    }
}
