package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;
import com.zallenor.http.api.APIException;
import com.zallenor.utils.codec.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;

/**
 * Implements an <code>InputStream</code>.
 */
public class DownloadInputStream extends InputStream {
	/**
	 * Default chunk size per server read: 1 * 1024 * 1024 = 1,048,576 bytes.
	 */
	private static final int DEFAULT_LENGTH = 1 * 1024 * 1024;

	protected Token token;

	protected long fileid;

	/**
	 * Filled in from each chunk response; it stays zero until the first read.
	 */
	protected long filesize;

	/**
	 * Byte offset of the current chunk in the file; it moves forward by the bytes used each time a
	 * chunk runs out.
	 */
	protected long boff;

	/**
	 * Chunk length to request; it shrinks to the length the server actually returned and never
	 * grows again.
	 */
	protected int blen;

	private int tidx;

	private byte[] trunk;

	/**
	 * Creates a FileRelay DownloadInputStream object.
	 * 
	 * @param token   ServiceGateway Token.
	 * @param fileid
	 */
	public DownloadInputStream(Token token, long fileid) {
		this(token, fileid, 0L, DEFAULT_LENGTH);
	}

	/**
	 * Creates a FileRelay DownloadInputStream object.
	 * 
	 * @param token    ServiceGateway Token.
	 * @param fileid
	 * @param blen
	 */
	public DownloadInputStream(Token token, long fileid, int blen) {
		this(token, fileid, 0L, blen);
	}

	/**
	 * Creates a FileRelay DownloadInputStream object.
	 * 
	 * @param token  ServiceGateway Token.
	 * @param fileid
	 * @param boff
	 * @param blen
	 */
	public DownloadInputStream(Token token, long fileid, long boff, int blen) {
		this.token = token;
		this.fileid = fileid;
		this.boff = boff;
		this.blen = blen;
	}
	
    /**
     * Reads the next byte of data from the input stream. The value  
     * byte is returned as an <code>int</code> in the range 
     * <code>0</code> to <code>255</code>. If no byte is available 
     * because the end of the stream has been reached, the value 
     * <code>-1</code> is returned. This method blocks until input data 
     * is available, the end of the stream is detected, or an exception 
     * is thrown.
     *
     * @return     the next byte of data, or <code>-1</code> if the end of the 
     *             stream is reached.
     */
    public int read() throws IOException {
    	// The first call, or the one after a failed fetch, fetches at boff without checking filesize.
    	if (trunk == null) {
    		nextTrunk();
    	} else if (tidx >= blen || tidx >= trunk.length) {
    		// After a full chunk, EOF is reached once the chunk end reaches the reported size;
    		// e.g. boff 0, tidx 1,048,576 against size 1,048,576 gives -1.
    		if (boff + tidx >= filesize) {
    			return -1; // EOF
    		} else {
    			boff += tidx;
    			trunk = null;
    			nextTrunk();
    		}
    	}
    	
    	// Still null when the reply had no data, e.g. an empty file.
    	if (trunk == null) {
    		return -1; // EOF
    	}
        
    	return trunk[tidx++] & 0xFF;
    }

	private void nextTrunk() throws IOException {
		try {
			BufferDownloadResponse rsp = readTrunk();
        	// A zero-length reply ends the stream at the reported size and is an error before it.
        	if (rsp.getBlen() > 0) {
        		byte[] bytes = Base64.decodeFast(rsp.getData());
        		CRC32 crc32 = new CRC32();
            	// Only the first getBlen bytes are checksummed, so padding past them is ignored.
            	crc32.update(bytes, 0, rsp.getBlen());
        		// The CRC from the server is an int and is compared with the low 32 bits of the
        		// local value.
        		if (rsp.getCrc() != (int) crc32.getValue()) {
        			throw new APIException("CRC32 checksum error.");
        		}
        		trunk = bytes;
        	} else if (boff < rsp.getSize()) {
        		throw new APIException("No data at offset " + boff + " of " + rsp.getSize() + " bytes.");
        	}
        	
        	// The next read consumes at most this many bytes of the trunk before asking for
        	// another chunk.
        	blen = Math.min(blen, rsp.getBlen());
        	filesize = rsp.getSize();
        	tidx = 0;
		} catch (APIException e) {
			// Wraps API errors so callers only see IOException, as InputStream requires.
			throw new IOException(e);
		}
	}
	
	/**
	 * Overridable hook that fetches one chunk; the base version calls the FileRelay API with the
	 * current offset and length.
	 */
	protected BufferDownloadResponse readTrunk() throws APIException, IOException {
		return FileRelayAPI.readTrunk(token, fileid, boff, blen);
	}
}
