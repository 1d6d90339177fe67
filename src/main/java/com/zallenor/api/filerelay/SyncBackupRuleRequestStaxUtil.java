/*
 * Converts a SyncBackupRuleRequest to and from XML under a syncbackuprule root element. The
 * optional children are token, userid, homefolderid and backuprule. readFromXMLEvent builds a
 * request from an event reader. Writing is offered twice, through a stream writer and through an
 * event writer. Both emit the children in the same order and skip null fields the same way, so
 * output from either reads back through the same parser. The two nested classes adapt these static
 * methods: one holds a request and writes it, the other fills itself by reading one.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxEventRequest;
import com.zallenor.http.api.client.HttpClienletStaxRequest;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class SyncBackupRuleRequestStaxUtil implements XMLStreamConstants {
    /** Static Method **/
    public static SyncBackupRuleRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        // Each value starts as null and stays null unless its element appears, so a missing child
        // becomes null in the built request rather than an error.
        String _temptoken = null;
        String _tempuserid = null;
        Long _temphomefolderid = null;
        String _tempbackuprule = null;

        // Children are matched by local name only, at any depth and in any order, and a later
        // duplicate overwrites an earlier one. The loop stops at the closing syncbackuprule tag
        // and leaves any later events in the reader. If that tag never comes, it runs until the
        // reader is exhausted.
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                // Only the event right after the start tag is taken as the value. For an empty
                // element that event is the end tag, which is consumed and leaves the field null.
                if ("token".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _temptoken = next.asCharacters().getData();
                    }
                } else if ("userid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempuserid = next.asCharacters().getData();
                    }
                } else if ("homefolderid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Long.parseLong throws NumberFormatException for text that is not a
                        // decimal long, which ends the whole read. Text "42" gives 42L.
                        _temphomefolderid = Long.parseLong(next.asCharacters().getData());
                    }
                } else if ("backuprule".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempbackuprule = next.asCharacters().getData();
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                if ("syncbackuprule".equals(e.asEndElement().getName().getLocalPart()))
                    break; //This must be the last event.
            }
        }//END WHILE
        return new SyncBackupRuleRequest(_temptoken, _tempuserid, _temphomefolderid, _tempbackuprule);
    }//END METHOD

    /**
     * Writes a complete document: an XML declaration with encoding utf-8 and version 1.0, then the
     * root element and its children. It therefore expects a writer with nothing written to it yet.
     */
    public static void writeToXMLStream(SyncBackupRuleRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {

        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("syncbackuprule");

        // Null fields are left out rather than written as empty elements, and readFromXMLEvent
        // turns an absent element back into null.
        if (model.getToken() != null) {
            xmlsw.writeStartElement("token");
            xmlsw.writeCharacters(APIUtils.toString(model.getToken()));
            xmlsw.writeEndElement();
        }

        if (model.getUserid() != null) {
            xmlsw.writeStartElement("userid");
            xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
            xmlsw.writeEndElement();
        }

        if (model.getHomefolderid() != null) {
            xmlsw.writeStartElement("homefolderid");
            xmlsw.writeCharacters(APIUtils.toString(model.getHomefolderid()));
            xmlsw.writeEndElement();
        }

        if (model.getBackuprule() != null) {
            xmlsw.writeStartElement("backuprule");
            xmlsw.writeCharacters(APIUtils.toString(model.getBackuprule()));
            xmlsw.writeEndElement();
        }

        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();

    }

    /**
     * Event-writer counterpart of writeToXMLStream, with the same declaration, root and child
     * order. Each present field is passed to StaxUtils.writeElementAndContent with its element
     * name.
     */
    public static void writeToXMLEvent(SyncBackupRuleRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("syncbackuprule"));

        if (model.getToken() != null) {
            StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
        }

        if (model.getUserid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
        }

        if (model.getHomefolderid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "homefolderid", model.getHomefolderid());
        }

        if (model.getBackuprule() != null) {
            StaxUtils.writeElementAndContent(xmlew, "backuprule", model.getBackuprule());
        }

        xmlew.add(StaxUtils.createEndElement("syncbackuprule"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /** Static Classes **/
    public static class SyncBackupRuleRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
        /**
         * Set once by the constructor and read by both write methods.
         */
        SyncBackupRuleRequest req;
        public SyncBackupRuleRequestStaxRequest(SyncBackupRuleRequest req) {
            this.req = req;
        }//End Constructor.
        /**
         * Both write methods delegate to the static writers, so any change to the element layout
         * belongs there.
         */
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            SyncBackupRuleRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            SyncBackupRuleRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }//END CLASS

    public static class SyncBackupRuleRequestStaxModel implements StaxRequestModel {
        /**
         * Null until readXMLEvent runs; after that, getModel returns what the last read produced.
         */
        private SyncBackupRuleRequest model;

        public void readXMLEvent(XMLEventReader xmler)  throws XMLStreamException {
            model = SyncBackupRuleRequestStaxUtil.readFromXMLEvent(xmler);
        }//END METHOD

        public SyncBackupRuleRequest getModel() { return model; }
    }//END CLASS
}//END CLASS
