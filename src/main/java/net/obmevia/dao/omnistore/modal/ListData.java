/*
 * Pairs a change sequence number with a folder id; both start at 0, so an unset field reads as 0
 * rather than signalling absence.
 */
package net.obmevia.dao.omnistore.modal;

public class ListData {
	private long changeSeq = 0;
	private long folderid = 0;

	//////////////////////////////////////////////
	public ListData() 
		{ super(); }

	//////////////////////////////////////////////
	// Getter & Setter Methods
	//

	public void setChangeSeq(long changeSeq) {
		this.changeSeq = changeSeq;
	}
	public long getChangeSeq() {
		return changeSeq;
	}
	public void setFolderid(long foldid) {
		this.folderid = foldid;
	}
	public long getFolderid() {
		return this.folderid;
	}
}
