/*
 * Converts a GetWebPathResponse to and from a getwebpath XML element with status, url and time
 * children. Reading pulls StAX events until the closing getwebpath tag. Writing has two paths that
 * emit the same element order: one through a cursor XMLStreamWriter and one through an event
 * XMLEventWriter. The two nested classes connect these static methods to the HTTP client, which
 * parses a reply, and to the response model, which writes a reply, so the XML shape is defined in
 * one place.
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

public class GetWebPathResponseStaxUtil implements XMLStreamConstants{

	/**
	 * Start tags are matched by local name only, at any depth, and each value is taken from the
	 * single event right after its start tag. An empty element puts an END_ELEMENT there, which
	 * leaves the default. A repeated element overwrites the earlier value. Unknown elements are
	 * stepped over, but their children are still examined. Reading ends at the getwebpath end tag
	 * or when the events run out.
	 */
	public static GetWebPathResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException{
		int _tempstatus = 0; String _tempurl = null; String _temptime = null; 
		while(xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType()==START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("status".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						// Non-numeric text, such as "ok" or " 200" with a leading space, makes
						// parseInt throw NumberFormatException, which escapes this method. An
						// absent status stays 0.
						_tempstatus = Integer.parseInt(next.asCharacters().getData());
					}
					continue;
				}
				if ("url".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempurl = next.asCharacters().getData();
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
			} else if (e.getEventType()==END_ELEMENT && "getwebpath".equals(e.asEndElement().getName().getLocalPart())) {
				break;
			}
		}
		return new GetWebPathResponse(_tempstatus, _tempurl, _temptime);
	}

	public static void writeToXMLStream(GetWebPathResponse model, XMLStreamWriter xmlsw) throws XMLStreamException{
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("getwebpath");
		
// status is a primitive int, so it is always written, even when it is 0. url and time are left out
// when null, and reading an omitted element back gives null again.
xmlsw.writeStartElement("status");
xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
xmlsw.writeEndElement();
		if(model.getUrl() != null) {
xmlsw.writeStartElement("url");
xmlsw.writeCharacters(APIUtils.toString(model.getUrl()));
xmlsw.writeEndElement();
		}
		if(model.getTime() != null) {
xmlsw.writeStartElement("time");
xmlsw.writeCharacters(APIUtils.toString(model.getTime()));
xmlsw.writeEndElement();
		}

		
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}
	
	public static void writeToXMLEvent(GetWebPathResponse model, XMLEventWriter xmlew) throws XMLStreamException{
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("getwebpath"));
		
		
StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
		if(model.getUrl() != null) {
StaxUtils.writeElementAndContent(xmlew, "url", model.getUrl());
		}
		if(model.getTime() != null) {
StaxUtils.writeElementAndContent(xmlew, "time", model.getTime());
		}

		
		xmlew.add(StaxUtils.createEndElement("getwebpath"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	
	public static class GetWebPathResponseStaxResponse extends HttpClienletStaxResponse {
		/**
		 * rsp stays null until the client calls readFromXMLEvent.
		 */
		GetWebPathResponse rsp;
		@Override
		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			rsp = GetWebPathResponseStaxUtil.readFromXMLEvent(xmler);
		}
		public GetWebPathResponse getResponse() {
			return rsp;
		}	
	}

	public static class GetWebPathResponseStaxModel implements StaxResponseModel,StaxEventResponseModel {
		private GetWebPathResponse model;
		public GetWebPathResponseStaxModel(GetWebPathResponse model) {
			this.model = model;	
		}
		@Override
		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			GetWebPathResponseStaxUtil.writeToXMLStream(model, xmlsw);
		}
		@Override
		public void writeXMLEvent(XMLEventWriter xmlew)throws XMLStreamException {
			GetWebPathResponseStaxUtil.writeToXMLEvent(model, xmlew);
		}
	}
	
}
