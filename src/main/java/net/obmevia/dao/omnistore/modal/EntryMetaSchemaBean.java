/*
 * Holds one schema definition: an id, a schema name, an entry key name, a client set string and
 * created and modified timestamps. It also carries paging and ordering options like EntryBean's,
 * but it has no sort-column field. Unlike EntryBean it does not implement Serializable, and
 * toString lists every field on its own tab-indented line.
 */
package net.obmevia.dao.omnistore.modal;

import java.sql.Timestamp;

public class EntryMetaSchemaBean {

	private long id;
	
	private String schemaName;
	
	private String entryKeyName;
	
	/**
	 * A single string; its inner format is neither built nor checked here.
	 */
	private String clientSet;
	
	private Timestamp createdTime;
	
	private Timestamp lastModify;
	
	/**
	 * 取得多筆資料的筆數
	 */
	private int limit;
	
	/**
	 * 是否為遞減排序
	 */
	private boolean descendant;
	
	/**
	 * The window defaults to startRow 0 and endRow 20 while limit stays 0, and nothing here keeps
	 * these three values consistent.
	 */
	private int startRow = 0;

	private int endRow = 20;
	
	private String action;

	
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getSchemaName() {
		return schemaName;
	}

	/**
	 * The parameter is named metaSchemaName but it writes schemaName.
	 */
	public void setSchemaName(String metaSchemaName) {
		this.schemaName = metaSchemaName;
	}

	public String getEntryKeyName() {
		return entryKeyName;
	}

	public void setEntryKeyName(String entryKeyName) {
		this.entryKeyName = entryKeyName;
	}

	public Timestamp getCreatedTime() {
		return createdTime;
	}

	public void setCreatedTime(Timestamp createdTime) {
		this.createdTime = createdTime;
	}

	public Timestamp getLastModify() {
		return lastModify;
	}

	public void setLastModify(Timestamp lastModify) {
		this.lastModify = lastModify;
	}

	public String getClientSet() {
		return clientSet;
	}

	public void setClientSet(String clientSet) {
		this.clientSet = clientSet;
	}

	public int getLimit() {
		return limit;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}
	
	public boolean isDescendant() {
		return descendant;
	}

	public void setDescendant(boolean descendant) {
		this.descendant = descendant;
	}

	public int getStartRow() {
		return startRow;
	}

	public void setStartRow(int startRow) {
		this.startRow = startRow;
	}

	public int getEndRow() {
		return endRow;
	}

	public void setEndRow(int endRow) {
		this.endRow = endRow;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	/**
	 * Fields that were never set print as "null" for the strings and timestamps, and as 0 or false
	 * for the primitives.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("EntryMetaSchemaBean [ \n\t\tid=");
		builder.append(id);
		builder.append(", \n\t\tschemaName=");
		builder.append(schemaName);
		builder.append(", \n\t\tentryKeyName=");
		builder.append(entryKeyName);
		builder.append(", \n\t\tclientSet=");
		builder.append(clientSet);
		builder.append(", \n\t\tcreatedTime=");
		builder.append(createdTime);
		builder.append(", \n\t\tlastModify=");
		builder.append(lastModify);
		builder.append(", \n\t\tlimit=");
		builder.append(limit);
		builder.append(", \n\t\tdescendant=");
		builder.append(descendant);
		builder.append(", \n\t\tstartRow=");
		builder.append(startRow);
		builder.append(", \n\t\tendRow=");
		builder.append(endRow);
		builder.append(", \n\t\taction=");
		builder.append(action);
		builder.append(" ]");
		return builder.toString();
	}

	
}
