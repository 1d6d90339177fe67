/*
 * Sends one of three operations to a remote host and returns the parsed reply, with the same steps
 * in each static method. Each call logs the request at debug level and asks
 * HttpClienletManager.getEncryptHttpClienlet for a client bound to host plus a fixed path. It then
 * adds the optional token and log-key headers, lets the client write the request and fill a
 * response holder, logs the reply, and turns a nonzero status into an APIException. The methods
 * share no state, so each call builds its own client.
 */
package com.brireria.api.amos_processor;

import com.zallenor.api.amos_processor.CleanSpaceRequest;
import com.zallenor.api.amos_processor.CleanSpaceRequestStaxUtil;
import com.zallenor.api.amos_processor.CleanSpaceResponse;
import com.zallenor.api.amos_processor.CleanSpaceResponseStaxUtil;
import com.zallenor.api.amos_processor.DeleteFileRequest;
import com.zallenor.api.amos_processor.DeleteFileRequestStaxUtil;
import com.zallenor.api.amos_processor.DeleteFileResponse;
import com.zallenor.api.amos_processor.DeleteFileResponseStaxUtil;
import com.zallenor.api.amos_processor.RestoreFileRequest;
import com.zallenor.api.amos_processor.RestoreFileRequestStaxUtil;
import com.zallenor.api.amos_processor.RestoreFileResponse;
import com.zallenor.api.amos_processor.RestoreFileResponseStaxUtil;
import com.zallenor.http.api.APIException;
import com.zallenor.http.api.client.HttpClienlet;
import com.zallenor.http.api.client.HttpClienletManager;
import com.zallenor.utils.log.ThreadLocalLogger;

import java.io.IOException;

public class AmosProcessorAPI {
   /**
    * Header names under which the mdToken and logKey arguments are sent.
    */
   public static final String HEADER_MD_TOKEN="x-mdtoken";
   public static final String HEADER_LOGKEY="x-logkey";
   private static final String URL_DELETE_FILE="/amos_processor/deletefile";
   private static final String URL_CLEAN_SPACE="/amos_processor/cleanspace";
   private static final String URL_RESTORE_FILE="/amos_processor/restorefile";

   /**
    * Returns the reply only when its status is 0; any other status becomes an APIException
    * carrying that code, after the reply has been logged.
    */
   public static DeleteFileResponse deleteFile(String host, DeleteFileRequest req, String mdToken, String logKey) throws APIException, IOException {
      ThreadLocalLogger.getInstance().debug(req.toString());
      HttpClienlet client=HttpClienletManager.getEncryptHttpClienlet(host+URL_DELETE_FILE);
      // Null or blank values are skipped, so "  " sends no header, but a nonblank value is sent
      // untrimmed.
      if(mdToken!=null && mdToken.trim().length()>0)client.addRequestProperty(HEADER_MD_TOKEN, mdToken);
      if(logKey!=null && logKey.trim().length()>0)client.addRequestProperty(HEADER_LOGKEY, logKey);
      // The holder stays empty until client.process parses the reply into it, so getResponse must
      // come after process.
      DeleteFileResponseStaxUtil.DeleteFileResponseStaxResponse staxrsp=new DeleteFileResponseStaxUtil.DeleteFileResponseStaxResponse();
      client.process(new DeleteFileRequestStaxUtil.DeleteFileRequestStaxRequest(req), staxrsp);
      DeleteFileResponse rsp=staxrsp.getResponse();
      ThreadLocalLogger.getInstance().debug(rsp.toString());
      // Status 0 is the only success value here; for example, status 5 throws an APIException with
      // code 5.
      if(rsp.getStatus()!=0)throw new APIException(rsp.getStatus(), "Delete File failed.");
      return rsp;
   }
   /**
    * Follows the same sequence as deleteFile against the cleanspace path, with the same status
    * rule.
    */
   public static CleanSpaceResponse cleanSpace(String host, CleanSpaceRequest req, String mdToken, String logKey) throws APIException, IOException {
      ThreadLocalLogger.getInstance().debug(req.toString());
      HttpClienlet client=HttpClienletManager.getEncryptHttpClienlet(host+URL_CLEAN_SPACE);
      if(mdToken!=null && mdToken.trim().length()>0)client.addRequestProperty(HEADER_MD_TOKEN, mdToken);
      if(logKey!=null && logKey.trim().length()>0)client.addRequestProperty(HEADER_LOGKEY, logKey);
      CleanSpaceResponseStaxUtil.CleanSpaceResponseStaxResponse staxrsp=new CleanSpaceResponseStaxUtil.CleanSpaceResponseStaxResponse();
      client.process(new CleanSpaceRequestStaxUtil.CleanSpaceRequestStaxRequest(req), staxrsp);
      CleanSpaceResponse rsp=staxrsp.getResponse();
      ThreadLocalLogger.getInstance().debug(rsp.toString());
      if(rsp.getStatus()!=0)throw new APIException(rsp.getStatus(), "Delete File failed.");
      return rsp;
   }
   /**
    * Follows the same sequence against the restorefile path; a nonzero status throws before the
    * reply is returned.
    */
   public static RestoreFileResponse restoreFile(String host, RestoreFileRequest req, String mdToken, String logKey) throws APIException, IOException {
      ThreadLocalLogger.getInstance().debug(req.toString());
      HttpClienlet client=HttpClienletManager.getEncryptHttpClienlet(host+URL_RESTORE_FILE);
      if(mdToken!=null && mdToken.trim().length()>0)client.addRequestProperty(HEADER_MD_TOKEN, mdToken);
      if(logKey!=null && logKey.trim().length()>0)client.addRequestProperty(HEADER_LOGKEY, logKey);
      RestoreFileResponseStaxUtil.RestoreFileResponseStaxResponse staxrsp=new RestoreFileResponseStaxUtil.RestoreFileResponseStaxResponse();
      client.process(new RestoreFileRequestStaxUtil.RestoreFileRequestStaxRequest(req), staxrsp);
      RestoreFileResponse rsp=staxrsp.getResponse();
      ThreadLocalLogger.getInstance().debug(rsp.toString());
      if(rsp.getStatus()!=0)throw new APIException(rsp.getStatus(), "Delete File failed.");
      return rsp;
   }
}
