/*
 * Checks whether one deleted file can be restored for an account and records the outcome in the
 * shared Report singleton. It loads the file's UserFile row and requires IsDeleted to be 1. It
 * then reads the sizes of both storage copies over SMB and requires both to match the database
 * size. When a checksum id exists, that checksum must have status "10" and the same size. A
 * passing file is stored with its UserFile row, and each failure stores an error message keyed by
 * file id.
 */
package com.zallenor.impl.recoverusertree;

import com.zallenor.bean.AccountInfo;
import com.zallenor.bean.ChecksumTable;
import com.zallenor.bean.FileEntity;
import com.zallenor.bean.UserFile;
import com.zallenor.core.LoggerManager;
import com.zallenor.core.Request;
import com.zallenor.db.ChecksumTableDB;
import com.zallenor.db.UserFileTableDB;
import com.zallenor.impl.conf.RecoverUserConf;
import com.zallenor.util.SmbFileUtil;

import java.util.ArrayList;

/**
 * 模組功能：檢查檔案被刪時，是否可以讓檔案OVERRIDE
 * 檢查1：UserFile表裡被叫此檔名是否存在
 * 檢查2:此檔案目前的IsDeleted是否為已刪除(1)
 * 檢查3:實體檔案是否存在
 * 檢查4:實體檔案SIZE是否與原始SIZE相同
 *
 */
public class DeletedFilePathCheck implements Request
{
	private AccountInfo accountInfo;
	private FileEntity file;
	private String uuid;
	private Report report;

	public DeletedFilePathCheck(AccountInfo accountInfo,FileEntity file)
	{
		this.accountInfo = accountInfo;
		this.file=file;
		this.report=Report.getReport();
	}

	private String message = "SUCCESS";
	public void setMessage(String s)
	{
		message = s;

	}
	@Override
	public int execute() throws Exception
	{
		// 0 means passed; -1 is a missing row, 219 a row not marked deleted, and 999 a size,
		// checksum or exception failure.
		int rc = 0;
		try
		{
			
			UserFileTableDB filedb=new UserFileTableDB();
			UserFile userFile = filedb.getUserFile(accountInfo.getAccount(), file.getId());
			if(userFile==null)
			{
				setMessage("can not userfile");
				report.putErrorMessage(file.getId(), getMessage());
				return -1;
			}
			if(userFile.getIsDeleted()!=1)
			{
				setMessage("userFile.getIsDeleted()!=1 IsDeleted()="+userFile.getIsDeleted());
				report.putErrorMessage(file.getId(), getMessage());
				return 219;
			}
			
			
			
			SmbFileUtil smbFileUtil=new SmbFileUtil(
					RecoverUserConf.getRecoverUserConf().getStoragedevice_uid(),
					RecoverUserConf.getRecoverUserConf().getStoragedevice_pwd());
			
			ArrayList<Long> filesize = smbFileUtil.loadLength(userFile.getLocation1(),userFile.getLocation2());
			// Expects one length per location, in the order location1 then location2.
			if(filesize.size()!=2)
			{
				setMessage("load file size error"+filesize);
				report.putErrorMessage(file.getId(), getMessage());
				return 999;
			}
			
			// For example, a database size of 100 with copies of 100 and 100 passes, while 100,
			// 100 and 99 fails.
			if(userFile.getFilesize()!=filesize.get(0).longValue()||filesize.get(0).longValue()!=filesize.get(1).longValue())
			{
				setMessage("check file size error"+filesize+" db filesize"+userFile.getFilesize());
				report.putErrorMessage(file.getId(), getMessage());
				return 999;
			}
			

			if(userFile.getCsid()!=null)
			{
				ChecksumTableDB checksumTableDB=new ChecksumTableDB();
				ChecksumTable checksum = checksumTableDB.getCheckSum(userFile.getCsid());
				//檢查Checksum的狀態與檔案大小
				if(checksum==null ||!checksum.getStatus().equals("10")
						|| checksum.getFileSize()!=userFile.getFilesize())
				{
					setMessage("check checksum error"+filesize+" db filesize"+userFile.getFilesize()+
							" csid="+userFile.getCsid());
					report.putErrorMessage(file.getId(), getMessage());
					return 999;
				}
				
				// The checksum id is copied onto the entity passed in, so the caller's FileEntity
				// changes.
				file.setCsid(userFile.getCsid());				
			}
			
			// Only files that reach this point get a verified entry, which the tree rebuild later
			// looks up by file id.
			report.putDeletedFile(file.getId(), userFile);
		}
		catch (Throwable e)
		{
			LoggerManager.requestLog(getProgramKey(), e.getMessage(), e);
			setMessage(e.getMessage());
			rc = 999;
		}

		return rc;
	}

	@Override
	public String getKey()
	{

		return accountInfo.getUserid();
	}

	@Override
	public String getMessage()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("account=").append(accountInfo.getAccount())
				.append(" msg ").append(message);
		return sb.toString();
	}


	@Override
	public String getProgramKey()
	{

		return uuid;
	}

}
