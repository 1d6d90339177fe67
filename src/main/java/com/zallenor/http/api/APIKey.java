/*
 * Holds a key as the MD5 digest of an API key file's bytes and checks given bytes against it. load
 * first checks that the file's exclusive owner equals the expected name, and on a mismatch throws
 * SecurityException before the file is read.
 */
package com.zallenor.http.api;

import com.brireria.utils.ACFileUtils;
import com.zallenor.utils.ByteUtils;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.codec.MD5;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Arrays;

public class APIKey {
	private byte[] bytes;
	
	/**
	 * 讀取 API KEY 檔；除非 system property 關閉檢查，檔案必須由 exclusiveOwner 獨占擁有。
	 * @param filepath
	 * @param exclusiveOwner
	 * @return
	 * @throws IOException 
	 */
	public static APIKey load(String filepath, String exclusiveOwner) throws IOException {
		if(StringUtils.toBoolean(System.getProperty(APIKey.class.getName() + ".checkExclusiveOwner"), true)){
			String fileowner = ACFileUtils.getFileExclusiveOwner(filepath);
			if(!fileowner.equals(exclusiveOwner)){
				throw new SecurityException(StringUtils.strcat(filepath, " isExclusiveOwner check failed for username:", exclusiveOwner, " fileowner:", fileowner));
			}
		}
		return new APIKey(ByteUtils.readBytes(filepath));
	}
	protected APIKey(byte[] bytes) {
		this.bytes = MD5.getMD5(bytes).getBytes();
	}
	
	/**
	 * Exact byte-by-byte match against the stored digest bytes; the argument is not hashed first.
	 */
	public boolean verify(byte[] encryptedBytes) {
		return Arrays.equals(bytes, encryptedBytes);
	}
	
	/**
	 * Returns a copy so callers cannot alter the stored digest.
	 */
	public byte[] getKeyBytes() {
		return Arrays.copyOf(bytes, bytes.length);
	}
	
	@Override
	public String toString() {
		byte[] buf = getKeyBytes();
		return new String(buf, Charset.forName("utf-8"));
	}
}
