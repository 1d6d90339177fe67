/*
 * Converts a SetShareEntryRequest to and from XML rooted at setshareentry, using the StAX APIs.
 * readFromXMLEvent collects fields until the root's end tag and then builds the request in one
 * constructor call. writeToXMLStream and writeToXMLEvent emit the same element order, through the
 * cursor writer and the event writer. The nested classes adapt these methods to the HTTP layer:
 * one sends a request from the client, the other reads one on the receiving side.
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

public class SetShareEntryRequestStaxUtil implements XMLStreamConstants {

    /**
     * Chooses by each start tag's local name and reads only the event right after it. Text is
     * stored; anything else, such as the end tag of an empty element, leaves the default. Unknown
     * tags are skipped, and the loop stops at the setshareentry end tag or when the reader has no
     * more events.
     */
    public static SetShareEntryRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        String _temptoken = null;
        // Matches the default in SetShareEntryRequest. A request whose scrip was null when written
        // has no scrip element, so it reads back as "system.new", not null.
        String _tempscrip = "system.new";
        String _tempuserid = null;
        int _tempentrytype = 0;
        String _tempentryid = null;

        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("token".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _temptoken = next.asCharacters().getData();
                        }
                    }
                } else if ("scrip".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempscrip = next.asCharacters().getData();
                        }
                    }
                } else if ("userid".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempuserid = next.asCharacters().getData();
                        }
                    }
                } else if ("entrytype".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            // A non-numeric entrytype makes Integer.parseInt throw
                            // NumberFormatException, and no request is returned.
                            _tempentrytype = Integer.parseInt(next.asCharacters().getData());
                        }
                    }
                } else if ("entryid".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempentryid = next.asCharacters().getData();
                        }
                    }
                }

            } else if (e.getEventType() == XMLStreamConstants.END_ELEMENT) {
                String name = e.asEndElement().getName().getLocalPart();
                if ("setshareentry".equals(name)) {
                    break;
                }
            }
        }

        return new SetShareEntryRequest(_temptoken, _tempscrip, _tempuserid, _tempentrytype, _tempentryid);

    }

    /**
     * Writes a complete document in the order token, scrip, userid, entrytype, entryid. entrytype
     * is an int and is always written; each string field is written only when non-null.
     */
    public static void writeToXMLStream(SetShareEntryRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("setshareentry");

        if (model.getToken() != null) {
            xmlsw.writeStartElement("token");
            xmlsw.writeCharacters(APIUtils.toString(model.getToken()));
            xmlsw.writeEndElement();
        }

        if (model.getScrip() != null) {
            xmlsw.writeStartElement("scrip");
            xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));
            xmlsw.writeEndElement();
        }

        if (model.getUserid() != null) {
            xmlsw.writeStartElement("userid");
            xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
            xmlsw.writeEndElement();
        }


        xmlsw.writeStartElement("entrytype");
        xmlsw.writeCharacters(APIUtils.toString(model.getEntrytype()));
        xmlsw.writeEndElement();


        if (model.getEntryid() != null) {
            xmlsw.writeStartElement("entryid");
            xmlsw.writeCharacters(APIUtils.toString(model.getEntryid()));
            xmlsw.writeEndElement();
        }


        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();

    }

    /**
     * Event-writer twin of writeToXMLStream, with the same order and null checks, so both outputs
     * carry the same elements.
     */
    public static void writeToXMLEvent(SetShareEntryRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("setshareentry"));

        if (model.getToken() != null) {
            StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());

        }


        if (model.getScrip() != null) {
            StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());

        }


        if (model.getUserid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());

        }


        StaxUtils.writeElementAndContent(xmlew, "entrytype", model.getEntrytype());

        if (model.getEntryid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "entryid", model.getEntryid());

        }


        xmlew.add(StaxUtils.createEndElement("setshareentry"));
        xmlew.add(StaxUtils.createEndDocument());

    }

    /**
     * Client-side sender: wraps one request and serializes it by whichever API the HTTP layer
     * calls, the cursor writer through sendToXMLStream or events through writeToXMLEvent.
     */
    public static class SetShareEntryRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

        SetShareEntryRequest req;

        public SetShareEntryRequestStaxRequest(SetShareEntryRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            SetShareEntryRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            SetShareEntryRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }

    /**
     * Receiving side: readXMLEvent parses an incoming request, and getModel returns null until
     * that call has run.
     */
    public static class SetShareEntryRequestStaxModel implements StaxRequestModel {

        private SetShareEntryRequest model;

        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model = SetShareEntryRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public SetShareEntryRequest getModel() {
            return model;
        }
    }
}
