/*
 * Writes one comma-separated INFO line per call to a logger obtained by name.
 */
package com.zallenor.cloud.amos;

import com.zallenor.utils.log.Log4JUtils;

import java.util.UUID;

import org.apache.log4j.Logger;

/**
 * 上傳失敗紀錄器，將上傳失敗訊息寫入。
 * 
 * <pre>
 * note:
 * 	用來做例外處理的紀錄器。
 * </pre>
 * 
 */
public class UploadFailureLogger {
	/**
	 * 上傳失敗紀錄器。
	 */
	private static Logger log = Log4JUtils
			.getLogger("com.zallenor.cloud.amos.UploadFailureLogger");

	/**
	 * Example: log("move", "/a", "/b") writes "<random uuid>,<epoch millis>,move,/a,/b"; commas
	 * inside values are not escaped.
	 */
	public static void log(final String action, String... paths) {
		StringBuilder sb = new StringBuilder();
		sb.append(UUID.randomUUID().toString()).append(',');
		sb.append(System.currentTimeMillis()).append(',');
		sb.append(action);
		for (String path : paths) {
			sb.append(',').append(path);
		}
		log.info(sb);
	}
}
