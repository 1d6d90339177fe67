/*
 * Reads and writes UpdateDetail as an updatedetail element with optional cusid and update_status
 * children. Unlike the request and response utilities, neither writer emits a document start or
 * end, so the element goes inside a document the caller has opened and will close. Likewise the
 * reader stops at </updatedetail> and leaves the event reader positioned just after it, so a
 * caller can continue with sibling elements.
 */
package com.zallenor.api.asus.devicemanager;

import com.zallenor.http.api.APIUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class UpdateDetailStaxUtil implements XMLStreamConstants {
	public static UpdateDetail readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {

		String _tempcusid = null;
		String _tempupdate_status = null;
		// Elements are matched by local name anywhere before </updatedetail>. Missing children
		// stay null, and a repeated child keeps the last value.
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("cusid".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempcusid = next.asCharacters().getData();
						}
					}
				} else if ("update_status".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempupdate_status = next.asCharacters().getData();
						}
					}
				}
			} else if (e.getEventType() == END_ELEMENT) {
				String name = e.asEndElement().getName().getLocalPart();
				if ("updatedetail".equals(name)) {
					break;
				}
			}
		}
		return new UpdateDetail(_tempcusid,_tempupdate_status);
	}
	
	public static void writeToXMLStream(UpdateDetail model, XMLStreamWriter xmlsw) throws XMLStreamException {

		xmlsw.writeStartElement("updatedetail");
		// Null fields are omitted, so a detail with both fields null is written as an empty
		// updatedetail element.
		if (model.getCusid() != null) {
			xmlsw.writeStartElement("cusid");
			xmlsw.writeCharacters(APIUtils.toString(model.getCusid()));
			xmlsw.writeEndElement();	
		}
		if (model.getUpdate_status() != null) {
			xmlsw.writeStartElement("update_status");
			xmlsw.writeCharacters(APIUtils.toString(model.getUpdate_status()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
	}

	public static void writeToXMLEvent(UpdateDetail model, XMLEventWriter xmlew) throws XMLStreamException {

		xmlew.add(StaxUtils.createStartElement("updatedetail"));
		if (model.getCusid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "cusid", model.getCusid());
		}
		if (model.getUpdate_status() != null) {
			StaxUtils.writeElementAndContent(xmlew, "update_status", model.getUpdate_status());
		}
		xmlew.add(StaxUtils.createEndElement("updatedetail"));
	}

}
