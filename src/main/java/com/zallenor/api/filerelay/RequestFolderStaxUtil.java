/*
 * Converts RequestFolder values to and from a requestfolder XML element. Unlike the rename
 * utilities, the writers emit no document start or end, so the element goes inside a document that
 * another writer has already opened. The reader stops at the closing requestfolder tag, which
 * leaves the event reader positioned on the enclosing content.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class RequestFolderStaxUtil implements XMLStreamConstants {
  /**
   * An absent or empty id stays null and an absent childrenexist stays 0. Non-numeric text makes
   * either parse call throw NumberFormatException.
   */
  public static RequestFolder readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
    Long _tempid = null;

    int _tempchildrenexist = 0;

    while (xmler.hasNext()) {
      XMLEvent e = xmler.nextEvent();
      if (e.getEventType() == START_ELEMENT) {
        String name = e.asStartElement().getName().getLocalPart();
        if ("id".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters())
            _tempid = Long.parseLong(next.asCharacters().getData());
          continue;
        }
        if ("childrenexist".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters())
            _tempchildrenexist = Integer.parseInt(next.asCharacters().getData());
          continue;
        }
        continue;
      }
      if (e.getEventType() == END_ELEMENT) {
        if ("requestfolder".equals(e.asEndElement().getName().getLocalPart()))
          break;
      }
    }
    return new RequestFolder(_tempid, _tempchildrenexist);
  }
  
  /**
   * The id element is left out when id is null, and the reader turns that back into null;
   * childrenexist is always written. Both writers must keep the same element names and order.
   */
  public static void writeToXMLStream(RequestFolder model, XMLStreamWriter xmlsw) throws XMLStreamException {
    xmlsw.writeStartElement("requestfolder");
    if (model.getId() != null) {
      xmlsw.writeStartElement("id");
      xmlsw.writeCharacters(APIUtils.toString(model.getId()));
      xmlsw.writeEndElement();
    } 
    xmlsw.writeStartElement("childrenexist");
    xmlsw.writeCharacters(APIUtils.toString(Integer.valueOf(model.getChildrenexist())));
    xmlsw.writeEndElement();
    xmlsw.writeEndElement();
  }
  
  public static void writeToXMLEvent(RequestFolder model, XMLEventWriter xmlew) throws XMLStreamException {
    xmlew.add(StaxUtils.createStartElement("requestfolder"));
    if (model.getId() != null)
      StaxUtils.writeElementAndContent(xmlew, "id", model.getId()); 
    StaxUtils.writeElementAndContent(xmlew, "childrenexist", Integer.valueOf(model.getChildrenexist()));
    xmlew.add(StaxUtils.createEndElement("requestfolder"));
  }
}
