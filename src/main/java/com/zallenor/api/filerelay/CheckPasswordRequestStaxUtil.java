/*
 * Reads and writes a CheckPasswordRequest as XML rooted at "checkpassword", with optional token,
 * userid and suri children. The reader collects text until the closing root, and the two writers
 * produce the same document through either the StAX cursor API or the event API.
 * CheckPasswordRequestStaxModel fills itself by reading, while CheckPasswordRequestStaxRequest
 * wraps a request so it can be sent with either writer.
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

public class CheckPasswordRequestStaxUtil implements XMLStreamConstants {

    /**
     * All three fields are strings, so no parsing can fail here. An element that is absent, empty,
     * or followed by something other than text leaves its field null, and elements with other
     * names are ignored.
     */
    public static CheckPasswordRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        String _temptoken = null;
        String _tempuserid = null;
        String _tempsuri = null;
        // Each recognised start tag consumes the following event as its text, so only the first
        // character event after the tag is kept.
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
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
                } else if ("suri".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempsuri = next.asCharacters().getData();
                    }
                }
            } else if (e.getEventType() == END_ELEMENT && "checkpassword".equals(e.asEndElement().getName().getLocalPart())) {
                break;
            }
        }
        return new CheckPasswordRequest(_temptoken, _tempuserid, _tempsuri);
    }

    /**
     * Each child is emitted only when its value is non-null; a request whose fields are all null
     * produces an empty "checkpassword" element.
     */
    public static void writeToXMLStream(CheckPasswordRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("checkpassword");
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
        if (model.getSuri() != null) {
            xmlsw.writeStartElement("suri");
            xmlsw.writeCharacters(APIUtils.toString(model.getSuri()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Same element order and null checks as writeToXMLStream, built from StaxUtils event helpers,
     * so the two output paths stay interchangeable.
     */
    public static void writeToXMLEvent(CheckPasswordRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("checkpassword"));
        if (model.getToken() != null) {
            StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
        }
        if (model.getUserid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
        }
        if (model.getSuri() != null) {
            StaxUtils.writeElementAndContent(xmlew, "suri", model.getSuri());
        }
        xmlew.add(StaxUtils.createEndElement("checkpassword"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * Starts empty; getModel returns null until readXMLEvent has parsed a request.
     */
    public static class CheckPasswordRequestStaxModel implements StaxRequestModel {

        private CheckPasswordRequest model;

        public CheckPasswordRequestStaxModel() {
        }

        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            this.model = CheckPasswordRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public CheckPasswordRequest getModel() {
            return this.model;
        }
    }

    /**
     * Wraps a request so it can be serialised through either sendToXMLStream or writeToXMLEvent;
     * both delegate to the matching static writer.
     */
    public static class CheckPasswordRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

        CheckPasswordRequest req;

        public CheckPasswordRequestStaxRequest(CheckPasswordRequest req) {
            this.req = req;
        }

        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            CheckPasswordRequestStaxUtil.writeToXMLStream(this.req, xmlsw);
        }

        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            CheckPasswordRequestStaxUtil.writeToXMLEvent(this.req, xmlew);
        }
    }
}
