/*
 * Converts an ACLSection to and from an aclsection XML element with StAX. It offers one reader
 * over an event stream and two writers, one for XMLStreamWriter and one for XMLEventWriter, and
 * both writers produce the same element layout. Neither writer starts or ends a document, so the
 * element can be nested inside a larger one.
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

public class ACLSectionStaxUtil implements XMLStreamConstants
{
  /**
   * Consumes events until the closing aclsection tag or the end of input, taking the text right
   * after each sectionname or privilege start tag. Any other element is skipped, and a field whose
   * element is absent or empty stays null.
   */
  static public ACLSection readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException
  {
    String _tempsectionname = null;
    String _tempprivilege = null;
    
    XMLEvent e;
    while (xmler.hasNext()) {
      e = xmler.nextEvent();
      
      if (e.getEventType() == START_ELEMENT) {
        String name = e.asStartElement().getName().getLocalPart();
        if ("sectionname".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters()) {
            _tempsectionname = next.asCharacters().getData();
          }
        } else if ("privilege".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters()) {
            _tempprivilege = next.asCharacters().getData();
          }
        }
      } else if (e.getEventType() == END_ELEMENT) {
        String name = e.asEndElement().getName().getLocalPart();
        if ("aclsection".equals(name)) {
          // Breaking here leaves the reader just past this element's end tag, so a caller reading
          // several sections can go on with the next one.
          break;
        }
      }
    }
    
    return new ACLSection(_tempsectionname, _tempprivilege);
  }
  
  static public void writeToXMLStream(ACLSection model, XMLStreamWriter xmlsw) throws XMLStreamException
  {
    xmlsw.writeStartElement("aclsection");
    
    if (model.getSectionname() != null) {
      xmlsw.writeStartElement("sectionname");
      xmlsw.writeCharacters(APIUtils.toString(model.getSectionname()));
      xmlsw.writeEndElement();
    }
    if (model.getPrivilege() != null) {
      xmlsw.writeStartElement("privilege");
      xmlsw.writeCharacters(APIUtils.toString(model.getPrivilege()));
      xmlsw.writeEndElement();
    }
    
    xmlsw.writeEndElement();
  }
  
  static public void writeToXMLEvent(ACLSection model, XMLEventWriter xmlew) throws XMLStreamException
  {
    xmlew.add(StaxUtils.createStartElement("aclsection"));
    
    if (model.getSectionname() != null) {
      StaxUtils.writeElementAndContent(xmlew, "sectionname", model.getSectionname());
    }
    if (model.getPrivilege() != null) {
      StaxUtils.writeElementAndContent(xmlew, "privilege", model.getPrivilege());
    }
    
    xmlew.add(StaxUtils.createEndElement("aclsection"));
  }
  
}
