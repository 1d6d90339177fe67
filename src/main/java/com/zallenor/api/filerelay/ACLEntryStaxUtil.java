/*
 * Converts ACLEntry to and from an acl XML element with StAX. Unlike the request utilities, it
 * reads and writes only the acl element itself and emits no document start or end, so it works
 * inside a document the caller has already opened. There is no wrapper class; callers use the
 * static methods directly.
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

public class ACLEntryStaxUtil implements XMLStreamConstants {

  /**
   * Consumes events up to and including the acl end tag, leaving the reader just after it so a
   * caller can continue with the next sibling. Each field takes the text right after its start
   * tag, and missing or empty elements leave it null.
   */
  public static ACLEntry readFromXMLEvent(XMLEventReader xmler)throws XMLStreamException {
    String _tempshareforuserid = null;
    String _tempprivilege = null;

    while(xmler.hasNext()) {
      XMLEvent e=xmler.nextEvent();
      if(e.getEventType()==START_ELEMENT) {
        String name=e.asStartElement().getName().getLocalPart();
        if("shareforuserid".equals(name) && xmler.hasNext()) {
          XMLEvent next=xmler.nextEvent();
          if(next.isCharacters()) {
						_tempshareforuserid = next.asCharacters().getData();
          }
        } else 
        if("privilege".equals(name) && xmler.hasNext()) {
          XMLEvent next=xmler.nextEvent();
          if(next.isCharacters()) {
						_tempprivilege = next.asCharacters().getData();
          }
        }
      } else if(e.getEventType()==END_ELEMENT) {
        String name=e.asEndElement().getName().getLocalPart();
        if("acl".equals(name)) break;
      }
    }

    return new ACLEntry(
      _tempshareforuserid, 
      _tempprivilege 
    );
  }

  /**
   * Null fields are omitted, so an entry with both fields null still writes the acl start and end
   * with nothing between them.
   */
  public static void writeToXMLStream(ACLEntry model, XMLStreamWriter xmlsw)throws XMLStreamException {
    xmlsw.writeStartElement("acl");

    if(model.getShareforuserid()!=null) {
      xmlsw.writeStartElement("shareforuserid");
      xmlsw.writeCharacters(APIUtils.toString(model.getShareforuserid()));
      xmlsw.writeEndElement();
    }
    if(model.getPrivilege()!=null) {
      xmlsw.writeStartElement("privilege");
      xmlsw.writeCharacters(APIUtils.toString(model.getPrivilege()));
      xmlsw.writeEndElement();
    }

    xmlsw.writeEndElement();
  }

  /**
   * Mirrors writeToXMLStream through an event writer, with the same order and null-skipping and
   * likewise without any document start or end.
   */
  public static void writeToXMLEvent(ACLEntry model, XMLEventWriter xmlew)throws XMLStreamException {

    xmlew.add(StaxUtils.createStartElement("acl"));

    if(model.getShareforuserid()!=null) {
      StaxUtils.writeElementAndContent(xmlew, "shareforuserid", model.getShareforuserid());
    }
    if(model.getPrivilege()!=null) {
      StaxUtils.writeElementAndContent(xmlew, "privilege", model.getPrivilege());
    }

    xmlew.add(StaxUtils.createEndElement("acl"));
  }
}
