/*
 * Does the same list work as the helper at the StAX level, without any stream setup.
 * readFromXMLEvent collects location entries until the locationlist close tag, passing the shared
 * reader to LocationElemForNewFilePathStaxUtil after each location start tag. The two writers wrap
 * the entries in a locationlist element, for a stream writer or an event writer. Unlike the
 * helper's save method, neither writer flushes, so flushing and closing are left to the caller.
 */
package com.zallenor.api.metadata;

import com.zallenor.utils.xml.StaxUtils;

import java.util.ArrayList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class LocationListElemForNewFilePathStaxUtil  implements XMLStreamConstants {

   /**
    * Returns an empty list, not null, when no location appears; for
    * <locationlist><location><host>h</host></location></locationlist> the list holds one entry
    * with host h and a null path.
    */
   public static LocationListElemForNewFilePath readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
         ArrayList<LocationElemForNewFilePath> _templocation	 = new ArrayList<LocationElemForNewFilePath>();
      while (xmler.hasNext()) {
        XMLEvent e = xmler.nextEvent();
        if (e.getEventType() == START_ELEMENT) {
          String name = e.asStartElement().getName().getLocalPart();
          if ("location".equals(name)) {
        if (xmler.hasNext()) {
          _templocation.add(LocationElemForNewFilePathStaxUtil.readFromXMLEvent(xmler));
        }
          }
        } else if (e.getEventType() == END_ELEMENT) {
          String name = e.asEndElement().getName().getLocalPart();
          if ("locationlist".equals(name)) {
        break;
          }
        }
      }
      return new LocationListElemForNewFilePath(_templocation);   
   }

   /**
    * A null list is written as an empty locationlist element, and each entry's own null fields are
    * dropped by the element writer.
    */
   public static void writeToXMLStream(LocationListElemForNewFilePath model, XMLStreamWriter xmlsw) throws XMLStreamException {
      xmlsw.writeStartElement("locationlist");
         if (model.getLocation() != null) {
            for (LocationElemForNewFilePath refmodel: model.getLocation()) {
               LocationElemForNewFilePathStaxUtil.writeToXMLStream(refmodel,xmlsw);
            }
         }
      xmlsw.writeEndElement();
   }

  public static void writeToXMLEvent(LocationListElemForNewFilePath model, XMLEventWriter xmlew) throws XMLStreamException {
      xmlew.add(StaxUtils.createStartElement("locationlist"));
         if (model.getLocation() != null) {
            for (LocationElemForNewFilePath refmodel: model.getLocation()) {
               LocationElemForNewFilePathStaxUtil.writeToXMLEvent(refmodel,xmlew);
            }
         }
      xmlew.add(StaxUtils.createEndElement("locationlist"));
   }

}
