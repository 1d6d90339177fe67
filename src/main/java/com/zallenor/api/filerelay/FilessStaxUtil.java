/*
 * Converts a Filess to and from a "files" element that holds repeated "id" children. Unlike the
 * trunk utilities, neither writer emits a document start or end, so the output is a fragment meant
 * to be nested inside a larger document. The reader always returns a non-null list, so a Filess
 * with a null list written out comes back with an empty list.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.utils.xml.StaxUtils;

import java.util.ArrayList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class FilessStaxUtil implements XMLStreamConstants {

	public static Filess readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		// Starts with an empty list, so a files element with no ids yields an empty list rather
		// than null.
		ArrayList<String> _tempid = new ArrayList<String>();
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("id".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					// Ids are appended in document order, and duplicates are kept. An empty <id/>
					// produces no text event and is dropped, so the count can shrink on a round
					// trip.
					if (next.isCharacters())
						_tempid.add(next.asCharacters().getData());
				}
			} else if (e.getEventType() == END_ELEMENT) {
				if ("files".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}
		return new Filess(_tempid);
	}

	public static void writeToXMLStream(Filess model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartElement("files");
		// A null list writes an empty <files></files>, which reads back as an empty list.
		if (model.getId() != null)
		for (String value : model.getId()) {
			xmlsw.writeStartElement("id");
			xmlsw.writeCharacters(APIUtils.toString(value));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
	}

	public static void writeToXMLEvent(Filess model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartElement("files"));
		if (model.getId() != null)
		for (String value : model.getId()) {
			StaxUtils.writeElementAndContent(xmlew, "id", value);
		}
		xmlew.add(StaxUtils.createEndElement("files"));
	}
}
