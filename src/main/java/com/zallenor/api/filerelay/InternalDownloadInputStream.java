package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIException;
import com.zallenor.utils.codec.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;

/**
 * Reads a stored file sequentially by fetching base64-encoded chunks from FileRelayAPI, starting
 * at byte offset boff.
 */
public class InternalDownloadInputStream extends InputStream {
	/**
	 * Default chunk size is 5 MiB (5 * 1024 * 1024 = 5242880 bytes).
	 */
	private final static int DEFAULT_LENGTH = 5 * 1024 * 1024;
	
	private String host;
	private long account;
	private String userid;
	private long fileid;
	private int blen = DEFAULT_LENGTH;
	private long boff = 0;
	private byte [] trunk;
	private int tidx;
	private long filesize;
	
	public InternalDownloadInputStream(String host, long account, String userid, long fileid, int blen, long boff) {
		this.host = host;
		this.account = account;
		this.userid = userid;
		this.fileid = fileid;
		this.blen = blen;
		this.boff = boff;
	}
	
	public InternalDownloadInputStream(String host, long account, String userid, long fileid, long boff) {
		this(host, account, userid, fileid, DEFAULT_LENGTH, boff);
	}
	
	public InternalDownloadInputStream(String host, long account, String userid, long fileid) {
		this(host, account, userid, fileid, DEFAULT_LENGTH, 0);
	}

	@Override
	public int read() throws IOException {
		if (trunk == null) {
			nextTrunk();
		} else if (tidx >= blen || tidx >= trunk.length) {
			if (boff + tidx >= filesize) return -1;
			boff += tidx;
			trunk = null;
			nextTrunk();
		}
		// A fetch may return no data at the end, for example of an empty file. In that case trunk
		// stays null and the stream reports end.
		if (trunk == null) return -1;
		else return trunk[tidx++] & 0xFF;
	}
	
	private void nextTrunk() throws IOException {
		BufferDownloadInternalResponse rsp;
		BufferDownloadInternalRequest req;
		byte [] bytes;
		CRC32 crc32;
		
		try {
			req = new BufferDownloadInternalRequest();
			req.setAccount(account);
			req.setUserid(userid);
			req.setFileid(fileid);
			req.setBlen(blen);
			req.setBoff(boff);
			rsp = FileRelayAPI.readTrunkInternal(host, req);
			// Data is decoded and checked only when the server returns a positive length. A zero
			// length ends the stream at the reported size and is an error before it.
			if (rsp.getBlen() > 0) {
				bytes = Base64.decodeFast(rsp.getData());
				crc32 = new CRC32();
				crc32.update(bytes, 0, rsp.getBlen());
				// The checksum covers only the first rsp.getBlen() decoded bytes. The comparison
				// is done as a signed int because the CRC is carried as an int.
				if (rsp.getCrc() != (int)crc32.getValue()) {
					throw new APIException("CRC32 checksum error.");
				}
				trunk = bytes;
			} else if (boff < rsp.getSize()) {
				throw new APIException("No data at offset " + boff + " of " + rsp.getSize() + " bytes.");
			}
			// blen shrinks to the returned length, so a short final chunk caps later reads. It
			// never grows back.
			blen = Math.min(blen, rsp.getBlen());
			filesize = rsp.getSize();
			tidx = 0;
		} catch (APIException e) {
			// API failures, including a CRC mismatch, reach callers as IOException.
			throw new IOException(e);
		}
	}
}
