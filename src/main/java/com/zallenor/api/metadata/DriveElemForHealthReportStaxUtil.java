/*
 * Converts a DriveElemForHealthReport to and from a "drive" element with optional "id", "space"
 * and "status" children, using StAX. readFromXMLEvent consumes the caller's event reader up to the
 * closing "drive". The two writers produce the same layout through a stream writer or an event
 * writer, without flushing, so they can be embedded inside a larger document that the caller
 * finishes.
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

public class DriveElemForHealthReportStaxUtil implements XMLStreamConstants {

	/**
	 * A recognised tag is filled only when the next event is character data, so an empty <status/>
	 * stays null. Tags with other names are passed over, but their children are still scanned.
	 * Input such as <drive><id>d1</id><status>ok</status></drive> gives id "d1", space null and
	 * status "ok".
	 */
	public static DriveElemForHealthReport readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		String _tempid = null;
		String _tempspace = null;
		String _tempstatus = null;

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

				} else if ("space".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempspace = next.asCharacters().getData();
						}
					}

				} else if ("status".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempstatus = next.asCharacters().getData();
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
		return new DriveElemForHealthReport(_tempid, _tempspace, _tempstatus);

	}

	/**
	 * A null field is omitted rather than written empty, so it reads back as null; the outer
	 * "drive" element is always written, even when all three fields are null.
	 */
	public static void writeToXMLStream(DriveElemForHealthReport model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartElement("drive");
		if (model.getId() != null) {
			xmlsw.writeStartElement("id");
			xmlsw.writeCharacters(APIUtils.toString(model.getId()));
			xmlsw.writeEndElement();
		}
		if (model.getSpace() != null) {
			xmlsw.writeStartElement("space");
			xmlsw.writeCharacters(APIUtils.toString(model.getSpace()));
			xmlsw.writeEndElement();
		}
		if (model.getStatus() != null) {
			xmlsw.writeStartElement("status");
			xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
	}

	/**
	 * Same output as writeToXMLStream, but through events, and unlike the helper's
	 * saveToXMLEventWriter it does not flush.
	 */
	public static void writeToXMLEvent(DriveElemForHealthReport model, XMLEventWriter xmlew) throws XMLStreamException {

		xmlew.add(StaxUtils.createStartElement("drive"));
		if (model.getId() != null) {
			StaxUtils.writeElementAndContent(xmlew, "id", model.getId());
		}
		if (model.getSpace() != null) {
			StaxUtils.writeElementAndContent(xmlew, "space", model.getSpace());
		}
		if (model.getStatus() != null) {
			StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
		}

		xmlew.add(StaxUtils.createEndElement("drive"));
	}

}
