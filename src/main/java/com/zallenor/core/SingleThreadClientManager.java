package com.zallenor.core;

import com.zallenor.resource.DBResource;
import com.zallenor.resource.DBResourceManager;

import org.apache.log4j.Logger;

/**
 * A ClientManager that runs one request, set in init(), in the thread that calls start().
 */
public abstract class SingleThreadClientManager extends ClientManager {
	private static Logger logger = LoggerManager.system;

	private Request request;

	public SingleThreadClientManager(WorkManager workManager) {
		super(workManager);
	}

	public void setRequest(Request request) {
		this.request = request;
	}

	public Request getRequest() {
		return request;
	}

	/**
	 * Executes the request and logs its result code and message; a failing request gives 999.
	 */
	@Override
	protected void execute() throws Exception {
		// A missing request is an error; ClientManager.start logs it and skips finish().
		if (request == null) {
			throw new Exception("no request");
		}
		int rc;
		try {
			rc = request.execute();
		} catch (Throwable t) {
			rc = 999;
			LoggerManager.requestLog(request.getProgramKey(), "execute error key=" + request.getKey(), t);
			logger.error(t.getMessage(), t);
		}
		String result = "rc=" + rc + " key=" + request.getKey() + " message=" + request.getMessage();
		LoggerManager.requestLog(request.getProgramKey(), result);
		logger.info(result);
		// Runs after the result line whether the request failed or not.
		DBResource.tryClose();
		DBResourceManager.tryClose();
	}

}
