package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class HistoryFileBaseStaxUtil implements XMLStreamConstants {
	public static HistoryFileBase readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		XMLEvent e = null;
		String _tempversion = null;
		String _tempcreatedtime = null;
		long _tempsize = 0L;
		String _tempcontributor = null;
		XMLEvent next = null;
		while (xmler.hasNext()) {
			e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				// Each value is the single event right after its start tag. An empty element
				// yields an END_ELEMENT there, which leaves the default in place.
				if ("version".equals(name) && xmler.hasNext()) {
					next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempversion = next.asCharacters().getData();
					}
				} else if ("createdtime".equals(name) && xmler.hasNext()) {
					next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempcreatedtime = next.asCharacters().getData();
					}
				} else if ("size".equals(name) && xmler.hasNext()) {
					next = xmler.nextEvent();
					if (next.isCharacters()) {
						// Long.parseLong accepts the full long range, and text that is not a whole
						// number throws NumberFormatException.
						_tempsize = Long.parseLong(next.asCharacters().getData());
					}
				} else if ("contributor".equals(name) && xmler.hasNext()) {
					next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempcontributor = next.asCharacters().getData();
					}
				}
			} else if (e.getEventType() == END_ELEMENT) {
				String name = e.asEndElement().getName().getLocalPart();
				if ("file".equals(name)) {
					break;
				}
			}
		}
		return new HistoryFileBase(_tempversion, _tempcreatedtime, _tempsize, _tempcontributor);
	}

	public static void writeToXMLStream(HistoryFileBase model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartElement("file");
		if (model.getVersion() != null) {
			xmlsw.writeStartElement("version");
			xmlsw.writeCharacters(APIUtils.toString(model.getVersion()));
			xmlsw.writeEndElement();
		}
		if (model.getCreatedtime() != null) {
			xmlsw.writeStartElement("createdtime");
			xmlsw.writeCharacters(APIUtils.toString(model.getCreatedtime()));
			xmlsw.writeEndElement();
		}
		// size is written even when it is 0, because a primitive long has no null case to skip,
		// whereas null string fields are omitted.
		xmlsw.writeStartElement("size");
		xmlsw.writeCharacters(APIUtils.toString(model.getSize()));
		xmlsw.writeEndElement();
		if (model.getContributor() != null) {
			xmlsw.writeStartElement("contributor");
			xmlsw.writeCharacters(APIUtils.toString(model.getContributor()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
	}

	/**
	 * Produces the same structure as writeToXMLStream but as events, so if either method changes,
	 * the element order must be kept in step between them.
	 */
	public static void writeToXMLEvent(HistoryFileBase model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartElement("file"));
		if (model.getVersion() != null) {
			StaxUtils.writeElementAndContent(xmlew, "version", model.getVersion());
		}
		if (model.getCreatedtime() != null) {
			StaxUtils.writeElementAndContent(xmlew, "createdtime", model.getCreatedtime());
		}
		StaxUtils.writeElementAndContent(xmlew, "size", model.getSize());
		if (model.getContributor() != null) {
			StaxUtils.writeElementAndContent(xmlew, "contributor", model.getContributor());
		}
		xmlew.add(StaxUtils.createEndElement("file"));
	}
}
