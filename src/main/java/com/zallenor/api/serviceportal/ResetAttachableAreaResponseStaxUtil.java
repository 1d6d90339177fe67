/*
 * Converts a ResetAttachableAreaResponse to and from XML shaped as a resetattachablearea element
 * wrapping one status element. readFromXMLEvent pulls events until that wrapper closes. The two
 * writers emit the same shape, one through the cursor API (XMLStreamWriter) and one through the
 * event API (XMLEventWriter). The nested StaxResponse class lets the HTTP client parse a reply
 * into rsp. The StaxModel class wraps an existing response so either writer can write it.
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

public
class ResetAttachableAreaResponseStaxUtil
implements XMLStreamConstants {

	public static
	ResetAttachableAreaResponse readFromXMLEvent(XMLEventReader xmler)
		throws XMLStreamException
	{
		// Stays 0 when no status element is seen, or when its start tag is not followed directly
		// by text.
		int _tempstatus = 0;
		while (xmler.hasNext()) {
			XMLEvent e = (XMLEvent) xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("status".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = (XMLEvent) xmler.nextEvent();
						if (next.isCharacters()) {
							// Integer.parseInt throws NumberFormatException on non-numeric or
							// padded text such as " 3", and that exception leaves this method in
							// place of an XMLStreamException.
							_tempstatus = Integer.parseInt(next.asCharacters().getData());
						}
					}
				}
			} else if (e.getEventType() == END_ELEMENT) {
				// Stops at the wrapper's end tag so that events after it stay unread; if no tag
				// matches, the loop runs to the end of the reader.
				if ("resetattachablearea".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}
		return new ResetAttachableAreaResponse(_tempstatus);
	}

	public static
	void writeToXMLStream(ResetAttachableAreaResponse model,XMLStreamWriter xmlsw)
		throws XMLStreamException
	{
		// Writes the XML declaration first, so each call produces a whole document rather than a
		// fragment to embed.
		xmlsw.writeStartDocument("utf-8","1.0");
		xmlsw.writeStartElement("resetattachablearea");
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}
	public static
	void writeToXMLEvent(ResetAttachableAreaResponse model,XMLEventWriter xmlew)
		throws XMLStreamException
	{
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("resetattachablearea"));
		StaxUtils.writeElementAndContent(xmlew,"status",model.getStatus());
		xmlew.add(StaxUtils.createEndElement("resetattachablearea"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	public static
	class ResetAttachableAreaResponseStaxResponse extends HttpClienletStaxResponse
	{
		/**
		 * Null until readFromXMLEvent has run.
		 */
		ResetAttachableAreaResponse rsp;
		public void readFromXMLEvent(XMLEventReader xmler)
			throws XMLStreamException
		{
			rsp = ResetAttachableAreaResponseStaxUtil.readFromXMLEvent(xmler);
		}
		public ResetAttachableAreaResponse getResponse() { return rsp; }
	}

	public static
	class ResetAttachableAreaResponseStaxModel implements StaxResponseModel,StaxEventResponseModel {
		private ResetAttachableAreaResponse model;
		public ResetAttachableAreaResponseStaxModel(ResetAttachableAreaResponse a_model) { model = a_model; }
		public void writeXMLStream(XMLStreamWriter xmlsw)
			throws XMLStreamException
		{
			ResetAttachableAreaResponseStaxUtil.writeToXMLStream(model,xmlsw);
		}
		public void writeXMLEvent(XMLEventWriter xmlew)
			throws XMLStreamException
		{
			ResetAttachableAreaResponseStaxUtil.writeToXMLEvent(model,xmlew);
		}
	}

}
