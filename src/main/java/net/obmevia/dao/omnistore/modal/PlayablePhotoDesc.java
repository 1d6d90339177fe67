/*
 * Mutable holder of per-file photo metadata: a file id, a list of daubs, a modification counter
 * and a last-modified date. The list is a raw List, so its element type is not checked and callers
 * must cast on reading.
 */
package net.obmevia.dao.omnistore.modal;

import java.util.Date;
import java.util.List;

public class PlayablePhotoDesc {
	private long fileId;
	private List daubList;
	private long metaDataModifiedCount;
	private Date lastModified = null;
	
	public long getMetaDataModifiedCount() {
		return metaDataModifiedCount;
	}

	public void setMetaDataModifiedCount(long metaDataModifiedCount) {
		this.metaDataModifiedCount = metaDataModifiedCount;
	}

	public long getFileId() {
		return fileId;
	}

	public void setFileId(long fileId) {
		this.fileId = fileId;
	}

	public List getDaubList() {
		return daubList;
	}

	public void setDaubList(List daubList) {
		this.daubList = daubList;
	}

	public Date getLastModified() {
		return lastModified;
	}

	public void setLastModified(Date lastModified) {
		this.lastModified = lastModified;
	}
}
