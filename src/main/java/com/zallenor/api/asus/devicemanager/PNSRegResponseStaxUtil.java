/*
 * Converts PNSRegResponse to and from a pns_reg XML document through StAX. Status is always
 * written, because an int cannot be null, while time is written only when set. The nested model
 * class wraps a response for writing through either writer API. The nested response class fills a
 * response from a reader.
 */
package com.zallenor.api.asus.devicemanager;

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

public class PNSRegResponseStaxUtil implements XMLStreamConstants {
	/**
	 * Reads until the pns_reg end tag or the end of input. A missing status stays 0 and a missing
	 * time stays null.
	 */
	public static PNSRegResponse readFromXMLEvent(final XMLEventReader xmler) throws XMLStreamException {
		int _tempstatus = 0;
		String _temptime = null;
		while (xmler.hasNext()) {
			final XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				final String name = e.asStartElement().getName().getLocalPart();
				if ("status".equals(name)) {
					if (xmler.hasNext()) {
						final XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							// Text 200 gives status 200. Non-numeric or blank text makes
							// Integer.parseInt throw NumberFormatException, which is unchecked and
							// leaves this method as is rather than as an XMLStreamException.
							_tempstatus = Integer.parseInt(next.asCharacters().getData());
						}
					}
				}
				else if ("time".equals(name)) {
					if (xmler.hasNext()) {
						final XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_temptime = next.asCharacters().getData();
						}
					}
				}
			}
			else if (e.getEventType() == END_ELEMENT && "pns_reg".equals(e.asEndElement().getName().getLocalPart())) {
				break;
			}
		}
		return new PNSRegResponse(_tempstatus, _temptime);
	}

	public static void writeToXMLStream(final PNSRegResponse model, final XMLStreamWriter xmlsw)
	      throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("pns_reg");
		// Written unconditionally, so even a default response carries a status element.
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();
		// Time is left out when null, so reading the output back yields null again.
		if (model.getTime() != null) {
			xmlsw.writeStartElement("time");
			xmlsw.writeCharacters(APIUtils.toString(model.getTime()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(final PNSRegResponse model, final XMLEventWriter xmlew)
	      throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("pns_reg"));
		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
		if (model.getTime() != null) {
			StaxUtils.writeElementAndContent(xmlew, "time", model.getTime());
		}
		xmlew.add(StaxUtils.createEndElement("pns_reg"));
		xmlew.add(StaxUtils.createEndDocument());
	}
	public static class PNSRegResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
		/**
		 * Set once by the constructor and only read by the two write methods.
		 */
		private PNSRegResponse model;
		
		public PNSRegResponseStaxModel(PNSRegResponse model) {
			this.model = model;
		}
		
		@Override
		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			PNSRegResponseStaxUtil.writeToXMLStream(this.model, xmlsw);
		}
		
		@Override
		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			PNSRegResponseStaxUtil.writeToXMLEvent(this.model, xmlew);
		}
	}
	
	public static class PNSRegResponseStaxResponse extends HttpClienletStaxResponse {
		/**
		 * Null until readFromXMLEvent runs, and getResponse returns it as is.
		 */
		PNSRegResponse rsp;
		@Override
		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			this.rsp = PNSRegResponseStaxUtil.readFromXMLEvent(xmler);
		}
		
		public PNSRegResponse getResponse() {
			return this.rsp;
		}
	}
}
