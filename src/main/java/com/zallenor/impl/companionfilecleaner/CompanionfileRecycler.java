/*
 * Removes a batch of companion-file rows for a file-id range in one database session. execute
 * turns off auto-commit and calls delete for each entry. delete saves a non-original file's two
 * locations to the recycled-locations table, removes the row by original file id and type, and
 * commits. Any failure stops the loop, rolls back and returns 999, and finally restores
 * auto-commit and closes the resource.
 */
package com.zallenor.impl.companionfilecleaner;

import com.zallenor.bean.CompanionFile;
import com.zallenor.core.LoggerManager;
import com.zallenor.core.Request;
import com.zallenor.db.CompanionFileTableDB;
import com.zallenor.db.RecycledLocationsDB;
import com.zallenor.resource.DBResource;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class CompanionfileRecycler implements Request{

    private static final String REMOVE = " remove ";

    private static final String IS_ORIG_FILE = " IsOrigFile ";
    
    private static final String USER_FILE_TABLE = "CompanionfileTable ";

    private static final String DASH = "-";

    private String uuid;

    private List<CompanionFile> fileids;

    private static final String DATE_FORMAT ="yyyy-MM-dd HH:mm:ss";

    private static SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
    
    private String key;

    private static final String TYPE = " type =";

    private static final String SEPARATOR = ", ";

    private static final String FILE_ID = "FileId:";

    private static final String TIME = "Time:";
    

    /**
     * key names the table and the range: 100 and 199 give "CompanionfileTable 100-199".
     */
    public CompanionfileRecycler(long startfileid, long endfileid, List<CompanionFile> deletedfile){
        this.fileids = deletedfile;
        this.key = USER_FILE_TABLE
                + startfileid + DASH + endfileid;
        uuid = UUID.randomUUID().toString();
    }

    /**
     * -1 tells a null list apart from an empty one.
     */
    public int getDeletedCount(){
        if(fileids!=null){
            return fileids.size();
        }
        return -1;
    }

    /**
     * Builds the log line written when a file's locations are recycled.
     */
    private String getDelmsg(CompanionFile deletedFile) {
        StringBuilder delMsg = new StringBuilder();
        delMsg.append(FILE_ID).append(deletedFile.getOrigFileId()).append(SEPARATOR).append(TIME).append(getDate(deletedFile.getLastAccessTime()));
        delMsg.append(TYPE +deletedFile.getType());
        delMsg.append(IS_ORIG_FILE + deletedFile.getIsOrigFile());
        return delMsg.toString();
    }

    /**
     * A null date yields null; a formatting error falls back to Date.toString.
     */
    private String getDate(Date date) {
        if(date==null)return null;
        try {
            return  sdf.format(date);
        } catch (Exception e) {
            return date.toString();
        }
    }

    @Override
    public int execute() throws Exception {
        int rc = 0;
        try {
            success = 0;
            DBResource.get().setAutoCommit(false);
            // success counts entries deleted before any failure, so after an error it shows how
            // far the loop got.
            for(CompanionFile companionFile:fileids){
                delete(companionFile);
                success = success+1;
            }
            DBResource.get().commit();
            // total is set only when every entry succeeds, so after a failure it keeps its earlier
            // value.
            total = fileids.size();
        } catch (Throwable e) {
            LoggerManager.requestLog(getProgramKey(),e.getMessage(),e);
            setMessage(e.getMessage());
            rc = 999;
            DBResource.get().rollback();
        }finally{
            if(rc!=0) {
                LoggerManager.requestLog(getProgramKey(), "SDfilecleaner fileid error rc="+rc+" "+getMessage());
            }
            DBResource.get().setAutoCommit(true);
            DBResource.close();
        }
        return rc;
    }

    private void delete(CompanionFile companionFile) throws Exception {
        try {
            CompanionFileTableDB companionFileTableDB = new CompanionFileTableDB();
            // Only rows whose IsOrigFile is exactly "1" skip recycling; null or any other value
            // has its locations saved with flag "0".
            if(companionFile.getIsOrigFile()==null || !companionFile.getIsOrigFile().equals("1")){
                LoggerManager.requestLog(getProgramKey(), "inser RecycledLocationsDB "+getDelmsg(companionFile));
                RecycledLocationsDB db = new RecycledLocationsDB();
                db.save(companionFile.getLocation1(),companionFile.getLocation2(), "0");
            }
            companionFileTableDB.removeCompanionFile(companionFile.getOrigFileId(),companionFile.getType());
            LoggerManager.requestLog(getProgramKey(), REMOVE
                    +companionFile.getOrigFileId()
                    + " type " + companionFile.getType());
            
            // Commits after each entry, so rows removed before a later failure stay removed
            // despite the rollback in execute.
            DBResource.get().commit();  
        } catch (Exception e) {
            throw e;
        }  
    }

    private String message ="SUCCESS";

    /**
     * 設定錯誤訊息
     * @param message 錯誤訊息
     */
    public void setMessage(String message){
        this.message=message;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getMessage() {
        StringBuilder sb = new StringBuilder();
        sb.append(message) .append(" total =").append(total).append(" success=").append(success).append(" fail=").append(fail);
        return sb.toString();
    }

    private long total;

    private long success;

    private long fail;

    @Override
    public String getProgramKey() {
        return uuid;
    }
}
