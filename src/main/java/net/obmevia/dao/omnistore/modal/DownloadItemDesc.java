package net.obmevia.dao.omnistore.modal;

/**
 * Localised short and long description of a download item (EdlInfo row), keyed by fileid and locale.
 */
public class DownloadItemDesc {

	/**
	 * fileid and locale together pick one description. fileid is 0 until set.
	 */
	private long fileid;
	private String locale;
	private String shortdesc;
	/**
	 * shortdesc and longdesc are both per locale.
	 */
	private String longdesc;

	public DownloadItemDesc() {
	}

	public long getFileid() {
		return fileid;
	}

	public void setFileid(long fileid) {
		this.fileid = fileid;
	}

	public String getLocale() {
		return locale;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public String getShortdesc() {
		return shortdesc;
	}

	public void setShortdesc(String shortdesc) {
		this.shortdesc = shortdesc;
	}

	public String getLongdesc() {
		return longdesc;
	}

	public void setLongdesc(String longdesc) {
		this.longdesc = longdesc;
	}

}
