/*
 * Requests a virus scan of a resource from a processor service and returns the decoded JSON result
 * as a ScanResult. One GET goes to "<path>/processor/virusscan", carrying the token headers when a
 * token exists. HTTP error statuses are mapped to RestAPIException, and the stream and connection
 * are released on every path.
 */
package com.zallenor.cloud.amos.client;

import com.brireria.utils.json.GsonTools;
import com.brireria.utils.json.TypedGson;
import com.brireria.utils.virusscan.ScanResult;
import com.zallenor.cloud.amos.AmberOSToken;
import com.zallenor.http.api.RestAPIErrorResponse;
import com.zallenor.http.api.RestAPIException;
import com.zallenor.http.api.ReturnCode;
import com.zallenor.utils.IOUtils;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.ThreadUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.log4j.Logger;

public class ClienletScanVirus {
	private static final Logger log=Logger.getLogger(ThreadUtils.getCurrentStackElement().getClassName());
	private static final TypedGson<ScanResult> gson=GsonTools.getTypedGson(ScanResult.class, true);
	private String path;
	private AmberOSToken token;
	
	public ClienletScanVirus(AmberOSToken amosToken,String path){
		this.path=path;
		this.token=amosToken;
	}
	
	public ScanResult scan() throws IOException,RestAPIException{
		URL url=new URL(path+"/processor/virusscan");
		HttpURLConnection conn=(HttpURLConnection)url.openConnection();		
		if(token!=null){
			conn.setRequestProperty("x-mdtoken", token.getMdToken());
			conn.setRequestProperty("x-logkey", token.getLogKey());							
		}							
		conn.setRequestMethod("GET");
		conn.setDoInput(true);
		conn.connect();
		log.trace(StringUtils.objcat("connected to ",url));
		InputStream in = null;
		try {			
			in = conn.getInputStream();
			// Only IOException is caught below, so any other exception raised while decoding
			// reaches the caller unwrapped.
			ScanResult ret=gson.fromJson(in);
			log.trace(ret);
			return ret;
		} catch(IOException e){
			//check if token is invalid.
			int rspCode=conn.getResponseCode();
			if(rspCode==HttpURLConnection.HTTP_FORBIDDEN){
				throw new RestAPIException(ReturnCode.AMBERS_ATHFIL,StringUtils.objcat("Invalid MDToken - ",token));				
			}else if(rspCode==HttpURLConnection.HTTP_INTERNAL_ERROR || rspCode==HttpURLConnection.HTTP_NOT_FOUND){
				in=conn.getErrorStream();
				RestAPIErrorResponse errorrsp=new RestAPIErrorResponse(in);
				throw new RestAPIException(errorrsp.getRet(), errorrsp.getMessage());
			}
			throw e;
		} finally{
			IOUtils.closeQuitely(in);
			conn.disconnect();			
		}
	}
}
