/*
 * Converts UnRegisterResponse objects to and from XML rooted at unregister, the same root name the
 * request uses, with a status child and an optional time child. readFromXMLEvent builds the
 * response from an event stream, and the two write methods emit the same layout through a stream
 * or an event writer. The nested response class stores what readFromXMLEvent returns. The nested
 * model class implements both writer interfaces by forwarding to the write methods here.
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

public class UnRegisterResponseStaxUtil implements XMLStreamConstants {
	public static UnRegisterResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {

		// Status starts at 0, so a missing status element and an explicit 0 give the same result.
		int _tempstatus = 0;
		String _temptime = null;
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("status".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							// The text must be a plain decimal integer. "3" gives 3, but "ok" or "
							// 3" with a leading space makes Integer.parseInt throw
							// NumberFormatException, which escapes this method.
							_tempstatus = Integer.parseInt(next.asCharacters().getData());
						}
					}
				} else if ("time".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_temptime = next.asCharacters().getData();
						}
					}
				}
			} else if (e.getEventType() == END_ELEMENT) {
				String name = e.asEndElement().getName().getLocalPart();
				if ("unregister".equals(name)) {
					break;
				}
			}
		}
		return new UnRegisterResponse(_tempstatus, _temptime);
	}
	
	public static void writeToXMLStream(UnRegisterResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {

		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("unregister");
		// Status is written every time because an int cannot be null; only time is optional.
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(Integer.valueOf(model.getStatus())));
		xmlsw.writeEndElement();	
		if (model.getTime() != null) {
			xmlsw.writeStartElement("time");
			xmlsw.writeCharacters(APIUtils.toString(model.getTime()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(UnRegisterResponse model, XMLEventWriter xmlew) throws XMLStreamException {

		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("unregister"));
		StaxUtils.writeElementAndContent(xmlew, "status", Integer.valueOf(model.getStatus()));
		if (model.getTime() != null) {
			StaxUtils.writeElementAndContent(xmlew, "time", model.getTime());
		}
		xmlew.add(StaxUtils.createEndElement("unregister"));
		xmlew.add(StaxUtils.createEndDocument());
	}
	
	public static class UnRegisterResponseStaxResponse extends HttpClienletStaxResponse {
		UnRegisterResponse rsp;
		
		@Override
		public void readFromXMLEvent(XMLEventReader xmler)
				throws XMLStreamException {
			// rsp stays null until this method is called, so getResponse before then returns null.
			rsp=UnRegisterResponseStaxUtil.readFromXMLEvent(xmler);
			
		}
		
		public UnRegisterResponse getResponse() {
			return rsp;
		}
	}
	
	
	public static class UnRegisterResponseStaxModel implements StaxResponseModel,StaxEventResponseModel{
		private UnRegisterResponse model;
		
		public UnRegisterResponseStaxModel(UnRegisterResponse model) {
			this.model=model;
		}
		@Override
		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			UnRegisterResponseStaxUtil.writeToXMLStream(model, xmlsw);
		}
		
		@Override
		public void writeXMLEvent(XMLEventWriter xmlew)
				throws XMLStreamException {
			UnRegisterResponseStaxUtil.writeToXMLEvent(model, xmlew);
		}
	}
	
}
