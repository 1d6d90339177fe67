/*
 * Converts a ticket authentication response between its object form and a ticketauthentication XML
 * document with status, groupname, userid and isautoactivation children. readFromXMLEvent rebuilds
 * the response from an event stream. The stream writer and the event writer produce the same
 * layout. Both always write status and isautoactivation, and write the two strings only when they
 * are non-null. The nested response class runs the reader and keeps the result, and the nested
 * model class wraps a response for either writer. The root name matches the one used for the
 * request document, so only the children differ.
 */
package com.zallenor.api.authenticationbroker;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class TicketAuthenticationResponseStaxUtil implements XMLStreamConstants
{
	/**
	 * Stops at the closing ticketauthentication tag or the end of input. It matches children by
	 * local name and ignores all others. Only the event right after each start tag is taken as the
	 * value. An empty or missing element therefore keeps its default: 0 for status, null for the
	 * strings, false for the flag. A repeated element overwrites the earlier value.
	 */
	public static TicketAuthenticationResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException
	{
		int _tempstatus = 0;
		String _tempgroupname = null;
		String _tempuserid = null;
		boolean _tempisautoactivation = false;
		while (xmler.hasNext())
		{
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == XMLStreamConstants.START_ELEMENT)
			{
				String name = e.asStartElement().getName().getLocalPart();
				if ("status".equals(name))
				{
					if (xmler.hasNext())
					{
						XMLEvent next = xmler.nextEvent();
						// Integer.parseInt throws NumberFormatException for text that is not a
						// plain integer, such as " 7" or "abc", and that exception ends the whole
						// read with no object returned.
						if (next.isCharacters()) _tempstatus = Integer.parseInt(next.asCharacters().getData());
					}
				} else if ("groupname".equals(name))
				{
					if (xmler.hasNext())
					{
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) _tempgroupname = next.asCharacters().getData();
					}
				} else if ("userid".equals(name))
				{
					if (xmler.hasNext())
					{
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) _tempuserid = next.asCharacters().getData();
					}
				} else if ("isautoactivation".equals(name))
				{
					if (xmler.hasNext())
					{
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) _tempisautoactivation = StringUtils.toBoolean(next.asCharacters().getData());
					}
				}
			} else if (e.getEventType() == XMLStreamConstants.END_ELEMENT)
			{
				String name = e.asEndElement().getName().getLocalPart();
				if ("ticketauthentication".equals(name)) break;
			}
		}
		return new TicketAuthenticationResponse(_tempstatus, _tempgroupname, _tempuserid, _tempisautoactivation);
	}
	
	public static void writeToXMLStream(TicketAuthenticationResponse model, XMLStreamWriter xmlsw) throws XMLStreamException
	{
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("ticketauthentication");
		// Status is written even when it is 0, since an int has no null state to skip.
		xmlsw.writeStartElement("status"); xmlsw.writeCharacters(APIUtils.toString(model.getStatus())); xmlsw.writeEndElement();
		// Null strings are left out, so reading the document back gives null for them again.
		if (model.getGroupname() != null)
		{
			xmlsw.writeStartElement("groupname"); xmlsw.writeCharacters(APIUtils.toString(model.getGroupname())); xmlsw.writeEndElement();
		}
		if (model.getUserid() != null)
		{
			xmlsw.writeStartElement("userid"); xmlsw.writeCharacters(APIUtils.toString(model.getUserid())); xmlsw.writeEndElement();
		}
		// The flag is always written, so false appears explicitly rather than being implied by
		// absence.
		xmlsw.writeStartElement("isautoactivation"); xmlsw.writeCharacters(APIUtils.toString(model.getIsautoactivation())); xmlsw.writeEndElement();
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}
	
	public static void writeToXMLEvent(TicketAuthenticationResponse model, XMLEventWriter xmlew) throws XMLStreamException
	{
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("ticketauthentication"));
		// Same elements, order and null skipping as writeToXMLStream, built from event objects.
		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
		if (model.getGroupname() != null)
		{
			StaxUtils.writeElementAndContent(xmlew, "groupname", model.getGroupname());
		}
		if (model.getUserid() != null)
		{
			StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
		}
		StaxUtils.writeElementAndContent(xmlew, "isautoactivation", model.getIsautoactivation());
		xmlew.add(StaxUtils.createEndElement("ticketauthentication"));
		xmlew.add(StaxUtils.createEndDocument());
	}
	
	public static class TicketAuthenticationResponseStaxResponse extends  HttpClienletStaxResponse {
		/**
		 * Null until readFromXMLEvent has been called; each call replaces it.
		 */
		TicketAuthenticationResponse rsp;
		
		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			rsp = TicketAuthenticationResponseStaxUtil.readFromXMLEvent(xmler);
		}
		
		public TicketAuthenticationResponse getResponse()
		{
			return rsp;
		}
	}
	
	public static class TicketAuthenticationResponseStaxModel implements StaxResponseModel, StaxEventResponseModel
	{
		private TicketAuthenticationResponse model;
		
		public TicketAuthenticationResponseStaxModel(TicketAuthenticationResponse model)
		{
			this.model = model;
		}
		
		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException
		{
			TicketAuthenticationResponseStaxUtil.writeToXMLStream(this.model, xmlsw);
		}
		
		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException
		{
			TicketAuthenticationResponseStaxUtil.writeToXMLEvent(this.model, xmlew);
		}
	}
}
