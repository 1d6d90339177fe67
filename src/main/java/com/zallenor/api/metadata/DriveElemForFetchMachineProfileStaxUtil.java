/*
 * Converts a DriveElemForFetchMachineProfile to and from a "drive" XML element with optional "id"
 * and "prefix" children, using StAX. Reading takes events from the caller's reader until the
 * closing "drive" tag, so the reader ends just past that element. Writing emits the element
 * through either a stream writer or an event writer, and neither one is flushed or closed here.
 */
package com.zallenor.api.metadata;

import com.zallenor.http.api.APIUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.XMLEvent;

public class DriveElemForFetchMachineProfileStaxUtil implements XMLStreamConstants {

	/**
	 * Each recognised start tag takes its value only from the very next event, and only when that
	 * event is character data, so an empty <id/> leaves the field null. Tags with other names are
	 * passed over, but their children are still scanned, so any nested "id" or "prefix" before the
	 * closing "drive" is also picked up. If the reader runs out without a closing "drive", the
	 * values gathered so far are still returned.
	 */
	public static DriveElemForFetchMachineProfile readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		String _tempid = null;
		String _tempprefix = null;

		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();

			if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("id".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempid = next.asCharacters().getData();
						}
					}

				} else if ("prefix".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempprefix = next.asCharacters().getData();
						}
					}

				}

			} else if (e.getEventType() == XMLStreamConstants.END_ELEMENT) {
				EndElement ee = e.asEndElement();
				if ("drive".equals(ee.getName().getLocalPart())) {
					break;
				}
			}
		}
		return new DriveElemForFetchMachineProfile(_tempid, _tempprefix);

	}

	/**
	 * A null field is left out rather than written as an empty element, so reading the output back
	 * gives null for it again.
	 */
	public static void writeToXMLStream(DriveElemForFetchMachineProfile model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartElement("drive");
		if (model.getId() != null) {
			xmlsw.writeStartElement("id");
			xmlsw.writeCharacters(APIUtils.toString(model.getId()));
			xmlsw.writeEndElement();
		}
		if (model.getPrefix() != null) {
			xmlsw.writeStartElement("prefix");
			xmlsw.writeCharacters(APIUtils.toString(model.getPrefix()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
	}

	/**
	 * Writes the same layout as writeToXMLStream, using events, with no flush, so the caller must
	 * flush the writer.
	 */
	public static void writeToXMLEvent(DriveElemForFetchMachineProfile model, XMLEventWriter xmlew) throws XMLStreamException {

		xmlew.add(StaxUtils.createStartElement("drive"));
		if (model.getId() != null) {
			StaxUtils.writeElementAndContent(xmlew, "id", model.getId());
		}
		if (model.getPrefix() != null) {
			StaxUtils.writeElementAndContent(xmlew, "prefix", model.getPrefix());
		}

		xmlew.add(StaxUtils.createEndElement("drive"));
	}

}
