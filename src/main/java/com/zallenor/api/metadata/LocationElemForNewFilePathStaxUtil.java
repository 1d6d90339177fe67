/*
 * Converts one location record, with optional host and path text, between StAX XML and
 * LocationElemForNewFilePath objects. readFromXMLEvent expects the reader to be already past the
 * opening location tag, as the list readers leave it, and consumes events up to the matching close
 * tag. The two write methods emit the whole location element themselves, one through a
 * cursor-style XMLStreamWriter and one through an event writer. A missing child reads back as
 * null, and a null field is left out when writing, so a round trip keeps nulls as nulls.
 */
package com.zallenor.api.metadata;

import com.zallenor.http.api.APIUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class LocationElemForNewFilePathStaxUtil  implements XMLStreamConstants {

   /**
    * Children are matched by local name only and may come in any order; unknown elements are
    * passed over, and if host or path appears twice the later text wins. If input ends before a
    * location close tag, whatever was read so far is returned.
    */
   public static LocationElemForNewFilePath readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
      String 		_temphost	          	= null;
  String 		_temppath	          	= null;
      while (xmler.hasNext()) {
        XMLEvent e = xmler.nextEvent();
        if (e.getEventType() == START_ELEMENT) {
          String name = e.asStartElement().getName().getLocalPart();
          if ("host".equals(name)) {
        // The text is taken from the event right after the start tag; an empty element such as
        // <host/> yields its end event instead, so the field stays null.
        if (xmler.hasNext()) {
          e = xmler.nextEvent();
          if (e.isCharacters()) {
            _temphost	          	= e.asCharacters().getData();
          }
        }
          } else
          if ("path".equals(name)) {
        if (xmler.hasNext()) {
          e = xmler.nextEvent();
          if (e.isCharacters()) {
            _temppath	          	= e.asCharacters().getData();
          }
        }
          }
        } else if (e.getEventType() == END_ELEMENT) {
          String name = e.asEndElement().getName().getLocalPart();
          if ("location".equals(name)) {
        break;
          }
        }
      }
      return new LocationElemForNewFilePath(_temphost,_temppath);   
   }

   /**
    * Null fields are omitted, so a model with neither field is written as an empty location
    * element.
    */
   public static void writeToXMLStream(LocationElemForNewFilePath model, XMLStreamWriter xmlsw) throws XMLStreamException {
      xmlsw.writeStartElement("location");
         if (model.getHost() != null) {
            xmlsw.writeStartElement("host");
            xmlsw.writeCharacters(APIUtils.toString(model.getHost()));
            xmlsw.writeEndElement(); 
         }
         if (model.getPath() != null) {
            xmlsw.writeStartElement("path");
            xmlsw.writeCharacters(APIUtils.toString(model.getPath()));
            xmlsw.writeEndElement(); 
         }
      xmlsw.writeEndElement();
   }

  public static void writeToXMLEvent(LocationElemForNewFilePath model, XMLEventWriter xmlew) throws XMLStreamException {
      xmlew.add(StaxUtils.createStartElement("location"));
         if (model.getHost() != null) {
            StaxUtils.writeElementAndContent(xmlew,"host",model.getHost());
         }
         if (model.getPath() != null) {
            StaxUtils.writeElementAndContent(xmlew,"path",model.getPath());
         }
      xmlew.add(StaxUtils.createEndElement("location"));
   }

}
