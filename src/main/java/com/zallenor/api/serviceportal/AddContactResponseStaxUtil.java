/*
 * Converts an AddContactResponse, which carries one int status, to and from an XML document whose
 * root is addcontact with a single status child. There are two static writers. One writes through
 * an XMLStreamWriter; the other writes the same element names as events through an XMLEventWriter
 * built with StaxUtils. A static reader rebuilds the response from an XMLEventReader. The model
 * class wraps a response so its write callbacks can serialize it, and the response class fills
 * itself by calling the static reader and hands the result out afterwards.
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

public class AddContactResponseStaxUtil implements XMLStreamConstants
{
	public static class AddContactResponseStaxModel implements StaxResponseModel, StaxEventResponseModel
	{
		private AddContactResponse model;
			
		public AddContactResponseStaxModel(AddContactResponse model)
		{
			this.model = model;
		}
		
		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException
		{
			writeToXMLStream(model, xmlsw);
		}

		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException 
		{
			writeToXMLEvent(model, xmlew);
		}
	}

	public static class AddContactResponseStaxResponse extends HttpClienletStaxResponse
	{
		/**
		 * Stays null until readFromXMLEvent has run, so calling getResponse before parsing returns
		 * null.
		 */
		AddContactResponse rsp;

		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException 
		{
			rsp = AddContactResponseStaxUtil.readFromXMLEvent(xmler);
		}

		public AddContactResponse getResponse ()
		{
			return rsp;
		}
	}

	public static AddContactResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException 
	{
		// Status stays 0 when no status element is seen before addcontact closes or the stream
		// ends, so a missing status reads the same as an explicit 0.
		int _tempstatus = 0;
		XMLEvent e;

		while(xmler.hasNext())
		{
			e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT)
			{
				String name = e.asStartElement().getName().getLocalPart(); 
				if ("status".equals(name))
				{
					if(xmler.hasNext())
					{
						// Only the single event right after the status start tag is read. If the
						// element is empty, that event is its end tag, and it is skipped without
						// effect.
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters())
						{
							// Text such as 7 parses to 7. Non-numeric text, or a number with
							// surrounding whitespace, throws NumberFormatException and ends the
							// read.
							_tempstatus = Integer.parseInt(next.asCharacters().getData());
						}
					}
				}
			}
			else if(e.getEventType() == XMLStreamConstants.END_ELEMENT)
			{
				String name = e.asEndElement().getName().getLocalPart(); 
				if("addcontact".equals(name))
				{
					break;
				}
			}
		}
			
		return new AddContactResponse(
				_tempstatus				);
	}

	public static void writeToXMLStream(AddContactResponse model, XMLStreamWriter xmlsw) throws XMLStreamException 
	{
		xmlsw.writeStartDocument("utf-8","1.0");

		xmlsw.writeStartElement("addcontact");

		// Status is a primitive int, so it is written on every call, including when it is 0.
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();
			
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(AddContactResponse model, XMLEventWriter xmlew) throws XMLStreamException 
	{
		xmlew.add(StaxUtils.createStartDocument());

		xmlew.add(StaxUtils.createStartElement("addcontact"));
		
		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
			
		xmlew.add(StaxUtils.createEndElement("addcontact"));					
		xmlew.add(StaxUtils.createEndDocument());
	}
}
