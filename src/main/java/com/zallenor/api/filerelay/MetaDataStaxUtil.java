/*
 * Maps MetaData to and from a metadata element holding an optional sharelink. Unlike the request
 * and response utilities, it writes no document start or end, so its output is a nested fragment
 * that goes inside a parent document.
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

public class MetaDataStaxUtil implements XMLStreamConstants {

	/**
	 * Expects the reader just past <metadata> and stops at </metadata>. An absent or empty
	 * sharelink yields a MetaData whose link is null.
	 */
	public static MetaData readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		
		String _tempsharelink  = null;
		while(xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name =  e.asStartElement().getName().getLocalPart();
				if ("sharelink".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempsharelink = next.asCharacters().getData();
					}
				} else {
					continue;
				}
			} else if (e.getEventType() == END_ELEMENT) {
				if ("metadata".equals(
						e.asEndElement().getName().getLocalPart())) {
					break;
				} else {
					continue;
				}
			}
		}
		
		return new MetaData(_tempsharelink );
	}
	
	public static void writeToXMLStream(MetaData model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartElement("metadata");
		
		// A null link is left out rather than written as an empty element, so a later read still
		// gives null.
		if (model.getSharelink()!=null) {
			xmlsw.writeStartElement("sharelink");
			xmlsw.writeCharacters(APIUtils.toString(model.getSharelink()));
			xmlsw.writeEndElement();
		}
		
		xmlsw.writeEndElement();
	}
	public static void writeToXMLEvent(MetaData model,  XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartElement("metadata"));
		
		if (model.getSharelink()!= null) {
			StaxUtils.writeElementAndContent(xmlew, "sharelink", model.getSharelink());
		}
		
		xmlew.add(StaxUtils.createEndElement("metadata"));
	}

}
