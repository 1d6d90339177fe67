/*
 * Holds eight string columns read from one relay row of a JDBC ResultSet: an id and a URL for each
 * of the file, info, RSS and content relays. The constructor copies the values once from the row
 * the cursor is on. After that the object no longer depends on the result set, and the setters
 * change only the in-memory copy; nothing here writes back to the database.
 */
package com.zallenor.dao.omnistore.model;

import java.sql.ResultSet;
import java.sql.SQLException;

public class HealthRelay {
	private String FileRelayId;
	private String FileRelayURL;
	private String InfoRelayId;
	private String InfoRelayURL;
	private String RssRelayId;
	private String RssRelayURL;
	private String ContentRelayId;
	private String ContentRelayURL;
	
	/**
	 * Reads by column label, so the query must return all eight labels. A missing label makes
	 * getString throw SQLException, and an SQL NULL arrives as a null field.
	 */
	public HealthRelay(ResultSet rset) throws SQLException {
		this.FileRelayId = rset.getString("FileRelayId");
		this.FileRelayURL = rset.getString("FileRelayURL");
		this.InfoRelayId = rset.getString("InfoRelayId");
		this.InfoRelayURL = rset.getString("InfoRelayURL");
		this.RssRelayId = rset.getString("RssRelayId");
		this.RssRelayURL = rset.getString("RssRelayURL");
		this.ContentRelayId = rset.getString("ContentRelayId");
		this.ContentRelayURL = rset.getString("ContentRelayURL");
	}
	
	public String getFileRelayId() {
		return FileRelayId;
	}
	public String getFileRelayURL() {
		return FileRelayURL;
	}
	public String getInfoRelayId() {
		return InfoRelayId;
	}
	public String getInfoRelayURL() {
		return InfoRelayURL;
	}
	public String getRssRelayId() {
		return RssRelayId;
	}
	public String getRssRelayURL() {
		return RssRelayURL;
	}
	
	public String getContentRelayId() {
		return ContentRelayId;
	}
	
	public String getContentRelayURL() {
		return ContentRelayURL;
	}
	
	public void setFileRelayId(String fileRelayId) {
		FileRelayId = fileRelayId;
	}
	public void setFileRelayURL(String fileRelayURL) {
		FileRelayURL = fileRelayURL;
	}
	public void setInfoRelayId(String infoRelayId) {
		InfoRelayId = infoRelayId;
	}
	public void setInfoRelayURL(String infoRelayURL) {
		InfoRelayURL = infoRelayURL;
	}
	public void setRssRelayId(String rssRelayId) {
		RssRelayId = rssRelayId;
	}
	public void setRssRelayURL(String rssRelayURL) {
		RssRelayURL = rssRelayURL;
	}
	
	public void setContentRelayId(String contentRelayId) {
		ContentRelayId = contentRelayId;
	}
	
	public void setContentRelayURL(String contentRelayURL) {
		ContentRelayURL = contentRelayURL;
	}
}
