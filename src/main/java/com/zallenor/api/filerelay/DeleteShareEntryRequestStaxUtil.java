/*
 * Converts a DeleteShareEntryRequest to and from a deleteshareentry XML document using StAX.
 * readFromXMLEvent collects the five child values until the closing tag, with the same defaults
 * the model uses. The stream and event writers emit those children in a fixed order and skip null
 * object fields. The nested classes let the HTTP client send a request and let the receiving side
 * read one, each by calling the static methods with the request it holds.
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

public class DeleteShareEntryRequestStaxUtil implements XMLStreamConstants {
    /**
     * Elements are matched by local name alone, anywhere before the closing deleteshareentry tag,
     * and the last occurrence wins. A value is read only when the event right after the start tag
     * is character data. Otherwise, as with <userid/>, the field keeps its initial value.
     */
    public static DeleteShareEntryRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        String _temptoken = null;
        // Starts at system.new rather than null, as the model does. A request whose scrip is null
        // is written without a scrip element and so reads back as system.new, not null.
        String _tempscrip = "system.new";
        String _tempuserid = null;
        int _tempentrytype = 0;
        Long _tempentryid = null;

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
                } else if ("scrip".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempscrip = next.asCharacters().getData();
                    }
                } else if ("userid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempuserid = next.asCharacters().getData();
                    }
                } else if ("entrytype".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Stays 0 if entrytype is absent; non-numeric text makes parseInt throw
                        // NumberFormatException, which this method does not catch.
                        _tempentrytype = Integer.parseInt(next.asCharacters().getData());
                    }
                } else if ("entryid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Parsed as a long, so "7" becomes 7L; text that is not a whole number
                        // throws NumberFormatException.
                        _tempentryid = Long.parseLong(next.asCharacters().getData());
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                // Stopping on the closing root tag leaves later events unread for the caller.
                // Without that tag, the loop ends only when the reader runs out of events.
                if ("deleteshareentry".equals(e.asEndElement().getName().getLocalPart())) {
                    break S_READLOOP;
                }
            }
        }

        return new DeleteShareEntryRequest(_temptoken, _tempscrip, _tempuserid, _tempentrytype, _tempentryid);
    }

    /**
     * Writes a full document with declaration. For example, entrytype 2 and entryid 7 with all
     * strings null gives
     * <deleteshareentry><entrytype>2</entrytype><entryid>7</entryid></deleteshareentry>. Entrytype
     * appears even when it is 0.
     */
    public static void writeToXMLStream(DeleteShareEntryRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("deleteshareentry");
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
     * Event-API counterpart of writeToXMLStream, with matching null checks and element order.
     */
    public static void writeToXMLEvent(DeleteShareEntryRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("deleteshareentry"));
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
        xmlew.add(StaxUtils.createEndElement("deleteshareentry"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * Client-side wrapper that keeps a reference to the request and writes it through either
     * writer the HTTP client chooses.
     */
    public static class DeleteShareEntryRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
        DeleteShareEntryRequest req;

        public DeleteShareEntryRequestStaxRequest(DeleteShareEntryRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            writeToXMLStream(req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            DeleteShareEntryRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }

    /**
     * getModel returns null until readXMLEvent has parsed a document; each call replaces the
     * stored request.
     */
    public static class DeleteShareEntryRequestStaxModel implements StaxRequestModel {
        private DeleteShareEntryRequest model;

        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model = readFromXMLEvent(xmler);
        }

        public DeleteShareEntryRequest getModel() {
            return model;
        }
    }
}
