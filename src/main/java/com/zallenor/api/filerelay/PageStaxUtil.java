/*
 * Converts a Page to and from a page element with pageno, pagesize and an optional enable child.
 * The reader scans StAX events up to the closing page tag. The writers emit a fragment with no
 * document start, through either a stream writer or an event writer. They leave out enable when it
 * is null, so reading the output back restores null.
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

public class PageStaxUtil implements XMLStreamConstants {
	public static Page readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		int _temppageno = 1;
		int _temppagesize = 0;
		// Stays null unless an enable element with text appears, which matches Page's unset state.
		Integer _tempenable = null;

		while(xmler.hasNext()){
			XMLEvent e = xmler.nextEvent();
			if(e.getEventType() == XMLStreamConstants.START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if("pageno".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if(next.isCharacters()) {
						_temppageno = Integer.parseInt(next.asCharacters().getData());
					}
				} else if("pagesize".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if(next.isCharacters()) {
						_temppagesize = Integer.parseInt(next.asCharacters().getData());
					}
				} else if("enable".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if(next.isCharacters()) {
						// For enable 1 this yields the boxed value 1. Text that is not an integer
						// makes Integer.parseInt throw NumberFormatException.
						_tempenable = Integer.parseInt(next.asCharacters().getData());
					}
				}
				//to next loop
			} else if(e.getEventType() == XMLStreamConstants.END_ELEMENT) {
				// Matching only the local name, the scan ends at the first closing page tag. If
				// input ends first, the defaults pageno 1, pagesize 0 and enable null are
				// returned.
				if("page".equals(e.asEndElement().getName().getLocalPart())) break; //over loop
			}
		}

		return new Page(_temppageno,_temppagesize,_tempenable);
	}
	public static void writeToXMLStream(Page model,XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartElement("page");
		xmlsw.writeStartElement("pageno");
		xmlsw.writeCharacters(APIUtils.toString(model.getPageno()));
		xmlsw.writeEndElement();
		xmlsw.writeStartElement("pagesize");
		xmlsw.writeCharacters(APIUtils.toString(model.getPagesize()));
		xmlsw.writeEndElement();
		if(model.getEnable() != null) {
			xmlsw.writeStartElement("enable");
			xmlsw.writeCharacters(APIUtils.toString(model.getEnable()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
	}
	public static void writeToXMLEvent(Page model,XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartElement("page"));
		StaxUtils.writeElementAndContent(xmlew,"pageno",model.getPageno());
		StaxUtils.writeElementAndContent(xmlew,"pagesize",model.getPagesize());
		if(model.getEnable() != null) {
			StaxUtils.writeElementAndContent(xmlew,"enable",model.getEnable());
		}
		xmlew.add(StaxUtils.createEndElement("page"));
	}
}
