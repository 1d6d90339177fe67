/*
 * Feeds worker threads with tree-size and quota requests built from pending database rows, paging
 * forward by last-modified time. Each get() reads configuration once, then getRequest() refreshes
 * the cached pseudo folders, collects pool accounts flagged for retry, fetches the next page of
 * pending rows, asks RequestChecker for older rows that were missed or look stalled, groups all
 * rows per account into the shared pool, and appends dummy and periodic release requests. When
 * nothing is found, a continuous provider sleeps and returns dummy requests, while a one-run
 * provider returns null. The database resource is closed after every get().
 */
package com.zallenor.impl.asynctreesize.provider;

import com.zallenor.bean.PseudoFolder;
import com.zallenor.core.Config;
import com.zallenor.core.LoggerManager;
import com.zallenor.core.Request;
import com.zallenor.core.RequestProvider;
import com.zallenor.core.ResourceManager;
import com.zallenor.core.request.DummyRequest;
import com.zallenor.core.request.ReleaseResourceRequest;
import com.zallenor.db.PendingUpdateTreeSizeAndQuotaDB;
import com.zallenor.db.PseudoFolderDB;
import com.zallenor.impl.asynctreesize.Asynctreesize;
import com.zallenor.impl.asynctreesize.bean.AccountTreesize;
import com.zallenor.impl.asynctreesize.bean.PendingUpdateTreeSizeAndQuota;
import com.zallenor.impl.asynctreesize.util.AsynctreesizePool;
import com.zallenor.impl.asynctreesize.util.GroupAccountTreeSize;
import com.zallenor.impl.asynctreesize.util.WorkerMonitor;
import com.zallenor.resource.DBResource;
import com.zallenor.util.PseudoFoldersUtil;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

public class AsynctreesizeRequestProvider implements RequestProvider {
	private static Logger logger = LoggerManager.system;
	/**
	 * Page size for the pending-row query and capacity of the pool; the negative start value makes
	 * init() run its setup only once.
	 */
	private int top= -1;
	private long waitmillis= -1l;
	private long heartbeattimeout=-1L;
	/**
	 * Paging cursor: the last-modified time of the final row of the latest accepted page, null
	 * until a page arrives; getRequest() queries rows after it and rechecks rows before it.
	 */
	private String lastModifiedTime;
	/**
	 * Final row of the latest accepted page, compared by is_Last() to spot a page that only
	 * repeats it.
	 */
	private PendingUpdateTreeSizeAndQuota last;
	private static final String KEY_Waitmillis = "Asynctreesize.waitmillis";
	private static final String KEY_Loadfactor = "Asynctreesize.loadfactor";
	private static final String KEY_Heartbeattimeout =
	"Asynctreesize.heartbeattimeout";
private static final String KEY_PseudoFolderCachetime =
	"Asynctreesize.pseudoFolderCachetime";
private AsynctreesizePool pool;
/**
 * When true, get() returns null instead of sleeping once no work remains, and no monitor daemon is
 * started.
 */
private boolean onerun;
/**
 * Time of the last batch of release requests; starting at zero makes the first getReleaseRequest()
 * call emit a batch.
 */
private long time;
private long pseudoFolderCachetimeTime;
private RequestChecker checker;

	
	public AsynctreesizeRequestProvider(){
		
	}
	
	public AsynctreesizeRequestProvider(boolean onerun) {
		this.onerun = onerun;
	}

	private void reloadPseudoFolderDB() throws Exception {
		// Reloads from the database when the cache is null, empty, or older than
		// pseudoFolderCachetimeTime (default 30 minutes, 1,800,000 ms).
		if ((PseudoFoldersUtil.getPseudoFolders() == null)
						|| (PseudoFoldersUtil.getPseudoFolders().size() == 0)
						|| (System.currentTimeMillis() - PseudoFoldersUtil
										.getRefreshtime() >= pseudoFolderCachetimeTime)) {

			PseudoFolderDB _pseudoFolderDB = new PseudoFolderDB();
			List<PseudoFolder> pseudoFolders = _pseudoFolderDB.getPseudoFolder();
			logger.info("setPseudoFolder");
			PseudoFoldersUtil.setPseudoFolder(pseudoFolders);

		}
		
	}

	private void init() {
		if (top < 0) {
			// Example: with loadfactor unset (5) and 4 workers, top is 20, so each page holds up
			// to 20 rows and the pool is sized 20.
			top = Config.getConfig().getConf().getInt(KEY_Loadfactor, 5)
					* Config.getConfig().getWorker();
			waitmillis = Config.getConfig().getConf().getLong(KEY_Waitmillis);
			pool = new AsynctreesizePool(top);
			heartbeattimeout = Config.getConfig().getConf().getLong(KEY_Heartbeattimeout,30000L);
			
			pseudoFolderCachetimeTime = Config.getConfig().getConf().getLong(KEY_PseudoFolderCachetime,30*60*1000l);
			ResourceManager.setMaxlivetime(Config.getConfig().getMaxactivetimemillis());
			logger.info("init");
			checker = new RequestChecker();
			if (!onerun) {
				WorkerMonitor workerMonitor=WorkerMonitor.get();
				workerMonitor.setPool(pool);
				workerMonitor.startDaemon(10000L, 5);
			}
		}
	}

	private List<Request> getReleaseRequest() throws Exception {
		List<Request> list = new ArrayList<Request>();

		// At most once per max active time, one shared ReleaseResourceRequest is queued per
		// worker, e.g. 4 workers give four entries of the same object.
		if (System.currentTimeMillis() - time > Config.getConfig()
				.getMaxactivetimemillis()) {
			ReleaseResourceRequest request = new ReleaseResourceRequest();
			for (int i = 0; i < Config.getConfig().getWorker(); i++) {
				list.add(request);
			}

			time = System.currentTimeMillis();

			return list;
		}

		return list;
	}
	
	
	public List<Request> get() {
		try {
			init();
			List<Request> listRequest = getRequest();
			// The monitor receives the cursor after getRequest() may have advanced it.
			WorkerMonitor.get().setTime(lastModifiedTime);
			if (listRequest != null && listRequest.size() > 0) {
				logger.info("listRequest.size " + listRequest.size());
				clear();
				return listRequest;
			} else {
				if (onerun) {
					WorkerMonitor.get().clear();
					return null;
				}
				logger.info("sleep");
				// Idle path: finished pool entries are released, and after waitmillis the dummy
				// requests are returned so the caller still gets a non-empty list.
				pool.releaseFinish();
				System.gc();
				Thread.sleep(waitmillis);
				WorkerMonitor.get().startClear();
				listRequest = new ArrayList<Request>();
				addDummy(listRequest);
				return listRequest;
			}

		} catch (Throwable t) {
			logger.error(t, t);
			return null;
		}finally{
			DBResource.close();
		}
	}

	private void addDummy(List<Request> listRequest) {
		DummyRequest dummy = new DummyRequest();
		// Half the worker count, at least one: 5 workers give 2 dummies, 1 worker gives 1.
		int add = Config.getConfig().getWorker() / 2;
		if (add < 1) {
			add = 1;
		}
		for (int i = 0; i<add; i++) {
			listRequest.add(dummy);
		}
	}

	private void clear() {
		if (!onerun) {
			WorkerMonitor.get().startClear(5);
		}
	}
	
	
	/**
	 * Synchronized so concurrent get() calls cannot interleave updates to the cursor, last, the
	 * checker and the pool. Exceptions are logged and whatever list was built so far, possibly
	 * null, is returned.
	 */
	private synchronized List<Request> getRequest() throws Exception {
		List<Request> listRequest = null;
		try {
			this.reloadPseudoFolderDB();
			PendingUpdateTreeSizeAndQuotaDB db = new PendingUpdateTreeSizeAndQuotaDB();
			// Gathered before the new page so retried accounts lead the request list.
			ArrayList<AccountTreesize> list_checkHeatbeat = checkHeatbeat();

			long systemtime = System.currentTimeMillis();
			List<PendingUpdateTreeSizeAndQuota> list = db
					.getPendingUpdateTreeSizeAndQuota(top, lastModifiedTime);
			List<PendingUpdateTreeSizeAndQuota> diff_list = null;
			logger.info("get size:" + (list == null ? 0 : list.size())
					+ " use " + (System.currentTimeMillis() - systemtime));
			String tmplastModifiedTime = null;

			// A page holding only the row already recorded as last leaves last and the cursor
			// unchanged.
			if ((list != null) && (list.size() > 0) && !is_Last(list)) {
				last = list.get(list.size() - 1);
				tmplastModifiedTime = last.getLastModifiedTime();
			}

			// Rows before the cursor are compared with the checker's known keys; new keys and keys
			// judged stalled come back in diff_list.
			if ((lastModifiedTime != null) && checker != null) {
				long _systemtime = System.currentTimeMillis();
				diff_list = db
						.getPendingUpdateTreeSizeAndQuota_before(lastModifiedTime);
				logger.info("check size:" + (list == null ? 0 : list.size())
						+ " use " + (System.currentTimeMillis() - _systemtime)
						+ " last " + lastModifiedTime);
				diff_list = checker.diffAndMerger(diff_list, pool,
						heartbeattimeout);
				logger.info("diff size:"
						+ (diff_list == null ? 0 : diff_list.size()));
			}
			// Recording this page now means that, once the cursor moves past these rows, the next
			// diff treats them as known rather than new.
			checker.add(list);
			if ((diff_list != null) && (diff_list.size() > 0)) {
				// Recovered rows go first so they are grouped ahead of the new page.
				list.addAll(0, diff_list);
			}

			// The cursor advances only after both queries have used the old value.
			if (tmplastModifiedTime != null) {
				lastModifiedTime = tmplastModifiedTime;
			}

			if (list_checkHeatbeat.size() > 0) {
				Asynctreesize row = null;
				listRequest = new ArrayList<Request>();
				for (AccountTreesize accountTreesize : list_checkHeatbeat) {
					row = new Asynctreesize(accountTreesize);
					listRequest.add(row);
				}
			}

			if ((list != null) && (list.size() > 0)) {
				GroupAccountTreeSize groupAccountTreeSize = new GroupAccountTreeSize(
						list);
				ArrayList<AccountTreesize> list_AccountTreesize = groupAccountTreeSize
						.getAccountTreesize();

				if (listRequest == null) {
					listRequest = new ArrayList<Request>();
				}
				add_Request(listRequest, list_AccountTreesize);
				// Dummies follow real work only when the page or the diff produced rows.
				addDummy(listRequest);
			}

			logger.info("checker size:" + checker.getSize());

			List<Request> listReleaseRequest = getReleaseRequest();

			if ((listReleaseRequest != null) && (listReleaseRequest.size() > 0)) {

				if (listRequest == null) {
					listRequest = new ArrayList<Request>();
				}

				listRequest.addAll(listReleaseRequest);

			}
		} catch (Exception e) {
			logger.error(e, e);
		}

		return listRequest;
	}

	/**
	 * Schedules one Asynctreesize per account. If the account is already pooled and its entry is
	 * unfinished, the new worklist is offered through adExtend; when accepted, the running work
	 * absorbs it and no request is made. Otherwise the pooled entry is replaced and a fresh
	 * request is created.
	 */
	private void add_Request(List<Request> listRequest,
			ArrayList<AccountTreesize> list_AccountTreesize) {
		Asynctreesize row = null;
		AccountTreesize accountTreesize_at_pool = null;
		for (AccountTreesize accountTreesize : list_AccountTreesize) {
			if (!pool.add(accountTreesize)) {
				accountTreesize_at_pool = pool
						.get(accountTreesize.getAccountid());
				// a running entry that accepted the extra work needs no new request
				if ((!accountTreesize_at_pool.isFinish())
						&& (accountTreesize_at_pool.adExtend(accountTreesize
								.getWorklist())))
					continue;
				pool.replace(accountTreesize);
			}

			row = new Asynctreesize(accountTreesize);
			listRequest.add(row);
		}
	}

	/**
	 * Scans the pool: entries flagged need-retry are returned for rescheduling, while unfinished
	 * entries whose heartbeat is older than heartbeattimeout (default 30000 ms) are only logged.
	 */
	private ArrayList<AccountTreesize> checkHeatbeat() {
		ArrayList<AccountTreesize> list = new ArrayList<AccountTreesize>();
		ConcurrentHashMap<Long, AccountTreesize> map = pool.getPool();
		Enumeration<Long> keys = map.keys();
		Long id = null;
		AccountTreesize row = null;
		while (keys.hasMoreElements()) {
			id = keys.nextElement();
			row = pool.get(id);
			if (row.isNeedretry()) {
				list.add(row);
				logger.info("isNeedretry " + row.getAccountid(), null);
			}

			if ((row.getHearbeat() > 0)
					&& (!row.isFinish())
					&& (System.currentTimeMillis() - row.getHearbeat() > heartbeattimeout)) {
				logger.info("over heartbeattimeout " + row.getAccountid(), null);
			}
		}

		return list;
	}
	
	/**
	 * Compares by toString() ignoring case, so only a single-row page can match.
	 */
	private boolean is_Last(List<PendingUpdateTreeSizeAndQuota> list)
	{
		if ((last == null) || (list == null) || (list.size() != 1)) {
			return false;
		}
		PendingUpdateTreeSizeAndQuota row = list.get(0);
		
		return row.toString().equalsIgnoreCase(last.toString());
	}
	


}
