/*
 * Serialises the check-password request as a checkpassword document with an optional suri child,
 * and parses it back. The nested StaxRequest wraps a request object so the HTTP client can write
 * it through either a stream writer or an event writer. The nested StaxModel is created empty and
 * is filled from an incoming reader. Both writers produce the same document, including the XML
 * declaration.
 */
package com.zallenor.api.filerelay;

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

public class OeolaCheckPasswordRequestStaxUtil implements XMLStreamConstants {

	public static class OeolaCheckPasswordRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		OeolaCheckPasswordRequest	req;
		
		public OeolaCheckPasswordRequestStaxRequest(OeolaCheckPasswordRequest req) {
			this.req = req;
		}
		
		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			OeolaCheckPasswordRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}

		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			OeolaCheckPasswordRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
		
	}
	
	/**
	 * getModel returns null until readXMLEvent has been called.
	 */
	public static class OeolaCheckPasswordRequestStaxModel implements StaxRequestModel {
		private OeolaCheckPasswordRequest	model;
		
		public OeolaCheckPasswordRequestStaxModel() {
		}
		
		@Override
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			model = OeolaCheckPasswordRequestStaxUtil.readFromXMLEvent(xmler);
		}
		public OeolaCheckPasswordRequest getModel() {
			return model;
		}
	}
	
	
	/**
	 * Reads until </checkpassword> or the end of the stream, ignoring other elements. If suri is
	 * missing or empty, the result carries a null suri.
	 */
	public static OeolaCheckPasswordRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		
		String _tempsuri  = null;
		while(xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name =  e.asStartElement().getName().getLocalPart();
				// Only the text event directly after <suri> is taken, so <suri>abc</suri> gives
				// abc.
				if ("suri".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempsuri = next.asCharacters().getData();
					}
				} else {
					continue;
				}
			} else if (e.getEventType() == END_ELEMENT) {
				if ("checkpassword".equals(
						e.asEndElement().getName().getLocalPart())) {
					break;
				} else {
					continue;
				}
			}
		}
		
		return new OeolaCheckPasswordRequest(_tempsuri );
	}
	
	public static void writeToXMLStream(OeolaCheckPasswordRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
		// Declares utf-8 encoding and version 1.0 before the root, so this call produces a whole
		// document rather than a fragment.
		xmlsw.writeStartDocument("utf-8","1.0");
		xmlsw.writeStartElement("checkpassword");
		
		// A null suri omits the element entirely, which matches the reader's null for an absent
		// value.
		if (model.getSuri()!=null) {
			xmlsw.writeStartElement("suri");
			xmlsw.writeCharacters(APIUtils.toString(model.getSuri()));
			xmlsw.writeEndElement();
		}
		
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}
	public static void writeToXMLEvent(OeolaCheckPasswordRequest model,  XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("checkpassword"));
		
		if (model.getSuri()!= null) {
			StaxUtils.writeElementAndContent(xmlew, "suri", model.getSuri());
		}
		
		xmlew.add(StaxUtils.createEndElement("checkpassword"));
		xmlew.add(StaxUtils.createEndDocument());
	}

}
