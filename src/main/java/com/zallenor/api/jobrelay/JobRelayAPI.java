/*
 * Submits jobs to a JobRelay service over HTTP or HTTPS. updateFullTextIndex turns an account and
 * file id into a properties message on the full-text index queue and sends it with an empty token
 * through submitJob. submitJob posts the request to the submit path and returns the parsed
 * response. Any non-zero status is raised as an APIException.
 */
package com.zallenor.api.jobrelay;

import com.zallenor.http.api.APIException;
import com.zallenor.http.api.client.HttpClienlet;
import com.zallenor.http.api.client.HttpClienletManager;
import com.zallenor.server.api.jobrelay.SubmitJobRequest;
import com.zallenor.server.api.jobrelay.SubmitJobRequestStaxUtil;
import com.zallenor.server.api.jobrelay.SubmitJobResponse;
import com.zallenor.server.api.jobrelay.SubmitJobResponseStaxUtil;
import com.zallenor.utils.StringUtils;

import java.io.IOException;
import java.util.Properties;

import org.apache.log4j.Logger;

public class JobRelayAPI implements JobRelayURI {

    private static final Logger log = org.apache.log4j.Logger.getLogger(JobRelayAPI.class);

    public static SubmitJobResponse updateFullTextIndex(
            final String host,
            final long account,
            final long fileid) throws APIException, IOException {
        return JobRelayAPI.updateFullTextIndex(host, account, fileid, false);
    }

    /**
     * Negative ids are rejected with code 999, while zero is accepted. The two properties are
     * serialised into the message content by StringUtils.properties2String.
     */
    public static SubmitJobResponse updateFullTextIndex(
            final String host,
            final long account,
            final long fileid,
            final boolean isEncrypted) throws APIException, IOException {

        if (account < 0) {
            throw new APIException(999, "Account is invalid");
        }

        if (fileid < 0) {
            throw new APIException(999, "FileId is invalid");
        }

        Properties props = new Properties();
        props.setProperty(JobRelayURI.UPDATEFULLTEXTINDEX_ACCOUNT, String.valueOf(account));
        props.setProperty(JobRelayURI.UPDATEFULLTEXTINDEX_FILEID, String.valueOf(fileid));

        SubmitJobRequest req = new SubmitJobRequest();
        req.setQueue(JobRelayURI.JOB_UPDATE_FULLTEXTINDEX);
        req.setMessagecontent(StringUtils.properties2String(props));

        return JobRelayAPI.submitJob(host, "", req, isEncrypted);
    }

    public static SubmitJobResponse submitJob(
            final String host,
            final SubmitJobRequest req) throws APIException, IOException {
        return JobRelayAPI.submitJob(host, "", req, false);
    }

    /**
     * The URL is host + "/jobrelay/submitjob/" + token, so an empty token leaves a trailing slash.
     * isEncrypted selects the HTTPS client instead of the HTTP one.
     */
    public static SubmitJobResponse submitJob(
            final String host,
            final String token,
            final SubmitJobRequest req,
            final boolean isEncrypted) throws APIException, IOException {

        log.trace(req.toString());

        HttpClienlet client = null;
        if (isEncrypted) {
            client = HttpClienletManager.getHttpsClienlet(host + JobRelayURI.URI_SUBMITJOB + "/" + token.toString());
        } else {
            client = HttpClienletManager.getHttpClienlet(host + JobRelayURI.URI_SUBMITJOB + "/" + token.toString());
        }

        SubmitJobResponseStaxUtil.SubmitJobResponseStaxResponse staxrsp = new SubmitJobResponseStaxUtil.SubmitJobResponseStaxResponse();

        // The request is written out and the reply is parsed into staxrsp, which getResponse reads
        // only after process returns.
        client.process(new SubmitJobRequestStaxUtil.SubmitJobRequestStaxRequest(req), staxrsp);
        SubmitJobResponse rsp = staxrsp.getResponse();

        log.trace(rsp);

        // The response's own status code is carried into the exception, so callers can tell one
        // failure from another.
        if (rsp.getStatus() != 0) {
            throw new APIException(rsp.getStatus(), "Submit job to JobRelay (" + host + ") fail.");
        }

        return rsp;
    }
}
