/*
 * Restores a user's folder tree from a saved rebuild file as a single request. execute first
 * validates the source and parent folder lists and loads each parent folder row. It then reads the
 * serialized folder list for the account, flattens it into files and folders, and checks every
 * file in parallel through the Report singleton. If any check fails, the errors are written to a
 * timestamped report file and the operator is asked on standard input whether to go on. Only after
 * that is the tree rebuilt from the parent folders, the root folder map and the Report.
 */
package com.zallenor.impl.recoverusertree;

import com.zallenor.bean.AccountInfo;
import com.zallenor.bean.Entity;
import com.zallenor.bean.FileEntity;
import com.zallenor.bean.FolderEntity;
import com.zallenor.bean.UserFolder;
import com.zallenor.core.LoggerManager;
import com.zallenor.core.Request;
import com.zallenor.core.WorkManager;
import com.zallenor.db.UserFolderTableDB;
import com.zallenor.impl.conf.RecoverUserConf;
import com.zallenor.impl.rebuildusertree.RebuildTreeUtil;
import com.zallenor.impl.recoverusertree.provider.FileCheckRequestProvider;
import com.zallenor.util.ObjectUtil;
import com.zallenor.util.ReCoverUserTreeUtil;
import com.zallenor.utils.IOUtils;
import com.google.common.io.LineReader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.Vector;

public class RecoverUsertree implements Request
{
	private static final String COMMA = ",";
	/**
	 * Line ending used in the error report file.
	 */
	private static final String NEXTLINE = "\r\n";

	private static final String CHECK_FILE_ERROR_STILL_CONTINUE_Y_N = "check file error!still continue [y/n]";
	private static final String N = "n";
	private static final String Y = "y";


	private AccountInfo accountInfo;
	private List<Object>listsrcfolder;
	private List<String> listparentfolder;
	private String uuid;
	private List<UserFolder> userfolder;
	private HashMap<String, String> root_folder_map;

	public RecoverUsertree(AccountInfo accountInfo,
			List<Object>listsrcfolder, HashMap<String, String> map,
			List<String> parentfolder)
	{
	
		this.accountInfo = accountInfo;
		this.listsrcfolder = listsrcfolder;
		this.listparentfolder = parentfolder;
		this.root_folder_map = map;
		// Random id for this request, used as the key for its log entries.
		uuid = UUID.randomUUID().toString();

	}

	private String message = "SUCCESS";

	public void setMessage(String s)
	{

		message = s;

	}

	/**
	 * Returns 0 when valid, 1 when either list is null, 2 when either list is empty or their sizes
	 * differ, and 3 when a parent folder is not found, with the failing id as the message. Parent
	 * ids must be numeric strings or parsing throws.
	 */
	private int checkParent() throws NumberFormatException, Exception
	{

		if (listsrcfolder == null || listparentfolder == null)
		{
			setMessage("missing rootfolder || parentfolder");
			return 1;
		}
		// 兩個陣列大小必相等
		if ((listsrcfolder.size() == 0 || listparentfolder.size() == 0)
				|| listsrcfolder.size() != listparentfolder.size())
		{
			setMessage("rootfolder,size = " + listsrcfolder.size()
					+ "  != parentfolder.size = " + listparentfolder.size());
			return 2;
		}

		//檢查parentfolder是否存在
		userfolder = new ArrayList<UserFolder>();
		UserFolderTableDB db = new UserFolderTableDB();
		UserFolder userFolder=null;
		for (String row : listparentfolder)
		{
			userFolder = db.getUserFolder(accountInfo.getAccount(),
					Long.parseLong(row));
			if (userFolder == null)
			{
				this.setMessage(row);
				return 3;
			}
			
			// The id from the request string is set on the loaded row, and userfolder keeps the
			// same order as listparentfolder.
			userFolder.setId(Long.parseLong(row));
			userfolder.add(userFolder);
			
			LoggerManager.requestLog(getProgramKey(), "parent =" + row
					+ " rawfoldername= " + userFolder.getRawFolderName()  + " root "+userFolder.getRootfolderid());
			
		}

		return 0;
	}

	/**
	 * Walks an entity list recursively and collects files and folders depth-first; a folder with
	 * id 0 or below is skipped together with its whole subtree.
	 */
	private void add_to_List(List<Entity> list, List<FileEntity> fileList,
			List<UserFolder> folderList)
	{
		UserFolder folder = null;
		for (Entity entity : list)
		{
			if (entity instanceof UserFolder)
			{
				if (entity.getId() > 0)
				{
					folder = (UserFolder) entity;
					folderList.add(folder);
					
					if (folder.getChilds() != null
							&& folder.getChilds().size() > 0)
					{
						add_to_List(folder.getChilds(), fileList, folderList);
					}
				}
			}

			if (entity instanceof FileEntity)
			{
				fileList.add((FileEntity) entity);
			}

		}
	}

	/**
	 * Only the children of each top-level folder are collected; the top-level entries themselves
	 * go into neither list.
	 */
	private void extractList(ArrayList<FolderEntity> userfolderlist,
			List<FileEntity> fileList, List<UserFolder> folderList)
	{
		for (FolderEntity folder : userfolderlist)
		{
			if (folder.getChilds() != null && folder.getChilds().size() > 0)
			{
				add_to_List(folder.getChilds(), fileList, folderList);
			}
		}
	}

	private void checkFilePath(List<FileEntity> filelist)
	{
		Report.getReport().clear();
		WorkManager workmanger = new WorkManager(new FileCheckRequestProvider(
				accountInfo, filelist),
				RecoverUserConf.getRecoverUserConf().getWokers());
		// The work manager's check results for this account accumulate in the Report singleton,
		// emptied above, which logErrorFile reads right after this call.
		new DeletedFilePathCheckClientManager(workmanger).start();

	}


	private void  reportErrorFile() throws IOException
	{
		// The millisecond suffix gives each run its own file, and mkdirs creates ./report when it
		// is missing.
		File file=new File("./report/filecheck_error"+System.currentTimeMillis()+".txt");
		file.getParentFile().mkdirs();
		file.createNewFile();
		FileOutputStream fis=new FileOutputStream(file);
		StringBuilder sb=null;
		try
		{
			// Writes a "file,message" header and then one line per failing id, encoded in the
			// platform default charset.
			fis.write(("file"+COMMA+"message"+NEXTLINE).getBytes());
			
			for(Long fileid:Report.getReport().getErrorFileid())
			{
				sb=new StringBuilder();
				sb.append(fileid).append(COMMA).append(Report.getReport().getErrorMessage(fileid)).append(NEXTLINE);
				fis.write(sb.toString().getBytes());
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			IOUtils.closeQuitely(fis);
		}
		
	}
	
	/**
	 * Returns 0 when no file failed or the operator answers y, and 999 when the answer is n; case
	 * is ignored, and any other answer asks again.
	 */
	private int logErrorFile() throws IOException
	{
		Vector<Long> fileids = Report.getReport().getErrorFileid();
		String yes  = Y;
		if(fileids!=null&&fileids.size()>0)
		{
			reportErrorFile();
			do
			{
				LineReader linereader=new LineReader(new InputStreamReader(System.in));
				System.out.println(CHECK_FILE_ERROR_STILL_CONTINUE_Y_N);
				yes = linereader.readLine();
			}
			while((!yes.equalsIgnoreCase(Y)&&!yes.equalsIgnoreCase(N)));
		}
		
		return (yes.equalsIgnoreCase(Y)?0:999);
		
	}

	@Override
	public int execute() throws Exception
	{
		int rc = 0;
		try
		{
			LoggerManager.requestLog(getProgramKey(),
					"checkParent " + accountInfo.getAccount());
			rc = checkParent();
			if (rc != 0)
			{

				return rc;
			}

			LoggerManager.requestLog(getProgramKey(), "load recover file");
			File file = RebuildTreeUtil.getRebuildFileName(accountInfo
					.getAccount());

			if(!file.exists())
			{
				setMessage("load recover file fail!");
				return 999;
			}

			ObjectUtil<ArrayList<FolderEntity>> util = new ObjectUtil<ArrayList<FolderEntity>>();
			// The rebuild file holds a serialized ArrayList of FolderEntity.
			ArrayList<FolderEntity> keeplist = util.readOject(file);

			List<FileEntity> filelist = new ArrayList<FileEntity>();
			List<UserFolder> folderList = new ArrayList<UserFolder>();
			this.extractList(keeplist, filelist, folderList); // 檔案的加到此list
			LoggerManager.requestLog(getProgramKey(), "checkFilePath");
			
			// Must run before logErrorFile and the rebuild, because both read the Report this call
			// fills.
			this.checkFilePath(filelist);
			
			if((rc=logErrorFile())!=0)
			{			
				setMessage("check file error");
				return rc;
			}
			
			LoggerManager.requestLog(getProgramKey(), "rebuild user tree");
			// The Report passed here holds the verified UserFile rows the rebuild looks up by file
			// id.
			ReCoverUserTreeUtil rebuildUserTree = new ReCoverUserTreeUtil(
					accountInfo.getAccount(), keeplist, userfolder,
					Report.getReport(), root_folder_map);
			rebuildUserTree.start();
			
			LoggerManager.requestLog(getProgramKey(), "finish");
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
