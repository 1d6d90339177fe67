/*
 * Streams bytes to the file relay service as a series of numbered, fixed-size chunks. Each
 * constructor first asks the service to allocate an upload handle, and that handle's chunk size
 * fixes the buffer length. write fills the buffer and sends it as a non-final chunk once it is
 * full, and close sends whatever remains as the final chunk. The final reply carries the file id,
 * which getFileId returns after close.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;
import com.zallenor.http.api.APIException;
import com.zallenor.utils.codec.Base64;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.CRC32;

public class UploadOutputStream extends OutputStream {

	protected Token token;
	protected FileAllocateResponse handle;
	/**
	 * Count of bytes in the buffer that have not been sent yet.
	 */
	protected int pos;
	/**
	 * Sequence number of the chunk being filled; it starts at 1 and rises by one after each
	 * non-final chunk is sent.
	 */
	protected int current = 1;
	protected long fileid;
	protected byte buffer[];
	
	public UploadOutputStream(Token token, long parent, String display) 
	throws APIException, IOException {
		this(token, String.valueOf(parent), display);
	}

	public UploadOutputStream(Token token, String parent, String display) 
	throws APIException, IOException {
		this.token = token;
		allocateHandle(token, parent, display);
		buffer = new byte[handle.getTrunksize()];
	}

	public UploadOutputStream(Token token, long parent, String display, long fileid) 
	throws APIException, IOException {
		this(token, String.valueOf(parent), display, fileid);
	}

	public UploadOutputStream(Token token, String parent, String display, long fileid) 
	throws APIException, IOException {
		this.token = token;	
		allocateHandle(token, parent, display, String.valueOf(fileid));
		buffer = new byte[handle.getTrunksize()];
	}

	protected void allocateHandle(Token token, String parent, String display, 
		String fileId) 
	throws APIException, IOException {
		FileAllocateRequest req = new FileAllocateRequest();
		req.setBase64display(Base64.encodeToBase64String(display));
		req.setFolder(parent);
		req.setFileid(fileId);
		handle = FileRelayAPI.fileAllocate(token, req);
	}
	
	/**
	 * Passes the "system.new" file id unchanged as the request's file id.
	 */
	protected void allocateHandle(Token token, String parent, String display) 
	throws APIException, IOException {
		//Special Fileid.
		 allocateHandle(token, parent, display, "system.new");
	}
	
	@Override
	public void write(int b) throws IOException {
		try {
			// A full buffer is flushed only when the next byte arrives. With a chunk size of 4 and
			// six bytes written, chunk 1 (bytes 1-4) is sent when byte 5 is written, and close
			// sends chunk 2 with bytes 5-6.
			if (pos >= buffer.length) {
				sendTrunk(false);
				pos = 0;
				current++;
			}
			buffer[pos++] = (byte)b;
		}catch(Exception e) {
			StringBuilder sbMsg = new StringBuilder();
			sbMsg.append("write error: buffer.length=").append(buffer.length);
			sbMsg.append(", pos=").append(pos);
			sbMsg.append(", Message:").append(e.getMessage());
			e.printStackTrace();
			throw new IOException(sbMsg.toString());
		}
	}
	
	@Override
	public void close() throws IOException {
		// A stream with no bytes written still sends one final chunk, carrying no data and no
		// checksum.
		sendTrunk(true);
	}

	protected void sendTrunk(boolean isFinal) throws IOException {
		try {
			FileTrunkRequest req = makeTrunkRequest(current, buffer, pos, isFinal);
			FileTrunkResponse rsp = doSendTrunk(req);
			// The file id is parsed only from the final reply; if it is not a number, the reply's
			// status is thrown as an APIException instead.
			if (req.getIsfinal()) {
				try {
					fileid = Long.parseLong(rsp.getFileid());
				}catch(NumberFormatException e) {
					throw new APIException(rsp.getStatus());
				}
			}
			if (rsp.getStatus() != 0)
				throw new APIException(rsp.getStatus());
		}catch(APIException e) {
			throw new IOException(e);
		}
	}
	
	protected FileTrunkResponse doSendTrunk(FileTrunkRequest req) 
	throws APIException, IOException {
		return FileRelayAPI.sendTrunk(token, handle, req);
	}
	
	public long getFileId() {
		return fileid;
	}
	
	public FileAllocateResponse getHandle() {
		return handle; 
	}

	protected static FileTrunkRequest makeTrunkRequest(
		int sequence, byte data[], int len, boolean isFinal) {
		FileTrunkRequest req = new FileTrunkRequest();
		req.setSequence(sequence);
		// The CRC covers only the first len bytes, matching the Base64 payload.
		if (data.length > 0 && len > 0) {
			CRC32 crc32 = new CRC32();
			crc32.update(data, 0, len);
			req.setCrc((int)crc32.getValue());
		}
		req.setData(Base64.encodeToString(data, len, false));
		req.setIsfinal(isFinal);
		return req;
	}
}
