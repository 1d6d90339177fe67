/*
 * Removes one batch of user folder records as a single Request. execute turns auto-commit off and
 * calls clearnfolder, which writes one CSV line per folder to DeleteFolderLog. Unless simulate is
 * set, clearnfolder then deletes the whole list with one UserFolderTableDB call, and execute
 * commits. Any Throwable rolls back, is logged under the per-instance UUID and makes execute
 * return 999. Auto-commit is restored and DBResource closed on every path.
 */
package com.zallenor.impl.userentrycleaner;

import com.zallenor.bean.UserFolder;
import com.zallenor.core.LoggerManager;
import com.zallenor.core.Request;
import com.zallenor.db.UserFolderTableDB;
import com.zallenor.impl.userentrycleaner.util.DeleteFolderLog;
import com.zallenor.resource.DBResource;
import com.zallenor.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class UserFolderTableRecycler implements Request{

    private static final String    SPACE                       = " ";

    private static final String    S_DFILECLEANER_FILEID_ERROR_RC = "Cleaner folderid error rc=";

    private static final String    FAIL_PREFIX                 = " fail=";

    private static final String    SUCCESS_PREFIX              = " success=";

    private static final String    TOTAL_PREFIX                = " total =";


    private static final String    USER_FILE_TABLE             = "UserFileTable ";

    private static final String    DASH                        = "-";

    private String                 uuid;

    private List<UserFolder> deletedfolder;
    
    private String key;
    
    private boolean simulate;

	/**
	 * key uses the same "UserFileTable " prefix with the id range, for example "UserFileTable
	 * 1-500" for 1 and 500.
	 */
	public UserFolderTableRecycler(long startfileid,long endfileid, List<UserFolder> deletedfolder, boolean simulate){
        this.deletedfolder = deletedfolder;
        key = USER_FILE_TABLE + startfileid + DASH + endfileid;
        uuid = UUID.randomUUID().toString();
        this.simulate = simulate;
    }

    /**
     * execute never clears this list, so the size is still returned after a run; -1 appears only
     * when the recycler was built with null.
     */
    public int getDeletedCount() {
        if (deletedfolder != null) {
            return deletedfolder.size();
        }
        return -1;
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
            DBResource.get().setAutoCommit(false);

            clearnfolder(deletedfolder);

            DBResource.get().commit();
        } catch (Throwable e) {
            LoggerManager.requestLog(getProgramKey(), e.getMessage(), e);
            setMessage(e.getMessage());
            rc = 999;
            // Undoes the uncommitted folder removal; 999 is the return code for every failure.
            DBResource.get().rollback();
        } finally {
            if (rc != 0) {
            	LoggerManager.requestLog(getProgramKey(), StringUtil.strcat(S_DFILECLEANER_FILEID_ERROR_RC, String.valueOf(rc), SPACE + getMessage()));
            }
            DBResource.get().setAutoCommit(true);
            DBResource.close();
        }

        return rc;
    }

	/**
	 * The log is written before the delete, so a simulated run still lists every folder. An empty
	 * list appends an empty log batch and skips the database call.
	 */
	private void clearnfolder(List<UserFolder> deletedfolders) throws Exception {
		List<String> msgs = new ArrayList<String>();

		for (UserFolder row : deletedfolders) {
			msgs.add(row.tocsvFileString());
		}

		DeleteFolderLog.append(msgs);

		if (!simulate && deletedfolders != null && deletedfolders.size() > 0) {
			UserFolderTableDB userfolder = new UserFolderTableDB();
			userfolder.removeDeletedUserFolder(deletedfolders);
		}
	}
    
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
     * On success this reads "SUCCESS total =0 success=0 fail=0"; after a failure the exception
     * message takes the place of SUCCESS.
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
