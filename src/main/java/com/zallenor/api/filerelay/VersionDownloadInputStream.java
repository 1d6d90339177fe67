/*
 * Download stream for one stored version of a file. When the requested version is non-zero, the
 * constructor first asks the service to assemble that backup version. It keeps the returned
 * transaction id, which every later chunk read passes along. Version 0 skips assembly and reads
 * with a null transaction id.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;
import com.zallenor.http.api.APIException;

import java.io.IOException;

//(還原使用的Model)
public class VersionDownloadInputStream extends DownloadInputStream {

	private String computerSeq;
	private int version;
	private String transid;

	public VersionDownloadInputStream(Token token, long fileid, 
			int version, String computerSeq) 
	throws APIException, IOException {
		super(token, fileid);
		this.version = version;
		this.computerSeq = computerSeq;
		if (this.version  != 0) {
			assembleBackupFile();	
		}
	}
	
	@Override
	public BufferDownloadResponse readTrunk() 
	throws APIException, IOException {
		return FileRelayAPI.readClearTrunk(token, fileid, boff, blen, transid, false);
	}
	
	private void assembleBackupFile() 
	throws APIException, IOException {
		AssembleBackupFileRequest req = new AssembleBackupFileRequest(
			token.getToken(), token.getScrip(), token.getUser(), 
			fileid, version, this.computerSeq);
		AssembleBackupFileResponse rsp = 
			FileRelayAPI.assembleClearBackupFile(token, req);
		if (rsp.getStatus() != 0) {
			throw new APIException(rsp.getStatus());
		}
		// The version reported by the service replaces the requested one.
		version = rsp.getVersion();
		transid = rsp.getTransid();
	}
}
