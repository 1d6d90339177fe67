/*
 * Asks a processor service how many images a DICOM resource holds, and builds streams that deliver
 * one of those images as JPEG. getImageCount issues a GET with the Apache fluent client and turns
 * each status code into a count or a RestAPIException. The getImageInputStream overloads make no
 * request themselves. They only assemble the index, an optional width and height and optional stop
 * codes as query pairs, then hand them with the same token and a one-element path array to
 * AmosDicom2JpgInputStream.
 */
package com.zallenor.cloud.amos.client;

import com.brireria.cloud.amos.processor.client.AmosDicom2JpgInputStream;
import com.zallenor.cloud.amos.AmberOSToken;
import com.zallenor.http.HttpUtil;
import com.zallenor.http.api.RestAPIErrorResponse;
import com.zallenor.http.api.RestAPIException;
import com.zallenor.http.api.ReturnCode;
import com.zallenor.utils.ByteUtils;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.ThreadUtils;

import java.io.IOException;
import java.util.Arrays;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.fluent.Request;
import org.apache.log4j.Logger;

public class ClienletDicom2JPG {
	private static final Logger log=Logger.getLogger(ThreadUtils.getCurrentStackElement().getClassName());
	private String path;
	private AmberOSToken token;
	
	public ClienletDicom2JPG(AmberOSToken amosToken, String path){
		this.path=path;
		this.token=amosToken;
	}
	
	/**
	 * Needs a non-null token, because both headers are read from it without a check.
	 */
	public int getImageCount() throws RestAPIException, IOException{
		try{
			Request req=Request.Get(path+"/processor/dicomimgcount");
			req.addHeader("x-mdtoken", token.getMdToken());
			req.addHeader("x-logkey", token.getLogKey());
			log.trace(StringUtils.objcat("connected to ",req));			
			HttpResponse rsp=req.execute().returnResponse();
			int httpstatus=rsp.getStatusLine().getStatusCode();
			switch(httpstatus){
			case HttpStatus.SC_OK:
				byte[] bytes=ByteUtils.readBytes(rsp.getEntity().getContent());
				// The body is parsed as a plain decimal integer in the platform default charset. A
				// body such as "12" yields 12, while a non-numeric body makes parseInt throw
				// NumberFormatException, which nothing here catches.
				return Integer.parseInt(new String(bytes));
			case HttpStatus.SC_FORBIDDEN:
				//check if token is invalid.
				throw new RestAPIException(ReturnCode.AMBERS_ATHFIL,StringUtils.objcat("Invalid MDToken - ",token));
			// Both 500 and 404 carry a structured error body, which is decoded so the caller sees
			// the server's own return code and message.
			case HttpStatus.SC_INTERNAL_SERVER_ERROR:
			case HttpStatus.SC_NOT_FOUND:
				RestAPIErrorResponse errorrsp=new RestAPIErrorResponse(rsp.getEntity().getContent());
				throw new RestAPIException(errorrsp.getRet(), errorrsp.getMessage());
			// Any other status, such as a redirect or 401, becomes a generic server error that
			// carries the numeric status.
			default:
				throw new RestAPIException(ReturnCode.AMBERS_ERRSER,"unknwon error. http status:"+httpstatus);				
			}
		}catch(ClientProtocolException e){
			throw new RestAPIException(ReturnCode.AMBERS_ERRSER,e);
		}catch(IOException e){
			throw e;
		}
	}
	
	/**
	 * Sends only the index, so the image size is left to the server.
	 */
	public AmosDicom2JpgInputStream getImageInputStream(int index) throws IOException,RestAPIException{
		return new AmosDicom2JpgInputStream(token,new String[]{this.path},Arrays.asList(new HttpUtil.NameValuePair[]{
				new HttpUtil.NameValuePair("index",index),
		}));
	}
	
	public AmosDicom2JpgInputStream getImageInputStream(int index,int width,int height) throws IOException, RestAPIException{
		return new AmosDicom2JpgInputStream(token,new String[]{this.path},Arrays.asList(new HttpUtil.NameValuePair[]{
				new HttpUtil.NameValuePair("index",index),
				new HttpUtil.NameValuePair("width",width),
				new HttpUtil.NameValuePair("height",height)
		}));
	}
	
	/**
	 * stopCode is passed through unchanged as an extra constructor argument, next to the same
	 * three query pairs.
	 */
	public AmosDicom2JpgInputStream getImageInputStream(int index,int width,int height,ReturnCode[] stopCode) throws IOException, RestAPIException{
		return new AmosDicom2JpgInputStream(token,new String[]{this.path},Arrays.asList(new HttpUtil.NameValuePair[]{
				new HttpUtil.NameValuePair("index",index),
				new HttpUtil.NameValuePair("width",width),
				new HttpUtil.NameValuePair("height",height)
		}),stopCode);
	}
}
