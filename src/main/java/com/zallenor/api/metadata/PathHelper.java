/*
 * Reads and writes one path element, holding host and drive, using StAX events. It mirrors the
 * entry points of NewPathResponseHelper for byte streams and servlet requests and responses. Its
 * core load and save methods are also the ones NewPathResponseHelper calls for each nested path.
 * The save method writes no document start or end, so output written standalone has no XML
 * declaration.
 */
package com.zallenor.api.metadata;

import com.zallenor.utils.xml.StaxUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.XMLEvent;

public class PathHelper{
	public static Path loadFromInputStreamWithXML(InputStream in) throws XMLStreamException {
		XMLEventReader xmler = StaxUtils.createXMLEventReader(in, "UTF-8");
		return loadFromXMLEventReader(xmler);
	}
	public static Path loadFromInputStreamWithXML(InputStream in, String encoding) throws XMLStreamException {
		XMLEventReader xmler = StaxUtils.createXMLEventReader(in, encoding);
		return loadFromXMLEventReader(xmler);
	}
	public static Path loadFromHttpServletRequest(HttpServletRequest req) throws XMLStreamException, IOException {
		XMLEventReader xmler = StaxUtils.createXMLEventReader(req.getReader());
		return loadFromXMLEventReader(xmler);
	}
	public static void saveToOutputStreamInXML(OutputStream out, Path model) throws XMLStreamException {
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, "UTF-8");
		saveToXMLEventWriter(xmlew, model);
	}
	public static void saveToOutputStreamInXML(OutputStream out, String encoding, Path model) throws XMLStreamException {
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, encoding);
		saveToXMLEventWriter(xmlew, model);
	}
	public static void saveToHttpServletResponse(HttpServletRequest req, HttpServletResponse rsp, Path model) throws XMLStreamException, IOException {
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(rsp.getWriter());
		saveToXMLEventWriter(xmlew, model);
	}
	//for Response
	public static Path loadFromXMLEventReader(XMLEventReader xmler) throws XMLStreamException {
	    String _temphost = null;
	    String _tempdrive = null;
		while(xmler.hasNext()) {
            XMLEvent e = (XMLEvent)xmler.nextEvent();
            if (e.isStartElement()) {
                String name = e.asStartElement().getName().getLocalPart();
                // The value is the one event after the start tag. An empty element consumes its
                // end tag and leaves the value null.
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
            } else if (e.isEndElement()) {
                // Stopping here leaves the caller's reader positioned just after the closing path
                // tag, ready for the next sibling.
                if ("path".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        return new Path(_temphost, _tempdrive);
	}

	public static void saveToXMLEventWriter(XMLEventWriter xmlew, Path model) throws XMLStreamException {
		// Writes the element only, with no start-document event, so it can be nested inside
		// newpath.
		xmlew.add(StaxUtils.createStartElement("path"));
		if (model.getHost() != null) {
			StaxUtils.writeElementAndContent(xmlew, "host", model.getHost());
		}
		if (model.getDrive() != null) {
			StaxUtils.writeElementAndContent(xmlew, "drive", model.getDrive());
		}
		xmlew.add(StaxUtils.createEndElement("path"));
		// Flushes after every path, including when it is called mid-document from
		// NewPathResponseHelper.
		xmlew.flush();
	}
}
