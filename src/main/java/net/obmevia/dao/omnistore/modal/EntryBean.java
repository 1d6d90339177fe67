/*
 * Carries one entry record together with the options of a query over entries: ids, schema and
 * alias names, the entry text and its key, client identity, a concurrency index, two timestamps, a
 * paging window, sort settings, two action strings and a list of inner Entries key and entry
 * pairs. The class is Serializable, and toString prints each field on its own tab-indented line.
 * With no serialVersionUID declared, the serialization id is computed from the class shape, so
 * adding or removing fields changes it.
 */
package net.obmevia.dao.omnistore.modal;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.List;

public class EntryBean implements Serializable {

	/**
	 * A long, so an unset id reads 0.
	 */
	private long id;
	
	private long schemaId;
	
	private String schemaName;

	/**
	 * 別名
	 */
	private String aliasSchemaName;
	
	private String entry;
	
	private String entryKeyName;
	
	private String entryKey;
	
	private String clientIdentity;
	
	/**
	 * Starts at 0 until setConcurrencyIndex is called.
	 */
	private long concurrencyIndex;
	
	/**
	 * Uses java.sql.Timestamp, which keeps the time of day with the date.
	 */
	private Timestamp createDate;
	
	private Timestamp modifyDate;
	
	/**
	 * 取得多筆資料的筆數
	 */
	private int limit;
	
	/**
	 * 取得多筆資料起始筆數, 由0開始
	 */
	private int startRow = 0;

	/**
	 * 取得多筆資料終止筆數, 由0開始
	 */
	private int endRow = 20;

	/**
	 * 取得多筆資料排序的欄位
	 */
	private String orderByColumn;

	/**
	 * 取得多筆資料排序方式
	 */
	private boolean descendant;
	
	private String updateAction;
	
	/**
	 * Stays null until setEntries is called, and the setter keeps the caller's list reference.
	 */
	private List<Entries> entries;
	
	private String action;
	
	
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getSchemaId() {
		return schemaId;
	}

	public void setSchemaId(long schemaId) {
		this.schemaId = schemaId;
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
	
	public String getAliasSchemaName() {
		return aliasSchemaName;
	}

	/**
	 * The parameter is named schemaName but it writes aliasSchemaName, not schemaName.
	 */
	public void setAliasSchemaName(String schemaName) {
		this.aliasSchemaName = schemaName;
	}

	public String getEntry() {
		return entry;
	}

	public void setEntry(String entry) {
		this.entry = entry;
	}
	
	public String getEntryKeyName() {
		return entryKeyName;
	}

	public void setEntryKeyName(String entryKeyName) {
		this.entryKeyName = entryKeyName;
	}

	public String getEntryKey() {
		return entryKey;
	}

	public void setEntryKey(String entryKey) {
		this.entryKey = entryKey;
	}

	public String getClientIdentity() {
		return clientIdentity;
	}

	public void setClientIdentity(String clientIdentity) {
		this.clientIdentity = clientIdentity;
	}

	public long getConcurrencyIndex() {
		return concurrencyIndex;
	}

	/**
	 * The parameter name is capitalised, so the field is reached explicitly through this.
	 */
	public void setConcurrencyIndex(long ConcurrencyIndex) {
		this.concurrencyIndex = ConcurrencyIndex;
	}

	public Timestamp getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Timestamp createDate) {
		this.createDate = createDate;
	}

	public Timestamp getModifyDate() {
		return modifyDate;
	}

	public void setModifyDate(Timestamp modifyDate) {
		this.modifyDate = modifyDate;
	}
	
	public int getStartRow() {
		return startRow;
	}

	public int getEndRow() {
		return endRow;
	}

	public void setEndRow(int endRow) {
		this.endRow = endRow;
	}

	public void setStartRow(int startRow) {
		this.startRow = startRow;
	}

	public boolean isDescendant() {
		return descendant;
	}

	public void setDescendant(boolean descendant) {
		this.descendant = descendant;
	}

	public int getLimit() {
		return limit;
	}
	
	public String getOrderByColumn() {
		return orderByColumn;
	}

	public void setOrderByColumn(String orderByColumn) {
		this.orderByColumn = orderByColumn;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public String getUpdateAction() {
		return updateAction;
	}

	public void setUpdateAction(String updateAction) {
		this.updateAction = updateAction;
	}
	
	public List<Entries> getEntries() {
		return entries;
	}

	public void setEntries(List<Entries> entries) {
		this.entries = entries;
	}
	
	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}
	
	/**
	 * Null fields print as "null" through StringBuilder. The entries list prints through
	 * List.toString, which calls each Entries.toString, so the nested pairs appear inside the
	 * output.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("EntryBean [ \n\t\tid=");
		builder.append(id);
		builder.append(", \n\t\tschemaId=");
		builder.append(schemaId);
		builder.append(", \n\t\tschemaName=");
		builder.append(schemaName);
		builder.append(", \n\t\taliasSchemaName=");
		builder.append(aliasSchemaName);
		builder.append(", \n\t\tentry=");
		builder.append(entry);
		builder.append(", \n\t\tentryKeyName=");
		builder.append(entryKeyName);
		builder.append(", \n\t\tentryKey=");
		builder.append(entryKey);
		builder.append(", \n\t\tclientIdentity=");
		builder.append(clientIdentity);
		builder.append(", \n\t\tconcurrencyIndex=");
		builder.append(concurrencyIndex);
		builder.append(", \n\t\tcreateDate=");
		builder.append(createDate);
		builder.append(", \n\t\tmodifyDate=");
		builder.append(modifyDate);
		builder.append(", \n\t\tlimit=");
		builder.append(limit);
		builder.append(", \n\t\tstartRow=");
		builder.append(startRow);
		builder.append(", \n\t\tendRow=");
		builder.append(endRow);
		builder.append(", \n\t\torderByColumn=");
		builder.append(orderByColumn);
		builder.append(", \n\t\tdescendant=");
		builder.append(descendant);
		builder.append(", \n\t\tupdateAction=");
		builder.append(updateAction);
		builder.append(", \n\t\tentries=");
		builder.append(entries);
		builder.append(", \n\t\taction=");
		builder.append(action);
		builder.append(" ]");
		return builder.toString();
	}
	
	/**
	 * A non-static inner class, so each Entries needs an enclosing EntryBean (created as bean.new
	 * Entries()), and serializing an Entries also serializes that enclosing bean.
	 */
	public class Entries implements Serializable {

		private String entryKey;
		
		private String entry;

		public String getEntryKey() {
			return entryKey;
		}

		public void setEntryKey(String entryKey) {
			this.entryKey = entryKey;
		}

		public String getEntry() {
			return entry;
		}

		public void setEntry(String entry) {
			this.entry = entry;
		}

		/**
		 * Uses the same tab-indented layout as the outer toString, so it reads nested when printed
		 * inside the entries list.
		 */
		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			builder.append("Entries [ \n\t\tentryKey=");
			builder.append(entryKey);
			builder.append(", \n\t\tentry=");
			builder.append(entry);
			builder.append(" ]");
			return builder.toString();
		}
		
		
	}
	
}
