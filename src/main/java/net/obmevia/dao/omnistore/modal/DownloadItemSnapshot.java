/*
 * Ties a snapshot URL string and an index to a fileid, read and written only through plain
 * accessors.
 */
package net.obmevia.dao.omnistore.modal;

public class DownloadItemSnapshot {

	
	private long fileid;
	private String snapshoturl;
	/**
	 * A long that starts at 0, so snapshots whose index was never set all share index 0.
	 */
	private long idx;
	
	public long getFileid() {
		return fileid;
	}
	public void setFileid(long fileid) {
		this.fileid = fileid;
	}
	public String getSnapshoturl() {
		return snapshoturl;
	}
	public void setSnapshoturl(String snapshoturl) {
		this.snapshoturl = snapshoturl;
	}
	public long getIdx() {
		return idx;
	}
	public void setIdx(long idx) {
		this.idx = idx;
	}
	
	
}
