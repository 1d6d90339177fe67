/*
 * Reads and writes the storage section of a fetched machine profile as XML, with one reader over
 * events and two writers: one for a cursor stream writer and one for an event writer.
 * DriveElemForFetchMachineProfileStaxUtil handles each drive on the same reader or writer, so it
 * continues from where this loop stands.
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

public class StorageElemForFetchMachineProfileStaxUtil implements
		XMLStreamConstants {
	/**
	 * Yields an empty list, never null, when no drive element occurs before the closing storage
	 * tag or the end of input.
	 */
	public static StorageElemForFetchMachineProfile readFromXMLEvent(
			XMLEventReader xmler) throws XMLStreamException {
		ArrayList<DriveElemForFetchMachineProfile> _tempdrive = new ArrayList();

		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();

			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();

				if ("drive".equals(name) && xmler.hasNext()) {
					_tempdrive
							.add(DriveElemForFetchMachineProfileStaxUtil.readFromXMLEvent(xmler));
				} else {
					continue;
				} 
			} else {
				if (e.getEventType() == END_ELEMENT && "storage".equals(
						e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}

		return new StorageElemForFetchMachineProfile(_tempdrive);
	}

	/**
	 * Emits only the storage element, with no document start, and leaves flushing to the caller. A
	 * null list gives an empty element.
	 */
	public static void writeToXMLStream(StorageElemForFetchMachineProfile model,
			XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartElement("storage");

		if (model.getDrive() != null) {
			for (DriveElemForFetchMachineProfile refmodel : model.getDrive()) {
				DriveElemForFetchMachineProfileStaxUtil.writeToXMLStream(
						refmodel, xmlsw);
			}
		}

		xmlsw.writeEndElement();
	}

	public static void writeToXMLEvent(StorageElemForFetchMachineProfile model,
			XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartElement("storage"));

		if (model.getDrive() != null) {
			for (DriveElemForFetchMachineProfile refmodel : model.getDrive()) {
				DriveElemForFetchMachineProfileStaxUtil.writeToXMLEvent(
						refmodel, xmlew);
			}
		}

		xmlew.add(StaxUtils.createEndElement("storage"));
	}
}
