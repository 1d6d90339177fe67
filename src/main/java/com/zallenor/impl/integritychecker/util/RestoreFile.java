/*
 * Sends restore requests to one host with a fixed token and log key. An APIException becomes a
 * response carrying its error code, so callers receive a status instead of that exception.
 */
package com.zallenor.impl.integritychecker.util;

import com.brireria.api.amos_processor.AmosProcessorAPI;
import com.zallenor.api.amos_processor.RestoreFileRequest;
import com.zallenor.api.amos_processor.RestoreFileResponse;
import com.zallenor.http.api.APIException;
import com.zallenor.utils.ThreadUtils;

import java.net.BindException;

public class RestoreFile {
	private String host;
	private String mdToken;
	private String logKey;

	public RestoreFile(String host, String mdToken, String logKey) {
		super();
		this.host = host;
		this.mdToken = mdToken;
		this.logKey = logKey;
	}

	public RestoreFileResponse restoreFile(RestoreFileRequest req) throws Exception {
		RestoreFileResponse response = null;
		try {
			response = AmosProcessorAPI.restoreFile(host, req, mdToken, logKey);
		} catch (APIException rpcException) {
			response = new RestoreFileResponse(rpcException.getErrorCode());
		} catch (Exception e) {
			throw e;
		}
		return response;
	}

	/**
	 * Retries up to count times until a non-null response arrives. A BindException sleeps one
	 * second before the next try, while other exceptions retry at once and are remembered. The
	 * last exception is rethrown only if no response was ever obtained, and a count of 0 or less
	 * returns null.
	 */
	public RestoreFileResponse restoreFile_retry(RestoreFileRequest req, int count) throws Exception {
		RestoreFileResponse response = null;
		Exception exception = null;
		while (count > 0) {
			try {
				response = restoreFile(req);
				if (response != null) {
					break;
				}
			} catch (BindException be) {
				ThreadUtils.sleepQuietly(1000);
			} catch (APIException e) {
				response = new RestoreFileResponse(e.getErrorCode());
				break;
			} catch (Exception e) {
				exception = e;
			}
			count--;
		}
		if (response == null && exception != null) {
			throw exception;
		}
		return response;
	}

}
