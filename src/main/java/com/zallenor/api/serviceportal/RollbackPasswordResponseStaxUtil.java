/*
 * Converts a RollbackPasswordResponse to and from a rollbackpassword element wrapping one status
 * element. readFromXMLEvent steps through events, keeps the text that follows a status start tag
 * and stops when the wrapper closes. writeToXMLStream and writeToXMLEvent write the same structure
 * through the cursor and event APIs. The StaxResponse class stores a parsed client reply in rsp,
 * and the StaxModel class holds a response for either writer.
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
class RollbackPasswordResponseStaxUtil
implements XMLStreamConstants {

	public static
	RollbackPasswordResponse readFromXMLEvent(XMLEventReader xmler)
		throws XMLStreamException
	{
		// The default 0 is returned when the stream ends or the wrapper closes before any status
		// text.
		int _tempstatus = 0;
		while (xmler.hasNext()) {
			XMLEvent e = (XMLEvent) xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("status".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = (XMLEvent) xmler.nextEvent();
						if (next.isCharacters()) {
							// Integer.parseInt rejects surrounding whitespace, so text such as a
							// newline followed by 5 throws NumberFormatException rather than
							// reading 5.
							_tempstatus = Integer.parseInt(next.asCharacters().getData());
						}
					}
				}
			} else if (e.getEventType() == END_ELEMENT) {
				// Without this break the loop would keep consuming events past the end of the
				// response element.
				if ("rollbackpassword".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}
		return new RollbackPasswordResponse(_tempstatus);
	}

	public static
	void writeToXMLStream(RollbackPasswordResponse model,XMLStreamWriter xmlsw)
		throws XMLStreamException
	{
		// The declaration is part of the output, so each call yields one complete document.
		xmlsw.writeStartDocument("utf-8","1.0");
		xmlsw.writeStartElement("rollbackpassword");
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}
	public static
	void writeToXMLEvent(RollbackPasswordResponse model,XMLEventWriter xmlew)
		throws XMLStreamException
	{
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("rollbackpassword"));
		StaxUtils.writeElementAndContent(xmlew,"status",model.getStatus());
		xmlew.add(StaxUtils.createEndElement("rollbackpassword"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	public static
	class RollbackPasswordResponseStaxResponse extends HttpClienletStaxResponse
	{
		RollbackPasswordResponse rsp;
		public void readFromXMLEvent(XMLEventReader xmler)
			throws XMLStreamException
		{
			rsp = RollbackPasswordResponseStaxUtil.readFromXMLEvent(xmler);
		}
		public RollbackPasswordResponse getResponse() { return rsp; }
	}

	public static
	class RollbackPasswordResponseStaxModel implements StaxResponseModel,StaxEventResponseModel {
		private RollbackPasswordResponse model;
		/**
		 * Holds the given response by reference, so changes made to it later appear in what is
		 * written.
		 */
		public RollbackPasswordResponseStaxModel(RollbackPasswordResponse a_model) { model = a_model; }
		public void writeXMLStream(XMLStreamWriter xmlsw)
			throws XMLStreamException
		{
			RollbackPasswordResponseStaxUtil.writeToXMLStream(model,xmlsw);
		}
		public void writeXMLEvent(XMLEventWriter xmlew)
			throws XMLStreamException
		{
			RollbackPasswordResponseStaxUtil.writeToXMLEvent(model,xmlew);
		}
	}

}
