/*
 * Converts a remind-password request to and from an XML document rooted at remindpassword. That
 * document has optional userid, email, language and isreturntxid children. readFromXMLEvent
 * collects whichever children appear until the root closes, then builds the request. The two
 * writers emit the same children in the same order, leaving out null fields, so a written request
 * reads back with the same nulls. RemindPasswordRequestStaxModel is the parsing side and
 * RemindPasswordRequestStaxRequest the sending side.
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
 * <code>RemindPasswordRequestStaxUtil</code> deals with xml stream
 */


public class RemindPasswordRequestStaxUtil implements XMLStreamConstants{


	

	public static RemindPasswordRequest readFromXMLEvent(XMLEventReader xmler)
		throws XMLStreamException
	{
  	XMLEvent e;
  	String name;
		// Each temporary starts null, so an element missing from the input leaves the matching
		// request field null.
		String _tempuserid = null;
		String _tempemail = null;
		String _templanguage = null;
		Integer _tempisreturntxid = null;
		while(xmler.hasNext())
		{
			e = xmler.nextEvent();
			if(e.getEventType() == XMLStreamConstants.START_ELEMENT)
			{
				name = e.asStartElement().getName().getLocalPart();
				if("userid".equals(name))
				{
					// Reads only the event after the start tag: <userid>ab</userid> gives "ab". An
					// empty element such as <userid/> yields an END_ELEMENT here instead, so the
					// field stays null.
					if(xmler.hasNext())
					{
						XMLEvent next = xmler.nextEvent();
						if(next.isCharacters())
							_tempuserid = next.asCharacters().getData();
					}
				}else if("email".equals(name))
				{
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
				}else if("isreturntxid".equals(name))
				{
					// Text such as "yes" makes Integer.parseInt throw NumberFormatException, which
					// is not caught here.
					if(xmler.hasNext())
					{
						XMLEvent next = xmler.nextEvent();
						if(next.isCharacters())
							_tempisreturntxid = Integer.parseInt(next.asCharacters().getData());
					}
				}
			}
			else if(e.getEventType() == XMLStreamConstants.END_ELEMENT)
			{
             // Child elements with other names are passed over without error. The loop ends at
             // </remindpassword> or when the events run out.
             if("remindpassword".equals(e.asEndElement().getName().getLocalPart()))
             	break;
			}
		}
		return new RemindPasswordRequest(
				_tempuserid,
				_tempemail,
				_templanguage,
				_tempisreturntxid);
	}
	public static void writeToXMLStream(RemindPasswordRequest model, XMLStreamWriter xmlsw)
		throws XMLStreamException
	{
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("remindpassword");
		// A null field is left out entirely rather than written as an empty element, which keeps
		// it null when the output is read back.
		if(model.getUserid() != null){
			xmlsw.writeStartElement("userid");
	  	xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
	  	xmlsw.writeEndElement();
		}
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
		if(model.getIsreturntxid() != null){
			xmlsw.writeStartElement("isreturntxid");
	  	xmlsw.writeCharacters(APIUtils.toString(model.getIsreturntxid()));
	  	xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}
 
	public static void writeToXMLEvent(RemindPasswordRequest model, XMLEventWriter xmlew)
		throws XMLStreamException
	{
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("remindpassword"));
		// Same null checks and element order as writeToXMLStream, so both writers produce the same
		// children.
		if(model.getUserid() != null)
			StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
		if(model.getEmail() != null)
			StaxUtils.writeElementAndContent(xmlew, "email", model.getEmail());
		if(model.getLanguage() != null)
			StaxUtils.writeElementAndContent(xmlew, "language", model.getLanguage());
		if(model.getIsreturntxid() != null)
			StaxUtils.writeElementAndContent(xmlew, "isreturntxid", model.getIsreturntxid());
		xmlew.add(StaxUtils.createEndElement("remindpassword"));
		xmlew.add(StaxUtils.createEndDocument());
	}
	
	/**
	 * getModel returns null until readXMLEvent has been called.
	 */
	public static class RemindPasswordRequestStaxModel implements StaxRequestModel
	{
		  private RemindPasswordRequest model;
	
		  public void readXMLEvent(XMLEventReader xmler)
		    	throws XMLStreamException
		  {
			  this.model = RemindPasswordRequestStaxUtil.readFromXMLEvent(xmler);
		  }
		
		  public RemindPasswordRequest getModel() {
			  return this.model;
		  }
	}
	
	public static class RemindPasswordRequestStaxRequest
		extends HttpClienletStaxRequest
		implements HttpClienletStaxEventRequest
	{
		/**
		 * Set once in the constructor and read by both writer methods.
		 */
		RemindPasswordRequest req;
		public RemindPasswordRequestStaxRequest(RemindPasswordRequest req)
		{
			this.req = req;
		}
		
		public void sendToXMLStream(XMLStreamWriter xmlsw)
			throws XMLStreamException
		{
			RemindPasswordRequestStaxUtil.writeToXMLStream(this.req, xmlsw);
		}
		public void writeToXMLEvent(XMLEventWriter xmlew)
			throws XMLStreamException
		{
			RemindPasswordRequestStaxUtil.writeToXMLEvent(this.req, xmlew);
		}
	}

	
}
