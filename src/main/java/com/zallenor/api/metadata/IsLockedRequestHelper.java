/*
 * Reads and writes an IsLockedRequest as an islocked XML document through StAX events. Each load
 * or save entry point only builds an event reader or writer and passes it to
 * loadFromXMLEventReader or saveToXMLEventWriter, so the XML format lives in those two methods
 * alone. The reader or writer comes from one of three sources: a stream in UTF-8, a stream in an
 * encoding the caller names, or the servlet request's reader and response's writer. Loading fills
 * whichever fields it finds before the closing islocked tag. Saving writes a complete document and
 * flushes it.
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

public class IsLockedRequestHelper {

  public static IsLockedRequest loadFromInputStreamWithXML(InputStream in)  throws XMLStreamException {
	  
    	XMLEventReader xmler = StaxUtils.createXMLEventReader(in, "UTF-8");
    	
    	return IsLockedRequestHelper.loadFromXMLEventReader(xmler);
  }
  
  public static IsLockedRequest loadFromInputStreamWithXML(InputStream in, String encoding)  throws XMLStreamException {
	  
  		XMLEventReader xmler = StaxUtils.createXMLEventReader(in, encoding);
  		
  		return IsLockedRequestHelper.loadFromXMLEventReader(xmler);
  }
  
  public static IsLockedRequest loadFromHttpServletRequest(HttpServletRequest req) throws XMLStreamException, IOException {
	  
	  	// Reads through the request's character reader, so decoding follows the request's declared
	  	// character encoding rather than a fixed UTF-8.
	  	XMLEventReader xmler = StaxUtils.createXMLEventReader(req.getReader());
	  	
  		return IsLockedRequestHelper.loadFromXMLEventReader(xmler);
  }
  
  public static void saveToOutputStreamInXML(OutputStream out, IsLockedRequest model)  throws XMLStreamException {
  	
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, "UTF-8");
		
		IsLockedRequestHelper.saveToXMLEventWriter(xmlew, model);
	}
	
	public static void saveToOutputStreamInXML(OutputStream out, String encoding, IsLockedRequest model)  throws XMLStreamException {
	  	
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out,encoding);
		
		IsLockedRequestHelper.saveToXMLEventWriter(xmlew, model);	
	}
	
	public static void saveToHttpServletResponse(HttpServletRequest req, HttpServletResponse rsp, IsLockedRequest model) throws XMLStreamException, IOException {
	   	
		// Writes through the response's character writer, so the charset comes from the response
		// settings; set them before this call, because they take no effect once the writer has
		// been obtained.
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(rsp.getWriter());
		
		IsLockedRequestHelper.saveToXMLEventWriter(xmlew, model);
	}
  
	@SuppressWarnings("unchecked")
	public static IsLockedRequest loadFromXMLEventReader(XMLEventReader xmler)
			throws XMLStreamException, NumberFormatException {
		
		IsLockedRequest result = null;
		String _tempentry = null;
		String _tempsessionid = null;
		
		// Stops at the end of islocked or when the events run out, so a document without that
		// element is read to its end and still yields a request.
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.isStartElement()) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("entry".equals(name)) {
					if(xmler.hasNext()) {
						// Only the single event right after the start tag is taken: an empty
						// element such as <entry/> gives an end event and leaves the field null,
						// and if the parser splits text into several character events, only the
						// first piece is kept.
						e = xmler.nextEvent();
						if (e.isCharacters())
							_tempentry = e.asCharacters().getData();
					}
				} else if ("sessionid".equals(name)) {
					if(xmler.hasNext()) {
						e = xmler.nextEvent();
						if (e.isCharacters())
							_tempsessionid = e.asCharacters().getData();
					}
				} 
			} else if (e.isEndElement()) {
				// Names are matched by local part only, so namespaces are ignored; matching tags
				// nested anywhere before the closing tag count, and a later duplicate overwrites
				// an earlier value.
				if ("islocked".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}

		// Always returns a new object, with null for any field whose element was missing or empty.
		result = new IsLockedRequest(_tempentry,_tempsessionid);
		return result;
	}
	
	public static void saveToXMLEventWriter(XMLEventWriter xmlew, IsLockedRequest model) throws XMLStreamException {
		// Start and end document events wrap the root, so each call produces a standalone document
		// rather than a fragment.
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("islocked"));
		// Null fields are left out rather than written empty, and the loader turns a missing
		// element back into null, so null round-trips.
		if(model.getEntry() != null)
			StaxUtils.writeElementAndContent(xmlew, "entry", model.getEntry());
		if(model.getSessionid() != null)
			StaxUtils.writeElementAndContent(xmlew, "sessionid", model.getSessionid());
		xmlew.add(StaxUtils.createEndElement("islocked"));
		xmlew.add(StaxUtils.createEndDocument());
		// Pushes buffered events out without closing the writer, so the caller's stream stays
		// open.
		xmlew.flush();
	}
}
