/*
 * Converts a SyncBackupRuleResponse to and from XML under a syncbackuprule root with status and
 * backuprule children. readFromXMLEvent builds a response from an event reader. writeToXMLStream
 * and writeToXMLEvent emit the same layout through the two kinds of writer. Both always write
 * status and write backuprule only when it is non-null. The nested classes wrap these calls: one
 * stores the response it reads, the other writes the response it was constructed with.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class SyncBackupRuleResponseStaxUtil implements XMLStreamConstants {
    /** Static Method **/
    public static SyncBackupRuleResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        // These match SyncBackupRuleResponse's own field defaults, so an absent status reads as 0
        // and an absent backuprule as null.
        int _tempstatus = 0;
        String _tempbackuprule = null;

        // Children are matched by local name at any depth, and the last duplicate wins. The loop
        // ends at the closing syncbackuprule tag, or when the reader runs out.
        while(xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("status".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    // Integer.parseInt throws NumberFormatException on non-numeric text, which
                    // ends the read. For example, "<status>3</status>" gives 3.
                    if (next.isCharacters())
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                } else if ("backuprule".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                        _tempbackuprule = next.asCharacters().getData();
                }
            } else if (e.getEventType() == END_ELEMENT) {
                if ("syncbackuprule".equals(e.asEndElement().getName().getLocalPart()))
                    break; //This must be the last event.
            }
        } //END WHILE
        return new SyncBackupRuleResponse(_tempstatus, _tempbackuprule);
    }//END STATIC METHOD

    public static void writeToXMLStream(SyncBackupRuleResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        // Emits the XML declaration itself, so the writer must be at the very start of its output.
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("syncbackuprule");

        // Status is a primitive and is always written, so a status of 0 appears as
        // <status>0</status> rather than being dropped.
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();

        if (model.getBackuprule() != null) {
            xmlsw.writeStartElement("backuprule");
            xmlsw.writeCharacters(APIUtils.toString(model.getBackuprule()));
            xmlsw.writeEndElement();
        }

        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }//END STATIC METHOD

    public static void writeToXMLEvent(SyncBackupRuleResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("syncbackuprule"));

        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        if (model.getBackuprule() != null)
            StaxUtils.writeElementAndContent(xmlew, "backuprule", model.getBackuprule());

        xmlew.add(StaxUtils.createEndElement("syncbackuprule"));
        xmlew.add(StaxUtils.createEndDocument());
    }//END STATIC METHOD

    /** Static Classes **/
    public static class SyncBackupRuleResponseStaxResponse extends HttpClienletStaxResponse {
        /**
         * Null until readFromXMLEvent has run; getResponse returns the last parsed value.
         */
        SyncBackupRuleResponse rsp;
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp = SyncBackupRuleResponseStaxUtil.readFromXMLEvent(xmler);
        }
        public SyncBackupRuleResponse getResponse() { return rsp; }
    }

    public static class SyncBackupRuleResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
        private SyncBackupRuleResponse model;
        /** Constructor **/
        public SyncBackupRuleResponseStaxModel(SyncBackupRuleResponse model) {
            // Stores the given response, which both write methods pass to the static writers.
            this.model = model;
        }
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            SyncBackupRuleResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }//END METHOD
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            SyncBackupRuleResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }
    }//END CLASS
}//END CLASS
