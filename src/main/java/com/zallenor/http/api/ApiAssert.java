/*
 * Static guards that return quietly when their condition holds. When it fails, each guard logs the
 * message through the thread-local logger and throws an APIException built from the given status
 * code and message.
 */
package com.zallenor.http.api;

import com.zallenor.utils.log.ThreadLocalLogger;

import org.apache.commons.lang.StringUtils;

public class ApiAssert {

	public static void assertNotNull(Object obj, int ifFailedStatusCode , String ifFailedMsg) throws APIException {
		if (null !=obj) return;
		
		ThreadLocalLogger.getInstance().error(ifFailedMsg);
		throw new APIException(ifFailedStatusCode  , ifFailedMsg);
	}
	
	public static void assertNotBlank(String text, int ifFailedStatusCode , String ifFailedMsg) throws APIException {
		// Per commons-lang, blank means null, empty or only whitespace, so "  " fails this check.
		if (StringUtils.isNotBlank(text)) return;
		
		ThreadLocalLogger.getInstance().error(ifFailedMsg);
		throw new APIException(ifFailedStatusCode , ifFailedMsg);
	}

	
	public static void assertTrue(boolean predicate, int ifFailedStatusCode, String ifFailedMsg) throws APIException {
		if (predicate) return;
		
		ThreadLocalLogger.getInstance().error(ifFailedMsg);
		throw new APIException(ifFailedStatusCode , ifFailedMsg);
	}
	
}
