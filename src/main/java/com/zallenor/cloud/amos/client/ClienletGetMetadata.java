/*
 * Retrieves a resource's metadata from a processor service as XML and parses it into an
 * ACMetadata. One GET goes to "<path>/processor/getmetadata", with the token's headers when a
 * token is given. The body streams through a StAX event reader into a fresh ACMetadata, and HTTP
 * or parse failures become RestAPIException.
 */
package com.zallenor.cloud.amos.client;

import com.brireria.utils.metadata.ACMetadata;
import com.zallenor.cloud.amos.AmberOSToken;
import com.zallenor.http.api.RestAPIErrorResponse;
import com.zallenor.http.api.RestAPIException;
import com.zallenor.http.api.ReturnCode;
import com.zallenor.utils.IOUtils;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.ThreadUtils;
import com.zallenor.utils.xml.StaxUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;

import org.apache.log4j.Logger;

public class ClienletGetMetadata {
	private static final Logger log=Logger.getLogger(ThreadUtils.getCurrentClassName());
	private String path;
	private AmberOSToken token;
	
	public ClienletGetMetadata(AmberOSToken amosToken,String path){
		this.path=path;
		this.token=amosToken;
	}
	
	public ACMetadata getMetadata() throws IOException,RestAPIException{
		URL url=new URL(path+"/processor/getmetadata");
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
			// The reader consumes the connection's stream directly, so the whole document must be
			// parsed here, before the finally block disconnects.
			XMLEventReader xmler=StaxUtils.createXMLEventReader(in);
			ACMetadata metadata=new ACMetadata();
			metadata.readFromXMLEventReader(xmler);	
			// Under StAX rules, closing an XMLEventReader does not close its underlying source, so
			// in is still closed separately in finally.
			xmler.close();
			return metadata;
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
		} catch(XMLStreamException e){
			throw new RestAPIException(ReturnCode.APIEXP_STAXEX,e);
		}finally{
			IOUtils.closeQuitely(in);
			conn.disconnect();			
		}
	}
}
