/*
 * Converts a RefreshLockResponse to and from XML with StAX events. The load overloads all funnel
 * into loadFromXMLEventReader and the save overloads into saveToXMLEventWriter, with byte streams
 * defaulting to UTF-8. The document uses the same refreshlock root element as the request and
 * holds a single status child.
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

public class RefreshLockResponseHelper
{
  public static RefreshLockResponse loadFromInputStreamWithXML(InputStream in)
    throws XMLStreamException
  {
    XMLEventReader xmler = StaxUtils.createXMLEventReader(in,"UTF-8");
    return loadFromXMLEventReader(xmler);
  }
  public static RefreshLockResponse loadFromInputStreamWithXML(InputStream in,String encoding)
    throws XMLStreamException
  {
    XMLEventReader xmler = StaxUtils.createXMLEventReader(in,encoding);
    return loadFromXMLEventReader(xmler);
  }
  public static RefreshLockResponse loadFromHttpServletRequest(HttpServletRequest req)
    throws XMLStreamException, IOException
  { // XXX encoding
    // The servlet reader supplies characters already decoded with the request's character
    // encoding.
    XMLEventReader xmler = StaxUtils.createXMLEventReader(req.getReader());
    return loadFromXMLEventReader(xmler);
  }

  public static void saveToOutputStreamInXML(OutputStream out,RefreshLockResponse model)
    throws  XMLStreamException
  {
    XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out,"UTF-8");
    saveToXMLEventWriter(xmlew,model);
  }

  public static void saveToOutputStreamInXML(OutputStream out,String encoding,RefreshLockResponse model)
    throws  XMLStreamException
  {
    XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out,encoding);
    saveToXMLEventWriter(xmlew,model);
  }

  public static void saveToHttpServletResponse(HttpServletRequest req,HttpServletResponse rsp,RefreshLockResponse model)
    throws  XMLStreamException, IOException
  { // XXX encoding
    XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(rsp.getWriter());
    saveToXMLEventWriter(xmlew,model);
  }

  /**
   * Reads until the closing refreshlock tag or end of stream; a missing or empty status element
   * leaves the result at 0, and a later status element overwrites an earlier one.
   */
  public static RefreshLockResponse loadFromXMLEventReader(XMLEventReader xmler)
    throws XMLStreamException
  {
    int
      _tempstatus = 0;

    while (xmler.hasNext()) {
      XMLEvent e = xmler.nextEvent();
      if (e.isStartElement()) {
        String name = e.asStartElement().getName().getLocalPart();
        if ("status".equals(name)) {
          if (xmler.hasNext()) {
            XMLEvent next = xmler.nextEvent();
            if (next.isCharacters()) {
              // Integer.parseInt throws NumberFormatException on non-numeric text, including
              // surrounding whitespace, so " 7" fails while "7" gives status 7.
              _tempstatus = Integer.parseInt(next.asCharacters().getData());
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
    return new RefreshLockResponse(_tempstatus);
  }

  public static void saveToXMLEventWriter(XMLEventWriter xmlew,RefreshLockResponse  model)
    throws  XMLStreamException
  {
    xmlew.add(StaxUtils.createStartDocument());
    xmlew.add(StaxUtils.createStartElement("refreshlock"));
// Status is an int, so unlike the request fields it is always written, even when 0.
StaxUtils.writeElementAndContent(xmlew, "status", Integer.valueOf(model.getStatus()));
    xmlew.add(StaxUtils.createEndElement("refreshlock"));
    xmlew.add(StaxUtils.createEndDocument());
    // Flushing makes sure the written events reach the underlying stream or servlet writer before
    // the method returns.
    xmlew.flush();
  }
}
