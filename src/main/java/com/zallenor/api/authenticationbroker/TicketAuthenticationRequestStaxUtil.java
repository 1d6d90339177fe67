/*
 * Converts a ticket authentication request between its object form and a ticketauthentication XML
 * document with optional ticket and userid children. writeToXMLStream and writeToXMLEvent produce
 * the same element layout, through an XMLStreamWriter and an XMLEventWriter respectively.
 * readFromXMLEvent rebuilds the request from an XMLEventReader. The nested request class hands a
 * stored request to those writers for sending. The nested model class runs the reader and keeps
 * the result for later retrieval.
 */
package com.zallenor.api.authenticationbroker;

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

public class TicketAuthenticationRequestStaxUtil implements XMLStreamConstants
{
	/**
	 * Scans events until the closing ticketauthentication tag or the end of input. Children are
	 * matched by local name only, and unknown ones are skipped. For each known child, only the one
	 * event directly after its start tag is used as the value. So <ticket>abc</ticket> yields abc,
	 * while <ticket/> or a missing ticket leaves the field null. If a child appears twice, the
	 * later value overwrites the earlier one.
	 */
	public static TicketAuthenticationRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException
	{
		String _tempticket = null;
		String _tempuserid = null;
		while (xmler.hasNext())
		{
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == XMLStreamConstants.START_ELEMENT)
			{
				String name = e.asStartElement().getName().getLocalPart();
				if ("ticket".equals(name))
				{
					if (xmler.hasNext())
					{
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) _tempticket = next.asCharacters().getData();
					}
				} else if ("userid".equals(name))
				{
					if (xmler.hasNext())
					{
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) _tempuserid = next.asCharacters().getData();
					}
				}
			} else if (e.getEventType() == XMLStreamConstants.END_ELEMENT)
			{
				String name = e.asEndElement().getName().getLocalPart();
				if ("ticketauthentication".equals(name)) break;
			}
		}
		return new TicketAuthenticationRequest(_tempticket, _tempuserid);
	}
	
	public static void writeToXMLStream(TicketAuthenticationRequest model, XMLStreamWriter xmlsw) throws XMLStreamException
	{
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("ticketauthentication");
		// A null ticket or userid is left out rather than written empty, so reading the output
		// back gives null for that field again.
		if (model.getTicket() != null)
		{
			xmlsw.writeStartElement("ticket"); xmlsw.writeCharacters(APIUtils.toString(model.getTicket())); xmlsw.writeEndElement();
		}
		if (model.getUserid() != null)
		{
			xmlsw.writeStartElement("userid"); xmlsw.writeCharacters(APIUtils.toString(model.getUserid())); xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}
	
	/**
	 * Emits the same root, children and order as writeToXMLStream, with the same null skipping,
	 * through the event API instead.
	 */
	public static void writeToXMLEvent(TicketAuthenticationRequest model, XMLEventWriter xmlew) throws XMLStreamException
	{
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("ticketauthentication"));
		if (model.getTicket() != null)
		{
			StaxUtils.writeElementAndContent(xmlew, "ticket", model.getTicket());
		}
		if (model.getUserid() != null)
		{
			StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
		}
		xmlew.add(StaxUtils.createEndElement("ticketauthentication"));
		xmlew.add(StaxUtils.createEndDocument());
	}
	
	public static class TicketAuthenticationRequestStaxRequest extends  HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		/**
		 * Request to serialize; it is read again on every call to either writer method, so changes
		 * made after construction are sent.
		 */
		TicketAuthenticationRequest req;
		
		public TicketAuthenticationRequestStaxRequest(TicketAuthenticationRequest req)
		{
			this.req = req;
		}
		
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			TicketAuthenticationRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}
		
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			TicketAuthenticationRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
	}
	
	public static class TicketAuthenticationRequestStaxModel implements StaxRequestModel
	{
		/**
		 * Stays null until readXMLEvent has been called, and is replaced on each later call.
		 */
		private TicketAuthenticationRequest model;
		
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException
		{
			model = TicketAuthenticationRequestStaxUtil.readFromXMLEvent(xmler);
		}
		
		public TicketAuthenticationRequest getModel()
		{
			return model;
		}
	}
}
