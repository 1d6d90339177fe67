/*
 * Converts AcquireServiceGatewayRequest to and from XML rooted at acquireservicegateway, with
 * optional areaid and brand children. On the client side, AcquireServiceGatewayRequestStaxRequest
 * wraps a request and hands it to writeToXMLStream or writeToXMLEvent. On the receiving side,
 * AcquireServiceGatewayRequestStaxModel calls readFromXMLEvent from readXMLEvent and keeps the
 * result for getModel. Both writers skip null fields and the reader leaves absent fields null, so
 * nulls survive a round trip.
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

public class AcquireServiceGatewayRequestStaxUtil implements XMLStreamConstants {

	/**
	 * Scans events until the acquireservicegateway end tag or the end of input. For each matching
	 * start tag it takes only the single event that follows it. A repeated areaid or brand
	 * overwrites the earlier value, and a self-closing element such as "<brand/>" leaves the field
	 * null.
	 */
	public static AcquireServiceGatewayRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		String _tempareaid = null;
		String _tempbrand = null;
		while(xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == XMLEvent.START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("areaid".equals(name) && xmler.hasNext()) {
				XMLEvent next = xmler.nextEvent();
				if (next.isCharacters()) {
				_tempareaid = next.asCharacters().getData();
				}
			} else if ("brand".equals(name) && xmler.hasNext()) {
				XMLEvent next = xmler.nextEvent();
				if (next.isCharacters()) {
				_tempbrand = next.asCharacters().getData();
				}
				}
			} else {
			if (e.getEventType() == XMLEvent.END_ELEMENT) {
			if ("acquireservicegateway".equals(e.asEndElement().getName().getLocalPart())) {
				break;
 			}}}
		}
        return new AcquireServiceGatewayRequest(_tempareaid, _tempbrand);
	}
 
	public static void writeToXMLStream(AcquireServiceGatewayRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("acquireservicegateway");
		
		if (model.getAreaid() != null) {
		xmlsw.writeStartElement("areaid");
		xmlsw.writeCharacters(APIUtils.toString(model.getAreaid()));
		xmlsw.writeEndElement();
		}
		
		if (model.getBrand() != null) {
		xmlsw.writeStartElement("brand");
		xmlsw.writeCharacters(APIUtils.toString(model.getBrand()));
		xmlsw.writeEndElement();
		}

		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(AcquireServiceGatewayRequest model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("acquireservicegateway"));
		
		if (model.getAreaid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "areaid", model.getAreaid());
		}
		
		if (model.getBrand() != null) {
			StaxUtils.writeElementAndContent(xmlew, "brand", model.getBrand());
		}

		xmlew.add(StaxUtils.createEndElement("acquireservicegateway"));
		xmlew.add(StaxUtils.createEndDocument());
	}
	
	/**
	 * Holds the request given at construction. Both send methods write the same layout, one
	 * through a stream writer and one through an event writer.
	 */
	public static class AcquireServiceGatewayRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		
		AcquireServiceGatewayRequest req;

		public AcquireServiceGatewayRequestStaxRequest(AcquireServiceGatewayRequest req) {
			this.req = req;
		}

		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			AcquireServiceGatewayRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}

		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
		  AcquireServiceGatewayRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
	}

	public static class AcquireServiceGatewayRequestStaxModel implements StaxRequestModel {
		
		private AcquireServiceGatewayRequest model;

		/**
		 * The model stays null until readXMLEvent has run, so getModel must be called after it.
		 */
		public AcquireServiceGatewayRequestStaxModel() {
		}

		@Override
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			model = AcquireServiceGatewayRequestStaxUtil.readFromXMLEvent(xmler);
		}

		public AcquireServiceGatewayRequest getModel() {
			return model;
		}
	}
}
