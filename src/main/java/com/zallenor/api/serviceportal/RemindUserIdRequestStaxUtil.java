/*
 * Converts a remind-user-id request to and from an XML document rooted at reminduserid with
 * optional email and language children. readFromXMLEvent gathers those children until the root
 * closes and builds the request. The writers emit them in the same order and leave out null ones,
 * so nulls survive a write and read back. The nested classes supply the parsing and sending sides.
 */
package com.zallenor.api.serviceportal;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxEventRequest;
import com.zallenor.http.api.client.HttpClienletStaxRequest;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

/**
 * <code>RemindUserIdRequestStaxUtil</code> deals with xml stream
 */


public class RemindUserIdRequestStaxUtil implements XMLStreamConstants{


	

	public static RemindUserIdRequest readFromXMLEvent(XMLEventReader xmler)
		throws XMLStreamException
	{
  	XMLEvent e;
  	String name;
		// Both start null, so an element missing from the input leaves that field null.
		String _tempemail = null;
		String _templanguage = null;
		while(xmler.hasNext())
		{
			e = xmler.nextEvent();
			if(e.getEventType() == XMLStreamConstants.START_ELEMENT)
			{
				name = e.asStartElement().getName().getLocalPart();
				if("email".equals(name))
				{
					// Only the single event after the start tag is read: <email>x</email> gives
					// "x". For <email/> the next event is END_ELEMENT, so the value stays null.
					if(xmler.hasNext())
					{
						XMLEvent next = xmler.nextEvent();
						if(next.isCharacters())
							_tempemail = next.asCharacters().getData();
					}
				}else if("language".equals(name))
				{
					if(xmler.hasNext())
					{
						XMLEvent next = xmler.nextEvent();
						if(next.isCharacters())
							_templanguage = next.asCharacters().getData();
					}
				}
			}
			else if(e.getEventType() == XMLStreamConstants.END_ELEMENT)
			{
             // Elements with other names are skipped. Reading stops at </reminduserid>, or when
             // the reader has no more events.
             if("reminduserid".equals(e.asEndElement().getName().getLocalPart()))
             	break;
			}
		}
		return new RemindUserIdRequest(
				_tempemail,
				_templanguage);
	}
	public static void writeToXMLStream(RemindUserIdRequest model, XMLStreamWriter xmlsw)
		throws XMLStreamException
	{
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("reminduserid");
		// Null fields are left out rather than written empty.
		if(model.getEmail() != null){
			xmlsw.writeStartElement("email");
	  	xmlsw.writeCharacters(APIUtils.toString(model.getEmail()));
	  	xmlsw.writeEndElement();
		}
		if(model.getLanguage() != null){
			xmlsw.writeStartElement("language");
	  	xmlsw.writeCharacters(APIUtils.toString(model.getLanguage()));
	  	xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}
 
	public static void writeToXMLEvent(RemindUserIdRequest model, XMLEventWriter xmlew)
		throws XMLStreamException
	{
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("reminduserid"));
		// Uses the same null checks and order as writeToXMLStream, so either writer produces the
		// same children.
		if(model.getEmail() != null)
			StaxUtils.writeElementAndContent(xmlew, "email", model.getEmail());
		if(model.getLanguage() != null)
			StaxUtils.writeElementAndContent(xmlew, "language", model.getLanguage());
		xmlew.add(StaxUtils.createEndElement("reminduserid"));
		xmlew.add(StaxUtils.createEndDocument());
	}
	
	public static class RemindUserIdRequestStaxModel implements StaxRequestModel
	{
		  /**
		   * Stays null until readXMLEvent has parsed a document.
		   */
		  private RemindUserIdRequest model;
	
		  public void readXMLEvent(XMLEventReader xmler)
		    	throws XMLStreamException
		  {
			  this.model = RemindUserIdRequestStaxUtil.readFromXMLEvent(xmler);
		  }
		
		  public RemindUserIdRequest getModel() {
			  return this.model;
		  }
	}
	
	public static class RemindUserIdRequestStaxRequest
		extends HttpClienletStaxRequest
		implements HttpClienletStaxEventRequest
	{
		RemindUserIdRequest req;
		public RemindUserIdRequestStaxRequest(RemindUserIdRequest req)
		{
			this.req = req;
		}
		
		public void sendToXMLStream(XMLStreamWriter xmlsw)
			throws XMLStreamException
		{
			RemindUserIdRequestStaxUtil.writeToXMLStream(this.req, xmlsw);
		}
		public void writeToXMLEvent(XMLEventWriter xmlew)
			throws XMLStreamException
		{
			RemindUserIdRequestStaxUtil.writeToXMLEvent(this.req, xmlew);
		}
	}

	
}
