/*
 * Maps an OeolaGetSharecodeResponse to and from a getsharecode XML element with sharecode, status
 * and ifpasswd children, through StAX. The reader builds a response from the events it sees before
 * the root end tag. The two writers produce identical structure, always including status and
 * including the string fields only when they are non-null. The nested classes adapt this to the
 * framework: one stores a parsed response, and one writes a given response.
 */
package com.zallenor.api.filerelay;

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

public class OeolaGetSharecodeResponseStaxUtil implements XMLStreamConstants {
	
	/**
	 * For each known child, the event right after its start tag is used only when it is character
	 * data. An empty or missing sharecode or ifpasswd therefore stays null, and a missing status
	 * stays 0. A non-numeric status makes Integer.parseInt throw NumberFormatException. Repeated
	 * children overwrite earlier values, and unknown ones are skipped.
	 */
	public static OeolaGetSharecodeResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		String _tempsharecode = null;
        int _tempstatus = 0;
        String _tempifpasswd = null;
        
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == XMLEvent.START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("sharecode".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						// The share code is taken verbatim from the first character event after
						// its start tag.
						_tempsharecode = next.asCharacters().getData();
					}
				} else if ("status".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempstatus = Integer.parseInt(next.asCharacters().getData());
					}
				} else if ("ifpasswd".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempifpasswd = next.asCharacters().getData();
					}
				}
			} else if (e.getEventType() == XMLEvent.END_ELEMENT) {
				// This shares its root name with the request document, so a caller must know which
				// direction it is reading.
				if ("getsharecode".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}
		return new OeolaGetSharecodeResponse(_tempsharecode, _tempstatus, _tempifpasswd);
	}

	public static void writeToXMLStream(OeolaGetSharecodeResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
		// Emits the XML declaration, so the writer must not already hold a started document. The
		// order is sharecode, status, ifpasswd.
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("getsharecode");
		// Omitting a null sharecode lets the reader restore null, whereas writing it as empty text
		// would also read back as null.
		if (model.getSharecode() != null) {
			xmlsw.writeStartElement("sharecode");
			xmlsw.writeCharacters(APIUtils.toString(model.getSharecode()));
			xmlsw.writeEndElement();
		}
		//status is required
		xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
		if (model.getIfpasswd() != null) {
			xmlsw.writeStartElement("ifpasswd");
			xmlsw.writeCharacters(APIUtils.toString(model.getIfpasswd()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(OeolaGetSharecodeResponse model, XMLEventWriter xmlew) throws XMLStreamException {
		// Keeps the same order and null checks as writeToXMLStream, so either writer feeds
		// readFromXMLEvent the same values.
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("getsharecode"));
		if (model.getSharecode() != null) {
			StaxUtils.writeElementAndContent(xmlew, "sharecode", model.getSharecode());
		}
		//status is required
		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
		if (model.getIfpasswd() != null) {
			StaxUtils.writeElementAndContent(xmlew, "ifpasswd", model.getIfpasswd());
		}
		xmlew.add(StaxUtils.createEndElement("getsharecode"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	/**
	 * getResponse returns null until readFromXMLEvent has been called on this instance.
	 */
	public static class OeolaGetSharecodeResponseStaxResponse extends HttpClienletStaxResponse {
        
		OeolaGetSharecodeResponse rsp;
        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
	        rsp = OeolaGetSharecodeResponseStaxUtil.readFromXMLEvent(xmler);
        }
        
        public OeolaGetSharecodeResponse getResponse(){
        	return this.rsp;
        }
    }

	/**
	 * Both write methods serialize the response given to the constructor as a full document,
	 * declaration included.
	 */
	public static class OeolaGetSharecodeResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
		private OeolaGetSharecodeResponse model;
		
		public OeolaGetSharecodeResponseStaxModel(OeolaGetSharecodeResponse model) {
			this.model = model;
		}
		
		@Override
		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			OeolaGetSharecodeResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }

		@Override
		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			OeolaGetSharecodeResponseStaxUtil.writeToXMLEvent(model, xmlew);
			
		}
        
    }

}
