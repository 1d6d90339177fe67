/*
 * Reads and writes a DeleteFileResponse as XML with a deletefile root holding status and filesize
 * children. Each load overload builds an event reader, from a stream with a given or UTF-8
 * encoding or from a servlet request's reader, and hands it to loadFromXMLEventReader. Each save
 * overload builds an event writer the same way and hands it to saveToXMLEventWriter.
 */
package com.zallenor.api.amos_processor;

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

public class DeleteFileResponseHelper {
  public static DeleteFileResponse loadFromInputStreamWithXML(InputStream in) throws XMLStreamException {
	XMLEventReader xmler = StaxUtils.createXMLEventReader(in, "UTF-8");
	return loadFromXMLEventReader(xmler);
  }
  public static DeleteFileResponse loadFromInputStreamWithXML(InputStream in,String encoding) throws XMLStreamException {
	XMLEventReader xmler = StaxUtils.createXMLEventReader(in, encoding);
	return loadFromXMLEventReader(xmler);
  }
  public static DeleteFileResponse loadFromHttpServletRequest(final HttpServletRequest req) throws XMLStreamException,IOException {
	// The reader from getReader decodes the body with the request's own character encoding, so no
	// encoding argument is passed.
	XMLEventReader xmler = StaxUtils.createXMLEventReader(req.getReader());
	return loadFromXMLEventReader(xmler);
  }

  public static void saveToOutputStreamInXML(OutputStream out,DeleteFileResponse model) throws XMLStreamException {
	XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, "UTF-8");
	saveToXMLEventWriter(xmlew, model);
  }
  public static void saveToOutputStreamInXML(OutputStream out,String encoding,DeleteFileResponse model) throws XMLStreamException {
	XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out,encoding);
	saveToXMLEventWriter(xmlew, model);
  }
  public static void saveToHttpServletResponse(final HttpServletRequest req, final HttpServletResponse rsp, DeleteFileResponse model) throws XMLStreamException,IOException {
	XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(rsp.getWriter());
	saveToXMLEventWriter(xmlew, model);
  }

  /**
   * Fields absent from the XML keep their zero defaults. Reading ends at the closing deletefile
   * tag, or at the end of input if that tag never comes, and elements are matched by local name at
   * any depth.
   */
  public static DeleteFileResponse loadFromXMLEventReader(XMLEventReader xmler) throws XMLStreamException {
    int _tempstatus = 0;
    long _tempfilesize = 0L;
    while (xmler.hasNext()) {
      XMLEvent e = xmler.nextEvent();
      if (e.isStartElement()) {
        String name = e.asStartElement().getName().getLocalPart();
        if ("status".equals(name)) {
	      if (xmler.hasNext()) {
	        XMLEvent next = xmler.nextEvent();
	        // The text must be a plain decimal integer: for <status>3</status> the status becomes
	        // 3, while surrounding whitespace or a non-numeric value makes parseInt throw
	        // NumberFormatException.
	        if (next.isCharacters()) _tempstatus = Integer.parseInt(next.asCharacters().getData());
	      }
        } else if ("filesize".equals(name)) {
	      if (xmler.hasNext()) {
	        XMLEvent next = xmler.nextEvent();
	        if (next.isCharacters()) _tempfilesize = Long.parseLong(next.asCharacters().getData());
	      }
        }
      } else if (e.isEndElement()) {
        String name = e.asEndElement().getName().getLocalPart();
        if ("deletefile".equals(name)) break;
      }
    }
      return new DeleteFileResponse(
        _tempstatus,
        _tempfilesize
      );
  }
  public static void saveToXMLEventWriter(XMLEventWriter xmlew,DeleteFileResponse model) throws XMLStreamException {
    xmlew.add(StaxUtils.createStartDocument());
      xmlew.add(StaxUtils.createStartElement("deletefile"));
        // Both values are primitives, so unlike the request writers these children are always
        // written, zeros included.
        StaxUtils.writeElementAndContent(xmlew, "status",model.getStatus());
        StaxUtils.writeElementAndContent(xmlew, "filesize",model.getFilesize());
      xmlew.add(StaxUtils.createEndElement("deletefile"));
	xmlew.add(StaxUtils.createEndDocument());
  	// The writer is flushed so the document reaches the stream or servlet writer; it is not closed
  	// here.
  	xmlew.flush();
  }
}
