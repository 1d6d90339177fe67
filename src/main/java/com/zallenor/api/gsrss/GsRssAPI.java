/*
 * Wraps ten relay endpoints as static calls, each returning the service's response as an XML
 * string. Each endpoint has a chain of overloads. The shorter forms fill in a null property map,
 * the non-HTTPS client getter, and connection and read timeouts of 5000 and 180000. A middle
 * overload then copies the loose arguments into a typed request object. The last overload in each
 * chain does the work: it resolves the relay host from the token, gets a client for host plus
 * endpoint path, puts the token into the caller's property map when one is given, applies the
 * timeouts, and hands the request and a fresh response collector to the client. The only state the
 * calls share is the static logger.
 */
package com.zallenor.api.gsrss;

import com.zallenor.api.servicegateway.Token;
import com.zallenor.http.api.APIException;
import com.zallenor.http.api.client.HttpClienlet;
import com.zallenor.http.api.client.HttpClienletManager;

import java.io.IOException;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * All members are static, so callers use the class without creating an instance.
 */
public class GsRssAPI implements GsRssURI {

	/**
	 * Used only at trace level, to log each request object just before it is sent; the output is
	 * whatever the request's toString gives.
	 */
	private static final Logger log = Logger.getLogger(GsRssAPI.class);

	/**
	 * Key under which the token's value is written into the caller's property map; it reaches the
	 * client only when a non-null map is passed.
	 */
	public static final String TOKEN_HEADER = "x-token";

	/**
	 * Shortest form: it passes a null property map, then goes through the props overload, which
	 * adds isEncrypted false, and the one that adds the default timeouts. Because the map stays
	 * null, the core call sets no client properties, so no x-token entry is added on this path.
	 */
	public static String PresentationGroup(Token token, String locale, String region)
			throws APIException, IOException {
		// The cast gives null the Map type, so the call binds to the property-map overload.
		return PresentationGroup(token, locale, region,(Map<String, String>)null);
	}

	/**
	 * Same as the shortest form but with caller timeouts; encryption still ends up false, because
	 * the props-and-timeouts overload supplies it.
	 */
	public static String PresentationGroup(Token token, String locale, String region, int connectionTimeout, int readTimeout)
			throws APIException, IOException {
		return PresentationGroup(token, locale, region, (Map<String, String>)null, connectionTimeout, readTimeout);
	}

	/**
	 * Lets the caller pick the HTTPS client getter while keeping the default timeouts and no
	 * property map.
	 */
	public static String PresentationGroup(Token token, String locale, String region, boolean isEncrypted)
			throws APIException, IOException {
		return PresentationGroup(token, locale, region, (Map<String, String>)null, isEncrypted);
	}

	/**
	 * Every option except properties; the null map goes straight to the full overload, so no
	 * defaults are filled in on the way.
	 */
	public static String PresentationGroup(Token token, String locale, String region, boolean isEncrypted, int connectionTimeout, int readTimeout)
			throws APIException, IOException {
		return PresentationGroup(token, locale, region, (Map<String, String>)null, isEncrypted, connectionTimeout, readTimeout);
	}
	
	/**
	 * Property map without an encryption choice: adds false and continues to the overload that
	 * supplies the default timeouts.
	 */
	public static String PresentationGroup(Token token, String locale, String region, Map<String, String> props)
			throws APIException, IOException {
		return PresentationGroup(token, locale, region, props, false);
	}

	public static String PresentationGroup(Token token, String locale, String region, Map<String, String> props , int connectionTimeout, int readTimeout)
			throws APIException, IOException {
		return PresentationGroup(token, locale, region, props, false, connectionTimeout, readTimeout);
	}
	
	/**
	 * The only place in this chain where the defaults appear: 5000 as the connection timeout and
	 * 180000 as the read timeout. They go unchanged to setConnTimeout and setReadTimeout.
	 */
	public static String PresentationGroup(Token token, String locale, String region, Map<String, String> props , boolean isEncrypted)
			throws APIException, IOException {
		return PresentationGroup(token, locale, region, props, isEncrypted, 5000, 180000);
	}

	/**
	 * Copies locale and region into a new PresentationGroupRequest; neither is checked, so null or
	 * empty values are sent as set.
	 */
	public static String PresentationGroup(Token token, String locale, String region, Map<String, String> props , boolean isEncrypted, int connectionTimeout, int readTimeout)
			throws APIException, IOException {
		PresentationGroupRequest req = new PresentationGroupRequest();
		req.setLocale(locale);		
		req.setRegion(region);		
		return PresentationGroup(token, req, props,isEncrypted,connectionTimeout,readTimeout);
	}

	/**
	 * Core call for this endpoint; every other PresentationGroup overload ends here. The token and
	 * its relay value must be non-null, because startsWith is called on the relay value directly
	 * and would throw NullPointerException otherwise.
	 */
	public static String PresentationGroup(Token token, PresentationGroupRequest req, Map<String, String> props, boolean isEncrypted, int connectionTimeout, int readTimeout)
			throws APIException, IOException {
		// Logged before any connection is made, so the request appears in trace output even when
		// connecting fails.
		log.trace(req);
		String GsRss_Host = token.getRssrelay();
		if (!GsRss_Host.startsWith("http") && !GsRss_Host.startsWith("https"))
			GsRss_Host = "https://" + GsRss_Host;
		HttpClienlet client = null;
		// isEncrypted only chooses which client getter is called; both branches pass the same URL
		// string, whose scheme comes from the relay value or the https default above.
		if (isEncrypted) {
			client = HttpClienletManager.getHttpsClienlet(GsRss_Host + "/rss/presentationgroup/");
		} else {
			client = HttpClienletManager.getHttpClienlet(GsRss_Host + "/rss/presentationgroup/");
		}
		// When a map is given, the token is written into it under x-token, replacing any earlier
		// entry, and the whole map is set on the client. The caller's map is changed, so a map
		// reused across calls keeps the header, and an unmodifiable map makes put throw
		// UnsupportedOperationException.
		if (props != null) {
			props.put(TOKEN_HEADER, token.getToken());
			client.setProperties(props);
		}
		// Timeouts are applied after the properties and before process, with no range check on
		// either value.
		client.setConnTimeout(connectionTimeout);
		client.setReadTimeout(readTimeout);
		// A new collector is made for each call, so each call reads output only from its own
		// collector. Nothing here catches exceptions, so anything process throws reaches the
		// caller.
		CacheStaxResponse stxrsp = new CacheStaxResponse();
		// The request is wrapped in the endpoint's own request class from
		// PresentationGroupRequestStaxUtil before the client processes it.
		client.process(new PresentationGroupRequestStaxUtil.PresentationGroupRequestStaxRequest(req), stxrsp);
		return stxrsp.getOutXML();
	}
	/**
	 * Adds presentationid to locale and region. This form passes null and false straight to the
	 * props-and-encryption overload, which supplies the default timeouts.
	 */
	public static String PresentationContents(Token token, String locale, String region, long presentationid)
			throws APIException, IOException {
		return PresentationContents(token, locale, region, presentationid,(Map<String, String>)null, false);
	}

	/**
	 * Caller timeouts with no property map and the non-HTTPS client getter.
	 */
	public static String PresentationContents(Token token, String locale, String region, long presentationid, int connectionTimeout, int readTimeout)
			throws APIException, IOException {
		return PresentationContents(token, locale, region, presentationid,(Map<String, String>)null, false, connectionTimeout, readTimeout);
	}

	
	/**
	 * Property map with the non-HTTPS getter; the timeouts come from the overload that fills in
	 * the defaults.
	 */
	public static String PresentationContents(Token token, String locale, String region, long presentationid,Map<String, String> props)
			throws APIException, IOException {
		return PresentationContents(token, locale, region, presentationid, props, false);
	}

	public static String PresentationContents(Token token, String locale, String region, long presentationid,Map<String, String> props , int connectionTimeout, int readTimeout)
			throws APIException, IOException {
		return PresentationContents(token, locale, region, presentationid, props, false, connectionTimeout, readTimeout);
	}
	
	/**
	 * HTTPS client getter with the default timeouts and no property map.
	 */
	public static String PresentationContents(Token token, String locale, String region, long presentationid, boolean isEncrypted)
			throws APIException, IOException {
		return PresentationContents(token, locale, region, presentationid,(Map<String, String>)null, isEncrypted);
	}
	/**
	 * Fills in 5000 and 180000 for the shorter PresentationContents forms that do not take
	 * timeouts themselves.
	 */
	public static String PresentationContents(Token token, String locale, String region, long presentationid,Map<String, String> props , boolean isEncrypted)
			throws APIException, IOException {
		return PresentationContents(token, locale, region, presentationid, props, isEncrypted, 5000, 180000);
	}

	/**
	 * Builds the request from locale, region and presentationid; the id goes out as given, with no
	 * check for zero or negative values.
	 */
	public static String PresentationContents(Token token, String locale, String region, long presentationid,Map<String, String> props , boolean isEncrypted, int connectionTimeout, int readTimeout)
			throws APIException, IOException {
		PresentationContentsRequest req = new PresentationContentsRequest();
		req.setLocale(locale);		
		req.setRegion(region);		
		req.setPresentationid(presentationid);		
		return PresentationContents(token, req, props,isEncrypted,connectionTimeout,readTimeout);
	}

	/**
	 * Same steps as the presentation group core call, but against the presentationcontents path;
	 * the same rules on a null relay value and on the caller's map apply.
	 */
	public static String PresentationContents(Token token, PresentationContentsRequest req, Map<String, String> props, boolean isEncrypted, int connectionTimeout, int readTimeout)
			throws APIException, IOException {
		log.trace(req);
		String GsRss_Host = token.getRssrelay();
		// The https prefix is added only when the relay value does not begin with http.
		if (!GsRss_Host.startsWith("http") && !GsRss_Host.startsWith("https"))
			GsRss_Host = "https://" + GsRss_Host;
		HttpClienlet client = null;
		if (isEncrypted) {
			client = HttpClienletManager.getHttpsClienlet(GsRss_Host + "/rss/presentationcontents/");
		} else {
			client = HttpClienletManager.getHttpClienlet(GsRss_Host + "/rss/presentationcontents/");
		}
		// The caller's map gains or overwrites its x-token entry here as well.
		if (props != null) {
			props.put(TOKEN_HEADER, token.getToken());
			client.setProperties(props);
		}
		client.setConnTimeout(connectionTimeout);
		client.setReadTimeout(readTimeout);
		CacheStaxResponse stxrsp = new CacheStaxResponse();
		// The returned String is exactly what getOutXML yields from this call's collector.
		client.process(new PresentationContentsRequestStaxUtil.PresentationContentsRequestStaxRequest(req), stxrsp);
		return stxrsp.getOutXML();
	}
	/**
	 * Same arguments as PresentationContents but aimed at the tablist path; the shortest form
	 * passes null and false to the props-and-encryption overload.
	 */
	public static String TabList(Token token, String locale, String region, long presentationid)
			throws APIException, IOException {
		return TabList(token, locale, region, presentationid,(Map<String, String>)null, false);
	}

	public static String TabList(Token token, String locale, String region, long presentationid, int connectionTimeout, int readTimeout)
			throws APIException, IOException {
		return TabList(token, locale, region, presentationid,(Map<String, String>)null, false, connectionTimeout, readTimeout);
	}
	public static String TabList(Token token, String locale, String region, long presentationid, boolean isEncrypted)
			throws APIException, IOException {
		return TabList(token, locale, region, presentationid,(Map<String, String>)null, isEncrypted);
	}

	/**
	 * Encryption choice and caller timeouts without a map; the null goes directly to the full
	 * overload.
	 */
	public static String TabList(Token token, String locale, String region, long presentationid, boolean isEncrypted, int connectionTimeout, int readTimeout)
			throws APIException, IOException {
		return TabList(token, locale, region, presentationid,(Map<String, String>)null, isEncrypted, connectionTimeout, readTimeout);
	}
	
	public static String TabList(Token token, String locale, String region, long presentationid,Map<String, String> props)
			throws APIException, IOException {
		return TabList(token, locale, region, presentationid, props, false);
	}

	public static String TabList(Token token, String locale, String region, long presentationid,Map<String, String> props, int connectionTimeout, int readTimeout)
			throws APIException, IOException {
		return TabList(token, locale, region, presentationid, props, false, connectionTimeout, readTimeout);
	}
	
	/**
	 * The one TabList overload that supplies the defaults of 5000 and 180000.
	 */
	public static String TabList(Token token, String locale, String region, long presentationid,Map<String, String> props , boolean isEncrypted)
			throws APIException, IOException {
		return TabList(token, locale, region, presentationid, props, isEncrypted, 5000, 180000);
	}

	/**
	 * Copies locale, region and presentationid into a TabListRequest; no values are validated.
	 */
	public static String TabList(Token token, String locale, String region, long presentationid,Map<String, String> props , boolean isEncrypted, int connectionTimeout, int readTimeout)
			throws APIException, IOException {
		TabListRequest req = new TabListRequest();
		req.setLocale(locale);		
		req.setRegion(region);		
		req.setPresentationid(presentationid);		
		return TabList(token, req, props,isEncrypted,connectionTimeout,readTimeout);
	}

	/**
	 * Core TabList call: resolves the host, picks the client for the tablist path, applies
	 * properties and timeouts, and returns the collected XML.
	 */
	public static String TabList(Token token, TabListRequest req, Map<String, String> props, boolean isEncrypted, int connectionTimeout, int readTimeout)
			throws APIException, IOException {
		log.trace(req);
		String GsRss_Host = token.getRssrelay();
		// Same prefix rule: no leading http means https is prepended.
		if (!GsRss_Host.startsWith("http") && !GsRss_Host.startsWith("https"))
			GsRss_Host = "https://" + GsRss_Host;
		HttpClienlet client = null;
		if (isEncrypted) {
			client = HttpClienletManager.getHttpsClienlet(GsRss_Host + "/rss/tablist/");
		} else {
			client = HttpClienletManager.getHttpClienlet(GsRss_Host + "/rss/tablist/");
		}
		// Token header only when a map is passed; with null, the client gets no properties from
		// this method.
		if (props != null) {
			props.put(TOKEN_HEADER, token.getToken());
			client.setProperties(props);
		}
		client.setConnTimeout(connectionTimeout);
		client.setReadTimeout(readTimeout);
		CacheStaxResponse stxrsp = new CacheStaxResponse();
		// Uses the request wrapper from TabListRequestStaxUtil, so changing TabListRequest fields
		// means that wrapper must handle them.
		client.process(new TabListRequestStaxUtil.TabListRequestStaxRequest(req), stxrsp);
		return stxrsp.getOutXML();
	}
	/**
	 * Argument order differs from the presentation calls: subCategoryId first, then locale,
	 * region, pageSize and currPageNo. Swapping pageSize and currPageNo still compiles, because
	 * both are int.
	 */
	public static String IndexContents(Token token, long subCategoryId, String locale, String region, int pageSize, int currPageNo)
			throws APIException, IOException {
		return IndexContents(token, subCategoryId, locale, region , pageSize, currPageNo, (Map<String, String>)null, false);
	}

	public static String IndexContents(Token token, long subCategoryId, String locale, String region, int pageSize, int currPageNo, int connectionTimeout, int readTimeout)
			throws APIException, IOException {
		return IndexContents(token, subCategoryId, locale,region, pageSize, currPageNo, (Map<String, String>)null, false, connectionTimeout, readTimeout);
	}

	/**
	 * HTTPS getter with default timeouts and no map; it reaches the defaults overload with null
	 * and true.
	 */
	public static String IndexContents(Token token, long subCategoryId, String locale, String region, int pageSize, int currPageNo, boolean isEncrypted)
			throws APIException, IOException {
		return IndexContents(token, subCategoryId,  locale,region, pageSize, currPageNo, (Map<String, String>)null, isEncrypted);
	}
	public static String IndexContents(Token token, long subCategoryId, String locale, String region,int pageSize, int currPageNo, boolean isEncrypted, int connectionTimeout, int readTimeout)
			throws APIException, IOException {
		return IndexContents(token, subCategoryId,  locale,region, pageSize, currPageNo, (Map<String, String>)null, isEncrypted, connectionTimeout, readTimeout);
	}
	
	public static String IndexContents(Token token, long subCategoryId, String locale, String region,int pageSize, int currPageNo, Map<String, String> props)
			throws APIException, IOException {
		return IndexContents(token, subCategoryId,  locale,region, pageSize, currPageNo, props, false);
	}
	public static String IndexContents(Token token, long subCategoryId, String locale, String region,int pageSize, int currPageNo, Map<String, String> props, int connectionTimeout, int readTimeout)
			throws APIException, IOException {
		return IndexContents(token, subCategoryId,  locale,region, pageSize, currPageNo, props, false, connectionTimeout, readTimeout);
	}

	public static String IndexContents(Token token, long subCategoryId, String locale, String region,int pageSize, int currPageNo, Map<String, String> props , boolean isEncrypted)
			throws APIException, IOException {
		// Sole source of the default timeouts in the IndexContents chain.
		return IndexContents(token, subCategoryId, locale,region,pageSize, currPageNo, props, isEncrypted, 5000, 180000);
	}
	
	/**
	 * Copies all five query fields into the request. pageSize and currPageNo are not
	 * range-checked: pageSize 20 with currPageNo 3 is sent as 20 and 3, and 0 or negative values
	 * go out the same way.
	 */
	public static String IndexContents(Token token, long subCategoryId, String locale, String region,int pageSize, int currPageNo, Map<String, String> props, boolean isEncrypted, int connectionTimeout, int readTimeout)
			throws APIException, IOException {
		IndexContentsRequest req = new IndexContentsRequest();
		req.setSubcategoryid(subCategoryId);
		req.setLocale(locale);		
		req.setRegion(region);
		req.setPagesize(pageSize);
		req.setCurrpageno(currPageNo);
		return IndexContents(token, req, props,isEncrypted,connectionTimeout,readTimeout);
	}

	/**
	 * Core IndexContents call against the indexcontents path, with the same host, map and timeout
	 * handling as the other core calls.
	 */
	public static String IndexContents(Token token, IndexContentsRequest req, Map<String, String> props, boolean isEncrypted, int connectionTimeout, int readTimeout)
			throws APIException, IOException {
		log.trace(req);
		String GsRss_Host = token.getRssrelay();
		if (!GsRss_Host.startsWith("http") && !GsRss_Host.startsWith("https"))
			GsRss_Host = "https://" + GsRss_Host;
		HttpClienlet client = null;
		if (isEncrypted) {
			client = HttpClienletManager.getHttpsClienlet(GsRss_Host + "/rss/indexcontents/");
		} else {
			client = HttpClienletManager.getHttpClienlet(GsRss_Host + "/rss/indexcontents/");
		}
		// Writing into props changes the caller's map; copy it first if the same map must stay
		// unchanged.
		if (props != null) {
			props.put(TOKEN_HEADER, token.getToken());
			client.setProperties(props);
		}
		client.setConnTimeout(connectionTimeout);
		client.setReadTimeout(readTimeout);
		CacheStaxResponse stxrsp = new CacheStaxResponse();
		// Paging values reach the service only through this request wrapper.
		client.process(new IndexContentsRequestStaxUtil.IndexContentsRequestStaxRequest(req), stxrsp);
		return stxrsp.getOutXML();
	}
	/**
	 * Same arguments and overload chain as IndexContents, but it builds a
	 * CompleteIndexContentsRequest and targets the completeindexcontents path.
	 */
	public static String CompleteIndexContents(Token token, long subCategoryId, String locale, String region, int pageSize, int currPageNo)
			throws APIException, IOException {
		return CompleteIndexContents(token, subCategoryId, locale, region , pageSize, currPageNo, (Map<String, String>)null, false);
	}

	public static String CompleteIndexContents(Token token, long subCategoryId, String locale, String region, int pageSize, int currPageNo, int connectionTimeout, int readTimeout)
			throws APIException, IOException {
		return CompleteIndexContents(token, subCategoryId, locale,region, pageSize, currPageNo, (Map<String, String>)null, false, connectionTimeout, readTimeout);
	}

	public static String CompleteIndexContents(Token token, long subCategoryId, String locale, String region, int pageSize, int currPageNo, boolean isEncrypted)
			throws APIException, IOException {
		return CompleteIndexContents(token, subCategoryId,  locale,region, pageSize, currPageNo, (Map<String, String>)null, isEncrypted);
	}
	public static String CompleteIndexContents(Token token, long subCategoryId, String locale, String region,int pageSize, int currPageNo, boolean isEncrypted, int connectionTimeout, int readTimeout)
			throws APIException, IOException {
		return CompleteIndexContents(token, subCategoryId,  locale,region, pageSize, currPageNo, (Map<String, String>)null, isEncrypted, connectionTimeout, readTimeout);
	}
	
	public static String CompleteIndexContents(Token token, long subCategoryId, String locale, String region,int pageSize, int currPageNo, Map<String, String> props)
			throws APIException, IOException {
		return CompleteIndexContents(token, subCategoryId,  locale,region, pageSize, currPageNo, props, false);
	}
	public static String CompleteIndexContents(Token token, long subCategoryId, String locale, String region,int pageSize, int currPageNo, Map<String, String> props, int connectionTimeout, int readTimeout)
			throws APIException, IOException {
		return CompleteIndexContents(token, subCategoryId,  locale,region, pageSize, currPageNo, props, false, connectionTimeout, readTimeout);
	}

	public static String CompleteIndexContents(Token token, long subCategoryId, String locale, String region,int pageSize, int currPageNo, Map<String, String> props , boolean isEncrypted)
			throws APIException, IOException {
		// Supplies 5000 and 180000 for the shorter CompleteIndexContents forms that take no
		// timeouts.
		return CompleteIndexContents(token, subCategoryId, locale,region,pageSize, currPageNo, props, isEncrypted, 5000, 180000);
	}
	
	/**
	 * Copies subcategory, locale, region, page size and page number without validation.
	 */
	public static String CompleteIndexContents(Token token, long subCategoryId, String locale, String region,int pageSize, int currPageNo, Map<String, String> props, boolean isEncrypted, int connectionTimeout, int readTimeout)
			throws APIException, IOException {
		CompleteIndexContentsRequest req = new CompleteIndexContentsRequest();
		req.setSubcategoryid(subCategoryId);
		req.setLocale(locale);		
		req.setRegion(region);
		req.setPagesize(pageSize);
		req.setCurrpageno(currPageNo);
		return CompleteIndexContents(token, req, props,isEncrypted,connectionTimeout,readTimeout);
	}

	/**
	 * Core CompleteIndexContents call; it needs a token with a non-null relay value.
	 */
	public static String CompleteIndexContents(Token token, CompleteIndexContentsRequest req, Map<String, String> props, boolean isEncrypted, int connectionTimeout, int readTimeout)
			throws APIException, IOException {
		log.trace(req);
		String GsRss_Host = token.getRssrelay();
		// Prefix added only when the relay value lacks a leading http.
		if (!GsRss_Host.startsWith("http") && !GsRss_Host.startsWith("https"))
			GsRss_Host = "https://" + GsRss_Host;
		HttpClienlet client = null;
		if (isEncrypted) {
			client = HttpClienletManager.getHttpsClienlet(GsRss_Host + "/rss/completeindexcontents/");
		} else {
			client = HttpClienletManager.getHttpClienlet(GsRss_Host + "/rss/completeindexcontents/");
		}
		// The x-token entry is set only on a caller-supplied map.
		if (props != null) {
			props.put(TOKEN_HEADER, token.getToken());
			client.setProperties(props);
		}
		client.setConnTimeout(connectionTimeout);
		client.setReadTimeout(readTimeout);
		CacheStaxResponse stxrsp = new CacheStaxResponse();
		// Sends through the CompleteIndexContents wrapper and returns its collected XML.
		client.process(new CompleteIndexContentsRequestStaxUtil.CompleteIndexContentsRequestStaxRequest(req), stxrsp);
		return stxrsp.getOutXML();
	}
	/**
	 * contentId comes second, ahead of locale and region.
	 */
	public static String GetContent(Token token, long contentId, String locale, String region)
			throws APIException, IOException {
		return GetContent(token, contentId, locale, region ,(Map<String, String>)null, false);
	}

	public static String GetContent(Token token, long contentId, String locale, String region, int connectionTimeout, int readTimeout)
			throws APIException, IOException {
		return GetContent(token, contentId, locale, region,(Map<String, String>)null, false, connectionTimeout, readTimeout);
	}
	
	public static String GetContent(Token token, long contentId, String locale, String region, boolean isEncrypted)
			throws APIException, IOException {
		return GetContent(token, contentId, locale, region,(Map<String, String>)null, isEncrypted);
	}

	public static String GetContent(Token token, long contentId, String locale, String region, boolean isEncrypted, int connectionTimeout, int readTimeout)
			throws APIException, IOException {
		return GetContent(token, contentId, locale, region,(Map<String, String>)null, isEncrypted, connectionTimeout, readTimeout);
	}
	
	public static String GetContent(Token token, long contentId, String locale, String region, Map<String, String> props)
			throws APIException, IOException {
		return GetContent(token, contentId, locale, region,props, false);
	}

	public static String GetContent(Token token, long contentId, String locale, String region, Map<String, String> props , int connectionTimeout, int readTimeout)
			throws APIException, IOException {
		return GetContent(token, contentId, locale, region,props, false, connectionTimeout, readTimeout);
	}
	
	public static String GetContent(Token token, long contentId, String locale, String region, Map<String, String> props , boolean isEncrypted)
			throws APIException, IOException {
		// Default timeouts for the GetContent chain are filled in here only.
		return GetContent(token, contentId, locale, region,props, isEncrypted, 5000, 180000);
	}

	/**
	 * Copies contentId, locale and region into a GetContentRequest as given.
	 */
	public static String GetContent(Token token, long contentId, String locale, String region, Map<String, String> props , boolean isEncrypted, int connectionTimeout, int readTimeout)
			throws APIException, IOException {
		GetContentRequest req = new GetContentRequest();
		req.setContentid(contentId);
		req.setLocale(locale);		
		req.setRegion(region);		
		return GetContent(token, req, props,isEncrypted,connectionTimeout,readTimeout);
	}

	/**
	 * Core GetContent call against the getcontent path.
	 */
	public static String GetContent(Token token, GetContentRequest req, Map<String, String> props, boolean isEncrypted, int connectionTimeout, int readTimeout)
			throws APIException, IOException {
		log.trace(req);
		String GsRss_Host = token.getRssrelay();
		// Same prefix rule as in the other core calls.
		if (!GsRss_Host.startsWith("http") && !GsRss_Host.startsWith("https"))
			GsRss_Host = "https://" + GsRss_Host;
		HttpClienlet client = null;
		if (isEncrypted) {
			client = HttpClienletManager.getHttpsClienlet(GsRss_Host + "/rss/getcontent/");
		} else {
			client = HttpClienletManager.getHttpClienlet(GsRss_Host + "/rss/getcontent/");
		}
		// The caller's map is changed, and any earlier x-token value is overwritten.
		if (props != null) {
			props.put(TOKEN_HEADER, token.getToken());
			client.setProperties(props);
		}
		client.setConnTimeout(connectionTimeout);
		client.setReadTimeout(readTimeout);
		CacheStaxResponse stxrsp = new CacheStaxResponse();
		// Response XML from this call's own collector.
		client.process(new GetContentRequestStaxUtil.GetContentRequestStaxRequest(req), stxrsp);
		return stxrsp.getOutXML();
	}
	/**
	 * subCategoryId comes first, then locale and region; there are no paging arguments, unlike
	 * IndexContents.
	 */
	public static String FeatureList(Token token, long subCategoryId, String locale, String region)
			throws APIException, IOException {
		return FeatureList(token, subCategoryId, locale, region ,(Map<String, String>)null, false);
	}

	public static String FeatureList(Token token, long subCategoryId, String locale, String region, int connectionTimeout, int readTimeout)
			throws APIException, IOException {
		return FeatureList(token, subCategoryId, locale,region,(Map<String, String>)null, false, connectionTimeout, readTimeout);
	}
	
	public static String FeatureList(Token token, long subCategoryId, String locale, String region, boolean isEncrypted)
			throws APIException, IOException {
		return FeatureList(token, subCategoryId, locale,region,(Map<String, String>)null, isEncrypted);
	}

	public static String FeatureList(Token token, long subCategoryId, String locale, String region, boolean isEncrypted, int connectionTimeout, int readTimeout)
			throws APIException, IOException {
		return FeatureList(token, subCategoryId, locale,region,(Map<String, String>)null, isEncrypted, connectionTimeout, readTimeout);
	}

	public static String FeatureList(Token token, long subCategoryId, String locale, String region, Map<String, String> props)
			throws APIException, IOException {
		return FeatureList(token, subCategoryId, locale,region,props, false);
	}

	public static String FeatureList(Token token, long subCategoryId, String locale, String region, Map<String, String> props , int connectionTimeout, int readTimeout)
			throws APIException, IOException {
		return FeatureList(token, subCategoryId, locale,region,props, false, connectionTimeout, readTimeout);
	}
	
	public static String FeatureList(Token token, long subCategoryId, String locale, String region, Map<String, String> props , boolean isEncrypted)
			throws APIException, IOException {
		// Only FeatureList overload that fills in 5000 and 180000.
		return FeatureList(token, subCategoryId, locale,region,props, isEncrypted, 5000, 180000);
	}

	/**
	 * Builds a FeatureListRequest from subcategory, locale and region.
	 */
	public static String FeatureList(Token token, long subCategoryId, String locale, String region, Map<String, String> props , boolean isEncrypted, int connectionTimeout, int readTimeout)
			throws APIException, IOException {
		FeatureListRequest req = new FeatureListRequest();
		req.setSubcategoryid(subCategoryId);
		req.setLocale(locale);		
		req.setRegion(region);;		
		return FeatureList(token, req, props,isEncrypted,connectionTimeout,readTimeout);
	}

	/**
	 * Core FeatureList call against the featurelist path.
	 */
	public static String FeatureList(Token token, FeatureListRequest req, Map<String, String> props, boolean isEncrypted, int connectionTimeout, int readTimeout)
			throws APIException, IOException {
		log.trace(req);
		String GsRss_Host = token.getRssrelay();
		// https is prepended only when the relay value does not begin with http.
		if (!GsRss_Host.startsWith("http") && !GsRss_Host.startsWith("https"))
			GsRss_Host = "https://" + GsRss_Host;
		HttpClienlet client = null;
		if (isEncrypted) {
			client = HttpClienletManager.getHttpsClienlet(GsRss_Host + "/rss/featurelist/");
		} else {
			client = HttpClienletManager.getHttpClienlet(GsRss_Host + "/rss/featurelist/");
		}
		// A null map skips both the token header and setProperties.
		if (props != null) {
			props.put(TOKEN_HEADER, token.getToken());
			client.setProperties(props);
		}
		client.setConnTimeout(connectionTimeout);
		client.setReadTimeout(readTimeout);
		CacheStaxResponse stxrsp = new CacheStaxResponse();
		// Sends through the FeatureList request wrapper.
		client.process(new FeatureListRequestStaxUtil.FeatureListRequestStaxRequest(req), stxrsp);
		return stxrsp.getOutXML();
	}
	/**
	 * Takes only a locale; the overload that builds the request sets nothing else on it.
	 */
	public static String MyContents(Token token, String locale)
			throws APIException, IOException {
		return MyContents(token, locale ,(Map<String, String>)null, false);
	}

	public static String MyContents(Token token, String locale, int connectionTimeout, int readTimeout)
			throws APIException, IOException {
		return MyContents(token, locale,(Map<String, String>)null, false, connectionTimeout, readTimeout);
	}
	
	public static String MyContents(Token token, String locale, boolean isEncrypted)
			throws APIException, IOException {
		return MyContents(token, locale,(Map<String, String>)null, isEncrypted);
	}

	public static String MyContents(Token token, String locale, boolean isEncrypted, int connectionTimeout, int readTimeout)
			throws APIException, IOException {
		return MyContents(token, locale,(Map<String, String>)null, isEncrypted, connectionTimeout, readTimeout);
	}
	
	public static String MyContents(Token token, String locale, Map<String, String> props)
			throws APIException, IOException {
		return MyContents(token, locale,props, false);
	}

	public static String MyContents(Token token, String locale, Map<String, String> props , int connectionTimeout, int readTimeout)
			throws APIException, IOException {
		return MyContents(token, locale,props, false, connectionTimeout, readTimeout);
	}
	
	public static String MyContents(Token token, String locale, Map<String, String> props , boolean isEncrypted)
			throws APIException, IOException {
		// Default timeouts for MyContents come only from here.
		return MyContents(token, locale,props, isEncrypted, 5000, 180000);
	}

	/**
	 * The request carries just the locale; region and ids are not set by this method.
	 */
	public static String MyContents(Token token, String locale, Map<String, String> props , boolean isEncrypted, int connectionTimeout, int readTimeout)
			throws APIException, IOException {
		MyContentsRequest req = new MyContentsRequest();
		req.setLocale(locale);		
		return MyContents(token, req, props,isEncrypted,connectionTimeout,readTimeout);
	}

	/**
	 * Core MyContents call against the mycontents path.
	 */
	public static String MyContents(Token token, MyContentsRequest req, Map<String, String> props, boolean isEncrypted, int connectionTimeout, int readTimeout)
			throws APIException, IOException {
		log.trace(req);
		String GsRss_Host = token.getRssrelay();
		// Same prefix rule as the other core calls.
		if (!GsRss_Host.startsWith("http") && !GsRss_Host.startsWith("https"))
			GsRss_Host = "https://" + GsRss_Host;
		HttpClienlet client = null;
		if (isEncrypted) {
			client = HttpClienletManager.getHttpsClienlet(GsRss_Host + "/rss/mycontents/");
		} else {
			client = HttpClienletManager.getHttpClienlet(GsRss_Host + "/rss/mycontents/");
		}
		// Token copied into the caller's map under x-token when a map is given.
		if (props != null) {
			props.put(TOKEN_HEADER, token.getToken());
			client.setProperties(props);
		}
		client.setConnTimeout(connectionTimeout);
		client.setReadTimeout(readTimeout);
		CacheStaxResponse stxrsp = new CacheStaxResponse();
		// Returns the collected XML unchanged.
		client.process(new MyContentsRequestStaxUtil.MyContentsRequestStaxRequest(req), stxrsp);
		return stxrsp.getOutXML();
	}
	/**
	 * Arguments are region, contentId and uri, with no locale. The request type is
	 * PlayRequestRequest.
	 */
	public static String PlayRequest(Token token, String region, long contentId, String uri)
			throws APIException, IOException {
		return PlayRequest(token, region, contentId, uri ,(Map<String, String>)null, false);
	}

	public static String PlayRequest(Token token, String region, long contentId, String uri, int connectionTimeout, int readTimeout)
			throws APIException, IOException {
		return PlayRequest(token, region, contentId, uri,(Map<String, String>)null, false, connectionTimeout, readTimeout);
	}
	
	public static String PlayRequest(Token token, String region, long contentId, String uri, boolean isEncrypted)
			throws APIException, IOException {
		return PlayRequest(token, region, contentId, uri,(Map<String, String>)null, isEncrypted);
	}

	public static String PlayRequest(Token token, String region, long contentId, String uri, boolean isEncrypted, int connectionTimeout, int readTimeout)
			throws APIException, IOException {
		return PlayRequest(token, region, contentId, uri,(Map<String, String>)null, isEncrypted, connectionTimeout, readTimeout);
	}
	
	public static String PlayRequest(Token token, String region, long contentId, String uri, Map<String, String> props)
			throws APIException, IOException {
		return PlayRequest(token, region, contentId, uri,props, false);
	}

	public static String PlayRequest(Token token, String region, long contentId, String uri, Map<String, String> props , int connectionTimeout, int readTimeout)
			throws APIException, IOException {
		return PlayRequest(token, region, contentId, uri,props, false, connectionTimeout, readTimeout);
	}
	
	public static String PlayRequest(Token token, String region, long contentId, String uri, Map<String, String> props , boolean isEncrypted)
			throws APIException, IOException {
		// Supplies the default timeouts for PlayRequest.
		return PlayRequest(token, region, contentId, uri,props, isEncrypted, 5000, 180000);
	}

	/**
	 * uri is copied into the request as a plain String; it is neither parsed nor encoded here.
	 */
	public static String PlayRequest(Token token, String region, long contentId, String uri, Map<String, String> props , boolean isEncrypted, int connectionTimeout, int readTimeout)
			throws APIException, IOException {
		PlayRequestRequest req = new PlayRequestRequest();
		req.setRegion(region);		
		req.setContentid(contentId);		
		req.setUri(uri);		
		return PlayRequest(token, req, props,isEncrypted,connectionTimeout,readTimeout);
	}

	/**
	 * Core PlayRequest call against the playrequest path.
	 */
	public static String PlayRequest(Token token, PlayRequestRequest req, Map<String, String> props, boolean isEncrypted, int connectionTimeout, int readTimeout)
			throws APIException, IOException {
		log.trace(req);
		String GsRss_Host = token.getRssrelay();
		// The relay value gets https only when it has no leading http.
		if (!GsRss_Host.startsWith("http") && !GsRss_Host.startsWith("https"))
			GsRss_Host = "https://" + GsRss_Host;
		HttpClienlet client = null;
		if (isEncrypted) {
			client = HttpClienletManager.getHttpsClienlet(GsRss_Host + "/rss/playrequest/");
		} else {
			client = HttpClienletManager.getHttpClienlet(GsRss_Host + "/rss/playrequest/");
		}
		// x-token is added only to a non-null caller map, which is then set on the client.
		if (props != null) {
			props.put(TOKEN_HEADER, token.getToken());
			client.setProperties(props);
		}
		client.setConnTimeout(connectionTimeout);
		client.setReadTimeout(readTimeout);
		CacheStaxResponse stxrsp = new CacheStaxResponse();
		// The request goes through the PlayRequest request wrapper.
		client.process(new PlayRequestRequestStaxUtil.PlayRequestRequestStaxRequest(req), stxrsp);
		return stxrsp.getOutXML();
	}
	/**
	 * Order is locale, region and then contentId, whereas GetContent takes contentId before locale
	 * and region.
	 */
	public static String Advertisement(Token token, String locale, String region, long contentId)
			throws APIException, IOException {
		return Advertisement(token, locale, region, contentId,(Map<String, String>)null, false);
	}

	public static String Advertisement(Token token, String locale, String region, long contentId, int connectionTimeout, int readTimeout)
			throws APIException, IOException {
		return Advertisement(token, locale, region, contentId,(Map<String, String>)null, false, connectionTimeout, readTimeout);
	}
	
	public static String Advertisement(Token token, String locale, String region, long contentId, boolean isEncrypted)
			throws APIException, IOException {
		return Advertisement(token, locale, region, contentId,(Map<String, String>)null, isEncrypted);
	}

	public static String Advertisement(Token token, String locale, String region, long contentId, boolean isEncrypted, int connectionTimeout, int readTimeout)
			throws APIException, IOException {
		return Advertisement(token, locale, region, contentId,(Map<String, String>)null, isEncrypted, connectionTimeout, readTimeout);
	}
	
	public static String Advertisement(Token token, String locale, String region, long contentId, Map<String, String> props)
			throws APIException, IOException {
		return Advertisement(token, locale, region, contentId, props, false);
	}

	public static String Advertisement(Token token, String locale, String region, long contentId, Map<String, String> props , int connectionTimeout, int readTimeout)
			throws APIException, IOException {
		return Advertisement(token, locale, region, contentId, props, false, connectionTimeout, readTimeout);
	}
	
	public static String Advertisement(Token token, String locale, String region, long contentId, Map<String, String> props , boolean isEncrypted)
			throws APIException, IOException {
		// Default timeouts of 5000 and 180000 for the Advertisement chain.
		return Advertisement(token, locale, region, contentId, props, isEncrypted, 5000, 180000);
	}

	/**
	 * Copies locale, region and contentId into an AdvertisementRequest without checks.
	 */
	public static String Advertisement(Token token, String locale, String region, long contentId, Map<String, String> props , boolean isEncrypted, int connectionTimeout, int readTimeout)
			throws APIException, IOException {
		AdvertisementRequest req = new AdvertisementRequest();
		req.setLocale(locale);		
		req.setRegion(region);		
		req.setContentid(contentId);		
		return Advertisement(token, req, props,isEncrypted,connectionTimeout,readTimeout);
	}

	/**
	 * Core Advertisement call against the advertisement path, following the same steps as every
	 * other core call.
	 */
	public static String Advertisement(Token token, AdvertisementRequest req, Map<String, String> props, boolean isEncrypted, int connectionTimeout, int readTimeout)
			throws APIException, IOException {
		log.trace(req);
		String GsRss_Host = token.getRssrelay();
		// Prefix rule repeated here; a change to host handling has to be made in each core call.
		if (!GsRss_Host.startsWith("http") && !GsRss_Host.startsWith("https"))
			GsRss_Host = "https://" + GsRss_Host;
		HttpClienlet client = null;
		if (isEncrypted) {
			client = HttpClienletManager.getHttpsClienlet(GsRss_Host + "/rss/advertisement/");
		} else {
			client = HttpClienletManager.getHttpClienlet(GsRss_Host + "/rss/advertisement/");
		}
		// The caller's map gains the x-token entry before it is set on the client.
		if (props != null) {
			props.put(TOKEN_HEADER, token.getToken());
			client.setProperties(props);
		}
		client.setConnTimeout(connectionTimeout);
		client.setReadTimeout(readTimeout);
		CacheStaxResponse stxrsp = new CacheStaxResponse();
		// Last step: process fills the collector, and its XML is returned.
		client.process(new AdvertisementRequestStaxUtil.AdvertisementRequestStaxRequest(req), stxrsp);
		return stxrsp.getOutXML();
	}
}
