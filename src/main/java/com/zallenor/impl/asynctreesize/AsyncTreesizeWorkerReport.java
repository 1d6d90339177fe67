/*
 * Mirrors the in-memory worker list into the worker-state table. A running worker's row is updated
 * if its id is already stored, otherwise inserted; a stopped worker has an existing row cleared.
 * Errors are logged rather than thrown, and the DB resource is closed on every exit.
 */
package com.zallenor.impl.asynctreesize;

import com.zallenor.bean.PendingUpdateWokrerStateBean;
import com.zallenor.core.IWorkerReport;
import com.zallenor.core.LoggerManager;
import com.zallenor.core.Worker;
import com.zallenor.db.PendingUpdateWokrerStateDB;
import com.zallenor.resource.DBResource;

import java.util.Collections;
import java.util.List;

public class AsyncTreesizeWorkerReport implements IWorkerReport {

	public AsyncTreesizeWorkerReport() {
	}

	/**
	 * Syncs the worker state table with the running state of each worker.
	 */
	@Override
	public void report(List<Worker> list) {
		try {
			PendingUpdateWokrerStateDB workerstate = new PendingUpdateWokrerStateDB();

			List<String> workinglist = workerstate.getAllWorkerid();
			// The binarySearch below needs the stored id list in sorted order.
			Collections.sort(workinglist);
			boolean exist = false;
			for (Worker worker : list) {

				exist = Collections.binarySearch(workinglist, worker.getId()) >= 0;
				if (worker.isRunning()) {
					if (exist) {
						workerstate.update(getPendingUpdateWokrerState(worker));
					} else {
						workerstate.insert(getPendingUpdateWokrerState(worker));
					}
					
					

				} else {
					if (exist) {
						workerstate.clear(worker.getId());
					}
				}
			}

		}catch(Throwable t){
			LoggerManager.error.error(t.getMessage(), t);;
		} finally {
			DBResource.close();
		}

	}
	
	/**
	 * Builds the row for a worker: an empty id, the worker key or an empty string as message, type
	 * 0 and the working time as text.
	 */
	private PendingUpdateWokrerStateBean getPendingUpdateWokrerState(Worker worker) {
		PendingUpdateWokrerStateBean  bean = new PendingUpdateWokrerStateBean();
		bean.setWorkerid(worker.getId());
		bean.setId("");
		bean.setMessage(worker.getKey()==null?"":worker.getKey());
		bean.setType("0");
		bean.setWorkingtime(String.valueOf(worker.getWorkingTime()));
		return bean;
	}

}
