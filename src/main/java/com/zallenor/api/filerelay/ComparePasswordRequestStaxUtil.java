/*
 * Converts a ComparePasswordRequest to and from a comparepassword XML document using StAX.
 * readFromXMLEvent pulls events until the closing comparepassword tag and builds the request from
 * whichever child elements it saw. writeToXMLStream and writeToXMLEvent emit the same five
 * children in the same order, one through the cursor API and one through the event API. The two
 * nested classes adapt these static methods: one for the HTTP client side, which writes a request,
 * and one for the receiving side, which reads one.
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

public class ComparePasswordRequestStaxUtil implements XMLStreamConstants {
    /**
     * Child elements are matched by local name only, at any depth and in any namespace, and
     * unknown elements are skipped. Only the single event right after a start tag is taken as the
     * value, so an empty element such as <ffid/> leaves that field at its default. A repeated
     * element overwrites the earlier value.
     */
    public static ComparePasswordRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        String _temptoken = null;
        String _tempuserid = null;
        // Stays 0 when isfolder is absent or empty.
        int _tempisfolder = 0;
        Long _tempffid = null;
        String _temppasswd = null;

      S_READLOOP:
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
                } else if ("isfolder".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Non-numeric text, surrounding whitespace included, makes parseInt throw
                        // NumberFormatException, and this method does not catch it.
                        _tempisfolder = Integer.parseInt(next.asCharacters().getData());
                    }
                } else if ("ffid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Same rule with Long.parseLong: "42" becomes 42L, while "4.2" throws.
                        _tempffid = Long.parseLong(next.asCharacters().getData());
                    }
                } else if ("passwd".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _temppasswd = next.asCharacters().getData();
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                // Breaking here leaves the reader just past the closing tag, so a caller can go on
                // reading any events that follow. If the tag never appears, the loop runs until
                // the reader has no more events.
                if ("comparepassword".equals(e.asEndElement().getName().getLocalPart())) {
                    break S_READLOOP;
                }
            }
        }

        return new ComparePasswordRequest(_temptoken, _tempuserid, _tempisfolder, _tempffid, _temppasswd);
    }

    /**
     * Emits a complete document, declaration and end included. Null object fields are omitted, but
     * the int isfolder is always written. For example, a request with only isfolder=1 yields
     * <comparepassword><isfolder>1</isfolder></comparepassword>.
     */
    public static void writeToXMLStream(ComparePasswordRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("comparepassword");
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
        xmlsw.writeStartElement("isfolder");
        xmlsw.writeCharacters(APIUtils.toString(model.getIsfolder()));
        xmlsw.writeEndElement();
        if (model.getFfid() != null) {
            xmlsw.writeStartElement("ffid");
            xmlsw.writeCharacters(APIUtils.toString(model.getFfid()));
            xmlsw.writeEndElement();
        }
        if (model.getPasswd() != null) {
            xmlsw.writeStartElement("passwd");
            xmlsw.writeCharacters(APIUtils.toString(model.getPasswd()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Event-API counterpart of writeToXMLStream, with the same null checks and element order.
     */
    public static void writeToXMLEvent(ComparePasswordRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("comparepassword"));
        if (model.getToken() != null) {
            StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
        }
        if (model.getUserid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
        }
        StaxUtils.writeElementAndContent(xmlew, "isfolder", model.getIsfolder());
        if (model.getFfid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "ffid", model.getFfid());
        }
        if (model.getPasswd() != null) {
            StaxUtils.writeElementAndContent(xmlew, "passwd", model.getPasswd());
        }
        xmlew.add(StaxUtils.createEndElement("comparepassword"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * Client-side wrapper that keeps a reference to one request and serializes it through
     * whichever writer the HTTP client supplies. Changes made to the request after construction
     * are therefore what gets written.
     */
    public static class ComparePasswordRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
        ComparePasswordRequest req;

        public ComparePasswordRequestStaxRequest(ComparePasswordRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            writeToXMLStream(req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            ComparePasswordRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }

    /**
     * Receiving-side holder: getModel returns null until readXMLEvent has run, and each later call
     * replaces the model.
     */
    public static class ComparePasswordRequestStaxModel implements StaxRequestModel {
        private ComparePasswordRequest model;

        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model = readFromXMLEvent(xmler);
        }

        public ComparePasswordRequest getModel() {
            return model;
        }
    }
}
