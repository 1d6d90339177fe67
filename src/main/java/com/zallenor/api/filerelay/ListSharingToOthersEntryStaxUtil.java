/*
 * Reads and writes one "entry" element holding entryid, isfolder and rawentryname children. Both
 * writers produce a bare element with no document start, so they can be nested inside a response
 * root. The reader consumes events up to the entry's own end tag and returns control to its
 * caller.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class ListSharingToOthersEntryStaxUtil implements XMLStreamConstants {
	
	/**
	 * Expects the reader to be just past the <entry> start tag, since it looks only for child
	 * names and the closing entry tag. Fields not found keep null, false and null.
	 */
	public static ListSharingToOthersEntry readFromXMLEvent(
			XMLEventReader xmler) throws XMLStreamException {
		Long _tempentryid = null;
		boolean _tempisfolder = false;
		String _temprawentryname = null;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("entryid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if(next.isCharacters())
                    {
                    	// Throws NumberFormatException if the text is not a whole number, for
                    	// example "12a".
                    	_tempentryid = Long.parseLong(next.asCharacters().getData());
                    }
                } else if ("isfolder".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if(next.isCharacters())
                    {
                    	_tempisfolder = StringUtils.toBoolean(next.asCharacters().getData());
                    }
                } else if ("rawentryname".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if(next.isCharacters())
                    {
                    	_temprawentryname = next.asCharacters().getData();
                    }
                }
            }
            else if (e.getEventType() == XMLStreamConstants.END_ELEMENT) {
            	// Stopping on the entry end tag leaves the rest of the enclosing document for the
            	// caller's loop.
            	if("entry".equals(e.asEndElement().getName().getLocalPart()))
            		break;
            }
        }
		return new ListSharingToOthersEntry(
			_tempentryid,
			_tempisfolder,
			_temprawentryname
		);
	}

	/**
	 * Writes entryid and rawentryname only when non-null, but always writes isfolder. Example: id
	 * 7, not a folder, no name gives
	 * <entry><entryid>7</entryid><isfolder>false</isfolder></entry>.
	 */
	public static void writeToXMLStream(ListSharingToOthersEntry model,
			XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartElement("entry");
		if (null != model.getEntryid()) {
			xmlsw.writeStartElement("entryid");
			xmlsw.writeCharacters(APIUtils.toString(model.getEntryid()));
			xmlsw.writeEndElement();
		}
			xmlsw.writeStartElement("isfolder");
			xmlsw.writeCharacters(APIUtils.toString(model.getIsfolder()));
			xmlsw.writeEndElement();
		if (null != model.getRawentryname()) {
			xmlsw.writeStartElement("rawentryname");
			xmlsw.writeCharacters(APIUtils.toString(model.getRawentryname()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
	}

	/**
	 * Writes the same layout through StaxUtils events, boxing isfolder for the object-based
	 * helper.
	 */
	public static void writeToXMLEvent(ListSharingToOthersEntry model,
			XMLEventWriter xmlew) throws XMLStreamException {
			xmlew.add(StaxUtils.createStartElement("entry"));
			if (null != model.getEntryid()) {
				StaxUtils.writeElementAndContent(xmlew, "entryid", model.getEntryid());
			}
			StaxUtils.writeElementAndContent(xmlew, "isfolder", Boolean.valueOf(model.getIsfolder()));
			if (null != model.getRawentryname()) {
				StaxUtils.writeElementAndContent(xmlew, "rawentryname", model.getRawentryname());
			}
			xmlew.add(StaxUtils.createEndElement("entry"));
	}
}
