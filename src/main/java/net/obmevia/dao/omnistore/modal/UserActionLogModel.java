/*
 * Holds one user action log entry: whose entry it is, who acted, which entry and parent, the
 * action type, an access-log id, and expiry and creation times. Fields are set only through the
 * two constructors and read through getters, so an instance does not change after it is built. It
 * implements Serializable so it can be written as a byte stream.
 */
package net.obmevia.dao.omnistore.modal;

import com.zallenor.utils.log.ActionType;

import java.io.Serializable;
import java.sql.Timestamp;

public class UserActionLogModel implements Serializable {
	/**
	 * Fixed serialization version; changing it makes previously serialized instances fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 4717853148294466952L;
	private long                      id;
	private long                      ownerAccount;
	private String                    ownerUserId;
	private long                      actionAccount;
	private String                    actionUserId;
	private long                      parent;
	private long                      entryId;
	private String                    rawEntryName;
	private boolean                   isFolder;
	private ActionType                actionType;
	private String                    accessLogId;
	private Timestamp                 expiredTime;
	private Timestamp                 createdTime  = null;

	/**
	 * Partial form without id, user ids, entry name or creation time. id stays 0, and the strings
	 * and createdTime stay null, which toString prints as 0 and null.
	 */
	public UserActionLogModel(long ownerAccount, long actionAccount, long parent, long entryId, boolean isFolder, ActionType actionType, String accessLogId, Timestamp expiredTime ) {
		this.ownerAccount  = ownerAccount;
		this.actionAccount = actionAccount;
		this.parent        = parent;
		this.entryId       = entryId;
		this.isFolder      = isFolder;
		this.actionType    = actionType;
		this.accessLogId   = accessLogId;
		this.expiredTime   = expiredTime;
	}
	
	/**
	 * Full form that sets every field, including the id and the creation time.
	 */
	public UserActionLogModel(long id, long ownerAccount, String ownerUserId, long actionAccount, String actionUserId, 
			                  long parent, long entryId, String entryName, boolean isFolder, ActionType actionType, String accessLogId, Timestamp expiredTime, 
			                  Timestamp createdTime) {
		this.id            = id;
		this.ownerAccount  = ownerAccount;
		this.ownerUserId   = ownerUserId;
		this.actionAccount = actionAccount;
		this.actionUserId  = actionUserId;
		this.parent        = parent;
		this.entryId       = entryId;
		// The entryName argument is stored as rawEntryName and returned unchanged by
		// getRawEntryName.
		this.rawEntryName  = entryName;
		this.isFolder      = isFolder;
		this.actionType    = actionType;
		this.accessLogId   = accessLogId;
		this.expiredTime   = expiredTime;
		this.createdTime   = createdTime;
	}

	public long getOwnerAccount() {
		return ownerAccount;
	}

	public long getActionAccount() {
		return actionAccount;
	}

	public long getParent() {
		return parent;
	}

	public long getEntryId() {
		return entryId;
	}

	public boolean isFolder() {
		return isFolder;
	}

	public ActionType getActionType() {
		return actionType;
	}

	public String getAccessLogId() {
		return accessLogId;
	}

	public Timestamp getExpiredTime() {
		return expiredTime;
	}

	public long getId() {
		return id;
	}

	public String getOwnerUserId() {
		return ownerUserId;
	}

	public String getActionUserId() {
		return actionUserId;
	}

	public Timestamp getCreatedTime() {
		return createdTime;
	}
	
	public String getRawEntryName() {
		return rawEntryName;
	}
	
	/**
	 * Multi-line layout: each field after the first starts on a new line indented by two tabs, and
	 * null fields print as null.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("UserActionLogModel [ \n\t\tid=");
		builder.append(id);
		builder.append(", \n\t\townerAccount=");
		builder.append(ownerAccount);
		builder.append(", \n\t\townerUserId=");
		builder.append(ownerUserId);
		builder.append(", \n\t\tactionAccount=");
		builder.append(actionAccount);
		builder.append(", \n\t\tactionUserId=");
		builder.append(actionUserId);
		builder.append(", \n\t\tparent=");
		builder.append(parent);
		builder.append(", \n\t\tentryId=");
		builder.append(entryId);
		builder.append(", \n\t\trawEntryName=");
		builder.append(rawEntryName);
		builder.append(", \n\t\tisFolder=");
		builder.append(isFolder);
		builder.append(", \n\t\tactionType=");
		builder.append(actionType);
		builder.append(", \n\t\taccessLogId=");
		builder.append(accessLogId);
		builder.append(", \n\t\texpiredTime=");
		builder.append(expiredTime);
		builder.append(", \n\t\tcreatedTime=");
		builder.append(createdTime);
		builder.append(" ]");
		return builder.toString();
	}
}
