/*
 * Converts a Parent to and from a parentfolder element with optional name and id children. The
 * reader scans StAX events until the closing parentfolder tag. Both writers emit a fragment
 * without a document start and skip each null field, so reading their output back restores null
 * for that field.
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

public class ParentStaxUtil implements XMLStreamConstants {
	public static Parent readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		String _tempname = null;
		String _tempid = null;

		while(xmler.hasNext()){
			XMLEvent e = xmler.nextEvent();
			if(e.getEventType() == XMLStreamConstants.START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if("name".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if(next.isCharacters()) {
						// Takes only the event right after the start tag, and only if it is text.
						// An empty name therefore leaves null rather than an empty string.
						_tempname = next.asCharacters().getData();
					}
				} else if("id".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if(next.isCharacters()) {
						_tempid = next.asCharacters().getData();
					}
				}
				//to next loop
			} else if(e.getEventType() == XMLStreamConstants.END_ELEMENT) {
				// Elements other than name and id, including nested ones, are passed over. The
				// scan stops at the first closing parentfolder tag or at end of input.
				if("parentfolder".equals(e.asEndElement().getName().getLocalPart())) break; //over loop
			}
		}

		return new Parent(_tempname,_tempid);
	}
	public static void writeToXMLStream(Parent model,XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartElement("parentfolder");
		if(model.getName() != null) {
			xmlsw.writeStartElement("name");
			xmlsw.writeCharacters(APIUtils.toString(model.getName()));
			xmlsw.writeEndElement();
		}
		if(model.getId() != null) {
			xmlsw.writeStartElement("id");
			xmlsw.writeCharacters(APIUtils.toString(model.getId()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
	}
	public static void writeToXMLEvent(Parent model,XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartElement("parentfolder"));
		if(model.getName() != null) {
			StaxUtils.writeElementAndContent(xmlew,"name",model.getName());
		}
		if(model.getId() != null) {
			StaxUtils.writeElementAndContent(xmlew,"id",model.getId());
		}
		xmlew.add(StaxUtils.createEndElement("parentfolder"));
	}
}
