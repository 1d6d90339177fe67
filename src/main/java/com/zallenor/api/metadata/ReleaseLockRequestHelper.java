/*
 * Converts a ReleaseLockRequest to and from a releaselock XML document with StAX events. The load
 * overloads only build a reader, UTF-8 unless an encoding is given, and pass it to
 * loadFromXMLEventReader. The save overloads build a writer and pass it to saveToXMLEventWriter.
 * The element names in those two methods must therefore agree for a round trip to work.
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

public class ReleaseLockRequestHelper
{
  public static ReleaseLockRequest loadFromInputStreamWithXML(InputStream in)
    throws XMLStreamException
  {
    XMLEventReader xmler = StaxUtils.createXMLEventReader(in,"UTF-8");
    return loadFromXMLEventReader(xmler);
  }
  public static ReleaseLockRequest loadFromInputStreamWithXML(InputStream in,String encoding)
    throws XMLStreamException
  {
    XMLEventReader xmler = StaxUtils.createXMLEventReader(in,encoding);
    return loadFromXMLEventReader(xmler);
  }
  public static ReleaseLockRequest loadFromHttpServletRequest(HttpServletRequest req)
    throws XMLStreamException, IOException
  { // XXX encoding
    // The servlet reader already yields characters decoded with the request's character encoding,
    // so no encoding is passed.
    XMLEventReader xmler = StaxUtils.createXMLEventReader(req.getReader());
    return loadFromXMLEventReader(xmler);
  }

  public static void saveToOutputStreamInXML(OutputStream out,ReleaseLockRequest model)
    throws  XMLStreamException
  {
    XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out,"UTF-8");
    saveToXMLEventWriter(xmlew,model);
  }

  public static void saveToOutputStreamInXML(OutputStream out,String encoding,ReleaseLockRequest model)
    throws  XMLStreamException
  {
    XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out,encoding);
    saveToXMLEventWriter(xmlew,model);
  }

  public static void saveToHttpServletResponse(HttpServletRequest req,HttpServletResponse rsp,ReleaseLockRequest model)
    throws  XMLStreamException, IOException
  { // XXX encoding
    XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(rsp.getWriter());
    saveToXMLEventWriter(xmlew,model);
  }

  public static ReleaseLockRequest loadFromXMLEventReader(XMLEventReader xmler)
    throws XMLStreamException
  {
    String
      _tempentry = null,
      _tempsessionid = null;

    // Runs until the closing releaselock tag or the end of the stream; a refreshlock end tag does
    // not stop it, other elements are skipped, and a repeated element overwrites the earlier
    // value.
    while (xmler.hasNext()) {
      XMLEvent e = xmler.nextEvent();
      if (e.isStartElement()) {
        String name = e.asStartElement().getName().getLocalPart();
        if ("entry".equals(name)) {
          if (xmler.hasNext()) {
            // Only the one event after the start tag is read; an empty element leaves the field
            // null, and content that is not character data is ignored.
            XMLEvent next = xmler.nextEvent();
            if (next.isCharacters()) {
              _tempentry = next.asCharacters().getData();
            }
          }
        }
        else if ("sessionid".equals(name)) {
          if (xmler.hasNext()) {
            XMLEvent next = xmler.nextEvent();
            if (next.isCharacters()) {
              _tempsessionid = next.asCharacters().getData();
            }
          }
        }
      }
      else if (e.isEndElement()) {
        String name = e.asEndElement().getName().getLocalPart();
        if ("releaselock".equals(name)) {
          break;
        }
      }
    }
    // Absent fields stay null, so an input with neither element gives a request with both fields
    // null.
    return new ReleaseLockRequest(_tempentry,_tempsessionid);
  }

  public static void saveToXMLEventWriter(XMLEventWriter xmlew,ReleaseLockRequest  model)
    throws  XMLStreamException
  {
    xmlew.add(StaxUtils.createStartDocument());
    xmlew.add(StaxUtils.createStartElement("releaselock"));
// Null fields are left out instead of being written empty, and the loader reads a missing element
// back as null.
if (model.getEntry() != null) {
StaxUtils.writeElementAndContent(xmlew, "entry", model.getEntry());
}
if (model.getSessionid() != null) {
StaxUtils.writeElementAndContent(xmlew, "sessionid", model.getSessionid());
}
    xmlew.add(StaxUtils.createEndElement("releaselock"));
    xmlew.add(StaxUtils.createEndDocument());
    // Flushing pushes the written events through to the stream or servlet writer before the method
    // returns.
    xmlew.flush();
  }
}
