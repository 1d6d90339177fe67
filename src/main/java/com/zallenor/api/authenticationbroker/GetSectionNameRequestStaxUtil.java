/*
 * Reads and writes a GetSectionNameRequest as XML rooted at getsectionname, with one sectionid
 * child per id. readFromXMLEvent builds the request from StAX events, and the two writers emit the
 * same document through a cursor writer or an event writer. GetSectionNameRequestStaxModel parses
 * an incoming request and keeps it for getModel. GetSectionNameRequestStaxRequest wraps an
 * outgoing request for the HTTP client.
 */
package com.zallenor.api.authenticationbroker;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxEventRequest;
import com.zallenor.http.api.client.HttpClienletStaxRequest;
import com.zallenor.utils.xml.StaxUtils;

import java.util.ArrayList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class GetSectionNameRequestStaxUtil  implements XMLStreamConstants {

	/**
	 * Consumes events until the closing getsectionname tag or the end of the stream; sectionid
	 * elements match by local name wherever they sit, and an empty one adds nothing because the
	 * event after its start tag is not characters.
	 */
	public static GetSectionNameRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		ArrayList<String> _tempsectionid = new ArrayList<String>();
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("sectionid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempsectionid.add(next.asCharacters().getData());
					} 
				} 
			} else 
			if (e.getEventType() == END_ELEMENT) {
				String name = e.asEndElement().getName().getLocalPart();
				if ("getsectionname".equals(name)) {
					break;
				}
			}
		}
		// The list passed here is never null, so a request written with a null list reads back
		// with an empty one.
		return new GetSectionNameRequest(_tempsectionid);
	}
	
	public static void writeToXMLStream(GetSectionNameRequest model,XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8","1.0");
		xmlsw.writeStartElement("getsectionname");
		// Ids keep list order; e.g. ["s1","s2"] gives
		// <getsectionname><sectionid>s1</sectionid><sectionid>s2</sectionid></getsectionname>.
		if (model.getSectionid()!=null) {
			for (String value:model.getSectionid()) {
				xmlsw.writeStartElement("sectionid");
				xmlsw.writeCharacters(APIUtils.toString(value));
				xmlsw.writeEndElement();
			}
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}
	
	public static void writeToXMLEvent(GetSectionNameRequest model,XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("getsectionname"));
		if (model.getSectionid()!=null) {
			for (String value:model.getSectionid()) {
				StaxUtils.writeElementAndContent(xmlew,"sectionid",value);
			}
		}
		xmlew.add(StaxUtils.createEndElement("getsectionname"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	public static class GetSectionNameRequestStaxModel implements StaxRequestModel {
		/**
		 * Null until readXMLEvent runs.
		 */
		private GetSectionNameRequest model;
		public GetSectionNameRequest getModel() {
			return this.model;
		}
		@Override
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			model = GetSectionNameRequestStaxUtil.readFromXMLEvent(xmler);
		}
	}

	public static class GetSectionNameRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		GetSectionNameRequest req;

		/**
		 * The request is kept by reference and serialized only inside the send and write calls, so
		 * changes made to it before those calls are what gets sent.
		 */
		public GetSectionNameRequestStaxRequest(GetSectionNameRequest req) {
			this.req = req;
		}

		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			GetSectionNameRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}

		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			GetSectionNameRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
	}
}
