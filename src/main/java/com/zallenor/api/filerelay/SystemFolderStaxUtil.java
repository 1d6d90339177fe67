/*
 * Reads and writes a SystemFolder as a systemfolder element holding an optional rawfoldername and
 * an id that is always written. The writers produce only the element, with no document start or
 * end, so it can be embedded in a larger document. readFromXMLEvent stops at the closing
 * systemfolder tag and leaves later events to the caller.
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

public class SystemFolderStaxUtil implements XMLStreamConstants {
    /** Static Method **/
    public static SystemFolder readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        String _temprawfoldername = null;
        // This matches SystemFolder's own default, so a missing id element yields -999, not 0.
        long _tempid = -999L;

        while(xmler.hasNext()) {
          XMLEvent e = xmler.nextEvent();
          if (e.getEventType() == START_ELEMENT) {
            String name = e.asStartElement().getName().getLocalPart();
            if ("rawfoldername".equals(name) && xmler.hasNext()) {
              XMLEvent next = xmler.nextEvent();
              // For an empty rawfoldername element the event taken here is its end tag, so the
              // name stays null rather than becoming an empty string.
              if (next.isCharacters())
                _temprawfoldername = next.asCharacters().getData();
            } else if ("id".equals(name) && xmler.hasNext()) {
              XMLEvent next = xmler.nextEvent();
              if (next.isCharacters())
                _tempid = Long.parseLong(next.asCharacters().getData());
            }
          } else if (e.getEventType() == END_ELEMENT) {
            if ("systemfolder".equals(e.asEndElement().getName().getLocalPart()))
              break; //This must be the last event.
          }
        } //END WHILE
        return new SystemFolder(_temprawfoldername, _tempid);
    }//END STATIC METHOD

    public static void writeToXMLStream(SystemFolder model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartElement("systemfolder");

        // A null name is left out, and reading back a document without it gives null again. The id
        // is always written because it is a primitive.
        if (model.getRawfoldername() != null) {
            xmlsw.writeStartElement("rawfoldername");
            xmlsw.writeCharacters(APIUtils.toString(model.getRawfoldername()));
            xmlsw.writeEndElement();
        }

        xmlsw.writeStartElement("id");
        xmlsw.writeCharacters(APIUtils.toString(model.getId()));
        xmlsw.writeEndElement();

        xmlsw.writeEndElement();

    }//END STATIC METHOD

    public static void writeToXMLEvent(SystemFolder model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartElement("systemfolder"));

        if (model.getRawfoldername() != null)
            StaxUtils.writeElementAndContent(xmlew, "rawfoldername", model.getRawfoldername());

        StaxUtils.writeElementAndContent(xmlew, "id", model.getId());

        xmlew.add(StaxUtils.createEndElement("systemfolder"));
    }//END STATIC METHOD
}//END CLASS
