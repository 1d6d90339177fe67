/*
 * Converts AddressInfo to and from an "addressinfo" XML element using StAX. The reader pulls
 * events until the closing addressinfo tag and collects the text of the ip, country, city and isp
 * children. The two writers, one stream-based and one event-based, emit the same structure and
 * skip any field that is null. Writing a model and reading it back therefore returns null for
 * exactly the fields that were omitted.
 */
package com.zallenor.api.omniutils;

import com.zallenor.http.api.APIUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class AddressInfoStaxUtil implements XMLStreamConstants {
	/**
	 * Starts at the reader's current position and stops at the closing addressinfo tag or at the
	 * end of the stream, whichever comes first. Unknown child elements are passed over, and if a
	 * field appears twice the last value wins.
	 */
	public static AddressInfo readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		String _tempip = null;
		String _tempcountry = null;
		String _tempcity = null;
		String _tempisp = null;
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				// Only the single event right after the start tag is examined. For an empty
				// element such as <ip/>, that event is the end tag, so the field stays null.
				if ("ip".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempip = next.asCharacters().getData();
					}
				} else if ("country".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempcountry = next.asCharacters().getData();
					}
				} else if ("city".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempcity = next.asCharacters().getData();
					}
				} else if ("isp".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempisp = next.asCharacters().getData();
					}
				}
			} else if (e.getEventType() == END_ELEMENT) {
				// End tags of the children do not stop the loop; only the closing addressinfo tag
				// does.
				if ("addressinfo".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}
		return new AddressInfo(_tempip, _tempcountry, _tempcity, _tempisp);
	}

	public static void writeToXMLStream(AddressInfo model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartElement("addressinfo");
		// A null field produces no element at all rather than an empty one.
		if (model.getIp() != null) {
			xmlsw.writeStartElement("ip");
			xmlsw.writeCharacters(APIUtils.toString(model.getIp()));
			xmlsw.writeEndElement();
		}
		if (model.getCountry() != null) {
			xmlsw.writeStartElement("country");
			xmlsw.writeCharacters(APIUtils.toString(model.getCountry()));
			xmlsw.writeEndElement();
		}
		if (model.getCity() != null) {
			xmlsw.writeStartElement("city");
			xmlsw.writeCharacters(APIUtils.toString(model.getCity()));
			xmlsw.writeEndElement();
		}
		if (model.getIsp() != null) {
			xmlsw.writeStartElement("isp");
			xmlsw.writeCharacters(APIUtils.toString(model.getIsp()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
	}

	/**
	 * Mirrors writeToXMLStream with event objects, so both writers produce the same element order:
	 * ip, country, city, isp.
	 */
	public static void writeToXMLEvent(AddressInfo model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartElement("addressinfo"));
		if (model.getIp() != null) {
			StaxUtils.writeElementAndContent(xmlew,"ip", model.getIp());
		}
		if (model.getCountry() != null) {
			StaxUtils.writeElementAndContent(xmlew,"country", model.getCountry());
		}
		if (model.getCity() != null) {
			StaxUtils.writeElementAndContent(xmlew,"city", model.getCity());
		}
		if (model.getIsp() != null) {
			StaxUtils.writeElementAndContent(xmlew,"isp", model.getIsp());
		}
		xmlew.add(StaxUtils.createEndElement("addressinfo"));
	}
}
