/*
 * Converts a KeepAliveRequest to and from a keepalive XML element with optional cusid, deviceid
 * and deviceticket children. The static reader consumes StAX events up to the closing keepalive
 * tag. The two writers produce the same element order, one through a cursor XMLStreamWriter and
 * one through an event XMLEventWriter. KeepAliveRequestStaxRequest hands a built request to the
 * HTTP client for sending, while KeepAliveRequestStaxModel fills itself from incoming XML on the
 * receiving side.
 */
package com.zallenor.api.asus.devicemanager;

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

public class KeepAliveRequestStaxUtil implements XMLStreamConstants{

	/**
	 * Tags are matched by local name alone, anywhere below the start point. Each value is the
	 * single event right after the start tag, so <cusid/> leaves null. A later duplicate replaces
	 * an earlier value. The loop ends at </keepalive> or when the reader runs dry, returning
	 * whatever was collected.
	 */
	public static KeepAliveRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException{
		String _tempcusid = null; String _tempdeviceid = null; String _tempdeviceticket = null; 
		while(xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType()==START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("cusid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempcusid = next.asCharacters().getData();
					}
					continue;
				}
				if ("deviceid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempdeviceid = next.asCharacters().getData();
					}
					continue;
				}
				if ("deviceticket".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempdeviceticket = next.asCharacters().getData();
					}
					continue;
				}
			} else if (e.getEventType()==END_ELEMENT && "keepalive".equals(e.asEndElement().getName().getLocalPart())) {
				break;
			}
		}
		return new KeepAliveRequest(_tempcusid, _tempdeviceid, _tempdeviceticket);
	}

	public static void writeToXMLStream(KeepAliveRequest model, XMLStreamWriter xmlsw) throws XMLStreamException{
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("keepalive");
		
		// Each field is written only when non-null. A request with only deviceid set serialises as
		// <keepalive><deviceid>...</deviceid></keepalive>, and reading that back restores null for
		// the other two.
		if(model.getCusid() != null) {
xmlsw.writeStartElement("cusid");
xmlsw.writeCharacters(APIUtils.toString(model.getCusid()));
xmlsw.writeEndElement();
		}
		if(model.getDeviceid() != null) {
xmlsw.writeStartElement("deviceid");
xmlsw.writeCharacters(APIUtils.toString(model.getDeviceid()));
xmlsw.writeEndElement();
		}
		if(model.getDeviceticket() != null) {
xmlsw.writeStartElement("deviceticket");
xmlsw.writeCharacters(APIUtils.toString(model.getDeviceticket()));
xmlsw.writeEndElement();
		}

		
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}
	
	public static void writeToXMLEvent(KeepAliveRequest model, XMLEventWriter xmlew) throws XMLStreamException{
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("keepalive"));
		
		
		if(model.getCusid() != null) {
StaxUtils.writeElementAndContent(xmlew, "cusid", model.getCusid());
		}
		if(model.getDeviceid() != null) {
StaxUtils.writeElementAndContent(xmlew, "deviceid", model.getDeviceid());
		}
		if(model.getDeviceticket() != null) {
StaxUtils.writeElementAndContent(xmlew, "deviceticket", model.getDeviceticket());
		}

		
		xmlew.add(StaxUtils.createEndElement("keepalive"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	
	/**
	 * Holds the request given at construction. Both sending paths serialise that same object at
	 * call time, so setters applied after construction still show up in the output.
	 */
	public static class KeepAliveRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		KeepAliveRequest req;
		public KeepAliveRequestStaxRequest(KeepAliveRequest req) {
			this.req = req;
		}
		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			KeepAliveRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}
		@Override
		public void writeToXMLEvent(XMLEventWriter out) throws XMLStreamException {
			KeepAliveRequestStaxUtil.writeToXMLEvent(req, out);
		}
	}

	/**
	 * model is null until readXMLEvent has run, so getModel returns null before that.
	 */
	public static class KeepAliveRequestStaxModel implements StaxRequestModel {
		private KeepAliveRequest model;
		@Override
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException  {
			this.model = KeepAliveRequestStaxUtil.readFromXMLEvent(xmler);
		}
		public KeepAliveRequest getModel() {
			return model;
		}
	}
		

}
