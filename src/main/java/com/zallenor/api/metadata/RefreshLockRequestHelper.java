/*
 * Converts a RefreshLockRequest to and from a refreshlock XML document using StAX event readers
 * and writers. Each load overload only builds a reader, UTF-8 for byte streams unless an encoding
 * is given, and hands it to loadFromXMLEventReader. Each save overload builds a writer and hands
 * it to saveToXMLEventWriter. The element names therefore live only in those two methods and must
 * stay matched for a round trip to work.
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

public class RefreshLockRequestHelper
{
  public static RefreshLockRequest loadFromInputStreamWithXML(InputStream in)
    throws XMLStreamException
  {
    XMLEventReader xmler = StaxUtils.createXMLEventReader(in,"UTF-8");
    return loadFromXMLEventReader(xmler);
  }
  public static RefreshLockRequest loadFromInputStreamWithXML(InputStream in,String encoding)
    throws XMLStreamException
  {
    XMLEventReader xmler = StaxUtils.createXMLEventReader(in,encoding);
    return loadFromXMLEventReader(xmler);
  }
  public static RefreshLockRequest loadFromHttpServletRequest(HttpServletRequest req)
    throws XMLStreamException, IOException
  { // XXX encoding
    // The servlet reader already yields characters decoded with the request's character encoding,
    // so no encoding is passed here.
    XMLEventReader xmler = StaxUtils.createXMLEventReader(req.getReader());
    return loadFromXMLEventReader(xmler);
  }

  public static void saveToOutputStreamInXML(OutputStream out,RefreshLockRequest model)
    throws  XMLStreamException
  {
    XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out,"UTF-8");
    saveToXMLEventWriter(xmlew,model);
  }

  public static void saveToOutputStreamInXML(OutputStream out,String encoding,RefreshLockRequest model)
    throws  XMLStreamException
  {
    XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out,encoding);
    saveToXMLEventWriter(xmlew,model);
  }

  public static void saveToHttpServletResponse(HttpServletRequest req,HttpServletResponse rsp,RefreshLockRequest model)
    throws  XMLStreamException, IOException
  { // XXX encoding
    XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(rsp.getWriter());
    saveToXMLEventWriter(xmlew,model);
  }

  /**
   * Scans events until the closing refreshlock tag or the end of the stream; elements other than
   * entry and sessionid are passed over, and a repeated element overwrites the earlier value.
   */
  public static RefreshLockRequest loadFromXMLEventReader(XMLEventReader xmler)
    throws XMLStreamException
  {
    String
      _tempentry = null,
      _tempsessionid = null;

    while (xmler.hasNext()) {
      XMLEvent e = xmler.nextEvent();
      if (e.isStartElement()) {
        String name = e.asStartElement().getName().getLocalPart();
        if ("entry".equals(name)) {
          if (xmler.hasNext()) {
            // Only the single event right after the start tag is read, so an empty element such as
            // <entry/> leaves the value null.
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
        if ("refreshlock".equals(name)) {
          break;
        }
      }
    }
    // Fields never seen stay null, so an input with neither element yields a request with both
    // fields null.
    return new RefreshLockRequest(_tempentry,_tempsessionid);
  }

  public static void saveToXMLEventWriter(XMLEventWriter xmlew,RefreshLockRequest  model)
    throws  XMLStreamException
  {
    // Null fields are omitted rather than written empty, and the loader reads a missing element
    // back as null, so a save and load round trip keeps nulls.
    xmlew.add(StaxUtils.createStartDocument());
    xmlew.add(StaxUtils.createStartElement("refreshlock"));
if (model.getEntry() != null) {
StaxUtils.writeElementAndContent(xmlew, "entry", model.getEntry());
}
if (model.getSessionid() != null) {
StaxUtils.writeElementAndContent(xmlew, "sessionid", model.getSessionid());
}
    xmlew.add(StaxUtils.createEndElement("refreshlock"));
    xmlew.add(StaxUtils.createEndDocument());
    xmlew.flush();
  }
}
