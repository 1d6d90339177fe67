/*
 * Maps a RollbackPasswordRequest to and from a rollbackpassword element wrapping an account
 * element, which is written only when the value is non-null. readFromXMLEvent reads events until
 * the wrapper closes and parses the account text as a long. The two writers produce the same XML
 * through the cursor and event APIs. The StaxRequest class hands a request to the HTTP client for
 * sending, and the StaxModel class builds one from an incoming event stream.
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

public
class RollbackPasswordRequestStaxUtil
implements XMLStreamConstants {

	public static
	RollbackPasswordRequest readFromXMLEvent(XMLEventReader xmler)
		throws XMLStreamException
	{
		// Remains null when no account element with text is seen, so an empty rollbackpassword
		// element yields a request whose account is null.
		Long _tempaccount = null;
		while (xmler.hasNext()) {
			XMLEvent e = (XMLEvent) xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("account".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = (XMLEvent) xmler.nextEvent();
						if (next.isCharacters()) {
							// Long.parseLong throws NumberFormatException on text such as "12a" or
							// on a value beyond Long.MAX_VALUE, which ends the read.
							_tempaccount = Long.parseLong(next.asCharacters().getData());
						}
					}
				}
			} else if (e.getEventType() == END_ELEMENT) {
				// The response XML uses the same wrapper name, so the two are told apart only by
				// which reader the caller picks.
				if ("rollbackpassword".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}
		return new RollbackPasswordRequest(_tempaccount);
	}

	public static
	void writeToXMLStream(RollbackPasswordRequest model,XMLStreamWriter xmlsw)
		throws XMLStreamException
	{
		xmlsw.writeStartDocument("utf-8","1.0");
		xmlsw.writeStartElement("rollbackpassword");
		// Skipping null keeps reader and writer in step: a null account is written as no element
		// and read back as null.
		if (model.getAccount() != null) {
			xmlsw.writeStartElement("account");
			xmlsw.writeCharacters(APIUtils.toString(model.getAccount()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}
	public static
	void writeToXMLEvent(RollbackPasswordRequest model,XMLEventWriter xmlew)
		throws XMLStreamException
	{
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("rollbackpassword"));
		if (model.getAccount() != null) {
			StaxUtils.writeElementAndContent(xmlew,"account",model.getAccount());
		}
		xmlew.add(StaxUtils.createEndElement("rollbackpassword"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	public static
	class RollbackPasswordRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		RollbackPasswordRequest req;
		public RollbackPasswordRequestStaxRequest(RollbackPasswordRequest req) { this.req = req; }
		public void sendToXMLStream(XMLStreamWriter xmlsw)
			throws XMLStreamException
		{
			RollbackPasswordRequestStaxUtil.writeToXMLStream(req,xmlsw);
		}
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException
		{
			RollbackPasswordRequestStaxUtil.writeToXMLEvent(req,xmlew);
		}
	}

	public static
	class RollbackPasswordRequestStaxModel implements StaxRequestModel {
		private RollbackPasswordRequest model;
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException
		{
			model = RollbackPasswordRequestStaxUtil.readFromXMLEvent(xmler);
		}
		public RollbackPasswordRequest getModel() { return model; }
	}

}
