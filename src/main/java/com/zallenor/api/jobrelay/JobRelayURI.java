/*
 * Shared JobRelay constants: the property keys for index job messages, the queue name, the submit
 * path and a general error code.
 */
package com.zallenor.api.jobrelay;

public interface JobRelayURI {

    static final String BUILDFULLTEXTINDEX_ACCOUNT = "buildfulltextindex.account";
    static final String UPDATEFULLTEXTINDEX_ACCOUNT = "updatefulltextindex.account";
    static final String UPDATEFULLTEXTINDEX_FILEID = "updatefulltextindex.fileid";
    static final String JOB_UPDATE_FULLTEXTINDEX = "UpdateFullTextIndexJob";
    static final String URI_SUBMITJOB = "/jobrelay/submitjob";
    static final int ERROR_GENERAL = 999;
}
