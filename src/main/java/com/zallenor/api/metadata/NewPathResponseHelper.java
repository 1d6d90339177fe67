/*
 * Reads and writes a NewPathResponse as a newpath XML document through StAX event readers and
 * writers. It offers entry points for byte streams and for servlet requests and responses. Every
 * load entry point builds a reader and hands it to loadFromXMLEventReader. Every save entry point
 * hands a writer to saveToXMLEventWriter, which flushes when it is done. Each nested path element
 * is delegated to PathHelper, which consumes events up to its own closing path tag, so the outer
 * loop picks up after each path.
 */
package com.zallenor.api.metadata;

import com.zallenor.utils.xml.StaxUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.XMLEvent;

public class NewPathResponseHelper{
	public static NewPathResponse loadFromInputStreamWithXML(InputStream in) throws XMLStreamException {
		// Uses a fixed UTF-8 decoding whatever the document's declaration says; the overload below
		// takes the encoding from the caller.
		XMLEventReader xmler = StaxUtils.createXMLEventReader(in, "UTF-8");
		return loadFromXMLEventReader(xmler);
	}
	public static NewPathResponse loadFromInputStreamWithXML(InputStream in, String encoding) throws XMLStreamException {
		XMLEventReader xmler = StaxUtils.createXMLEventReader(in, encoding);
		return loadFromXMLEventReader(xmler);
	}
	public static NewPathResponse loadFromHttpServletRequest(HttpServletRequest req) throws XMLStreamException, IOException {
		// Reads the request through its character reader, so the request's character encoding
		// decides the decoding rather than any XML declaration.
		XMLEventReader xmler = StaxUtils.createXMLEventReader(req.getReader());
		return loadFromXMLEventReader(xmler);
	}
	public static void saveToOutputStreamInXML(OutputStream out, NewPathResponse model) throws XMLStreamException {
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, "UTF-8");
		saveToXMLEventWriter(xmlew, model);
	}
	public static void saveToOutputStreamInXML(OutputStream out, String encoding, NewPathResponse model) throws XMLStreamException {
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, encoding);
		saveToXMLEventWriter(xmlew, model);
	}
	public static void saveToHttpServletResponse(HttpServletRequest req, HttpServletResponse rsp, NewPathResponse model) throws XMLStreamException, IOException {
		// Writes through the response's character writer; this method sets no content type or
		// encoding on the response.
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(rsp.getWriter());
		saveToXMLEventWriter(xmlew, model);
	}
	//for Response
	public static NewPathResponse loadFromXMLEventReader(XMLEventReader xmler) throws XMLStreamException {
	    // Status falls back to 0 when absent. The path list starts empty rather than null, so a
	    // response with no path elements yields an empty list.
	    int _tempstatus = 0;
	    String _tempfile = null;
	    String _tempfolder = null;
	    String _temppairid = null;
	    ArrayList<Path> _temppath = new ArrayList<Path>();
		while(xmler.hasNext()) {
            XMLEvent e = (XMLEvent)xmler.nextEvent();
            if (e.isStartElement()) {
                String name = e.asStartElement().getName().getLocalPart();
                // Each value comes from the single event after the start tag. An empty element
                // consumes its own end tag here and keeps the default value.
                if ("status".equals(name) && xmler.hasNext()) {
                    XMLEvent next = (XMLEvent)xmler.nextEvent();
                    if (next.isCharacters()) {
                        // A non-numeric status makes parseInt throw NumberFormatException, and the
                        // whole load fails.
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                } else if ("file".equals(name) && xmler.hasNext()) {
                    XMLEvent next = (XMLEvent)xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempfile = next.asCharacters().getData();
                    }
                } else if ("folder".equals(name) && xmler.hasNext()) {
                    XMLEvent next = (XMLEvent)xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempfolder = next.asCharacters().getData();
                    }
                } else if ("pairid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = (XMLEvent)xmler.nextEvent();
                    if (next.isCharacters()) {
                        _temppairid = next.asCharacters().getData();
                    }
                } else if ("path".equals(name) && xmler.hasNext()) {
                    // PathHelper reads host and drive up to and including the path end tag, so
                    // this loop never sees that tag. For example, "<path><host>h</host></path>"
                    // adds Path("h", null).
                    _temppath.add(PathHelper.loadFromXMLEventReader(xmler));
                }
            } else if (e.isEndElement()) {
                // Only the closing newpath tag stops the loop; any other closing tag is ignored.
                if ("newpath".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        return new NewPathResponse(_tempstatus, _tempfile, _tempfolder, _temppairid, _temppath);
	}

	public static void saveToXMLEventWriter(XMLEventWriter xmlew, NewPathResponse model) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("newpath"));
		// Status is always written, even when it is 0, while the string fields below are written
		// only when they are non-null.
		StaxUtils.writeElementAndContent(xmlew, "status", Integer.valueOf(model.getStatus()));
		if (model.getFile() != null) {
			StaxUtils.writeElementAndContent(xmlew, "file", model.getFile());
		}
		if (model.getFolder() != null) {
			StaxUtils.writeElementAndContent(xmlew, "folder", model.getFolder());
		}
		if (model.getPairid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "pairid", model.getPairid());
		}
		// Each entry is written as its own path element. PathHelper flushes after each one, so
		// parts of the document can reach the output before it is complete.
		if (model.getPath() != null) {
			for(Path refmodel: model.getPath()) {
				PathHelper.saveToXMLEventWriter(xmlew, refmodel);
			}
		}
		xmlew.add(StaxUtils.createEndElement("newpath"));
		xmlew.add(StaxUtils.createEndDocument());
		// Flushing makes sure the buffered events reach the output before this method returns. The
		// writer is not closed.
		xmlew.flush();
	}
}
