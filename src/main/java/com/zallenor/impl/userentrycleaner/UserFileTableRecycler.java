/*
 * Deletes one batch of user file table rows as a single Request, logged under a random UUID and
 * keyed by the batch's file id range. execute walks the rows in list order and logs each one. A
 * row with no CSID is written to the delete log, its two locations are saved to
 * RecycledLocationsDB and its record is removed on its own. A row with a CSID is marked SUCCEED
 * and collected for one bulk removal in deletfiles. With simulate set, only the logs are written
 * and no record is touched; the counts feed SDFileCleanerSummary and getMessage.
 */
package com.zallenor.impl.userentrycleaner;

import com.zallenor.core.LoggerManager;
import com.zallenor.core.Request;
import com.zallenor.db.RecycledLocationsDB;
import com.zallenor.impl.sdfilecleaner.db.UserFileTableDAO;
import com.zallenor.impl.sdfilecleaner.legacy.bean.UserFileTableModel;
import com.zallenor.impl.sdfilecleaner.util.SDFileCleanerSummary;
import com.zallenor.impl.userentrycleaner.util.DeleteFileLog;
import com.zallenor.resource.DBResource;
import com.zallenor.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class UserFileTableRecycler implements Request{

    private static final String    SPACE                       = " ";

    private static final String    S_DFILECLEANER_FILEID_ERROR_RC = "SDfilecleaner fileid error rc=";

    private static final String    FAIL_PREFIX                 = " fail=";

    private static final String    SUCCESS_PREFIX              = " success=";

    private static final String    TOTAL_PREFIX                = " total =";

    private static final String    REMOVE_FILEID_CSID_IS_NULL  = "remove fileid (csid is null) ";

    private static final String    REMOVE_FILEID_CSID_IS_NOT_NULL  = "remove fileid (csid is not null) ";

    private static final String    USER_FILE_TABLE             = "UserFileTable ";

    private static final String    DASH                        = "-";

    private String                 uuid;

    /**
     * Rows to process; execute sets this to null in its finally block, so one instance handles a
     * single run.
     */
    private List<UserFileTableModel> deletedfile;
    
    private static final String SUCCEED = "SUCCEED";
    
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    
    /**
     * Static, so one formatter object is shared by every recycler instance.
     */
    private static  SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
    
    
    private String key;
    
    private boolean simulate;

	/**
	 * key reads "UserFileTable 1-500" for startfileid 1 and endfileid 500 and is returned by
	 * getKey; the UUID is the separate log key returned by getProgramKey.
	 */
	public UserFileTableRecycler(long startfileid,long endfileid, List<UserFileTableModel> deletedfile, boolean simulate){
        this.deletedfile = deletedfile;
        key = USER_FILE_TABLE + startfileid + DASH + endfileid;
        uuid = UUID.randomUUID().toString();
        this.simulate = simulate;
    }

    /**
     * Returns -1 when the list is null, which is always the case once execute has finished.
     */
    public int getDeletedCount() {
        if (deletedfile != null) {
            return deletedfile.size();
        }
        return -1;
    }
    
    private static final String CSID_PREFIX = " csid =";

    private static final String COMMA_SPACE = ", ";

	private static final String FILE_ID_LABEL = "FileId:";

	private static final String TIME_LABEL = "Time:";
    
    /**
     * Builds "FileId:<id>, Time:<formatted time> csid =<csid>"; the time part reads null when the
     * row has no time.
     */
    private String getDelmsg(UserFileTableModel deletedFile){
    	StringBuilder delMsg = new StringBuilder();
    	delMsg.append(FILE_ID_LABEL).append(deletedFile.getFileId());
    	delMsg.append(COMMA_SPACE);
    	delMsg.append(TIME_LABEL).append(getDate(deletedFile.getTime()));
    	delMsg.append(CSID_PREFIX).append(deletedFile.getCSID());
    	
    	return delMsg.toString();
    }


	/**
	 * Returns null for a null date, and falls back to Date.toString if formatting throws.
	 */
	private String getDate(Date date) {
		if (date == null) {
			return null;
		}
		try {
			return sdf.format(date);
		} catch (Exception e) {
			return date.toString();
		}
	}

	/**
     * Runs the request using a transaction. If anything fails, the whole
     * transaction is rolled back and the error code 999 is returned.
     */
    @Override
    public int execute() throws Exception {
        int rc = 0;
        try {
            /**
             * Work with a single connection for the request. Execute must work
             * within a transaction, therefore auto-commit should be turned off
             * for the connection.
             */
            success = 0;
            // With auto-commit off, the bulk removal only becomes permanent at the commit after
            // the loop, and a failure can roll it back.
            DBResource.get().setAutoCommit(false);
            ArrayList<UserFileTableModel> deleteduserfiletable = new ArrayList<UserFileTableModel>();

            for (UserFileTableModel deletedFile : deletedfile) {
            	LoggerManager.requestLog(getProgramKey(), getDelmsg(deletedFile));
                // A null CSID sends the row to immediate removal; any other CSID defers the row to
                // the bulk list.
                if (deletedFile.getCSID() == null) {
                	deletfilecsid_is_null(deletedFile);
                } else {
                	deletedFile.setRemoveStatus(SUCCEED);
                	LoggerManager.requestLog(getProgramKey(), REMOVE_FILEID_CSID_IS_NOT_NULL + deletedFile.getFileId());
                	deleteduserfiletable.add(deletedFile);
                }
                // Counts every row that gets through its branch; an exception on any row jumps to
                // the catch, so the summary updates below are skipped.
                success++;
            }
            deletfiles(deleteduserfiletable);
            DBResource.get().commit();
            // Runs only after the commit. For example, 10 rows that all pass give total 10,
            // success 10 and fail 0, and those values go to SDFileCleanerSummary.
            total = deletedfile.size();
            SDFileCleanerSummary.addUserfiletable_deletedcount(success);
            fail = total - success;
            SDFileCleanerSummary.addUserfiletable_deleted_fail_count(fail);
        } catch (Throwable e) {
            LoggerManager.requestLog(getProgramKey(), e.getMessage(), e);
            setMessage(e.getMessage());
            // Any Throwable, including errors, maps to return code 999 and rolls back the
            // uncommitted work.
            rc = 999;
            DBResource.get().rollback();
        } finally {
            if (rc != 0) {
            	LoggerManager.requestLog(getProgramKey(), StringUtil.strcat(S_DFILECLEANER_FILEID_ERROR_RC, String.valueOf(rc), SPACE + getMessage()));
            }
            // Runs on success and failure alike, so the next user of DBResource gets auto-commit
            // back.
            DBResource.get().setAutoCommit(true);
            DBResource.close();
            deletedfile = null;
        }

        return rc;
    }

	/**
	 * Appends one CSV line per row to DeleteFileLog in a single call, then, unless simulating,
	 * removes every row with one DAO call; an empty list skips the DAO.
	 */
	private void deletfiles(ArrayList<UserFileTableModel> deletedfiles) throws Exception {
		List<String> msgs = new ArrayList<String>();

		for (UserFileTableModel row : deletedfiles) {
			msgs.add(row.tocsvFileString());
		}

		DeleteFileLog.append(msgs);

		if (!simulate && deletedfiles != null && deletedfiles.size() > 0) {
			UserFileTableDAO userfile = new UserFileTableDAO();
			userfile.removeDeletedUserFileTableModelRecords(deletedfiles);
		}
	}
    
    /**
     * The log line is written before any removal, so a simulated run still records the row. The
     * commit here goes through DBResource.get() for each row, ahead of the batch commit in
     * execute. The catch rethrows unchanged, so a failure still reaches execute's rollback and
     * 999.
     */
    private void deletfilecsid_is_null(UserFileTableModel deletedFile) throws Exception {
        try {
            DeleteFileLog.append(deletedFile.tocsvFileString());
			if (!simulate) {
			    UserFileTableDAO userfile = new UserFileTableDAO();

			    RecycledLocationsDB db = new RecycledLocationsDB();
			    // Passes "0" as the third value along with both of the row's locations.
			    db.save(deletedFile.getLocation1(), deletedFile.getLocation2(), "0");
				userfile.removeDeletedFileRecord(deletedFile);
			}
            LoggerManager.requestLog(getProgramKey(), REMOVE_FILEID_CSID_IS_NULL + deletedFile.getFileId());
            DBResource.get().commit();
        } catch (Exception e) {
            throw e;
        }
        return;
    }
    
	/**
	 * Starts as "SUCCESS"; on failure setMessage replaces it with the exception message.
	 */
	private String message     = "SUCCESS";
    private long   total;
    private long   success;
    private long   fail;

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getKey() {
        return key;
    }

    /**
     * Gives, for example, "SUCCESS total =10 success=10 fail=0".
     */
    @Override
    public String getMessage() {
        StringBuilder sb = new StringBuilder();
        sb.append(message);
        sb.append(TOTAL_PREFIX).append(total);
        sb.append(SUCCESS_PREFIX).append(success);
        sb.append(FAIL_PREFIX).append(fail);
        return sb.toString();
    }


    @Override
    public String getProgramKey() {
        return uuid;
    }
}
