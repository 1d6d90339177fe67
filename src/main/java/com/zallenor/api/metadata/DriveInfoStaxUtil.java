/*
 * Converts a DriveInfo to and from a "drive" element holding an optional "path" and numeric "free"
 * and "total" children, using StAX. The reader consumes events up to the closing "drive", parsing
 * the numbers as longs. The two writers produce the same layout through a stream writer or an
 * event writer, without flushing.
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

public class DriveInfoStaxUtil implements XMLStreamConstants {

	/**
	 * Values come only from the character event directly after each tag. Non-numeric free or total
	 * text throws NumberFormatException, and a missing one stays 0, e.g.
	 * <drive><path>/d</path><total>7</total></drive> gives free 0 and total 7.
	 */
	public static DriveInfo readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		String _temppath = null;
		long _tempfree = 0L;
		long _temptotal = 0L;

		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();

			if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("path".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_temppath = next.asCharacters().getData();
						}
					}

				} else if ("free".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempfree = Long.parseLong(next.asCharacters().getData());
						}
					}

				} else if ("total".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_temptotal = Long.parseLong(next.asCharacters().getData());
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
		return new DriveInfo(_temppath, _tempfree, _temptotal);

	}

	/**
	 * free and total are always emitted, so a DriveInfo with null path and zero amounts still
	 * writes <drive><free>0</free><total>0</total></drive>.
	 */
	public static void writeToXMLStream(DriveInfo model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartElement("drive");
		if (model.getPath() != null) {
			xmlsw.writeStartElement("path");
			xmlsw.writeCharacters(APIUtils.toString(model.getPath()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeStartElement("free");
		xmlsw.writeCharacters(APIUtils.toString(Long.valueOf(model.getFree())));
		xmlsw.writeEndElement();
		xmlsw.writeStartElement("total");
		xmlsw.writeCharacters(APIUtils.toString(Long.valueOf(model.getTotal())));
		xmlsw.writeEndElement();
		xmlsw.writeEndElement();
	}

	/**
	 * Event-based twin of writeToXMLStream; it does not flush.
	 */
	public static void writeToXMLEvent(DriveInfo model, XMLEventWriter xmlew) throws XMLStreamException {

		xmlew.add(StaxUtils.createStartElement("drive"));
		if (model.getPath() != null) {
			StaxUtils.writeElementAndContent(xmlew, "path", model.getPath());
		}

		StaxUtils.writeElementAndContent(xmlew, "free", Long.valueOf(model.getFree()));
		StaxUtils.writeElementAndContent(xmlew, "total", Long.valueOf(model.getTotal()));

		xmlew.add(StaxUtils.createEndElement("drive"));
	}

}
