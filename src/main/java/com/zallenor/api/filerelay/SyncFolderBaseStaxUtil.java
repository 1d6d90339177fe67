/*
 * Reads and writes a SyncFolderBase as a syncfolder element with folderid and changeseq children.
 * Neither writer emits a document start or end, so the element is written as a fragment inside a
 * document the caller has already opened. The reader likewise stops at the closing syncfolder tag
 * and leaves the rest of the enclosing document to the caller.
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

public class SyncFolderBaseStaxUtil implements XMLStreamConstants {
    /** Static Method **/
    public static SyncFolderBase readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        // A missing child leaves 0, the same default SyncFolderBase uses, so an absent value
        // cannot be told apart from a real 0.
        long _tempfolderid = 0L;
        long _tempchangeseq = 0L;

        // Children are matched by local name at any depth, and a later duplicate overwrites an
        // earlier one.
        while(xmler.hasNext()) {
          XMLEvent e = xmler.nextEvent();
          if (e.getEventType() == START_ELEMENT) {
            String name = e.asStartElement().getName().getLocalPart();
            if ("folderid".equals(name) && xmler.hasNext()) {
              XMLEvent next = xmler.nextEvent();
              if (next.isCharacters())
                _tempfolderid = Long.parseLong(next.asCharacters().getData());
            } else if ("changeseq".equals(name) && xmler.hasNext()) {
              XMLEvent next = xmler.nextEvent();
              if (next.isCharacters())
                _tempchangeseq = Long.parseLong(next.asCharacters().getData());
            }
          } else if (e.getEventType() == END_ELEMENT) {
            if ("syncfolder".equals(e.asEndElement().getName().getLocalPart()))
              break; //This must be the last event.
          }
        } //END WHILE
        return new SyncFolderBase(_tempfolderid, _tempchangeseq);
    }//END STATIC METHOD

    public static void writeToXMLStream(SyncFolderBase model, XMLStreamWriter xmlsw) throws XMLStreamException {
        // Both values are primitives and are always written, even when 0, in the order folderid
        // then changeseq.
        xmlsw.writeStartElement("syncfolder");

        xmlsw.writeStartElement("folderid");
        xmlsw.writeCharacters(APIUtils.toString(model.getFolderid()));
        xmlsw.writeEndElement();

        xmlsw.writeStartElement("changeseq");
        xmlsw.writeCharacters(APIUtils.toString(model.getChangeseq()));
        xmlsw.writeEndElement();

        xmlsw.writeEndElement();

    }//END STATIC METHOD

    public static void writeToXMLEvent(SyncFolderBase model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartElement("syncfolder"));

        StaxUtils.writeElementAndContent(xmlew, "folderid", model.getFolderid());
        StaxUtils.writeElementAndContent(xmlew, "changeseq", model.getChangeseq());

        xmlew.add(StaxUtils.createEndElement("syncfolder"));
    }//END STATIC METHOD
}//END CLASS
