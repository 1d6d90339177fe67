/*
 * Reads and writes AddVenderResponse as an addvender element holding one status child, through
 * either a StAX stream writer or an event writer. The root element name is the same addvender that
 * AddVenderRequestStaxUtil uses for the request. The client nested class keeps whatever the reader
 * returns. The server nested class wraps a response for the two writers.
 */
package com.zallenor.api.projectspace;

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

public class AddVenderResponseStaxUtil implements XMLStreamConstants
{

	/**
	 * Reads until the closing addvender tag or the end of input, taking only the first event after
	 * a status start tag. That text must be a plain integer or parseInt throws. Other child
	 * elements are passed over event by event.
	 */
	public static AddVenderResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException
	{
		int _tempstatus = 0;
		while (xmler.hasNext())
		{
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT)
			{
				String name = e.asStartElement().getName().getLocalPart();
				if ("status".equals(name) && xmler.hasNext())
				{
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
					{
						_tempstatus = Integer.parseInt(next.asCharacters().getData());
					}
				}
			} else if (e.getEventType() == END_ELEMENT)
			{
				if ("addvender".equals(e.asEndElement().getName().getLocalPart()))
				{
					break;
				}
			}
		}
		return new AddVenderResponse(_tempstatus);
	}

	public static void writeToXMLStream(AddVenderResponse model, XMLStreamWriter xmlsw) throws XMLStreamException
	{
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("addvender");
		// status is a primitive int, so unlike the nullable request fields it is always written.
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(AddVenderResponse model, XMLEventWriter xmlew) throws XMLStreamException
	{
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("addvender"));
		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
		xmlew.add(StaxUtils.createEndElement("addvender"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	/**
	 * 供Client端使用，讀取Server端回應之XMLStream資料
	 */
	public static class AddVenderResponseStaxResponse extends HttpClienletStaxResponse
	{
		AddVenderResponse rsp;

		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException
		{
			// Named through the outer class so that the static reader is called rather than this
			// instance method of the same signature.
			rsp = AddVenderResponseStaxUtil.readFromXMLEvent(xmler);
		}

		public AddVenderResponse getResponse()
		{
			return rsp;
		}
	}

	/**
	 * 供Server端使用，將回應之bean model轉換為XMLStream資料
	 */
	public static class AddVenderResponseStaxModel implements StaxResponseModel, StaxEventResponseModel
	{
		private AddVenderResponse model;

		public AddVenderResponseStaxModel(AddVenderResponse model)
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

}
