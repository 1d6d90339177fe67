/*
 * Reads and writes the storage section of a health report as XML, with an event-based reader, a
 * cursor stream writer and an event writer. DriveElemForHealthReportStaxUtil handles each drive on
 * the same reader or writer, so it continues from this loop's position.
 */
package com.zallenor.api.metadata;

import com.zallenor.utils.xml.StaxUtils;

import java.util.ArrayList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class StorageElemForHealthReportStaxUtil implements XMLStreamConstants {
	public static StorageElemForHealthReport readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		// Starts empty, so the result holds a list even when no drive element appears before the
		// closing storage tag.
		ArrayList<DriveElemForHealthReport> _tempdrive = new ArrayList();

		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();

			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();

				if ("drive".equals(name) && xmler.hasNext()) {
					_tempdrive.add(DriveElemForHealthReportStaxUtil.readFromXMLEvent(xmler));
				} else {
					continue;
				} 
			} else {
				if (e.getEventType() == END_ELEMENT && "storage".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}

		return new StorageElemForHealthReport(_tempdrive);
	}

	public static void writeToXMLStream(StorageElemForHealthReport model,
			XMLStreamWriter xmlsw) throws XMLStreamException {
		// Emits only the storage element, with no document start, and leaves flushing to the
		// caller. A null list still writes an empty element.
		xmlsw.writeStartElement("storage");

		if (model.getDrive() != null) {
			for (DriveElemForHealthReport refmodel : model.getDrive()) {
				DriveElemForHealthReportStaxUtil.writeToXMLStream(refmodel,
						xmlsw);
			}
		}

		xmlsw.writeEndElement();
	}

	public static void writeToXMLEvent(StorageElemForHealthReport model,
			XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartElement("storage"));

		if (model.getDrive() != null) {
			for (DriveElemForHealthReport refmodel : model.getDrive()) {
				DriveElemForHealthReportStaxUtil.writeToXMLEvent(refmodel, xmlew);
			}
		}

		xmlew.add(StaxUtils.createEndElement("storage"));
	}
}
