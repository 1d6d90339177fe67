package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class FileIdsStaxUtil implements XMLStreamConstants {

	/**
	 * A missing child leaves 0, so 0 cannot be told apart from an absent value. Non-numeric text
	 * throws NumberFormatException.
	 */
	public static FileIds readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		long _temprootfolder = 0;
		long _tempid = 0;
	
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == XMLEvent.START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				
				if ("rootfolder".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if( next.isCharacters() ) {
						_temprootfolder = Long.parseLong(next.asCharacters().getData());
					}
				} else if ("id".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if( next.isCharacters() ) {
						_tempid = Long.parseLong(next.asCharacters().getData());
					}
				}
				
			} else if (e.getEventType() == XMLEvent.END_ELEMENT) {
				if ("file".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}
		
		return new FileIds(_temprootfolder, _tempid);
	}

	/**
	 * Both children are always written, even for a default instance, so reading the output back
	 * restores both values.
	 */
	public static void writeToXMLStream(FileIds model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartElement("file");
		xmlsw.writeStartElement("rootfolder");
		xmlsw.writeCharacters(APIUtils.toString(model.getRootfolder()));
		xmlsw.writeEndElement();
		
		xmlsw.writeStartElement("id");
		xmlsw.writeCharacters(APIUtils.toString(model.getId()));
		xmlsw.writeEndElement();
		
		xmlsw.writeEndElement();
	}

	public static void writeToXMLEvent(FileIds model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartElement("file"));
		
		StaxUtils.writeElementAndContent(xmlew, "rootfolder", model.getRootfolder());
		StaxUtils.writeElementAndContent(xmlew, "id", model.getId());
		
		xmlew.add(StaxUtils.createEndElement("file"));
	}
}
