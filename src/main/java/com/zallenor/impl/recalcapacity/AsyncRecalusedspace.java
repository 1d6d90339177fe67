/*
 * Feeds account ids from accountstart to accountend, batch by batch, into the pending tree-size
 * and quota table, throttled by two counts. Each pass of execute either only logs, when the
 * pending worker-state count exceeds maxactiveworker, or calls getfinalaccount. getfinalaccount
 * compares the pending recalculation count for the stored time with migratesize and asks
 * addAccount for the shortfall. Every pass then sleeps waitmillis. The time field is shared state:
 * time() sets it from the database at the start and again after each batch. Any Throwable rolls
 * back, stores the message and returns 999, and the finally block restores autocommit and closes
 * DBResource.
 */
package com.zallenor.impl.recalcapacity;

import com.zallenor.core.LoggerManager;
import com.zallenor.core.Request;
import com.zallenor.db.DB;
import com.zallenor.db.PendingUpdateTreeSizeAndQuotaDB;
import com.zallenor.db.PendingUpdateWokrerStateDB;
import com.zallenor.db.UserQuotaTableDB;
import com.zallenor.id.MessageID;
import com.zallenor.resource.DBResource;

import java.util.List;

public class AsyncRecalusedspace implements Request {
	private String uuid;
	private long accountstart;
	private long accountend;
	private long migratesize;
	private long maxactiveworker;
	private long waitmillis;

	public AsyncRecalusedspace() {
		// The id doubles as the program key, which tags every log line this request writes.
		uuid = MessageID.getMessageID();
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
		// Zero counts as unset: a configured 0 becomes 5000 ms, and that value is stored back into
		// the field.
		if (waitmillis == 0) {
			waitmillis = 5 * 1000;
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
		LoggerManager.requestLog(this.getProgramKey(),
				"Asyncrecalusedspace finish at ");
		try {
			long finalaccount = this.getAccountstart();
			time();
			// Stops once finalaccount reaches accountend, and addAccount returns accountend when
			// ids run out or pass the end. If accountstart is not below accountend, no pass runs.
			while (finalaccount < this.getAccountend()) {
				if (pendingUpdateWokrerStateDB
						.getCount_PendingUpdateWokrerState_nolock() > this
						.getMaxactiveworker()) {
					LoggerManager.requestLog(this.getProgramKey(),
							"over Maxactiveworker " + this.getMaxactiveworker());
				} else {
					// Example: finalaccount 100, migratesize 50, 20 pending rows gives
					// addAccount(101, 30), which returns the last id queued.
					finalaccount = getfinalaccount(finalaccount);
				}
				// The sleep also runs in the over-limit branch, so the loop keeps polling until
				// the worker count drops.
				Thread.sleep(this.getWaitmillis());
				LoggerManager.requestLog(this.getProgramKey(),
						"Asyncrecalusedspace finish at " + finalaccount);
			}
			LoggerManager.requestLog(this.getProgramKey(),
					"Asyncrecalusedspace finish at " + finalaccount);
			return rc;
		} catch (Throwable e) {
			LoggerManager.requestLog(this.getProgramKey(), e.getMessage(), e);
			setMessage(e.getMessage());
			DBResource.get().rollback();
			rc = 999;
			return rc;
		} finally {
			DBResource.get().setAutoCommit(true);
			DBResource.close();

		}
	}

	private void time() throws Exception {
		DB db = new DB();
		time = db.getDate();

	}

	/**
	 * Queues up to add account ids starting at account and returns the last id queued, or
	 * accountend when none are found or an id lies past accountend, so the caller's loop stops.
	 */
	private long addAccount(long account, long add) throws Exception {
		long accountid = 0;
		UserQuotaTableDB userQuotaTableDB = new UserQuotaTableDB();
		List<Long> listids = userQuotaTableDB.getUserAccountids_nolock(add,
				account);
		if (listids == null || listids.size() == 0) {
			return this.getAccountend();
		}
		PendingUpdateTreeSizeAndQuotaDB pendingUpdateTreeSizeAndQuotaDB = new PendingUpdateTreeSizeAndQuotaDB();
		for (Long id : listids) {
			// An id equal to accountend is still queued, and ids earlier in the same batch stay
			// queued when a later one passes the end.
			if (id > this.getAccountend()) {
				return this.getAccountend();
			}
			pendingUpdateTreeSizeAndQuotaDB.intsert(id, -26);
			LoggerManager.requestLog(this.getProgramKey(),
					"Asyncrecalusedspace add account" + id);
			accountid = id;
		}
		return accountid;
	}

	private long getfinalaccount(long account) throws Exception {
		PendingUpdateTreeSizeAndQuotaDB pendingUpdateTreeSizeAndQuotaDB = new PendingUpdateTreeSizeAndQuotaDB();
		long activecount = pendingUpdateTreeSizeAndQuotaDB
				.getCount_PendingUpdateTreeSizeAndQuota_isrecal_nolock(time);
		// When the pending count has reached migratesize, account comes back unchanged and time is
		// not refreshed.
		if (activecount < this.getMigratesize()) {
			long next = account + 1;
			long add = this.getMigratesize() - activecount;
			account = addAccount(next, add);
			// The stored time is renewed only after a batch, so the next count in getfinalaccount
			// is taken against this new time.
			time();
		}
		return account;
	}

	@Override
	public String getKey() {
		// Key is start and end joined by a dash, e.g. 1000-2000.
		return new StringBuilder().append(String.valueOf(accountstart))
				.append("-").append(String.valueOf(accountend)).toString();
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

	@Override
	public String getMessage() {
		StringBuilder sb = new StringBuilder("account=");
		sb.append(this.accountstart).append(" - ").append(this.accountend)
				.append(" msg ").append(this.message);
		return sb.toString();
	}

	@Override
	public String getProgramKey() {
		return this.uuid;
	}

}
