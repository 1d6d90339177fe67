/*
 * Asks a processor service for the MIME type of a resource, optionally adding query parameters to
 * the request. A single GET to "<path>/processor/mimetype" returns a JSON body, which the shared
 * TypedGson decodes into a String. Error statuses are mapped to RestAPIException, and the stream
 * and connection are released on every path.
 */
package com.zallenor.cloud.amos.client;

import com.brireria.utils.json.GsonTools;
import com.brireria.utils.json.TypedGson;
import com.zallenor.cloud.amos.AmberOSToken;
import com.zallenor.http.HttpUtil;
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
import java.util.List;

import org.apache.log4j.Logger;

public class ClienletGetMIMEType {
	private static final String PROCESSOR_MIMETYPE="/processor/mimetype";
	private static final Logger log=Logger.getLogger(ThreadUtils.getCurrentStackElement().getClassName());
	/**
	 * Static, so all instances share one String decoder.
	 */
	private static final TypedGson<String> gson=GsonTools.getTypedGson(String.class, true);
	private String path;
	private AmberOSToken token;
	private List<HttpUtil.NameValuePair> paramList;
	
	public ClienletGetMIMEType(AmberOSToken amosToken, String path, List<HttpUtil.NameValuePair> paramList){
		this.path=path;
		this.token=amosToken;
		this.paramList=paramList;
	}
	
	public String getMIMEType() throws IOException,RestAPIException{		
		String urlstr=path+PROCESSOR_MIMETYPE;
		// With a null paramList the bare endpoint is requested; otherwise HttpUtil.makeURL appends
		// the pairs to it.
		if(null!=paramList)
			urlstr=HttpUtil.makeURL(urlstr, paramList);
		URL url=new URL(urlstr);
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
		String mimetype=null;
		try {			
			in = conn.getInputStream();
			// The decoded value is returned as is, and is also logged at trace level.
			mimetype=gson.fromJson(in);
			log.trace(mimetype);
			return mimetype;			
		} catch(IOException e){
			//check if token is invalid.
			int rspCode=conn.getResponseCode();
			if(rspCode==HttpURLConnection.HTTP_FORBIDDEN){
				throw new RestAPIException(ReturnCode.AMBERS_ATHFIL,StringUtils.objcat("Invalid MDToken - ",token));				
			}else if(rspCode==HttpURLConnection.HTTP_INTERNAL_ERROR  || rspCode== HttpURLConnection.HTTP_NOT_FOUND){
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
