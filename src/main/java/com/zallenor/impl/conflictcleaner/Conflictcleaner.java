/*
 * Finds the "(conflict)" copies among one account's files, writes them to a CSV report and, unless
 * simulating, passes them to the checksum-table and user-file updates inside one transaction.
 * execute fetches the account's files, listConflictFile cuts them into runs sharing a parent, and
 * ConflictUtil picks the conflict copies in each run. The report is always written, while both
 * updates and the commit run only when simulate is false. Account and simulate must be set before
 * execute; the uuid from the constructor keys every log line.
 */
package com.zallenor.impl.conflictcleaner;

import com.zallenor.bean.UserFile;
import com.zallenor.core.LoggerManager;
import com.zallenor.core.Request;
import com.zallenor.db.UserFileTableDB;
import com.zallenor.id.MessageID;
import com.zallenor.impl.conflictcleaner.util.ConflictUtil;
import com.zallenor.impl.removebackupcomputer.util.ChecksumTableUtil;
import com.zallenor.resource.DBResource;
import com.zallenor.utils.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Conflictcleaner implements Request {
	private String uuid;
	private long account;
	private boolean simulate;

	public Conflictcleaner() {
		this.uuid = MessageID.getMessageID();
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	private String message = "SUCCESS";
	private static final String COMMA = ",";
	private static final String NEXTLINE = "\r\n";

	public void setMessage(String message) {
		this.message = message;
	}

	public int execute() throws Exception {
		int rc = 0;
		LoggerManager.requestLog(this.getProgramKey(), "Conflictcleaner ");
		UserFileTableDB userfile = new UserFileTableDB();		
		try {
			// Auto-commit is switched off so that both updates commit together or roll back
			// together.
			DBResource.get().setAutoCommit(false);
			List<UserFile> list = userfile.listFiles_orderbyParent_CSID(getAccount());
			List<UserFile> listConflictFile = listConflictFile(list); 

			// Written before the simulate check, so a simulated run still produces the CSV without
			// touching the database.
			reportConflictFile(this.account, listConflictFile);
			if (this.simulate == false) {
				ChecksumTableUtil checksumTableUtil = new ChecksumTableUtil();
				int count = checksumTableUtil.decreaseChecksumCounterByCSID(listConflictFile, getProgramKey());
				LoggerManager.requestLog(this.getProgramKey(), "update checksumTable count = " + count);
				LoggerManager.requestLog(this.getProgramKey(), "start update updateFile_isdeletede");
				count = userfile.updateFile_isdeleted_isordeleted(this.account, toLong(listConflictFile), 0);
				LoggerManager.requestLog(this.getProgramKey(), "update updateFile_isdeleted count = " + count);
				DBResource.get().commit();
			}
		} catch (Throwable e) {			
			// Any failure, including one while writing the report, returns 999, keeps the
			// exception message for getMessage and rolls back uncommitted updates.
			rc = 999;
			LoggerManager.requestLog(this.getProgramKey(), e.getMessage(), e);
			setMessage(e.getMessage());
			DBResource.get().rollback();
		} finally {
			DBResource.get().setAutoCommit(true);
			DBResource.close();
		}		
		return rc;
	}
	
	private List<Long> toLong(List<UserFile> list) {
		List<Long> _list=new ArrayList<Long>();
		for (UserFile row : list) {
			_list.add(row.getId());
		}
		return _list;
	}	
	
	private void reportConflictFile(long account, List<UserFile> listConflictFile) throws IOException {
		// One report per account, e.g. account 42 writes ./report/Conflict_42.csv; the stream is
		// not opened in append mode, so a rerun overwrites it.
		File file = new File("./report/Conflict_" + account + ".csv");
		file.getParentFile().mkdirs();
		file.createNewFile();
		FileOutputStream fis = new FileOutputStream(file);
		StringBuilder sb = new StringBuilder();
		fis.write("account,fileid,csid\r\n".getBytes());
		try {
            for (UserFile row:listConflictFile) {
                sb = new StringBuilder();
                // Each row is account, file id and checksum id, e.g. "42,1001,77" followed by
                // CRLF.
                sb.append(account).append(",");
                sb.append(row.getId()).append(",");
                sb.append(row.getCsid());
                sb.append(NEXTLINE);
                fis.write(sb.toString().getBytes());
            }
        } catch (Exception e) {
        	e.printStackTrace();
        } finally {
            IOUtils.closeQuitely(fis);
        }
	}

	// the list is ordered by parent; conflicts are searched within each run of files sharing a parent
	private List<UserFile> listConflictFile(List<UserFile> list) {
		List<UserFile> conflict_list=new ArrayList<UserFile>();
		if (list==null || list.size()==0) 
			return conflict_list;		
		List<UserFile> sameparent=new ArrayList<UserFile>();
		UserFile row=null;
		sameparent.add(list.get(0));
		long parent=list.get(0).getParent();
		// Files sharing a parent must be adjacent, because a run ends as soon as the parent
		// changes; a parent seen again later starts a separate run.
		for (int i = 1; i < list.size(); i++) {
			row=list.get(i);
			if (parent!=row.getParent()) {
				add(conflict_list, listConflictFile_same_parent(sameparent));	
				parent=row.getParent();
				sameparent=new ArrayList<UserFile>();
			}
			sameparent.add(row);
			// The last run has no later parent change to flush it, so it is checked when the final
			// element is added.
			if (i==list.size()-1) {
				add(conflict_list, listConflictFile_same_parent(sameparent));	
			}
		}
		return conflict_list;
	}

	private void add(List<UserFile> conflict_list, List<UserFile> add) {
		if (conflict_list==null || add==null) return;
		conflict_list.addAll(add);
	}

	private List<UserFile> listConflictFile_same_parent(List<UserFile> list) {
		List<UserFile> filelist=new ArrayList<UserFile>();
		ConflictUtil util=new ConflictUtil(list);
	    filelist.addAll(util.getConflict());
		return filelist;
	}

	@Override
	public String getMessage() {
		// Produces e.g. "account=42 msg SUCCESS", or the exception message in place of SUCCESS
		// after a failure.
		StringBuilder sb = new StringBuilder("account=");
		sb.append(account);
		sb.append(" msg ").append(message);
		return sb.toString();
	}

	public long getAccount() {
		return account;
	}

	public void setAccount(long account) {
		this.account = account;
	}

	public String getProgramKey() {
		return this.uuid;
	}

	@Override
	public String getKey() {
		return String.valueOf(this.account);
	}

	public boolean isSimulate() {
		return simulate;
	}

	public void setSimulate(boolean simulate) {
		this.simulate = simulate;
	}

}
