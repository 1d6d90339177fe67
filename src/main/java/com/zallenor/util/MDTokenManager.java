/*
 * Keeps one shared metadata token and fetches a new one from MetadataAPI when needed. Calls are
 * serialized on the singleton. The first call fetches a token, and later calls refresh it once it
 * has been used more than MAX_USAGE times or half its duration has passed. Each later call also
 * counts as one use.
 */
package com.zallenor.util;

import com.zallenor.api.metadata.MetadataAPI;
import com.zallenor.api.metadata.RequestMDTokenRequest;
import com.zallenor.api.metadata.RequestMDTokenResponse;
import com.zallenor.http.api.APIException;

import java.io.IOException;

public class MDTokenManager {
	private static MDTokenManager mdt = new MDTokenManager();
	private RequestMDTokenResponse response;
	private int count = 0;
	private final static int MAX_USAGE = 500000;
	private long current;

	private MDTokenManager() {

	}

	public static MDTokenManager getInstance() {
		return mdt;
	}

	public synchronized String getMdToken(String mdHost, String apikey) throws APIException, IOException {

		if (this.response == null) {
			synchronized (this) {
				if (response == null) {
					this.resetMDToken(mdHost, apikey);
				}
			}
		} else {
			synchronized (this) {
				// For a duration of 3,600,000, a refresh happens once more than 1,800,000 ms have
				// passed since the last successful fetch.
				if ((this.getCount() > MAX_USAGE) || checkDuration(this.response.getDuration())) {
					this.resetMDToken(mdHost, apikey);
				}
				this.addCount();
			}
		}
		return this.response.getToken();

	}

	private boolean checkDuration(long duration) {
		if ((System.currentTimeMillis() - current) > (duration / 2)) {
			return true;
		}
		return false;
	}

	private void resetMDToken(String mdHost, String apikey) {
		RequestMDTokenResponse response_cache;
		// Makes up to three attempts. If all of them fail, the previous response, count and
		// timestamp are kept as they were.
		for (int i = 0; i < 3; i++) {
			response_cache = null;
			try {
				response_cache = MetadataAPI.requestMDToken(mdHost, new RequestMDTokenRequest(), apikey);
			} catch (Exception e) {
				System.out.println(e.getMessage());
			}
			if (response_cache != null) {
				this.response = response_cache;
				this.initCount();
				current = System.currentTimeMillis();
				break;
			}
		}
	}

	private int getCount() {
		return this.count;
	}

	private void addCount() {
		this.count++;
	}

	public synchronized void initCount() {
		this.count = 0;
	}
}
