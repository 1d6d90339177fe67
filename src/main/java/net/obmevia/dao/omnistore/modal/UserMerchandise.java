/*
 * Records one merchandise held by an account: a transaction id, the merchandise itself, a validity
 * window, transaction and modification times, a status value and display text. The class has only
 * getters, so values are fixed at construction. Its five constructors each fill a different subset
 * of fields, and any field a constructor skips keeps the Java default of 0 or null.
 */
package net.obmevia.dao.omnistore.modal;

import java.util.Date;

public class UserMerchandise {

	/**
	 * Status codes, each a distinct single bit (1, 2, 4, 8), so they can be combined with bitwise
	 * OR and tested with AND, e.g. ADDED | EXPIRED gives 0x0A.
	 */
	public static int ADDED_NOT_DISTRIBUTED = 0x01;
    public static int ADDED = 0x02;
    public static int EXPIRED_NOT_DISTRIBUTED = 0x04;
    public static int EXPIRED = 0x08;

	private long txId;
	private long account;
	private Merchandise merchandise;
    private Date beginTime;
    private Date endTime;
    private Date txTime;
    private Date lastModified;
  private Date localModifiedAt;
    private int status;
    private String displayName;
    private String remark;

    /**
     * The parameter order here is account then txId, the reverse of the other constructors. This
     * is the only constructor that sets localModifiedAt and the only one that leaves merchandise
     * null, and status stays 0.
     */
    public UserMerchandise(long account, long txId, 
    		Date beginTime, Date endTime, Date lastModified,Date localModifiedAt)
    {
    	this.account = account;
    	this.txId = txId;
    	this.beginTime = beginTime;
    	this.endTime = endTime;
        this.lastModified = lastModified;
        this.localModifiedAt = localModifiedAt;
    }
	/**
	 * Rejects a null merchandise with IllegalArgumentException, as every constructor that takes
	 * one does; txTime and localModifiedAt stay null.
	 */
	public UserMerchandise(long txId, long account, Merchandise merchandise,
			String displayName, String remark, Date beginTime, Date endTime,
			Date lastModified, int status) {

		if(null==merchandise){
			throw new IllegalArgumentException("argument merchandise is null!");
		}
		this.txId = txId;
		this.account = account;
		this.merchandise = merchandise;
		this.beginTime = beginTime;
		this.endTime = endTime;
		this.lastModified = lastModified;
		this.status = status;
		this.displayName = displayName;
		this.remark = remark;
	}
	/**
	 * The only constructor that sets txTime; displayName, remark and localModifiedAt stay null.
	 */
	public UserMerchandise(long txId, long account, Merchandise merchandise,
            Date beginTime,Date endTime, Date txTime, Date lastModified, int status) {

        if(null==merchandise){
            throw new IllegalArgumentException("argument merchandise is null!");
        }
        this.txId = txId;
        this.account = account;
        this.merchandise = merchandise;
        this.beginTime = beginTime;
        this.endTime=endTime;
        this.txTime = txTime;
        this.lastModified = lastModified;
        this.status = status;
    }
    /**
     * Sets neither account nor txId, so both read back as 0, and sets no dates beyond the begin
     * and end times.
     */
    public UserMerchandise(Merchandise merchandise,
            String displayName,int status,Date beginTime, Date endTime) {

        if(null==merchandise){
            throw new IllegalArgumentException("argument merchandise is null!");
        }
        this.merchandise = merchandise;
        this.beginTime= beginTime;
        this.endTime= endTime;
        this.displayName = displayName;
        this.status = status;
       
    }

	/**
	 * Minimal form: only account, merchandise and status are set, every date and text field is
	 * null, and txId is 0.
	 */
	public UserMerchandise(long account, Merchandise merchandise, int status) {

    	if(null==merchandise){
			throw new IllegalArgumentException("argument merchandise is null!");
		}
		this.account = account;
		this.merchandise = merchandise;
    	this.status = status;
	}
	
	public long getTxId() {
		return txId;
	}

	public long getAccount() {
		return account;
	}

	public Merchandise getMerchandise() {
		return merchandise;
	}

	public Date getBeginTime() {
        return beginTime;
    }
    public Date getEndTime() {
        return endTime;
    }
	public Date getTxTime() {
		return txTime;
	}

	public Date getLastModified() {
		return lastModified;
	}

	public int getStatus() {
		return status;
	}
	
	public Date getLocalModifiedAt() {
		return localModifiedAt;
	}
	public String getDisplayName() {
		return displayName;
	}
	public String getRemark() {
		return remark;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("UserMerchandise [ \n\t\ttxId=");
		builder.append(txId);
		builder.append(", \n\t\taccount=");
		builder.append(account);
		builder.append(", \n\t\tmerchandise=");
		builder.append(merchandise);
		builder.append(", \n\t\tbeginTime=");
		builder.append(beginTime);
		builder.append(", \n\t\tendTime=");
		builder.append(endTime);
		builder.append(", \n\t\ttxTime=");
		builder.append(txTime);
		builder.append(", \n\t\tlastModified=");
		builder.append(lastModified);
		builder.append(", \n\t\tlocalModifiedAt=");
		builder.append(localModifiedAt);
		builder.append(", \n\t\tstatus=");
		builder.append(status);
		builder.append(", \n\t\tdisplayName=");
		builder.append(displayName);
		builder.append(", \n\t\tremark=");
		builder.append(remark);
		builder.append(" ]");
		return builder.toString();
	}
}
