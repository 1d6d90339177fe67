/*
 * Serializes PrivateCloudRegisterRequest as a standalone "privatecloudregister" XML document and
 * parses it back with StAX. readFromXMLEvent collects the four text children until the closing
 * root tag. writeToXMLStream and writeToXMLEvent each emit a whole document: the declaration, the
 * root, the children in fixed order, then the end, skipping null fields. The two nested classes
 * connect these static methods to the HTTP client's outgoing request interfaces and to the inbound
 * StaxRequestModel interface, so both sides use one format.
 */
package com.zallenor.api.serviceportal;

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

public class PrivateCloudRegisterRequestStaxUtil implements XMLStreamConstants {

    /**
     * Reads only the one event after each start tag, so an empty element such as <domain/> leaves
     * the field null, the same as an absent one. Text split into several Characters events keeps
     * only its first piece. Unknown elements are ignored, and a duplicate overwrites the earlier
     * value.
     */
    public static PrivateCloudRegisterRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        String _tempuserid = null;
        String _tempsymmetrypwd = null;
        String _tempencryptionpwd = null;
        String _tempdomain = null;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("userid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                        _tempuserid = next.asCharacters().getData();

                } else if ("symmetrypwd".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                        _tempsymmetrypwd = next.asCharacters().getData();

                } else if ("encryptionpwd".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                        _tempencryptionpwd = next.asCharacters().getData();

                } else if ("domain".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                        _tempdomain = next.asCharacters().getData();
                }
            } else if (e.getEventType() == END_ELEMENT &&
                    "privatecloudregister".equals(e.asEndElement().getName().getLocalPart())) {
                // If the root end tag never arrives, the loop ends when the reader is exhausted
                // and the request is built from whatever was collected.
                break;
            }
        }
        return new PrivateCloudRegisterRequest(_tempuserid, _tempsymmetrypwd, _tempencryptionpwd, _tempdomain);
    }

    public static void writeToXMLStream(PrivateCloudRegisterRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        // Unlike PackageInfoStaxUtil's writers, this one opens and closes the document itself,
        // declaring utf-8 and version 1.0. It therefore expects a writer with nothing written yet,
        // not one positioned inside another element.
        xmlsw.writeStartDocument("utf-8", "1.0");

        xmlsw.writeStartElement("privatecloudregister");

        // Each null field is omitted entirely. readFromXMLEvent then leaves it null, so nulls
        // survive a round trip.
        if (model.getUserid() != null) {
            xmlsw.writeStartElement("userid");
            xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
            xmlsw.writeEndElement();
        }

        if (model.getSymmetrypwd() != null) {
            xmlsw.writeStartElement("symmetrypwd");
            xmlsw.writeCharacters(APIUtils.toString(model.getSymmetrypwd()));
            xmlsw.writeEndElement();
        }

        if (model.getEncryptionpwd() != null) {
            xmlsw.writeStartElement("encryptionpwd");
            xmlsw.writeCharacters(APIUtils.toString(model.getEncryptionpwd()));
            xmlsw.writeEndElement();
        }

        if (model.getDomain() != null) {
            xmlsw.writeStartElement("domain");
            xmlsw.writeCharacters(APIUtils.toString(model.getDomain()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();

        xmlsw.writeEndDocument();
    }

    /**
     * Event-writer counterpart of writeToXMLStream, with the same root, child order and null
     * checks, wrapped in start and end document events built by StaxUtils.
     */
    public static void writeToXMLEvent(PrivateCloudRegisterRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());

        xmlew.add(StaxUtils.createStartElement("privatecloudregister"));

        if (model.getUserid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
        }

        if (model.getSymmetrypwd() != null) {
            StaxUtils.writeElementAndContent(xmlew, "symmetrypwd", model.getSymmetrypwd());
        }

        if (model.getEncryptionpwd() != null) {
            StaxUtils.writeElementAndContent(xmlew, "encryptionpwd", model.getEncryptionpwd());
        }

        if (model.getDomain() != null) {
            StaxUtils.writeElementAndContent(xmlew, "domain", model.getDomain());
        }

        xmlew.add(StaxUtils.createEndElement("privatecloudregister"));

        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * Adapts one request for the HTTP client layer. Both overrides delegate to the static writers,
     * so the body is the same document whichever write path the client calls. The request is held
     * by reference, so changes made to it before sending show up in the body.
     */
    public static class PrivateCloudRegisterRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

        PrivateCloudRegisterRequest req;

        public PrivateCloudRegisterRequestStaxRequest(PrivateCloudRegisterRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            PrivateCloudRegisterRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            PrivateCloudRegisterRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }

    }

    /**
     * Inbound counterpart. getModel returns null until readXMLEvent has run, and each later
     * readXMLEvent call replaces the stored model.
     */
    public static class PrivateCloudRegisterRequestStaxModel implements StaxRequestModel {

        private PrivateCloudRegisterRequest model;

        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model = PrivateCloudRegisterRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public PrivateCloudRegisterRequest getModel() {
            return model;
        }

    }

}
