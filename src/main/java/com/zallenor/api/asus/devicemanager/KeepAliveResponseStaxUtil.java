/*
 * Converts a KeepAliveResponse to and from a keepalive XML element with a status child and an
 * optional time child. It uses the same keepalive root name as the request, so the reader stops at
 * the same closing tag in both cases. Parsing feeds KeepAliveResponseStaxResponse on the client
 * side. KeepAliveResponseStaxModel wraps a built response for writing through either a cursor
 * writer or an event writer.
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

public class KeepAliveResponseStaxUtil implements XMLStreamConstants{

	/**
	 * Scans events, matching status and time by local name and taking the event right after each
	 * start tag as its text. The loop stops at </keepalive> or at the end of input. An absent or
	 * empty status leaves 0, and non-numeric status text throws NumberFormatException out of this
	 * method.
	 */
	public static KeepAliveResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException{
		int _tempstatus = 0; String _temptime = null; 
		while(xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType()==START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("status".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempstatus = Integer.parseInt(next.asCharacters().getData());
					}
					continue;
				}
				if ("time".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_temptime = next.asCharacters().getData();
					}
					continue;
				}
			} else if (e.getEventType()==END_ELEMENT && "keepalive".equals(e.asEndElement().getName().getLocalPart())) {
				break;
			}
		}
		return new KeepAliveResponse(_tempstatus, _temptime);
	}

	public static void writeToXMLStream(KeepAliveResponse model, XMLStreamWriter xmlsw) throws XMLStreamException{
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("keepalive");
		
// status is always written because an int cannot be null, so a default response serialises as
// <keepalive><status>0</status></keepalive>.
xmlsw.writeStartElement("status");
xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
xmlsw.writeEndElement();
		if(model.getTime() != null) {
xmlsw.writeStartElement("time");
xmlsw.writeCharacters(APIUtils.toString(model.getTime()));
xmlsw.writeEndElement();
		}

		
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}
	
	public static void writeToXMLEvent(KeepAliveResponse model, XMLEventWriter xmlew) throws XMLStreamException{
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("keepalive"));
		
		
StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
		if(model.getTime() != null) {
StaxUtils.writeElementAndContent(xmlew, "time", model.getTime());
		}

		
		xmlew.add(StaxUtils.createEndElement("keepalive"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	
	/**
	 * rsp is null until the client calls readFromXMLEvent, so getResponse only has a value after
	 * parsing.
	 */
	public static class KeepAliveResponseStaxResponse extends HttpClienletStaxResponse {
		KeepAliveResponse rsp;
		@Override
		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			rsp = KeepAliveResponseStaxUtil.readFromXMLEvent(xmler);
		}
		public KeepAliveResponse getResponse() {
			return rsp;
		}	
	}

	public static class KeepAliveResponseStaxModel implements StaxResponseModel,StaxEventResponseModel {
		private KeepAliveResponse model;
		public KeepAliveResponseStaxModel(KeepAliveResponse model) {
			this.model = model;	
		}
		@Override
		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			KeepAliveResponseStaxUtil.writeToXMLStream(model, xmlsw);
		}
		@Override
		public void writeXMLEvent(XMLEventWriter xmlew)throws XMLStreamException {
			KeepAliveResponseStaxUtil.writeToXMLEvent(model, xmlew);
		}
	}
	
}
