/*
 * Walks accounts from accountstart toward accountend, queuing them for recalculation in throttled
 * batches. Each pass of execute compares the worker-state count with maxactiveworker; when the
 * count is not above it, getfinalaccount tops the recalc backlog up to migratesize with the next
 * ids from UserQuotaTable, and every pass then sleeps waitmillis. The time field holds the
 * database date used as the cutoff for counting the backlog and is refreshed after each batch. Any
 * failure is logged and recorded in message, the connection is rolled back, and execute returns
 * 999.
 */
package com.zallenor.impl.asyncmigratetreesize;

import com.zallenor.core.LoggerManager;
import com.zallenor.core.Request;
import com.zallenor.db.DB;
import com.zallenor.db.PendingUpdateTreeSizeAndQuotaDB;
import com.zallenor.db.PendingUpdateWokrerStateDB;
import com.zallenor.db.UserQuotaTableDB;
import com.zallenor.id.MessageID;
import com.zallenor.resource.DBResource;

import java.util.List;

public class Asyncmigratetreesize implements Request {

	/**
	 * Comes from MessageID and serves as the program key that tags every log line of this request.
	 */
	private String uuid;

	private long accountstart;
	private long accountend;

	private long migratesize;
	private long maxactiveworker;
	private long waitmillis;

	public Asyncmigratetreesize() {
		this.uuid = MessageID.getMessageID();
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public long getMigratesize() {
		return migratesize;
	}

	public void setMigratesize(long migratesize) {
		this.migratesize = migratesize;
	}

	public long getMaxactiveworker() {
		return maxactiveworker;
	}

	public void setMaxactiveworker(long maxactiveworker) {
		this.maxactiveworker = maxactiveworker;
	}

	public long getWaitmillis() {
		// A waitmillis of 0, whether unset or configured as 0, falls back to 5000 ms, and that
		// value is stored.
		if (waitmillis == 0) {
			waitmillis = 5000;
		}
		return waitmillis;
	}

	public void setWaitmillis(long waitmillis) {
		this.waitmillis = waitmillis;
	}

	private String message = "SUCCESS";
	private String time;

	public void setMessage(String message) {
		this.message = message;
	}

	@Override
	public int execute() throws Exception {
		int rc = 0;
		PendingUpdateWokrerStateDB pendingUpdateWokrerStateDB = new PendingUpdateWokrerStateDB();
		LoggerManager.requestLog(this.getProgramKey(), "Asyncmigratetreesize finish at ");
		try {
			long finalaccount = getAccountstart();

			time();
			// Ends once a batch or an empty lookup moves finalaccount to accountend; a throttled
			// pass leaves finalaccount unchanged.
			while (finalaccount < getAccountend()) {
				long count = pendingUpdateWokrerStateDB.getCount_PendingUpdateWokrerState_nolock();
				// Over the limit, nothing is queued this pass, and the loop just waits and checks
				// again.
				if (count > this.getMaxactiveworker()) {
					LoggerManager.requestLog(this.getProgramKey(), "over Maxactiveworker " + this.getMaxactiveworker());
				} else {
					finalaccount = getfinalaccount(finalaccount);
				}
				Thread.sleep(getWaitmillis());
				LoggerManager.requestLog(this.getProgramKey(), "Asyncmigratetreesize finish at " + finalaccount);
			}
			LoggerManager.requestLog(this.getProgramKey(), "Asyncmigratetreesize finish at " + finalaccount);
		} catch (Throwable e) {
			LoggerManager.requestLog(this.getProgramKey(), e.getMessage(), e);
			setMessage(e.getMessage());
			// The shared DBResource connection is rolled back on failure; in every case autocommit
			// is then restored and the connection closed.
			DBResource.get().rollback();
			rc = 999;
		} finally {
			DBResource.get().setAutoCommit(true);
			DBResource.close();
		}

		return rc;
	}

	/**
	 * Takes the date from the database through DB rather than from the local clock;
	 * getfinalaccount passes it to the backlog count.
	 */
	private void time() throws Exception {
		DB db = new DB();
		time = db.getDate();
	}

	/**
	 * Queues up to add accounts starting at the given account and returns the last id queued, or
	 * accountend when none are found or an id lies past accountend.
	 */
	private long addAccount(long account, long add) throws Exception {
		long accountid = 0;
		UserQuotaTableDB userQuotaTableDB = new UserQuotaTableDB();
		List<Long> listids = userQuotaTableDB.getUserAccountids_nolock(add, account);
		if (listids == null || listids.size() == 0) {
			return getAccountend();
		}
		PendingUpdateTreeSizeAndQuotaDB pendingUpdateTreeSizeAndQuotaDB = new PendingUpdateTreeSizeAndQuotaDB();
		for (Long id : listids) {
			// An id past accountend means the range is done, so returning accountend stops the
			// loop in execute without queuing that id.
			if (id > getAccountend()) {
				return getAccountend();
			}
			pendingUpdateTreeSizeAndQuotaDB.intsert_isrecal(id, 0L);
			LoggerManager.requestLog(this.getProgramKey(), "add account" + id);
			accountid = id;
		}
		return accountid;
	}

	/**
	 * With migratesize=100 and 40 rows counted since time, add=60, so up to 60 accounts from
	 * account+1 are queued. At a count of 100 or more nothing is queued and account comes back
	 * unchanged. Starting at account+1 skips the account queued last.
	 */
	private long getfinalaccount(long account) throws Exception {
		PendingUpdateTreeSizeAndQuotaDB pendingUpdateTreeSizeAndQuotaDB = new PendingUpdateTreeSizeAndQuotaDB();
		long activecount = pendingUpdateTreeSizeAndQuotaDB.getCount_PendingUpdateTreeSizeAndQuota_isrecal_nolock(time);
		if (activecount < getMigratesize()) {
			long next = account + 1;
			long add = getMigratesize() - activecount;
			account = addAccount(next, add);
			time();
		}
		return account;
	}

	/**
	 * For example, accountstart 1000 and accountend 2000 give "1000-2000".
	 */
	public String getKey() {
		return String.valueOf(accountstart) + "-" + String.valueOf(accountend);
	}

	public long getAccountstart() {
		return accountstart;
	}

	public void setAccountstart(long accountstart) {
		this.accountstart = accountstart;
	}

	public long getAccountend() {
		return accountend;
	}

	public void setAccountend(long accountend) {
		this.accountend = accountend;
	}

	/**
	 * For example, "account=1000 - 2000 msg SUCCESS" until a failure replaces the message.
	 */
	public String getMessage() {
		StringBuilder sb = new StringBuilder("account=");
		sb.append(accountstart).append(" - ").append(accountend).append(" msg ").append(message);
		return sb.toString();
	}

	@Override
	public String getProgramKey() {
		return uuid;
	}

}
