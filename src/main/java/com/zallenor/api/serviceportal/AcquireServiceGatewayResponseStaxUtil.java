/*
 * Converts AcquireServiceGatewayResponse to and from XML rooted at acquireservicegateway, the same
 * root name the request uses, with a status child and an optional servicegateway child.
 * readFromXMLEvent rebuilds a response from events, and the two writers emit the layout through a
 * stream writer or an event writer. AcquireServiceGatewayResponseStaxResponse stores the parsed
 * reply on the client side, while AcquireServiceGatewayResponseStaxModel wraps a reply so it can
 * be written.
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

public class AcquireServiceGatewayResponseStaxUtil implements XMLStreamConstants {

	/**
	 * Status is parsed with Integer.parseInt from the event right after its start tag. So
	 * "<status>5</status>" gives 5, a missing or self-closing status gives 0, and text such as
	 * "ok" throws NumberFormatException. Servicegateway stays null unless character data directly
	 * follows its start tag.
	 */
	public static AcquireServiceGatewayResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		int _tempstatus = 0;
		String _tempservicegateway = null;
		while(xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == XMLEvent.START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("status".equals(name) && xmler.hasNext()) {
				XMLEvent next = xmler.nextEvent();
				if (next.isCharacters()) {
				_tempstatus = Integer.parseInt(next.asCharacters().getData());
				}
			} else if ("servicegateway".equals(name) && xmler.hasNext()) {
				XMLEvent next = xmler.nextEvent();
				if (next.isCharacters()) {
				_tempservicegateway = next.asCharacters().getData();
				}
				}
			} else {
			if (e.getEventType() == XMLEvent.END_ELEMENT) {
			// Elements after this end tag stay in the reader for the caller; with no end tag, the
			// loop runs to the end of input.
			if ("acquireservicegateway".equals(e.asEndElement().getName().getLocalPart())) {
				break;
 			}}}
		}
        return new AcquireServiceGatewayResponse(_tempstatus, _tempservicegateway);
	}
 
	public static void writeToXMLStream(AcquireServiceGatewayResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("acquireservicegateway");
		
		// Status is an int, so it is always written, unlike servicegateway, which is skipped when
		// null.
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();
		
		if (model.getServicegateway() != null) {
		xmlsw.writeStartElement("servicegateway");
		xmlsw.writeCharacters(APIUtils.toString(model.getServicegateway()));
		xmlsw.writeEndElement();
		}

		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(AcquireServiceGatewayResponse model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("acquireservicegateway"));
		
		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
		
		if (model.getServicegateway() != null) {
			StaxUtils.writeElementAndContent(xmlew, "servicegateway", model.getServicegateway());
		}

		xmlew.add(StaxUtils.createEndElement("acquireservicegateway"));
		xmlew.add(StaxUtils.createEndDocument());
	}
	
	public static class AcquireServiceGatewayResponseStaxResponse extends HttpClienletStaxResponse {
		
		AcquireServiceGatewayResponse rsp;

		/**
		 * getResponse returns null until readFromXMLEvent has filled rsp.
		 */
		public AcquireServiceGatewayResponseStaxResponse() {
		}

		@Override
		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			this.rsp = AcquireServiceGatewayResponseStaxUtil.readFromXMLEvent(xmler);
		}

		public AcquireServiceGatewayResponse getResponse() {
			return rsp;
		}
	}

	public static class AcquireServiceGatewayResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
		
		private AcquireServiceGatewayResponse model;

		public AcquireServiceGatewayResponseStaxModel(AcquireServiceGatewayResponse model) {
			this.model = model;
		}

		@Override
		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			AcquireServiceGatewayResponseStaxUtil.writeToXMLStream(this.model, xmlsw);
		}

		@Override
		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
		  AcquireServiceGatewayResponseStaxUtil.writeToXMLEvent(this.model, xmlew);
		}
	}
}
