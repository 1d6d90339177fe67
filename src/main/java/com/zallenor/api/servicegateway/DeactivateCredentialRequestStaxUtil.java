/*
 * Maps a DeactivateCredentialRequest to and from a deactivatecredential XML document using StAX.
 * readFromXMLEvent rebuilds the model from an event stream. The two writers emit a full document,
 * start and end included, by cursor or by events. The nested request class wraps a model so a
 * client can send it through either path, and the nested model class holds what a read produced.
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

public class DeactivateCredentialRequestStaxUtil implements XMLStreamConstants {

    /**
     * Consumes events up to the deactivatecredential end tag or the end of input. userid is taken
     * only from a character event directly after its start tag, so a missing or empty userid
     * element leaves it null.
     */
    public static DeactivateCredentialRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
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
                if ("deactivatecredential".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }

        return new DeactivateCredentialRequest(userid);
    }

    public static void writeToXMLStream(DeactivateCredentialRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8","1.0");
        xmlsw.writeStartElement("deactivatecredential");
        // When userid is null, only an empty deactivatecredential element is written, and reading
        // that back gives a null userid again.
        if (model.getUserid() != null) {
            xmlsw.writeStartElement("userid");
            xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(DeactivateCredentialRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("deactivatecredential"));
        if (model.getUserid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
        }
        xmlew.add(StaxUtils.createEndElement("deactivatecredential"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * Holds the model passed to the constructor and hands it to the static writers from both
     * callbacks, keeping cursor and event output identical.
     */
    public static class DeactivateCredentialRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
        DeactivateCredentialRequest req;

        public DeactivateCredentialRequestStaxRequest(DeactivateCredentialRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            DeactivateCredentialRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            DeactivateCredentialRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }

    /**
     * model is null before readXMLEvent runs, and each read swaps in a fresh instance.
     */
    public static class DeactivateCredentialRequestStaxModel implements StaxRequestModel {
        private DeactivateCredentialRequest model;

        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model = DeactivateCredentialRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public DeactivateCredentialRequest getModel() {
            return model;
        }
    }
}
