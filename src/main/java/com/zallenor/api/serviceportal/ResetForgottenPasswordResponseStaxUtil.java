/*
 * Converts a ResetForgottenPasswordResponse to and from a resetforgottenpassword element that
 * wraps one status element. The request uses the same wrapper name, so which of the two is meant
 * comes from the caller, not from the XML root. readFromXMLEvent consumes events until that
 * wrapper closes. The two writers emit the same shape through the cursor and event APIs. The
 * StaxResponse class parses a client reply into rsp, and the StaxModel class wraps a ready
 * response for writing.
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
class ResetForgottenPasswordResponseStaxUtil
implements XMLStreamConstants {

	public static
	ResetForgottenPasswordResponse readFromXMLEvent(XMLEventReader xmler)
		throws XMLStreamException
	{
		// Stays 0 when no status text is found; an empty status element therefore reads the same
		// as status 0.
		int _tempstatus = 0;
		while (xmler.hasNext()) {
			XMLEvent e = (XMLEvent) xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("status".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = (XMLEvent) xmler.nextEvent();
						if (next.isCharacters()) {
							// Non-numeric text such as "ok" makes Integer.parseInt throw
							// NumberFormatException out of this method.
							_tempstatus = Integer.parseInt(next.asCharacters().getData());
						}
					}
				}
			} else if (e.getEventType() == END_ELEMENT) {
				// Breaks at the wrapper's close so later events remain for the caller; if nothing
				// matches, the loop drains the reader.
				if ("resetforgottenpassword".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}
		return new ResetForgottenPasswordResponse(_tempstatus);
	}

	public static
	void writeToXMLStream(ResetForgottenPasswordResponse model,XMLStreamWriter xmlsw)
		throws XMLStreamException
	{
		xmlsw.writeStartDocument("utf-8","1.0");
		xmlsw.writeStartElement("resetforgottenpassword");
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}
	public static
	void writeToXMLEvent(ResetForgottenPasswordResponse model,XMLEventWriter xmlew)
		throws XMLStreamException
	{
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("resetforgottenpassword"));
		// Status is always written because an int cannot be absent, so 0 appears as a real value.
		StaxUtils.writeElementAndContent(xmlew,"status",model.getStatus());
		xmlew.add(StaxUtils.createEndElement("resetforgottenpassword"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	public static
	class ResetForgottenPasswordResponseStaxResponse extends HttpClienletStaxResponse
	{
		/**
		 * Stays null until readFromXMLEvent is called.
		 */
		ResetForgottenPasswordResponse rsp;
		public void readFromXMLEvent(XMLEventReader xmler)
			throws XMLStreamException
		{
			rsp = ResetForgottenPasswordResponseStaxUtil.readFromXMLEvent(xmler);
		}
		public ResetForgottenPasswordResponse getResponse() { return rsp; }
	}

	public static
	class ResetForgottenPasswordResponseStaxModel implements StaxResponseModel,StaxEventResponseModel {
		private ResetForgottenPasswordResponse model;
		public ResetForgottenPasswordResponseStaxModel(ResetForgottenPasswordResponse a_model) { model = a_model; }
		public void writeXMLStream(XMLStreamWriter xmlsw)
			throws XMLStreamException
		{
			ResetForgottenPasswordResponseStaxUtil.writeToXMLStream(model,xmlsw);
		}
		public void writeXMLEvent(XMLEventWriter xmlew)
			throws XMLStreamException
		{
			ResetForgottenPasswordResponseStaxUtil.writeToXMLEvent(model,xmlew);
		}
	}

}
