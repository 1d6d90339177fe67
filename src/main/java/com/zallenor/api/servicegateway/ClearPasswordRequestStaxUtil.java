/*
 * Maps a ClearPasswordRequest to and from a clearpassword XML document using StAX.
 * readFromXMLEvent rebuilds the model from events. The two writers emit a complete document, start
 * and end included, through either a cursor writer or an event writer. The nested request class
 * wraps a model so a client can send it down either writing path. The nested model class keeps
 * whatever a read produced.
 */
package com.zallenor.api.servicegateway;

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

public class ClearPasswordRequestStaxUtil implements XMLStreamConstants {

    /**
     * Scans events until the clearpassword end tag or the end of input. A userid start tag takes
     * its value from the next event only when that event is character data, so <userid/> or a
     * missing element leaves userid null.
     */
    public static ClearPasswordRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        String userid = null;

        while(xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("userid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        userid = next.asCharacters().getData();
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                if ("clearpassword".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }

        return new ClearPasswordRequest(userid);
    }

    public static void writeToXMLStream(ClearPasswordRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8","1.0");
        xmlsw.writeStartElement("clearpassword");
        // A null userid yields an empty clearpassword element, which readFromXMLEvent reads back
        // as a null userid.
        if (model.getUserid() != null) {
            xmlsw.writeStartElement("userid");
            xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(ClearPasswordRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("clearpassword"));
        if (model.getUserid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
        }
        xmlew.add(StaxUtils.createEndElement("clearpassword"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * Keeps the model given at construction and forwards both writing callbacks to the static
     * writers above, so the cursor and event paths produce the same document.
     */
    public static class ClearPasswordRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
        ClearPasswordRequest req;

        public ClearPasswordRequestStaxRequest(ClearPasswordRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            ClearPasswordRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            ClearPasswordRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }

    /**
     * model stays null until readXMLEvent has run, and each call replaces it with a new instance
     * built from the events read.
     */
    public static class ClearPasswordRequestStaxModel implements StaxRequestModel {
        private ClearPasswordRequest model;

        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model = ClearPasswordRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public ClearPasswordRequest getModel() {
            return model;
        }
    }
}
