/*
 * Converts a Filter to and from a "filter" element. Both writers emit only the element itself, not
 * a document, so the caller must already have a document open. Each time is written only when it
 * is non-null, and the reader leaves missing times as null, so null values survive a round trip.
 * An empty string is written as an element with no text and reads back as null.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class FilterStaxUtil implements XMLStreamConstants {

	/**
	 * Consumes events until the closing filter tag; start and end times are picked up by local
	 * name wherever they appear before that tag, and a repeated element keeps its last value.
	 */
	public static Filter readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		String _tempstarttime = null;
		String _tempendtime = null;
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("starttime".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempstarttime = next.asCharacters().getData();
				} else if ("endtime".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempendtime = next.asCharacters().getData();
				}
			} else if (e.getEventType() == END_ELEMENT) {
				if ("filter".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}
		return new Filter(_tempstarttime, _tempendtime);
	}

	/**
	 * A Filter with both times null still writes an empty <filter></filter>, which reads back as a
	 * Filter with two nulls.
	 */
	public static void writeToXMLStream(Filter model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartElement("filter");
		if (model.getStarttime() != null) {
			xmlsw.writeStartElement("starttime");
			xmlsw.writeCharacters(APIUtils.toString(model.getStarttime()));
			xmlsw.writeEndElement();
		}
		if (model.getEndtime() != null) {
			xmlsw.writeStartElement("endtime");
			xmlsw.writeCharacters(APIUtils.toString(model.getEndtime()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
	}

	/**
	 * Same element order and null rules as writeToXMLStream, but through the event writer.
	 */
	public static void writeToXMLEvent(Filter model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartElement("filter"));
		if (model.getStarttime() != null) {
			StaxUtils.writeElementAndContent(xmlew, "starttime", model.getStarttime());
		}
		if (model.getEndtime() != null) {
			StaxUtils.writeElementAndContent(xmlew, "endtime", model.getEndtime());
		}
		xmlew.add(StaxUtils.createEndElement("filter"));
	}
}
