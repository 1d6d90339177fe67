/*
 * Reads and writes a sidinfo element with optional sid and programkey children and required state
 * and approve children. Unlike the request and response utilities it writes no document start or
 * end, so callers embed it inside a larger document.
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

public class SIDInfoStaxUtil implements XMLStreamConstants {
	
	/**
	 * Any opening sidinfo tag still pending is skipped because it matches no child name. Children
	 * may come in any order, and a repeated child overwrites the earlier value.
	 */
	public static SIDInfo readFromXMLEvent(final XMLEventReader xmler) throws XMLStreamException {
		String _tempsid = null;
		String _tempprogramkey = null;
		int _tempstate = 0;
		int _tempapprove = 0;
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("sid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempsid = next.asCharacters().getData();
					}
				} else if ("programkey".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempprogramkey = next.asCharacters().getData();
					}
				} else if ("state".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						// Non-numeric text here throws NumberFormatException, while an absent or
						// empty element leaves the value at 0.
						_tempstate = Integer.parseInt(next.asCharacters().getData());
					}
				} else if ("approve".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempapprove = Integer.parseInt(next.asCharacters().getData());
					}
				} 
			} else if (e.getEventType() == END_ELEMENT) {
				// Without a closing sidinfo tag the loop reads to the end of the stream.
				if ("sidinfo".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				} 
			} 
		}
		return new SIDInfo(_tempsid, _tempprogramkey, _tempstate, _tempapprove);
	}
	
	/**
	 * Leaving out null strings here means readFromXMLEvent returns them as null again, so the
	 * round trip keeps them.
	 */
	public static void writeToXMLStream(final SIDInfo model, final XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartElement("sidinfo");
		if (model.getSid() != null) {
			xmlsw.writeStartElement("sid");
			xmlsw.writeCharacters(APIUtils.toString(model.getSid()));
			xmlsw.writeEndElement();
		}
		if (model.getProgramkey() != null) {
			xmlsw.writeStartElement("programkey");
			xmlsw.writeCharacters(APIUtils.toString(model.getProgramkey()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeStartElement("state");
		xmlsw.writeCharacters(APIUtils.toString(Integer.valueOf(model.getState())));
		xmlsw.writeEndElement();
		xmlsw.writeStartElement("approve");
		xmlsw.writeCharacters(APIUtils.toString(Integer.valueOf(model.getApprove())));
		xmlsw.writeEndElement();
		xmlsw.writeEndElement();
	}
	
	/**
	 * Mirrors writeToXMLStream child for child so that both writers give the reader the same
	 * layout.
	 */
	public static void writeToXMLEvent(final SIDInfo model, final XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartElement("sidinfo"));
		if (model.getSid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "sid", model.getSid());
		}
		if (model.getProgramkey() != null) {
			StaxUtils.writeElementAndContent(xmlew, "programkey", model.getProgramkey());
		}
		StaxUtils.writeElementAndContent(xmlew, "state", Integer.valueOf(model.getState()));
		StaxUtils.writeElementAndContent(xmlew, "approve", Integer.valueOf(model.getApprove()));
		xmlew.add(StaxUtils.createEndElement("sidinfo"));
	}
	
}
