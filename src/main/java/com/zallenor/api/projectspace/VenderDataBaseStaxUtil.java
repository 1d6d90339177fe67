/*
 * Reads and writes a VenderDataBase as a venderdata element with id and privilege children. The
 * event reader starts after the opening tag, and the two writers produce the same element shape.
 */
package com.zallenor.api.projectspace;

import com.zallenor.http.api.APIUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

/**
 * Converts VenderDataBase to and from a "venderdata" element. It writes no document declaration, so it can sit
 * inside a larger document.
 */
public class VenderDataBaseStaxUtil implements XMLStreamConstants {

	/**
	 * Reads until the closing venderdata tag; fields whose element is missing keep their defaults.
	 */
	public static VenderDataBase readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		// An absent id stays null and an absent privilege stays 0 in the returned object.
		String _tempid = null;
		int _tempprivilege = 0;
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				// Each match consumes the next event as the value; when that event is not
				// character data, such as the end tag of an empty <id/>, the field keeps its
				// default.
				if ("id".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempid = next.asCharacters().getData();
					}
				} else if ("privilege".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						// Non-numeric text makes Integer.parseInt throw NumberFormatException out
						// of this method.
						_tempprivilege = Integer.parseInt(next.asCharacters().getData());
					}
				}
			} else if (e.getEventType() == END_ELEMENT) {
				// End tags of nested elements are skipped; only the venderdata end tag ends the
				// read, leaving the reader just past it.
				if ("venderdata".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}
		return new VenderDataBase(_tempid, _tempprivilege);
	}

	public static void writeToXMLStream(VenderDataBase model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartElement("venderdata");
		// A null id means no id element, but privilege always appears, e.g. id null with privilege
		// 2 gives <venderdata><privilege>2</privilege></venderdata>.
		if (model.getId() != null) {
			xmlsw.writeStartElement("id");
			xmlsw.writeCharacters(APIUtils.toString(model.getId()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeStartElement("privilege");
		xmlsw.writeCharacters(APIUtils.toString(model.getPrivilege()));
		xmlsw.writeEndElement();
		xmlsw.writeEndElement();
	}

	public static void writeToXMLEvent(VenderDataBase model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartElement("venderdata"));
		if (model.getId() != null) {
			StaxUtils.writeElementAndContent(xmlew, "id", model.getId());
		}
		StaxUtils.writeElementAndContent(xmlew, "privilege", model.getPrivilege());
		xmlew.add(StaxUtils.createEndElement("venderdata"));
	}
}
