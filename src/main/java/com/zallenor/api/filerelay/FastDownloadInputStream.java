/*
 * Downloads a file's trunks through FileRelayAPI.readClearTrunk and passes along a flag that
 * selects the fast mode. The token, file id, offset and length fields all come from
 * DownloadInputStream.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;
import com.zallenor.http.api.APIException;

import java.io.IOException;

public class FastDownloadInputStream extends DownloadInputStream {
	/**
	 * Stays false unless one of the two constructors that take isfast sets it; the constructor
	 * that takes an offset always leaves it false.
	 */
	private boolean isFastDownload = false;

	public FastDownloadInputStream(Token token, final long fileid){
		super(token, fileid);
	}

	public FastDownloadInputStream(Token token, final long fileid, boolean isfast){
		super(token, fileid);
		this.isFastDownload = isfast;
	}

	public FastDownloadInputStream(Token token, final long fileid, final int blen) {
		super(token, fileid, blen);
	}

	public FastDownloadInputStream(Token token, final long fileid, final int blen, boolean isfast) {
		super(token, fileid, blen);
		this.isFastDownload = isfast;
	}

	public FastDownloadInputStream(Token token, final long fileid, final long boff, final int blen) {
		super(token, fileid, boff, blen);
	}

	@Override
	public BufferDownloadResponse readTrunk() throws APIException, IOException {
		return FileRelayAPI.readClearTrunk(token, fileid, boff, blen, isFastDownload);
	}
}
