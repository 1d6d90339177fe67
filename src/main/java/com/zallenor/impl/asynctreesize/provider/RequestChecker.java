/*
 * Tracks which pending rows older than the provider's cursor have been seen, as a sorted list of
 * comparison keys plus a timestamp per key. diffAndMerger() compares a fresh read of those rows
 * with the stored keys, reports new keys and keys that look stalled in the pool, drops keys no
 * longer pending and stores the new ones, while add() records keys of rows from later pages.
 */
package com.zallenor.impl.asynctreesize.provider;

import com.zallenor.core.LoggerManager;
import com.zallenor.impl.asynctreesize.bean.AccountTreesize;
import com.zallenor.impl.asynctreesize.bean.PendingUpdateTreeSizeAndQuota;
import com.zallenor.impl.asynctreesize.util.AsynctreesizePool;
import com.zallenor.impl.asynctreesize.util.ComapreKeyUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;

public class RequestChecker {
	
	private static Logger logger = LoggerManager.system;

	/**
	 * Kept sorted by addAll() so ComapreKeyUtil.search can look keys up; remove() preserves that
	 * order.
	 */
	private ArrayList<String> keys;

	public RequestChecker() {
		init(new ArrayList<PendingUpdateTreeSizeAndQuota>());
	}

	public RequestChecker(List<PendingUpdateTreeSizeAndQuota> list) {
		init(list);
	}

	private ArrayList<String> toList(List<PendingUpdateTreeSizeAndQuota> list) {

		return ComapreKeyUtil.toKeyList(list);
	}

	private void init(List<PendingUpdateTreeSizeAndQuota> list) {
		keys = new ArrayList<String>();
		add(list);
	}

	public void add(List<PendingUpdateTreeSizeAndQuota> list) {
		ArrayList<String> tmp = toList(list);
		addAll(tmp);
	}

	public long getSize() {
		if (keys == null)
			return 0;

		return keys.size();
	}

	public List<PendingUpdateTreeSizeAndQuota> diffAndMerger(
			List<PendingUpdateTreeSizeAndQuota> list, AsynctreesizePool pool,
			long heartbeattimeout) {
		List<PendingUpdateTreeSizeAndQuota> diff = new ArrayList<PendingUpdateTreeSizeAndQuota>();

		ArrayList<String> _keys = toList(list);
		// With nothing tracked, the incoming rows become the baseline and nothing is reported, so
		// a first comparison never re-emits rows.
		if ((keys == null) || (keys.size() == 0)) {
			init(list);
			return diff;
		}

		// An empty read means nothing older is pending, so all keys and timestamps are dropped.
		if ((list == null) || (list.size() == 0)) {
			keys.clear();
			health.clear();
			return diff;
		}

		ArrayList<String> add = new ArrayList<String>();

		ArrayList<String> delete = new ArrayList<String>();

		String key = null;
		for (int i = 0; i < _keys.size(); i++) {
			if ( ComapreKeyUtil
					.search(keys, key=_keys.get(i)) < 0) {
				logger.info("RequestChecker add diff "+key);
				add.add(key);
				diff.add(ComapreKeyUtil.getObject(key));
			} else if (!checkHealth(pool, key, heartbeattimeout)) {
				logger.info("RequestChecker add diff health "+key);
				health.put(key,System.currentTimeMillis());
				diff.add(ComapreKeyUtil.getObject(key));
			}
		}

		// Keys missing from the fresh read are no longer pending and are forgotten along with
		// their timestamps.
		for (int i = 0; i < keys.size(); i++) {
			if (ComapreKeyUtil.search(_keys, keys.get(i)) < 0) {
				delete.add(keys.get(i));
			}
		}

		for (String row : delete) {
			remove(row);
		}

		addAll(add);

		return diff;
	}

	/**
	 * Time each key was added or last re-reported; checkHealth() measures the timeout from it.
	 */
	private HashMap<String, Long> health = new HashMap<String, Long>();

	private void addAll(ArrayList<String> list) {
		keys.addAll(list);
		for (String row : list) {
			health.put(row, System.currentTimeMillis());
		}
		Collections.sort(keys);
	}

	private void remove(String row) {
		keys.remove(row);
		health.remove(row);
	}

	// a key older than the timeout is unhealthy only if its account is pooled and still working on it
	private boolean checkHealth(AsynctreesizePool pool, String key,
			long heartbeattimeout) {
		long time = health.get(key).longValue();
		PendingUpdateTreeSizeAndQuota pendingUpdateTreeSizeAndQuota = null;
		AccountTreesize accountTreesize =null;
		// Within the timeout, or without a pool, a key is healthy. Past it, e.g. added at 0 and
		// checked at 40000 with a 30000 timeout, it is healthy only if its account is pooled and
		// the key is absent from that account's working list.
		if ( (pool!=null) && ( System.currentTimeMillis() - time > heartbeattimeout) ) {
			pendingUpdateTreeSizeAndQuota = ComapreKeyUtil.getObject(key);

			accountTreesize = pool
					.get(pendingUpdateTreeSizeAndQuota.getAccount());

			if (accountTreesize != null) {
				ArrayList<String> list = accountTreesize.getWorkinglist();
				Collections.sort(list);
				if (ComapreKeyUtil.search(list, key) < 0) {
					return true;
				}

				return false;
			}
			// An account missing from the pool counts as unhealthy, so its key is reported again.
			return false;
		}
		return true;
	}

}
