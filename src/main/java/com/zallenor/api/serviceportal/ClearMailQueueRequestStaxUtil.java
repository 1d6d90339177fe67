/*
 * Converts a ClearMailQueueRequest to and from a clearmailqueue XML element with optional userid
 * and password children, using StAX. readFromXMLEvent pulls events until the closing
 * clearmailqueue tag. The two writers emit the same document, one through a stream writer and one
 * through an event writer. The nested request class hands a built request to the HTTP client
 * layer, which may call either writer. The nested model class fills itself from an event reader
 * and then exposes the parsed request.
 */
package com.zallenor.api.serviceportal;

import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxEventRequest;
import com.zallenor.http.api.client.HttpClienletStaxRequest;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class ClearMailQueueRequestStaxUtil implements javax.xml.stream.XMLStreamConstants {

    /**
     * Scans events until the end tag of clearmailqueue or until the reader runs out. It keeps the
     * text of a characters event only when that event comes right after a userid or password start
     * tag. Names are matched by local part only, so a namespace prefix makes no difference. A
     * missing or empty element leaves that field null: for <userid/> the next event is its end
     * tag, not characters, so nothing is stored.
     */
    public static ClearMailQueueRequest readFromXMLEvent(XMLEventReader xmler)
            throws XMLStreamException {
        String _tempuserid = null;
        String _temppassword = null;

        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();

            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                // The hasNext check guards the extra nextEvent call when the start tag is the last
                // event the reader holds.
                if ("userid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempuserid = next.asCharacters().getData();
                    }
                } else if ("password".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _temppassword = next.asCharacters().getData();
                    }
                }

            } else if (e.getEventType() == END_ELEMENT) {
                String name = e.asEndElement().getName().getLocalPart();
                if ("clearmailqueue".equals(name)) {
                    break;
                }
            }
        }

        ClearMailQueueRequest model = new ClearMailQueueRequest(_tempuserid, _temppassword);
        return model;
    }

    public static void writeToXMLStream(ClearMailQueueRequest model, XMLStreamWriter xmlsw)
            throws XMLStreamException {
        // Writes a complete document, declaration included, so the writer must not already be
        // inside another element. A null field omits its element, and the reader turns that
        // absence back into null.
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("clearmailqueue");

        if (model.getUserid() != null) {
            xmlsw.writeStartElement("userid");
            xmlsw.writeCharacters(com.zallenor.http.api.APIUtils.toString(model.getUserid()));
            xmlsw.writeEndElement();
        }

        if (model.getPassword() != null) {
            xmlsw.writeStartElement("password");
            xmlsw.writeCharacters(com.zallenor.http.api.APIUtils.toString(model.getPassword()));
            xmlsw.writeEndElement();
        }

        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(ClearMailQueueRequest model,
            XMLEventWriter xmlew) throws XMLStreamException {

        // Builds the same element layout as writeToXMLStream from events; the two must stay in
        // step so that either path yields the same XML.
        xmlew.add(com.zallenor.utils.xml.StaxUtils.createStartDocument());
        xmlew.add(com.zallenor.utils.xml.StaxUtils.createStartElement("clearmailqueue"));

        if (model.getUserid() != null) {
            com.zallenor.utils.xml.StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
        }

        if (model.getPassword() != null) {
            com.zallenor.utils.xml.StaxUtils.writeElementAndContent(xmlew, "password", model.getPassword());
        }

        xmlew.add(com.zallenor.utils.xml.StaxUtils.createEndElement("clearmailqueue"));
        xmlew.add(com.zallenor.utils.xml.StaxUtils.createEndDocument());
    }

    public static class ClearMailQueueRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

        /**
         * The request to serialize, set by the constructor and passed to whichever writer the
         * client calls.
         */
        ClearMailQueueRequest req;

        public ClearMailQueueRequestStaxRequest(ClearMailQueueRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            ClearMailQueueRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            ClearMailQueueRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }

    public static class ClearMailQueueRequestStaxModel implements StaxRequestModel {

        /**
         * Null until readXMLEvent has run, so getModel returns a request only after parsing.
         */
        private ClearMailQueueRequest model;

        public ClearMailQueueRequestStaxModel() {
        }

        @Override
        public void readXMLEvent(XMLEventReader xmler) throws javax.xml.stream.XMLStreamException {
            model = ClearMailQueueRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public ClearMailQueueRequest getModel() {
            return model;
        }
    }
}
