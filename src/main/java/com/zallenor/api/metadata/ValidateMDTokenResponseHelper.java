/*
 * Loads and saves a token validation reply as XML over byte streams, servlet request bodies and
 * servlet responses. Every load entry point builds an XMLEventReader and passes it to
 * loadFromXMLEventReader. Every save entry point builds an XMLEventWriter and passes it to
 * saveToXMLEventWriter, so the document format is defined only in those two methods.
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

public class ValidateMDTokenResponseHelper {
	public static ValidateMDTokenResponse loadFromInputStreamWithXML(InputStream in)
		throws XMLStreamException {
		// Without an explicit encoding the bytes are decoded as UTF-8.
		XMLEventReader xmler = StaxUtils.createXMLEventReader(in, "UTF-8");
		
		return loadFromXMLEventReader(xmler);
	}
	
	public static ValidateMDTokenResponse loadFromInputStreamWithXML(InputStream in, String encoding)
		throws XMLStreamException {
		XMLEventReader xmler = StaxUtils.createXMLEventReader(in, encoding);
		
		return loadFromXMLEventReader(xmler);
	}
	
	public static ValidateMDTokenResponse loadFromHttpServletRequest(HttpServletRequest req)
		throws XMLStreamException, IOException {
		// Reads the body through the request's character reader, so decoding follows the request's
		// character encoding rather than a fixed one.
		XMLEventReader xmler = StaxUtils.createXMLEventReader(req.getReader());
		
		return loadFromXMLEventReader(xmler);
	}
	
	public static void saveToOutputStreamInXML(OutputStream out, ValidateMDTokenResponse model)
		throws XMLStreamException {
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, "UTF-8");
		
		saveToXMLEventWriter(xmlew, model);
	}
	
	public static void saveToOutputStreamInXML(OutputStream out, String encoding, ValidateMDTokenResponse model)
		throws XMLStreamException {
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, encoding);
		
		saveToXMLEventWriter(xmlew, model);
	}
	
	public static void saveToHttpServletResponse(HttpServletRequest req, HttpServletResponse rsp, ValidateMDTokenResponse model)
		throws XMLStreamException, IOException {
		// The response writer uses the response's own character encoding, not the UTF-8 default of
		// the stream variant.
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(rsp.getWriter());
		
		saveToXMLEventWriter(xmlew, model);
	}
	
	public static ValidateMDTokenResponse loadFromXMLEventReader(XMLEventReader xmler)
		throws XMLStreamException {
		ValidateMDTokenResponse modelrsp = null;
		int status = 0;
		
		XMLEvent e;
		String name;
		
		// Status stays 0 if no status element appears. The text goes straight to Integer.parseInt,
		// so "42" gives 42, but " 42 " or "ok" throws an unchecked NumberFormatException, not
		// XMLStreamException.
		while ( xmler.hasNext() ) {
			e = xmler.nextEvent();
			if ( e.isStartElement() ) {
				name = e.asStartElement().getName().getLocalPart();
				if ( "status".equals(name) ) {
					if ( xmler.hasNext() ) {
						e = xmler.nextEvent();
						if ( e.isCharacters() ) {
							status = Integer.parseInt(e.asCharacters().getData());
						}
					}
				}
			} else if ( e.isEndElement() ) {
				name = e.asEndElement().getName().getLocalPart();
				if ( "validatemdtoken".equals(name) ) {
					break;
				}
			}
		}
		
		modelrsp = new ValidateMDTokenResponse(status);
		
		return modelrsp;
	}
	
	public static void saveToXMLEventWriter(XMLEventWriter xmlew, ValidateMDTokenResponse model)
		throws XMLStreamException {

		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("validatemdtoken"));
		
		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());

		xmlew.add(StaxUtils.createEndElement("validatemdtoken"));
		xmlew.add(StaxUtils.createEndDocument());
		// Flushing pushes buffered events to the target; the writer is not closed, so the caller
		// still owns the underlying stream.
		xmlew.flush();
	}
}
