/*
 * Converts an OS value to and from an os element with optional name and ver children. Neither
 * writer emits a document start or end, so the element is written inside whatever document the
 * caller has open. The reader stops at the closing os tag.
 */
package com.zallenor.api.serviceportal;

import com.zallenor.http.api.APIUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.Characters;
import javax.xml.stream.events.XMLEvent;

public class OSStaxUtil implements XMLStreamConstants {

	/**
	 * Starts from the same defaults as OS's no-argument constructor, so a missing or empty name or
	 * ver element yields that default instead of null. The writers skip null fields, so an OS with
	 * a null name reads back with the default name.
	 */
	public static OS readFromXMLEvent(XMLEventReader xmler)
			throws XMLStreamException {
		String name = "Java";
		String ver = "1.6";

		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String subname = e.asStartElement().getName().getLocalPart();

				if ("name".equals(subname) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						Characters event = next.asCharacters();
						name = event.getData();
					}
				}

				else if ("ver".equals(subname) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						Characters event = next.asCharacters();
						ver = event.getData();
					}
				}

			} else if (e.getEventType() == END_ELEMENT) {
				String subname = e.asEndElement().getName().getLocalPart();

				if ("os".equals(subname)) {
					break;
				}
			}
		}
		OS rslt = new OS(name, ver);
		return rslt;
	}

	/**
	 * The caller must already have a document or element open. This writes only the os element and
	 * its children, and omits any null field.
	 */
	public static void writeToXMLStream(OS model, XMLStreamWriter xmlsw)
			throws XMLStreamException {
		xmlsw.writeStartElement("os");
		if (model.getName() != null) {
			xmlsw.writeStartElement("name");
			xmlsw.writeCharacters(APIUtils.toString(model.getName()));
			xmlsw.writeEndElement();
		}
		if (model.getVer() != null) {
			xmlsw.writeStartElement("ver");
			xmlsw.writeCharacters(APIUtils.toString(model.getVer()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
	}

	/**
	 * Event-writer counterpart of writeToXMLStream, with the same element order and the same null
	 * skipping.
	 */
	public static void writeToXMLEvent(OS model, XMLEventWriter xmlew)
			throws XMLStreamException {
		xmlew.add(StaxUtils.createStartElement("os"));
		if (model.getName() != null) {
			StaxUtils.writeElementAndContent(xmlew, "name", model.getName());
		}
		if (model.getVer() != null) {
			StaxUtils.writeElementAndContent(xmlew, "ver", model.getVer());
		}
		xmlew.add(StaxUtils.createEndElement("os"));
	}
}
