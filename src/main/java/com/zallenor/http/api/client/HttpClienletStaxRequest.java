/*
 * Serializes a request as UTF-8 XML onto the connection's output stream. Subclasses that also
 * implement HttpClienletStaxEventRequest are written through an event writer by writeToXMLEvent.
 * All others implement sendToXMLStream and are written through a HackedXMLStreamWriter. StAX and
 * encoding errors are rethrown wrapped in APIException.
 */
package com.zallenor.http.api.client;

import com.zallenor.http.api.APIException;
import com.zallenor.http.api.HackedXMLStreamWriter;
import com.zallenor.utils.xml.StaxUtils;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public abstract class HttpClienletStaxRequest implements HttpClienletRequest, XMLStreamConstants 
{
	public abstract void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException , APIException;
	
	public void sendToOutputStream(OutputStream out) throws APIException 
	{
		try 
		{
			XMLStreamWriter xmlsw;
			if(this instanceof HttpClienletStaxEventRequest) 
			{
				XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, "utf-8");
				HttpClienletStaxEventRequest eventReq = (HttpClienletStaxEventRequest)this;
				eventReq.writeToXMLEvent(xmlew);
			}
			else 
			{
				xmlsw = new HackedXMLStreamWriter(new OutputStreamWriter(out, "utf-8"));
				sendToXMLStream(xmlsw);
				// Flushing before closing makes sure buffered characters reach out before the
				// method returns.
				xmlsw.flush();
				xmlsw.close();
			}
		} 
		catch (XMLStreamException e) 
		{
			throw new APIException(e);
		} 
		catch (UnsupportedEncodingException e) 
		{
			throw new APIException(e);
		}
	}
}
