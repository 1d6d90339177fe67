/*
 * Converts a reject-attachable-area-invitation response to and from an XML document whose root is
 * rejectattachableareainvitation and whose only child is status. readFromXMLEvent reads events
 * until that root closes. The two writers emit the same document through either a cursor-style or
 * an event-style writer. The nested classes hold one response and pass it to these static methods.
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
 * <code>RejectAttachableAreaInvitationResponseStaxUtil</code> deals with xml stream
 */


public class RejectAttachableAreaInvitationResponseStaxUtil implements XMLStreamConstants{


	

	public static RejectAttachableAreaInvitationResponse readFromXMLEvent(XMLEventReader xmler)
		throws XMLStreamException
	{
  	XMLEvent e;
  	String name;
		// Stays 0 when no status element is read or when the element is empty, so a missing status
		// reads the same as an explicit 0.
		int _tempstatus = 0;
		while(xmler.hasNext())
		{
			e = xmler.nextEvent();
			if(e.getEventType() == XMLStreamConstants.START_ELEMENT)
			{
				name = e.asStartElement().getName().getLocalPart();
				if("status".equals(name))
				{
					// Only the event right after the start tag is read: for <status>7</status>
					// that is the text "7", parsed to 7. Non-numeric text makes Integer.parseInt
					// throw NumberFormatException, which leaves this method.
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
             // Stopping at the root's closing tag leaves later events for the caller. Without that
             // tag the loop ends only when the reader runs out.
             if("rejectattachableareainvitation".equals(e.asEndElement().getName().getLocalPart()))
             	break;
			}
		}
		return new RejectAttachableAreaInvitationResponse(
				_tempstatus);
	}
	public static void writeToXMLStream(RejectAttachableAreaInvitationResponse model, XMLStreamWriter xmlsw)
		throws XMLStreamException
	{
		// Writes a full document, declaration included, so the writer must not already be inside
		// another document.
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("rejectattachableareainvitation");
		xmlsw.writeStartElement("status");
  	xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
  	xmlsw.writeEndElement();
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}
 
	public static void writeToXMLEvent(RejectAttachableAreaInvitationResponse model, XMLEventWriter xmlew)
		throws XMLStreamException
	{
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("rejectattachableareainvitation"));
		// status is a primitive int, so this element is written every time.
		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
		xmlew.add(StaxUtils.createEndElement("rejectattachableareainvitation"));
		xmlew.add(StaxUtils.createEndDocument());
	}
	
	public static class RejectAttachableAreaInvitationResponseStaxModel
		implements StaxResponseModel, StaxEventResponseModel
	{
		private RejectAttachableAreaInvitationResponse model;
	  
		public RejectAttachableAreaInvitationResponseStaxModel(RejectAttachableAreaInvitationResponse model)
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
	
	public static class RejectAttachableAreaInvitationResponseStaxResponse
		extends HttpClienletStaxResponse
	{
		/**
		 * Null until readFromXMLEvent has run, so getResponse must be called after parsing.
		 */
		RejectAttachableAreaInvitationResponse rsp;
		public void readFromXMLEvent(XMLEventReader xmler)
			throws XMLStreamException
		{
			rsp = RejectAttachableAreaInvitationResponseStaxUtil.readFromXMLEvent(xmler);
		}
		
		public RejectAttachableAreaInvitationResponse getResponse()
		{
			return rsp;
		}
	}
	

	
}
