package net.obmevia.dao.omnistore.modal;

/**
 * Background music of a folder: the music file, the folder it lies in and their display names.
 */
public class Bgm {

	/**
	 * fileid is the music file and folderid the folder holding it. Both are 0 until set.
	 */
	private long fileid;
	private long folderid;
	/**
	 * display names the file; folderdisplay names the folder.
	 */
	private String display;
	private String folderdisplay;

	public Bgm() {
	}

	public long getFileid() {
		return fileid;
	}

	public void setFileid(long fileid) {
		this.fileid = fileid;
	}

	public long getFolderid() {
		return folderid;
	}

	public void setFolderid(long folderid) {
		this.folderid = folderid;
	}

	public String getDisplay() {
		return display;
	}

	public void setDisplay(String display) {
		this.display = display;
	}

	public String getFolderdisplay() {
		return folderdisplay;
	}

	public void setFolderdisplay(String folderdisplay) {
		this.folderdisplay = folderdisplay;
	}

}
