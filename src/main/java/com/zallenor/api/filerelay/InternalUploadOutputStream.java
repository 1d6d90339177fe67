/*
 * Uploads a file to the relay in fixed-size trunks as bytes are written. The constructor calls
 * allocateHandle, which registers the upload and sizes the buffer from the trunk size the server
 * returns. write fills that buffer and sends it as a numbered trunk whenever it is full, and close
 * sends the remaining bytes as the final trunk, after which getFileId returns the file id the
 * server reported. The handle's transaction id ties all trunks of one upload together.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIException;
import com.zallenor.utils.codec.Base64;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.CRC32;

public class InternalUploadOutputStream extends OutputStream {
	private String host;
	private long account;
	private String userid;
	private String parent;
	private String display;
	private String fileid;
	private FileAllocateInternalResponse handle;
	private int pos;
	/**
	 * Sequence number of the trunk being filled, starting at 1 and rising by one per sent trunk;
	 * with trunk size 4 and 9 bytes written, the fifth write sends trunk 1, the ninth sends trunk
	 * 2, and close sends the last byte as final trunk 3.
	 */
	private int current = 1;
	private byte [] buffer;
	private boolean closed;

	public InternalUploadOutputStream(String host, long account, String userid, String parent, String display) throws APIException, IOException {
		this.host = host;
		this.account = account;
		this.userid = userid;
		this.parent = parent;
		this.display = display;
		this.fileid = "system.new";	// create new file
		allocateHandle();
	}
	
	/**
	 * support update file's content
	 * @param host
	 * @param account
	 * @param userid
	 * @param parent
	 * @param display
	 * @param fileid
	 * @throws APIException
	 * @throws IOException
	 */
	public InternalUploadOutputStream(String host, long account, String userid, String parent, String display, long fileid) throws APIException, IOException {
		this.host = host;
		this.account = account;
		this.userid = userid;
		this.parent = parent;
		this.display = display;
		this.fileid = String.valueOf(fileid);
		allocateHandle();
	}
	
	public InternalUploadOutputStream(String host, long account, String userid, long parent, String display) throws APIException, IOException {
		this(host, account, userid, String.valueOf(parent), display);
	}
	public InternalUploadOutputStream(String host, long account, String userid, long parent, String display, long fileid) throws APIException, IOException {
		this(host, account, userid, String.valueOf(parent), display, fileid);
	}	
	
	private void allocateHandle() throws APIException, IOException {
		FileAllocateInternalRequest req = new FileAllocateInternalRequest();
		req.setAccount(account);
		req.setUserid(userid);
		req.setBase64display(Base64.encodeToBase64String(display));
		req.setFolder(parent);
		req.setFileid(fileid);
		handle = FileRelayAPI.fileAllocateInternal(host, req);
		// The buffer length equals the server's trunk size, so every non-final trunk carries
		// exactly that many bytes.
		buffer = new byte[handle.getTrunksize()];
	}
	
	@Override
	public void write(int b) throws IOException {
		try {
			if (pos >= buffer.length) {
				// A full buffer is sent only when another byte arrives, so the last buffer, even
				// when full, is left for close to send as the final trunk; if sending fails, pos
				// and current are not reset, so a later write resends the same trunk with the same
				// sequence number.
				sendTrunk(false);
				pos = 0;
				current++;
			}
			buffer[pos++] = (byte)b;
		} catch (Exception e) {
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
		// A second close returns at once, so the final trunk is sent only once.
		if (closed) {
			return;
		}
		sendTrunk(true);
		closed = true;
	}
	
	private void sendTrunk(boolean isFinal) throws IOException {
		
		try {
			FileTrunkInternalResponse rsp;
			FileTrunkInternalRequest req;
			CRC32 crc32;
			req = new FileTrunkInternalRequest();
			req.setAccount(account);
			req.setUserid(userid);
			req.setTransid(handle.getTransid());
			req.setSequence(current);
			// No CRC is set for an empty trunk, such as the final trunk when no bytes were
			// written.
			if (buffer.length > 0 && pos > 0) {
				crc32 = new CRC32();
				crc32.update(buffer, 0, pos);
				req.setCrc((int)crc32.getValue());
			}
			req.setData(Base64.encodeToString(buffer, pos, false));
			req.setIsfinal(isFinal);
			rsp = FileRelayAPI.sendTrunkInternal(host, req);
			if (rsp.getStatus() != 0) {
				throw new APIException(rsp.getStatus());
			}
			if (req.getIsfinal()) {
				fileid = rsp.getFileid();
			}
		} catch (APIException e) {
			throw new IOException(e);
		}
	}

	public long getFileId() {
		return Long.parseLong(fileid);
	}
}
