package net.obmevia.dao.omnistore.modal;

/**
 * Totals of a folder tree as usp_sumFolderSize_nolock gives them: file count, folder count and total file size.
 */
public class SumFolderSizeModal {

	/**
	 * Every field is 0 until its setter runs, so an unfilled model reads as an empty tree.
	 */
	private long fileCount;
	private long folderCount;
	private long totalFileSize;

	/**
	 * Filled through the setters after construction.
	 */
	public SumFolderSizeModal() {
	}

	public long getFileCount() {
		return fileCount;
	}

	public void setFileCount(long fileCount) {
		this.fileCount = fileCount;
	}

	public long getFolderCount() {
		return folderCount;
	}

	public void setFolderCount(long folderCount) {
		this.folderCount = folderCount;
	}

	public long getTotalFileSize() {
		return totalFileSize;
	}

	public void setTotalFileSize(long totalFileSize) {
		this.totalFileSize = totalFileSize;
	}

}
