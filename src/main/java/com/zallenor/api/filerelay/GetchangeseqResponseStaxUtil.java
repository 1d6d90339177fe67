/*
 * Converts getchangeseq responses between GetchangeseqResponse objects and StAX XML.
 * readFromXMLEvent collects status, scrip, logmessage and changeseq until the getchangeseq end
 * tag, the same root name the request document uses. The two writers emit the same document
 * through a stream writer or an event writer. The nested classes hook these methods into the HTTP
 * layer, one for writing a response and one for reading it back.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class GetchangeseqResponseStaxUtil implements XMLStreamConstants {

    /**
     * Wraps a response so the HTTP layer can write it through either interface; both give the same
     * XML.
     */
    public static class GetchangeseqResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {

        private GetchangeseqResponse model;

        public GetchangeseqResponseStaxModel(GetchangeseqResponse model) {
            this.model = model;
        }

        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            GetchangeseqResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }

        @Override
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            GetchangeseqResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }
    }

    /**
     * Filled by readFromXMLEvent; getResponse returns null until that call.
     */
    public static class GetchangeseqResponseStaxResponse extends HttpClienletStaxResponse {

        GetchangeseqResponse rsp;

        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp = GetchangeseqResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public GetchangeseqResponse getResponse() {
            return rsp;
        }
    }

    /**
     * Fields may appear in any order, and unknown elements are skipped. Only the event right after
     * each start tag is read, so "<status>0</status>" and a missing or empty status both give 0,
     * and the value alone cannot show whether status was sent. Non-numeric status text makes
     * Integer.parseInt throw NumberFormatException, while changeseq is kept as raw text.
     */
    public static GetchangeseqResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        XMLEvent e;
        XMLEvent next;
        int _tempstatus = 0;
        String _tempscrip = null;
        String _templogmessage = null;
        String _tempchangeseq = null;
        while (xmler.hasNext()) {
            e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("status".equals(name)) {
                    if (xmler.hasNext()) {
                        next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempstatus = Integer.parseInt(next.asCharacters().getData());
                        }
                    }
                } else if ("scrip".equals(name)) {
                    if (xmler.hasNext()) {
                        next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempscrip = next.asCharacters().getData();
                        }
                    }
                } else if ("logmessage".equals(name)) {
                    if (xmler.hasNext()) {
                        next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _templogmessage = next.asCharacters().getData();
                        }
                    }
                } else if ("changeseq".equals(name)) {
                    if (xmler.hasNext()) {
                        next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempchangeseq = next.asCharacters().getData();
                        }
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                // Only this end tag stops the loop; if the input ends first, the values gathered
                // so far are returned.
                if ("getchangeseq".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        return new GetchangeseqResponse(
                _tempstatus,
                _tempscrip,
                _templogmessage,
                _tempchangeseq
        );
    }

    /**
     * Status is an int and is always written. Scrip, logmessage and changeseq appear only when
     * non-null, and the reader maps their absence back to null, so nulls survive the round trip.
     * Each call writes a whole document.
     */
    public static void writeToXMLStream(GetchangeseqResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("getchangeseq");

        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        if (model.getScrip() != null) {
            xmlsw.writeStartElement("scrip");
            xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));
            xmlsw.writeEndElement();
        }
        if (model.getLogmessage() != null) {
            xmlsw.writeStartElement("logmessage");
            xmlsw.writeCharacters(APIUtils.toString(model.getLogmessage()));
            xmlsw.writeEndElement();
        }
        if (model.getChangeseq() != null) {
            xmlsw.writeStartElement("changeseq");
            xmlsw.writeCharacters(APIUtils.toString(model.getChangeseq()));
            xmlsw.writeEndElement();
        }

        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();

    }

    /**
     * Mirrors writeToXMLStream with StaxUtils event helpers, using the same order and null checks.
     */
    public static void writeToXMLEvent(GetchangeseqResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("getchangeseq"));

        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        if (model.getScrip() != null) {
            StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
        }
        if (model.getLogmessage() != null) {
            StaxUtils.writeElementAndContent(xmlew, "logmessage", model.getLogmessage());
        }
        if (model.getChangeseq() != null) {
            StaxUtils.writeElementAndContent(xmlew, "changeseq", model.getChangeseq());
        }

        xmlew.add(StaxUtils.createEndElement("getchangeseq"));
        xmlew.add(StaxUtils.createEndDocument());

    }
}
