/*
 * Reads and writes a LocationElemForNewFilePath as a location element through StAX events. As in
 * the other helpers, the stream, encoding and servlet variants only build a reader or writer and
 * delegate to loadFromXMLEventReader or saveToXMLEventWriter. Unlike those helpers, saving writes
 * no start or end document events, so its output is an element fragment that can sit inside a
 * larger document. Loading stops right after the closing location tag, so the same reader can go
 * on to whatever follows.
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

public class LocationElemForNewFilePathHelper {

  public static LocationElemForNewFilePath loadFromInputStreamWithXML(InputStream in)  throws XMLStreamException {
	  
    	XMLEventReader xmler = StaxUtils.createXMLEventReader(in, "UTF-8");
    	
    	return LocationElemForNewFilePathHelper.loadFromXMLEventReader(xmler);
  }
  
  public static LocationElemForNewFilePath loadFromInputStreamWithXML(InputStream in, String encoding)  throws XMLStreamException {
	  
  		XMLEventReader xmler = StaxUtils.createXMLEventReader(in, encoding);
  		
  		return LocationElemForNewFilePathHelper.loadFromXMLEventReader(xmler);
  }
  
  public static LocationElemForNewFilePath loadFromHttpServletRequest(HttpServletRequest req) throws XMLStreamException, IOException {
	  
	  	// Decoding follows the request's declared character encoding, not a fixed UTF-8.
	  	XMLEventReader xmler = StaxUtils.createXMLEventReader(req.getReader());
	  	
  		return LocationElemForNewFilePathHelper.loadFromXMLEventReader(xmler);
  }
  
  public static void saveToOutputStreamInXML(OutputStream out, LocationElemForNewFilePath model)  throws XMLStreamException {
  	
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, "UTF-8");
		
		LocationElemForNewFilePathHelper.saveToXMLEventWriter(xmlew, model);
	}
	
	public static void saveToOutputStreamInXML(OutputStream out, String encoding, LocationElemForNewFilePath model)  throws XMLStreamException {
	  	
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out,encoding);
		
		LocationElemForNewFilePathHelper.saveToXMLEventWriter(xmlew, model);	
	}
	
	public static void saveToHttpServletResponse(HttpServletRequest req, HttpServletResponse rsp, LocationElemForNewFilePath model) throws XMLStreamException, IOException {
	   	
		// Writes through the response's writer; the charset must be set on the response before
		// this call.
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(rsp.getWriter());
		
		LocationElemForNewFilePathHelper.saveToXMLEventWriter(xmlew, model);
	}
  
	@SuppressWarnings("unchecked")
	public static LocationElemForNewFilePath loadFromXMLEventReader(XMLEventReader xmler)
			throws XMLStreamException, NumberFormatException {
		
		LocationElemForNewFilePath result = null;
		String _temphost = null;
		String _temppath = null;
		
		// Ends at the location end tag or at the end of input; host or path tags met anywhere
		// before that point count, and a later one overwrites an earlier one.
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.isStartElement()) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("host".equals(name)) {
					if(xmler.hasNext()) {
						// Only the next event is taken: <host/> leaves the field null, and text
						// split into several character events keeps only its first piece.
						e = xmler.nextEvent();
						if (e.isCharacters())
							_temphost = e.asCharacters().getData();
					}
				} else if ("path".equals(name)) {
					if(xmler.hasNext()) {
						e = xmler.nextEvent();
						if (e.isCharacters())
							_temppath = e.asCharacters().getData();
					}
				} 
			} else if (e.isEndElement()) {
				// Breaking here leaves the reader positioned just after this location, so a caller
				// can call this method again for a following sibling.
				if ("location".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}

		// A field whose element was missing or empty comes back as null.
		result = new LocationElemForNewFilePath(_temphost,_temppath);
		return result;
	}
	
	public static void saveToXMLEventWriter(XMLEventWriter xmlew, LocationElemForNewFilePath model) throws XMLStreamException {
		// No start-document event comes first, so a caller writing a standalone document must add
		// the prolog and document end around this call.
		xmlew.add(StaxUtils.createStartElement("location"));
		// Null fields are omitted, and the loader maps a missing element back to null.
		if(model.getHost() != null)
			StaxUtils.writeElementAndContent(xmlew, "host", model.getHost());
		if(model.getPath() != null)
			StaxUtils.writeElementAndContent(xmlew, "path", model.getPath());
		xmlew.add(StaxUtils.createEndElement("location"));
		// Flushes without closing, so the caller can keep writing to the same writer.
		xmlew.flush();
	}
}
