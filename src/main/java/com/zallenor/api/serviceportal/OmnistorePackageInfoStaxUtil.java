/*
 * Converts an OmnistorePackageInfo to and from a package element holding id, featurelist and
 * packageattrs children. Like the OS converter, it writes no document start or end, so it produces
 * a fragment inside an outer document. The reader stops on the closing package tag. id is always
 * written, and the string fields only when they are non-null.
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

public class OmnistorePackageInfoStaxUtil implements XMLStreamConstants {

	/**
	 * Defaults match the no-argument constructor: a missing or empty id gives 0, and missing
	 * strings stay null. Each field takes the first text event right after its start tag, and a
	 * repeated field keeps its last occurrence. The loop also ends without error if events run out
	 * before the closing package tag.
	 */
	public static OmnistorePackageInfo readFromXMLEvent(XMLEventReader xmler)
			throws XMLStreamException {
		long id = 0L;
		String featurelist = null;
		String packageattrs = null;

		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();

				if ("id".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						Characters event = next.asCharacters();
						// Long.parseLong throws NumberFormatException for text such as 12a or for
						// a value beyond the long range. <id>42</id> gives 42.
						id = Long.parseLong(event.getData());
					}
				}

				else if ("featurelist".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						Characters event = next.asCharacters();
						featurelist = event.getData();
					}
				}

				else if ("packageattrs".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						Characters event = next.asCharacters();
						packageattrs = event.getData();
					}
				}

			} else if (e.getEventType() == END_ELEMENT) {
				String name = e.asEndElement().getName().getLocalPart();

				if ("package".equals(name)) {
					break;
				}
			}
		}
		OmnistorePackageInfo rslt = new OmnistorePackageInfo(id, featurelist,
				packageattrs);
		return rslt;

	}

	/**
	 * id is written even when it is 0, which reads back as 0 either way. Null string fields are
	 * omitted and read back as null.
	 */
	public static void writeToXMLStream(OmnistorePackageInfo model,
			XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartElement("package");
		xmlsw.writeStartElement("id");
		xmlsw.writeCharacters(APIUtils.toString(model.getId()));
		xmlsw.writeEndElement();
		if (model.getFeaturelist() != null) {
			xmlsw.writeStartElement("featurelist");
			xmlsw.writeCharacters(APIUtils.toString(model.getFeaturelist()));
			xmlsw.writeEndElement();
		}
		if (model.getPackageattrs() != null) {
			xmlsw.writeStartElement("packageattrs");
			xmlsw.writeCharacters(APIUtils.toString(model.getPackageattrs()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
	}

	/**
	 * Event-writer form of writeToXMLStream, producing the same children in the same order.
	 */
	public static void writeToXMLEvent(OmnistorePackageInfo model,
			XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartElement("package"));
		StaxUtils.writeElementAndContent(xmlew, "id", model.getId());
		if (model.getFeaturelist() != null) {
			StaxUtils.writeElementAndContent(xmlew, "featurelist",
					model.getFeaturelist());
		}
		if (model.getPackageattrs() != null) {
			StaxUtils.writeElementAndContent(xmlew, "packageattrs",
					model.getPackageattrs());
		}
		xmlew.add(StaxUtils.createEndElement("package"));
	}
}
