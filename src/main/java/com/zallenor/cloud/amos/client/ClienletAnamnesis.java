/*
 * Fetches an anamnesis XML document from a processor service, trying each configured base URL in
 * turn until one answers. getAnamnesis runs the failover loop, and getAnamnesisXml performs one
 * GET against "<base>/processor/anamnesis" and maps HTTP error statuses to RestAPIException. When
 * a token is present, it supplies the two auth headers on every attempt.
 */
package com.zallenor.cloud.amos.client;

import com.zallenor.cloud.amos.AmberOSToken;
import com.zallenor.http.api.RestAPIErrorResponse;
import com.zallenor.http.api.RestAPIException;
import com.zallenor.http.api.ReturnCode;
import com.zallenor.utils.IOUtils;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.ThreadUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.log4j.Logger;

public class ClienletAnamnesis {
	private static final Logger log=Logger.getLogger(ThreadUtils.getCurrentClassName());
	private String[] urlArr;
	private AmberOSToken token;
	
	public ClienletAnamnesis(AmberOSToken amosToken, String[] urlArr){
		this.urlArr=urlArr;
		this.token=amosToken;
	}
	
	/**
	 * Errors from every URL except the last are swallowed so the next one is tried. For example,
	 * with three URLs where all fail, only the third failure reaches the caller: an IOException is
	 * wrapped as APIEXP_IO_ERR, and a RestAPIException is rethrown unchanged.
	 */
	public String getAnamnesis() throws IOException,RestAPIException{
		for(int i=0;i<urlArr.length;i++){
			try{
				String xml= getAnamnesisXml(urlArr[i]);
				return xml;
			}catch(IOException e){
				if(i>=urlArr.length-1)
					throw new RestAPIException(ReturnCode.APIEXP_IO_ERR,e);
			}catch(RestAPIException e){
				if(i>=urlArr.length-1)
					throw e;
			}
		}
		// Reached only when urlArr is empty, so the caller gets null instead of an exception.
		return null;
	}
	
	private String getAnamnesisXml(String url) throws IOException,RestAPIException{
		URL targeturl=new URL(String.format("%s/processor/anamnesis",url));
		HttpURLConnection conn=(HttpURLConnection)targeturl.openConnection();
		if(token!=null){
			conn.setRequestProperty("x-mdtoken", token.getMdToken());
			conn.setRequestProperty("x-logkey", token.getLogKey());							
		}							
		conn.setRequestMethod("GET");
		conn.setDoInput(true);
		conn.connect();
		log.trace(StringUtils.objcat("connected to ",targeturl));
		InputStream in = null;
		ByteArrayOutputStream out=new ByteArrayOutputStream();
		String xml=null;
		// HttpURLConnection.getInputStream throws IOException for error statuses, so the catch
		// below reads the response code to tell a rejected token (403) from a server error body
		// (500); any other code rethrows the original exception.
		try {						
			in = conn.getInputStream();							
			IOUtils.copyIO(in,out);
			// The body is always decoded as UTF-8, whatever charset the response declares.
			xml=out.toString("utf-8");
			return xml;
		} catch(IOException e){
			//check if token is invalid.
			if(conn.getResponseCode()==HttpURLConnection.HTTP_FORBIDDEN){
				throw new RestAPIException(ReturnCode.AMBERS_ATHFIL,StringUtils.objcat("Invalid MDToken - ",token));
			}else if(conn.getResponseCode()==HttpURLConnection.HTTP_INTERNAL_ERROR){
				in=conn.getErrorStream();
				RestAPIErrorResponse errorrsp=new RestAPIErrorResponse(in);
				throw new RestAPIException(errorrsp.getRet(), errorrsp.getMessage());
			}
			throw e;
		} finally{
			IOUtils.closeQuitely(in);
			conn.disconnect();
			IOUtils.closeQuitely(out);
		}
	}
}
