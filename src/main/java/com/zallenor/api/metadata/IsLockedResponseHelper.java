/*
 * Reads and writes an IsLockedResponse as an islocked XML document through StAX events. Every
 * stream, servlet or encoding variant only builds a reader or writer and delegates to
 * loadFromXMLEventReader or saveToXMLEventWriter. The root element name is the same one the
 * request uses. Unlike the request, both fields are ints: loading parses them from text, and
 * saving always writes both of them.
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

public class IsLockedResponseHelper {

  public static IsLockedResponse loadFromInputStreamWithXML(InputStream in)  throws XMLStreamException {
	  
    	XMLEventReader xmler = StaxUtils.createXMLEventReader(in, "UTF-8");
    	
    	return IsLockedResponseHelper.loadFromXMLEventReader(xmler);
  }
  
  public static IsLockedResponse loadFromInputStreamWithXML(InputStream in, String encoding)  throws XMLStreamException {
	  
  		XMLEventReader xmler = StaxUtils.createXMLEventReader(in, encoding);
  		
  		return IsLockedResponseHelper.loadFromXMLEventReader(xmler);
  }
  
  public static IsLockedResponse loadFromHttpServletRequest(HttpServletRequest req) throws XMLStreamException, IOException {
	  
	  	// Reads through the request's character reader, so decoding follows the request's declared
	  	// encoding rather than a fixed UTF-8.
	  	XMLEventReader xmler = StaxUtils.createXMLEventReader(req.getReader());
	  	
  		return IsLockedResponseHelper.loadFromXMLEventReader(xmler);
  }
  
  public static void saveToOutputStreamInXML(OutputStream out, IsLockedResponse model)  throws XMLStreamException {
  	
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, "UTF-8");
		
		IsLockedResponseHelper.saveToXMLEventWriter(xmlew, model);
	}
	
	public static void saveToOutputStreamInXML(OutputStream out, String encoding, IsLockedResponse model)  throws XMLStreamException {
	  	
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out,encoding);
		
		IsLockedResponseHelper.saveToXMLEventWriter(xmlew, model);	
	}
	
	public static void saveToHttpServletResponse(HttpServletRequest req, HttpServletResponse rsp, IsLockedResponse model) throws XMLStreamException, IOException {
	   	
		// Output goes through the response's character writer, so the charset must be set on the
		// response before this call to take effect.
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(rsp.getWriter());
		
		IsLockedResponseHelper.saveToXMLEventWriter(xmlew, model);
	}
  
	@SuppressWarnings("unchecked")
	public static IsLockedResponse loadFromXMLEventReader(XMLEventReader xmler)
			throws XMLStreamException, NumberFormatException {
		
		IsLockedResponse result = null;
		// A missing or empty element leaves 0, which cannot be told apart from a 0 that was
		// actually sent.
		int _tempstatus = 0;
		int _templocked = 0;
		
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.isStartElement()) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("status".equals(name)) {
					if(xmler.hasNext()) {
						e = xmler.nextEvent();
						if (e.isCharacters())
							_tempstatus = Integer.parseInt(e.asCharacters().getData());
					}
				} else if ("locked".equals(name)) {
					if(xmler.hasNext()) {
						e = xmler.nextEvent();
						if (e.isCharacters())
							_templocked = Integer.parseInt(e.asCharacters().getData());
					}
				} 
			} else if (e.isEndElement()) {
				// Matched by local part only; reading stops here even if more elements follow.
				if ("islocked".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}

		result = new IsLockedResponse(_tempstatus,_templocked);
		return result;
	}
	
	public static void saveToXMLEventWriter(XMLEventWriter xmlew, IsLockedResponse model) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("islocked"));
		// Both ints are always written, so every saved response contains both child elements,
		// unlike the optional fields of the request.
		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
		StaxUtils.writeElementAndContent(xmlew, "locked", model.getLocked());
		xmlew.add(StaxUtils.createEndElement("islocked"));
		xmlew.add(StaxUtils.createEndDocument());
		// Flushes without closing, so the caller's stream stays open.
		xmlew.flush();
	}
}
