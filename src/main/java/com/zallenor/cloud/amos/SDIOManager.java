/*
 * Performs local-disk precondition checks and file operations through a single eagerly created
 * instance. Each check throws RestAPIException with its own ReturnCode instead of returning a
 * boolean, so callers can chain checks and stop at the first failure. Each String overload wraps
 * its argument in a File and delegates. moveFile runs the checkMoveFIleSrcAndDst sequence before
 * renameTo, copyFile streams through FileChannel.transferTo, and getVersionedFileSnippet lists the
 * ".t" files in a folder.
 */
package com.zallenor.cloud.amos;

import com.zallenor.http.api.RestAPIException;
import com.zallenor.http.api.ReturnCode;
import com.zallenor.utils.IOUtils;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * 本地端 Disk IO 處理。
 */
public class SDIOManager {
	/**
	 * The instance is created at class load, and the private constructor keeps callers on
	 * getInstance().
	 */
	private static final SDIOManager _instance = new SDIOManager();

	public static SDIOManager getInstance() {
		return _instance;
	}

	private SDIOManager() {
	}

	public void checkFileIsFile(String file) throws RestAPIException {
		checkFileIsFile(new File(file));
	}

	public void checkFileIsFile(File file) throws RestAPIException {
		if (!file.isFile()) {
			throw new RestAPIException(ReturnCode.AMBERS_NOFILE,
					"checkFileIsFile() failed. path:" + file);
		}
	}

	public void checkFileIsDirectory(String file) throws RestAPIException {
		checkFileIsDirectory(new File(file));
	}

	public void checkFileIsDirectory(File file) throws RestAPIException {
		if (!file.isDirectory()) {
			throw new RestAPIException(ReturnCode.AMBERS_NOFILE,
					"checkFileIsDirectory() failed. path:" + file);
		}
	}

	public void checkFileExists(String file) throws RestAPIException {
		checkFileExists(new File(file));
	}

	public void checkFileExists(File file) throws RestAPIException {
		if (!file.exists()) {
			throw new RestAPIException(ReturnCode.AMBERS_FLNOTF,
					"checkFileExists() failed, File not found on path:" + file);
		}
	}

	public void checkFileNotExists(String file) throws RestAPIException {
		checkFileNotExists(new File(file));
	}

	public void checkFileNotExists(File file) throws RestAPIException {
		if (file.exists()) {
			throw new RestAPIException(ReturnCode.AMBERS_FLEXST,
					"checkFileNotExists() failed, File already exists on path:"
							+ file);
		}
	}

	public void createDirectory(String file) throws RestAPIException {
		createDirectory(new File(file));
	}

	public void createDirectory(File file) throws RestAPIException {
		// mkdirs() also returns false when the directory already exists, so an existing directory
		// throws AMBERS_DIRDCF here; createDirectoryIfNotExist accepts it.
		if (!file.mkdirs()) {
			throw new RestAPIException(ReturnCode.AMBERS_DIRDCF,
					"createDirectory() failed. path:" + file);
		}
	}

	public void createDirectoryIfNotExist(String file) throws RestAPIException {
		createDirectoryIfNotExist(new File(file));
	}

	public void createDirectoryIfNotExist(File file) throws RestAPIException {
		// Any existing path passes, including a regular file, because only a non-existent path
		// goes on to mkdirs().
		if (!file.exists()) {
			if (!file.mkdirs()) {
				// mkdirs() may fail because the directory was created concurrently
				if (!file.isDirectory()) {
					throw new RestAPIException(ReturnCode.AMBERS_DIRDCF,
							"createDirectoryIfNotExist() failed. path:" + file);
				}
			}
		}
	}

	public void checkFileCanWrite(String file) throws RestAPIException {
		checkFileCanWrite(new File(file));
	}

	public void checkFileCanWrite(File file) throws RestAPIException {
		if (!file.canWrite()) {
			throw new RestAPIException(ReturnCode.AMBERS_NOPERM,
					"checkFileCanWrite() failed. path:" + file);
		}
	}

	public void checkFileCanRead(String file) throws RestAPIException {
		checkFileCanRead(new File(file));
	}

	public void checkFileCanRead(File file) throws RestAPIException {
		if (!file.canRead()) {
			throw new RestAPIException(ReturnCode.AMBERS_NOPERM,
					"checkFileCanRead() failed. path:" + file);
		}
	}

	public void moveFile(String srcLoc, String destLoc) throws RestAPIException {
		moveFile(new File(srcLoc), new File(destLoc));
	}

	/**
	 * 以 renameTo 直接移動
	 * 
	 * @param fileSrc
	 *            - 來源
	 * @param fileDst
	 *            - 目的地
	 * @throws RestAPIException
	 *             - PreCondiction fail.
	 * @see checkMoveFIleSrcAndDst
	 */
	public void moveFile(File fileSrc, File fileDst) throws RestAPIException {
		checkMoveFIleSrcAndDst(fileSrc, fileDst);
		// renameTo reports failure only through its return value, which is mapped to
		// AMBERS_MOVEER.
		if (!fileSrc.renameTo(fileDst)) {
			throw new RestAPIException(ReturnCode.AMBERS_MOVEER, "moveFile()"
					+ " failed. src:" + fileSrc + " dst:" + fileDst);
		}
	}

	public void checkMoveFIleSrcAndDst(String fileSrc, String fileDst)
			throws RestAPIException {
		checkMoveFIleSrcAndDst(new File(fileSrc), new File(fileDst));
	}

	/**
	 * 1. check src exist.<br>
	 * 2. check src is File. <br>
	 * 3. check src can Write.<br>
	 * 4. create dst's parent directory<br>
	 * 5. check dst't parent can write.<br>
	 * 6. check dst not exist.<br>
	 */
	public void checkMoveFIleSrcAndDst(File fileSrc, File fileDst)
			throws RestAPIException {
		checkFileExists(fileSrc);
		checkFileIsFile(fileSrc);
		checkFileCanWrite(fileSrc);
		// fileDst must have a parent component; for a bare name such as "a.txt" getParentFile()
		// returns null.
		File destParent = fileDst.getParentFile();
		// The parent is created before its write check, and the destination-existence check comes
		// last, so the parent directory can be left behind when the move is then rejected.
		this.createDirectoryIfNotExist(destParent);
		checkFileCanWrite(destParent);
		checkFileNotExists(fileDst);
	}

	/**
	 * 以 FileChannel.transferTo 複製檔案。
	 * 
	 * @param srcLoc
	 *            - Src Location.
	 * @param destLoc
	 *            - Dst Location.
	 * @throws IOException
	 *             - 當 IO 失敗時。包含 open read write available ... 比較會出錯的 api.
	 */
	public void copyFile(String srcLoc, String destLoc) throws IOException {
		File fileSrc = new File(srcLoc);
		FileInputStream fin = null;
		FileOutputStream fos = null;
		FileChannel cin = null;
		FileChannel cout = null;
		try {
			fin = new FileInputStream(fileSrc);
			// FileOutputStream creates the destination, or truncates it if it already exists.
			fos = new FileOutputStream(destLoc);
			cin = fin.getChannel();
			cout = fos.getChannel();
			long size = cin.size();
			long pos = 0;
			// transferTo may move fewer bytes than requested, so the loop repeats from the new
			// position; for example, with size 10 and a first transfer of 6, pos becomes 6 and the
			// next call asks for 4.
			while (pos < size) {
				pos += cin.transferTo(pos, size - pos, cout);
			}
		} finally {
			IOUtils.closeQuitely(cin);
			IOUtils.closeQuitely(cout);
		}

	}

	/**
	 * 取得版本化物件 >_<...
	 */
	public File[] getVersionedFileSnippet(String diffTrunkFolder) {
		// Accepts files whose name ends in ".t" (case-sensitive) except "lock.t"
		// (case-insensitive): "a.t" passes, while "LOCK.t" and "b.T" do not.
		FileFilter filter = new FileFilter() {

			@Override
			public boolean accept(File file) {
				return !file.isDirectory()
						&& !file.getName().toLowerCase().equals("lock.t")
						&& file.getName().endsWith(".t");
			}

		};
		File trunkFolder = new File(diffTrunkFolder);
		// listFiles returns null when the path is not a directory or an I/O error occurs, and that
		// null is returned to the caller.
		File[] trunkList = trunkFolder.listFiles(filter);
		return trunkList;
	}
}
