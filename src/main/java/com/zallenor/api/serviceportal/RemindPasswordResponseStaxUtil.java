/*
 * Converts a remind-password response to and from an XML document rooted at remindpassword with a
 * single status child. readFromXMLEvent reads events until that root closes and returns a response
 * carrying the parsed status. The writers produce that shape through the cursor or event API. The
 * nested model and response classes let the HTTP layer call these methods through its own
 * interfaces.
 */
package com.zallenor.api.serviceportal;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

/**
 * <code>RemindPasswordResponseStaxUtil</code> deals with xml stream
 */


public class RemindPasswordResponseStaxUtil implements XMLStreamConstants{


	

	public static RemindPasswordResponse readFromXMLEvent(XMLEventReader xmler)
		throws XMLStreamException
	{
  	XMLEvent e;
  	String name;
		// Returned unchanged as 0 when no status element, or an empty one, is read.
		int _tempstatus = 0;
		while(xmler.hasNext())
		{
			e = xmler.nextEvent();
			if(e.getEventType() == XMLStreamConstants.START_ELEMENT)
			{
				name = e.asStartElement().getName().getLocalPart();
				if("status".equals(name))
				{
					// For <status>2</status> the next event is the text "2", parsed to 2;
					// non-numeric text throws NumberFormatException out of this method.
					if(xmler.hasNext())
					{
						XMLEvent next = xmler.nextEvent();
						if(next.isCharacters())
							_tempstatus = Integer.parseInt(next.asCharacters().getData());
					}
				}
			}
			else if(e.getEventType() == XMLStreamConstants.END_ELEMENT)
			{
             // The root name matches the one RemindPasswordRequestStaxUtil reads, so request and
             // reply documents differ only in their children.
             if("remindpassword".equals(e.asEndElement().getName().getLocalPart()))
             	break;
			}
		}
		return new RemindPasswordResponse(
				_tempstatus);
	}
	public static void writeToXMLStream(RemindPasswordResponse model, XMLStreamWriter xmlsw)
		throws XMLStreamException
	{
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("remindpassword");
		xmlsw.writeStartElement("status");
  	// Written every time because status is an int and has no null case.
  	xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
  	xmlsw.writeEndElement();
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}
 
	public static void writeToXMLEvent(RemindPasswordResponse model, XMLEventWriter xmlew)
		throws XMLStreamException
	{
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("remindpassword"));
		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
		xmlew.add(StaxUtils.createEndElement("remindpassword"));
		xmlew.add(StaxUtils.createEndDocument());
	}
	
	public static class RemindPasswordResponseStaxModel
		implements StaxResponseModel, StaxEventResponseModel
	{
		private RemindPasswordResponse model;
	  
		public RemindPasswordResponseStaxModel(RemindPasswordResponse model)
	  {
	    this.model = model;
	  }
	  
		public void writeXMLStream(XMLStreamWriter xmlsw)
			throws XMLStreamException
		{
			writeToXMLStream(this.model, xmlsw);
		}
	
	  public void writeXMLEvent(XMLEventWriter xmlew)
	  	throws XMLStreamException
	  {
	  	writeToXMLEvent(this.model, xmlew);
	  }
	
	}
	
	public static class RemindPasswordResponseStaxResponse
		extends HttpClienletStaxResponse
	{
		/**
		 * Null until readFromXMLEvent runs; getResponse returns that null if called earlier.
		 */
		RemindPasswordResponse rsp;
		public void readFromXMLEvent(XMLEventReader xmler)
			throws XMLStreamException
		{
			rsp = RemindPasswordResponseStaxUtil.readFromXMLEvent(xmler);
		}
		
		public RemindPasswordResponse getResponse()
		{
			return rsp;
		}
	}
	

	
}
