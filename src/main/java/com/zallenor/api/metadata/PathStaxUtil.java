/*
 * Converts one Path to and from a path XML element with host and drive children, using StAX, for
 * NewPathResponseStaxUtil. The reader consumes events through the closing path tag, so a caller's
 * loop continues at the next sibling. Both writers emit only the element, with no document events,
 * so a path can be nested inside a larger document.
 */
package com.zallenor.api.metadata;

import com.zallenor.http.api.APIUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class PathStaxUtil implements XMLStreamConstants{
	/**
	 * Only child tags named host or drive are picked up. Each value is the single event after its
	 * start tag, and an empty element leaves the value null.
	 */
	public static Path readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
	    String _temphost = null;
	    String _tempdrive = null;
		while(xmler.hasNext()) {
            XMLEvent e = (XMLEvent)xmler.nextEvent();
            if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("host".equals(name) && xmler.hasNext()) {
                    XMLEvent next = (XMLEvent)xmler.nextEvent();
                    if (next.isCharacters()) {
                        _temphost = next.asCharacters().getData();
                    }
                } else if ("drive".equals(name) && xmler.hasNext()) {
                    XMLEvent next = (XMLEvent)xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempdrive = next.asCharacters().getData();
                    }
                }
            } else if (e.getEventType() == XMLStreamConstants.END_ELEMENT) {
                // The closing path tag ends the read. If the input ends first, whatever was found
                // so far is returned.
                if ("path".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        return new Path(_temphost, _tempdrive);
	}

	public static void writeToXMLStream(Path model, XMLStreamWriter xmlsw) throws XMLStreamException {
		// A null host or drive is left out, and the reader turns that back into null.
		xmlsw.writeStartElement("path");
		if (model.getHost() != null) {
			xmlsw.writeStartElement("host");
		    xmlsw.writeCharacters(APIUtils.toString(model.getHost()));
		    xmlsw.writeEndElement();
		}
		if (model.getDrive() != null) {
			xmlsw.writeStartElement("drive");
		    xmlsw.writeCharacters(APIUtils.toString(model.getDrive()));
		    xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
	}

	public static void writeToXMLEvent(Path model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartElement("path"));
		if (model.getHost() != null) {
			StaxUtils.writeElementAndContent(xmlew, "host", model.getHost());
		}
		if (model.getDrive() != null) {
			StaxUtils.writeElementAndContent(xmlew, "drive", model.getDrive());
		}
		// This method does not flush; the enclosing document's writer handles that.
		xmlew.add(StaxUtils.createEndElement("path"));
	}
}
