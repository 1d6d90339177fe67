/*
 * Upload stream that replaces two steps of UploadOutputStream. The handle is allocated with
 * fileClearAllocate, sending the Base64-encoded display name and the parent folder id, and each
 * trunk is sent with sendFastTrunk against that handle.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;
import com.zallenor.http.api.APIException;
import com.zallenor.utils.codec.Base64;

import java.io.IOException;

public class FastUploadOutputStream extends UploadOutputStream {
	public FastUploadOutputStream(Token token, final long parent, String display) throws APIException, IOException{
		// A numeric parent becomes its decimal string, e.g. 42 becomes "42".
		super(token, String.valueOf(parent), display);
	}
	

	public FastUploadOutputStream(Token token, String parent, String display) throws APIException, IOException {
		super(token, parent, display);
	}

	@Override
	protected void allocateHandle(Token token, String parent, String display) throws APIException, IOException {
		FileAllocateRequest req = new FileAllocateRequest();
		req.setBase64display(Base64.encodeToBase64String(display));
		req.setFolder(parent);
		handle = FileRelayAPI.fileClearAllocate(token, req);			
	}
	@Override
	protected FileTrunkResponse doSendTrunk(FileTrunkRequest req) throws APIException, IOException {
		FileTrunkResponse rsp = FileRelayAPI.sendFastTrunk(token, handle, req);
		return rsp;
	}
}
