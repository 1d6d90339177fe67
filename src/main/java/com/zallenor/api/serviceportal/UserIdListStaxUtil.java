/*
 * Converts a UserIdList to and from a useridlist element holding one id child per entry. Unlike
 * the request and response utilities, both writers emit only the element, with no document start
 * or end, so the list can sit inside a larger document.
 */
package com.zallenor.api.serviceportal;

import com.zallenor.http.api.APIUtils;
import com.zallenor.utils.xml.StaxUtils;

import java.util.ArrayList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

/**
 *    UserIdList STAX Util Class
 */
public class UserIdListStaxUtil implements XMLStreamConstants {

	/**
	 *    UserIdList Read From XMLEvent
	 * @throws XMLStreamException
	 */
	public static UserIdList readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		// Starts empty rather than null, so a parsed list is never null even with no ids; an id
		// element with no text adds nothing.
		ArrayList<String> _tempid = new ArrayList<String>();

		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("id".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						// Order and duplicates are kept: <id>a</id><id>b</id><id>a</id> gives [a,
						// b, a].
						_tempid.add(next.asCharacters().getData());
					}
					continue;
				}
			} else if (e.getEventType() == XMLStreamConstants.END_ELEMENT) {
				if("useridlist".equals(e.asEndElement().getName().getLocalPart())) break;
			}
		}
		return new UserIdList(_tempid);

	}

	/**
	 *    UserIdList Send to Stream Writer
	 * @throws XMLStreamException
	 */
	public static void writeToXMLStream(UserIdList model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartElement("useridlist");
		// A null list and an empty one both produce an empty useridlist element, which reads back
		// as an empty list.
		if (model.getId() != null) {
			for (String value : model.getId()) {
			xmlsw.writeStartElement("id");
			xmlsw.writeCharacters(APIUtils.toString(value));
			xmlsw.writeEndElement();
			}
		}
		xmlsw.writeEndElement();
	}

	/**
	 *    UserIdList Write to XMLEvent
	 * @throws XMLStreamException
	 */
	public static void writeToXMLEvent(UserIdList model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartElement("useridlist"));
		if (model.getId() != null) {
			for (String value : model.getId()) {
				StaxUtils.writeElementAndContent(xmlew, "id", value);
			}
		}
		xmlew.add(StaxUtils.createEndElement("useridlist"));
	}
}
