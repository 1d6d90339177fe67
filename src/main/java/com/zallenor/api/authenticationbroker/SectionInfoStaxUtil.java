/*
 * Reads and writes a SectionInfo as a section element with optional id and name children. Unlike
 * the request and response helpers, the writers emit no document start or end, only the section
 * element itself. They therefore work inside a document the caller has already opened.
 */
package com.zallenor.api.authenticationbroker;

import com.zallenor.http.api.APIUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class SectionInfoStaxUtil implements XMLStreamConstants {
  /**
   * Consumes events up to the first section end tag, so repeated calls read consecutive sections
   * from one stream. It works whether or not the section start tag was already consumed, since
   * only child names and the end tag are checked. A missing or empty id or name stays null.
   */
  public static SectionInfo readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
    String l_id = null;
    String l_name = null;
    while(xmler.hasNext())
    {
      XMLEvent e = xmler.nextEvent();
      if (e.getEventType() == javax.xml.stream.XMLStreamConstants.START_ELEMENT)
      {
        String name = e.asStartElement().getName().getLocalPart();
        if ("id".equals(name) && xmler.hasNext())
        {
          XMLEvent xmlEvent = xmler.nextEvent();
          if (xmlEvent.isCharacters()) l_id = xmlEvent.asCharacters().getData();
          continue;
        }
        if ("name".equals(name) && xmler.hasNext())
        {
          XMLEvent xmlEvent = xmler.nextEvent();
          if (xmlEvent.isCharacters()) l_name = xmlEvent.asCharacters().getData();
          continue;
        }
        // skip if not match
        continue;
      }
      if (e.getEventType() == javax.xml.stream.XMLStreamConstants.END_ELEMENT)
      {
        String name = e.asEndElement().getName().getLocalPart();
        if (!("section".equals(name))) continue;
        break;
      }
    }
    return new SectionInfo(l_id, l_name);
  }
  /**
   * Null fields are left out rather than written as empty elements, which matches the reader's
   * null default.
   */
  public static void writeToXMLStream(SectionInfo model, XMLStreamWriter xmlsw) throws XMLStreamException {
    xmlsw.writeStartElement("section");
    if (model.getId() != null) {
      xmlsw.writeStartElement("id");
      xmlsw.writeCharacters(APIUtils.toString(model.getId()));
      xmlsw.writeEndElement();
    }
    if (model.getName() != null) {
      xmlsw.writeStartElement("name");
      xmlsw.writeCharacters(APIUtils.toString(model.getName()));
      xmlsw.writeEndElement();
    }
    xmlsw.writeEndElement();
  }
  public static void writeToXMLEvent(SectionInfo model, XMLEventWriter xmlew) throws XMLStreamException {
    xmlew.add(StaxUtils.createStartElement("section"));
    if (model.getId() != null) StaxUtils.writeElementAndContent(xmlew, "id", model.getId());
    if (model.getName() != null) StaxUtils.writeElementAndContent(xmlew, "name", model.getName());
    xmlew.add(StaxUtils.createEndElement("section"));
  }
}
