/*
 * Converts ServiceUserState to and from a servicestate XML element with StAX, offering a reader
 * plus writers for the cursor and event APIs. Because serviceid and userstate are plain ints, the
 * writers always emit them and the reader leaves 0 when they are absent. The two time strings are
 * written only when non-null and stay null when missing. Output is an element rather than a
 * document, and none of these methods flush the writer.
 */
package com.zallenor.api.servicegateway;

import com.zallenor.http.api.APIUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class ServiceUserStateStaxUtil implements XMLStreamConstants {

	/**
	 * Reads until the closing servicestate tag or end of input, matching children by local name at
	 * any depth; the terminating end tag is consumed. For
	 * <servicestate><serviceid>3</serviceid><userstate>1</userstate></servicestate> it returns
	 * serviceid 3, userstate 1 and both times null.
	 */
	public static ServiceUserState readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		int _tempserviceid = 0;
		int _tempuserstate = 0;
		String _tempextensionstarttime = null;
		String _tempextensionendtime = null;

		String name;
		XMLEvent e;
		XMLEvent next;

		while (xmler.hasNext()) {
			e = xmler.nextEvent();

			if (e.getEventType() == START_ELEMENT) {
				name = e.asStartElement().getName().getLocalPart();
				// Each value is taken from the event directly after the start tag. An empty
				// element leaves the default in place, and non-numeric text makes Integer.parseInt
				// throw NumberFormatException.
				if ("serviceid".equals(name) && xmler.hasNext()) {
					next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempserviceid = Integer.parseInt(next.asCharacters().getData());
					}
				} else if ("userstate".equals(name) && xmler.hasNext()) {
					next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempuserstate = Integer.parseInt(next.asCharacters().getData());
					}
				} else if ("extensionstarttime".equals(name) && xmler.hasNext()) {
					next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempextensionstarttime = next.asCharacters().getData();
					}
				} else if ("extensionendtime".equals(name) && xmler.hasNext()) {
					next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempextensionendtime = next.asCharacters().getData();
					}
				}
			} else if (e.getEventType() == END_ELEMENT) {
				name = e.asEndElement().getName().getLocalPart();
				if ("servicestate".equals(name)) {
					break;
				}
			}
		}
		return new ServiceUserState(_tempserviceid, _tempuserstate, _tempextensionstarttime, _tempextensionendtime);
	}

	/**
	 * Writes serviceid, then userstate, then each non-null time in that order. Nothing is flushed
	 * here, so the caller flushes or closes the writer.
	 */
	public static void writeToXMLStream(ServiceUserState model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartElement("servicestate");
		xmlsw.writeStartElement("serviceid");
		xmlsw.writeCharacters(APIUtils.toString(model.getServiceid()));
		xmlsw.writeEndElement();
		xmlsw.writeStartElement("userstate");
		xmlsw.writeCharacters(APIUtils.toString(model.getUserstate()));
		xmlsw.writeEndElement();
		if (model.getExtensionstarttime() != null) {
			xmlsw.writeStartElement("extensionstarttime");
			xmlsw.writeCharacters(APIUtils.toString(model.getExtensionstarttime()));
			xmlsw.writeEndElement();
		}
		if (model.getExtensionendtime() != null) {
			xmlsw.writeStartElement("extensionendtime");
			xmlsw.writeCharacters(APIUtils.toString(model.getExtensionendtime()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
	}

	/**
	 * Follows the same order and omission rules as writeToXMLStream, but builds the output from
	 * StaxUtils events.
	 */
	public static void writeToXMLEvent(ServiceUserState model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartElement("servicestate"));
		StaxUtils.writeElementAndContent(xmlew, "serviceid", model.getServiceid());
		StaxUtils.writeElementAndContent(xmlew, "userstate", model.getUserstate());
		if (model.getExtensionstarttime() != null) {
			StaxUtils.writeElementAndContent(xmlew, "extensionstarttime", model.getExtensionstarttime());
		}
		if (model.getExtensionendtime() != null) {
			StaxUtils.writeElementAndContent(xmlew, "extensionendtime", model.getExtensionendtime());
		}
		xmlew.add(StaxUtils.createEndElement("servicestate"));
	}
}
