/*
 * Reads and writes a GetCleanSpaceProgressRequest as XML with a getcleanspaceprogress root and an
 * optional drivename child. The load overloads turn an input stream (UTF-8 or a given encoding) or
 * a servlet request's reader into an event reader for loadFromXMLEventReader. The save overloads
 * turn an output stream or a servlet response's writer into an event writer for
 * saveToXMLEventWriter.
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

public class GetCleanSpaceProgressRequestHelper {
  public static GetCleanSpaceProgressRequest loadFromInputStreamWithXML(InputStream in) throws XMLStreamException {
	XMLEventReader xmler = StaxUtils.createXMLEventReader(in, "UTF-8");
	return loadFromXMLEventReader(xmler);
  }
  public static GetCleanSpaceProgressRequest loadFromInputStreamWithXML(InputStream in,String encoding) throws XMLStreamException {
	XMLEventReader xmler = StaxUtils.createXMLEventReader(in, encoding);
	return loadFromXMLEventReader(xmler);
  }
  public static GetCleanSpaceProgressRequest loadFromHttpServletRequest(final HttpServletRequest req) throws XMLStreamException,IOException {
	XMLEventReader xmler = StaxUtils.createXMLEventReader(req.getReader());
	return loadFromXMLEventReader(xmler);
  }

  public static void saveToOutputStreamInXML(OutputStream out,GetCleanSpaceProgressRequest model) throws XMLStreamException {
	XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, "UTF-8");
	saveToXMLEventWriter(xmlew, model);
  }
  public static void saveToOutputStreamInXML(OutputStream out,String encoding,GetCleanSpaceProgressRequest model) throws XMLStreamException {
	XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out,encoding);
	saveToXMLEventWriter(xmlew, model);
  }
  public static void saveToHttpServletResponse(final HttpServletRequest req, final HttpServletResponse rsp, GetCleanSpaceProgressRequest model) throws XMLStreamException,IOException {
	// The servlet response's writer already carries the response's character encoding, so none is
	// given here.
	XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(rsp.getWriter());
	saveToXMLEventWriter(xmlew, model);
  }

  /**
   * The drive name comes from the first event after a drivename start tag at any depth, matched by
   * local name only; if the element is missing or empty, the result holds null. Reading ends at
   * the closing getcleanspaceprogress tag or at the end of input.
   */
  public static GetCleanSpaceProgressRequest loadFromXMLEventReader(XMLEventReader xmler) throws XMLStreamException {
    String _tempdrivename = null;
    while (xmler.hasNext()) {
      XMLEvent e = xmler.nextEvent();
      if (e.isStartElement()) {
        String name = e.asStartElement().getName().getLocalPart();
        if ("drivename".equals(name)) {
	      if (xmler.hasNext()) {
	        XMLEvent next = xmler.nextEvent();
	        if (next.isCharacters()) _tempdrivename = next.asCharacters().getData();
	      }
        }
      } else if (e.isEndElement()) {
        String name = e.asEndElement().getName().getLocalPart();
        if ("getcleanspaceprogress".equals(name)) break;
      }
    }
      return new GetCleanSpaceProgressRequest(
        _tempdrivename
      );
  }
  public static void saveToXMLEventWriter(XMLEventWriter xmlew,GetCleanSpaceProgressRequest model) throws XMLStreamException {
    xmlew.add(StaxUtils.createStartDocument());
      xmlew.add(StaxUtils.createStartElement("getcleanspaceprogress"));
        // A null drive name produces a root with no child, which loadFromXMLEventReader reads back
        // as null.
        if (model.getDrivename() != null) {
           StaxUtils.writeElementAndContent(xmlew, "drivename",model.getDrivename());
        }
      xmlew.add(StaxUtils.createEndElement("getcleanspaceprogress"));
	xmlew.add(StaxUtils.createEndDocument());
  	// The writer is flushed so the output reaches the stream or servlet writer; it is not closed
  	// here.
  	xmlew.flush();
  }
}
