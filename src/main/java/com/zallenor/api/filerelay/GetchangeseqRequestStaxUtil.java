/*
 * Converts getchangeseq requests between GetchangeseqRequest objects and StAX XML.
 * readFromXMLEvent walks events until the getchangeseq end tag and rebuilds a request from token,
 * scrip, userid, folderid and isgroupaware. writeToXMLStream and writeToXMLEvent emit the same
 * document through a stream writer or an event writer. The nested classes connect these static
 * methods to the HTTP layer: one reads an incoming request into a model, and the other sends an
 * outgoing request.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxEventRequest;
import com.zallenor.http.api.client.HttpClienletStaxRequest;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class GetchangeseqRequestStaxUtil implements XMLStreamConstants {

    /**
     * Reading side: readXMLEvent parses the request into model, and getModel returns null until it
     * has been called.
     */
    public static class GetchangeseqRequestStaxModel implements StaxRequestModel {

        private GetchangeseqRequest model;

        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model = GetchangeseqRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public GetchangeseqRequest getModel() {
            return model;
        }
    }

    /**
     * Sending side: holds the request given to the constructor and writes it through whichever
     * writer the HTTP layer supplies.
     */
    public static class GetchangeseqRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

        GetchangeseqRequest req;

        public GetchangeseqRequestStaxRequest(GetchangeseqRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            GetchangeseqRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            GetchangeseqRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }

    /**
     * Elements may come in any order, and unknown ones are ignored. For each known element only
     * the event right after its start tag is read, so an empty element such as "<userid/>" keeps
     * the default. Text in folderid must parse as a long or Long.parseLong throws
     * NumberFormatException; for example, "<folderid>42</folderid>" yields 42L.
     */
    public static GetchangeseqRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        XMLEvent e;
        XMLEvent next;
        String _temptoken = null;
        // Matches the default in GetchangeseqRequest, so a document without a scrip element gives
        // "system.new", not null. A request whose scrip was set to null is written without scrip
        // and therefore reads back as "system.new".
        String _tempscrip = "system.new";
        String _tempuserid = null;
        Long _tempfolderid = null;
        boolean _tempisgroupaware = false;
        while (xmler.hasNext()) {
            e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("token".equals(name)) {
                    if (xmler.hasNext()) {
                        next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _temptoken = next.asCharacters().getData();
                        }
                    }
                } else if ("scrip".equals(name)) {
                    if (xmler.hasNext()) {
                        next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempscrip = next.asCharacters().getData();
                        }
                    }
                } else if ("userid".equals(name)) {
                    if (xmler.hasNext()) {
                        next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempuserid = next.asCharacters().getData();
                        }
                    }
                } else if ("folderid".equals(name)) {
                    if (xmler.hasNext()) {
                        next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempfolderid = Long.parseLong(next.asCharacters().getData());
                        }
                    }
                } else if ("isgroupaware".equals(name)) {
                    if (xmler.hasNext()) {
                        next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempisgroupaware = StringUtils.toBoolean(next.asCharacters().getData());
                        }
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                // Only the root end tag stops the loop; if the input runs out first, the values
                // read so far are returned.
                if ("getchangeseq".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        return new GetchangeseqRequest(
                _temptoken,
                _tempscrip,
                _tempuserid,
                _tempfolderid,
                _tempisgroupaware
        );
    }

    /**
     * Token, scrip, userid and folderid are written only when non-null; isgroupaware is a
     * primitive and is always written. The element order is fixed, though the reader does not
     * depend on it. Each call writes a complete document, from start to end.
     */
    public static void writeToXMLStream(GetchangeseqRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("getchangeseq");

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
        if (model.getFolderid() != null) {
            xmlsw.writeStartElement("folderid");
            xmlsw.writeCharacters(APIUtils.toString(model.getFolderid()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeStartElement("isgroupaware");
        xmlsw.writeCharacters(APIUtils.toString(model.getIsgroupaware()));
        xmlsw.writeEndElement();

        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();

    }

    /**
     * Mirrors writeToXMLStream with StaxUtils event helpers, keeping the same element order and
     * null checks.
     */
    public static void writeToXMLEvent(GetchangeseqRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("getchangeseq"));

        if (model.getToken() != null) {
            StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
        }
        if (model.getScrip() != null) {
            StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
        }
        if (model.getUserid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
        }
        if (model.getFolderid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "folderid", model.getFolderid());
        }
        StaxUtils.writeElementAndContent(xmlew, "isgroupaware", model.getIsgroupaware());

        xmlew.add(StaxUtils.createEndElement("getchangeseq"));
        xmlew.add(StaxUtils.createEndDocument());

    }
}
