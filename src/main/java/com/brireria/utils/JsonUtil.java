package com.brireria.utils;

import com.brireria.constant.CommonConstants;
import com.brireria.utils.json.GsonTools;

import java.io.IOException;
import java.io.OutputStream;

/**
 * JSON output of a bean through the shared typed Gson instances.
 */
public class JsonUtil {

	/**
	 * Writes src as JSON of type klass in UTF-8 and flushes; the stream stays open.
	 */
	@SuppressWarnings("unchecked")
	public static <T> void writeJsonStream(Object src, Class<T> klass, OutputStream out) throws IOException {
		// The cast to T is erased and checks nothing at run time, so src must really be a klass
		// instance.
		GsonTools.getTypedGson(klass).toJson((T) src, out, CommonConstants.Charset);
	}
}
