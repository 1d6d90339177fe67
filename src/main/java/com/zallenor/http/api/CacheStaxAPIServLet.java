/*
 * Reads the request body as UTF-8 StAX events into the model from newRequestModel, then answers
 * either from a cache or by processing the request. When caching is on and the model implements
 * KeyedRequestModel, its key selects a reply string in repos. On a miss the reply is rendered into
 * memory, stored and written; on a hit the stored text is written without calling processRequest.
 * Otherwise the response model is written straight to the output.
 */
package com.zallenor.http.api;

import com.zallenor.utils.xml.StaxUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;

import org.apache.log4j.Logger;

public abstract class CacheStaxAPIServLet extends StaxAPIServlet {
	private static final Logger	log	= Logger.getLogger(CacheStaxAPIServLet.class);

	@Override
	protected void doProcess(HttpServletRequest req,
			HttpServletResponse rsp, InputStream in, OutputStream out)
			throws APIException, XMLStreamException, IOException {
		InputStreamReader reader = new InputStreamReader(in, "utf-8");
		OutputStreamWriter writer = new OutputStreamWriter(out, "utf-8");
		HttpRequestWrapper reqWrapper = new HttpRequestWrapper(req);
		HttpResponseWrapper rspWrapper = new HttpResponseWrapper(rsp);

		XMLEventReader xmler = StaxUtils.createXMLEventReader(reader);
		StaxRequestModel apireq = newRequestModel();
		apireq.readXMLEvent(xmler);

		// Both conditions are needed: a model that cannot produce a key always takes the uncached
		// branch, even when caching is on.
		if (this.cache && apireq instanceof KeyedRequestModel) {
			KeyedRequestModel keyreq = (KeyedRequestModel) apireq;
			Object key = keyreq.getKey(reqWrapper);
			String cache = repos.getCache(key);
			if (cache == null) {
				log.debug("cache not found with key:" + key);
				// The reply is rendered into this StringWriter, so the same text is stored and
				// then written out below.
				StringWriter sw = new StringWriter();
				CacheStaxResponseModel apirsp = (CacheStaxResponseModel) processRequest(
						reqWrapper, rspWrapper, apireq);
				writeResponseModel(sw, apirsp);
				sw.flush();
				sw.close();
				cache = sw.toString();
				repos.putCache(key, cache);
			} else {
				// These request attributes are set only on a hit, exposing which key and model
				// answered from the cache.
				req.setAttribute("com.zallenor.api.cache.key", key);
				req.setAttribute("com.zallenor.api.cache.reqmodel", keyreq);
			}
			// Hit and miss both arrive here with cache holding the full reply text, which goes out
			// through the UTF-8 writer before the writer is closed.
			writer.write(cache);
			writer.flush();
			writer.close();
		} else {
			// The cast requires every response model from processRequest to be a
			// CacheStaxResponseModel, even when caching is not used.
			CacheStaxResponseModel apirsp = (CacheStaxResponseModel) processRequest(
					reqWrapper, rspWrapper, apireq);
			writeResponseModel(writer, apirsp);
		}
	}
	

}
