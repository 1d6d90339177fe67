/*
 * Keeps one AccountTreesize per account id in a concurrent map. Every public method is
 * synchronized on the pool, so the check and the put in add and in replace happen as one step. add
 * inserts only when the account has no entry yet. replace also overwrites an entry whose isFinish
 * is true. releaseFinish sweeps out finished entries whose worklist is null or empty, while
 * releaseAccount drops one entry unconditionally.
 */
package com.zallenor.impl.asynctreesize.util;

import com.zallenor.impl.asynctreesize.bean.AccountTreesize;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AsynctreesizePool {

	private int poolsize = -1;
	private ConcurrentHashMap<Long, AccountTreesize> pool;

	public AsynctreesizePool(int poolsize) {
		this.poolsize = poolsize;
		// poolsize only sets the map's initial capacity; nothing here limits entries to it, as
		// main shows by adding 100 accounts to a pool sized 10.
		pool = new ConcurrentHashMap<Long, AccountTreesize>(poolsize);
	}

	/*
	 * sync add
	 */
	public synchronized boolean add(final AccountTreesize accountTreesize) {
		// A null argument, or an account that already has an entry, returns false and keeps the
		// existing entry.
		if (accountTreesize != null && pool.get(accountTreesize.getAccountid()) == null) {
			pool.put(accountTreesize.getAccountid(), accountTreesize);
			return true;
		} else {
			return false;
		}
	}

	public synchronized ConcurrentHashMap<Long, AccountTreesize> getPool() {
		return pool;
	}

	public synchronized void releaseFinish() {
		Set<Long> set = pool.keySet();
		Iterator<Long> it = set.iterator();
		Long id = null;
		AccountTreesize row = null;
		while (it.hasNext()) {
			id = it.next();
			// Removing keys while iterating the keySet is allowed on ConcurrentHashMap, because
			// its iterators do not throw ConcurrentModificationException; the nested get re-enters
			// the same monitor, which synchronized permits.
			if ((row = get(id)) != null) {
				if (row.isFinish()) {
					if (row.getWorklist() == null || row.getWorklist().size() == 0)
					{
						pool.remove(id);
					}
				}
			}
		}
	}

	/*
	 * replace only when no entry exists or the existing one has finished
	 */
	public synchronized boolean replace(AccountTreesize accountTreesize) {
		AccountTreesize row = null;
		// An entry still running (isFinish false) is kept and false is returned; a null argument
		// throws NullPointerException at getAccountid.
		if ((row = get(accountTreesize.getAccountid())) == null || row.isFinish()) {
			pool.put(accountTreesize.getAccountid(), accountTreesize);
			return true;
		} else {
			return false;
		}
	}

	public synchronized AccountTreesize get(long accountid) {
		return pool.get(accountid);
	}

	public synchronized void releaseAccount(long accountid) {
		pool.remove(accountid);
	}

	public synchronized long getSize() {
		return pool.size();
	}

	public static void main(String[] args) {
		AsynctreesizePool manager = new AsynctreesizePool(10);

		AccountTreesize row = null;
		for (int i = 1; i <= 100; i++) {
			row = new AccountTreesize();
			row.setAccountid(i);
			manager.add(row);
			System.out.println(manager.getSize());
		}

		for (int i = 1; i <= 100; i++) {
			manager.releaseAccount(i);
			System.out.println(manager.getSize());
		}
	}

	public synchronized int getPoolsize() {
		return poolsize;
	}
}
