/*
 * Shared path prefixes for the RSS service endpoints and two timeout values, held as interface
 * constants and so implicitly public, static and final.
 */
package com.zallenor.api.gsrss;

public interface GsRssURI {
    /**
     * Each path starts and ends with a slash, so a further segment can be appended directly.
     */
    static final String URI_PRESENTATIONGROUP = "/rss/presentationgroup/";
    static final String URI_PRESENTATIONCONTENTS = "/rss/presentationcontents/";
    static final String URI_TABLIST = "/rss/tablist/";
    static final String URI_INDEXCONTENTS = "/rss/indexcontents/";
    static final String URI_COMPLETEINDEXCONTENTS = "/rss/completeindexcontents/";
    static final String URI_FEATURELIST = "/rss/featurelist/";
    static final String URI_GETCONTENT = "/rss/getcontent/";
    static final String URI_ADVERTISEMENT = "/rss/advertisement/";
    static final String URI_PLAYREQUEST = "/rss/playrequest/";
    static final String URI_MYCONTENTS = "/rss/mycontents/";

    /**
     * Both timeouts are in milliseconds, as 5000 for five seconds shows.
     */
    static final int CONNECTION_TIMEOUT = 5000; // 5 seconds
    static final int READ_TIMEOUT = 180000; // 3 minutes
}
