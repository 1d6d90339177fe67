/*
 * Converts a reject-sharing request between its object form and XML with StAX, in both directions.
 * The reader walks events until the closing rejectsharing tag and builds the request from any
 * token and entryid elements. The two writers emit the same document shape, one through a stream
 * writer and one through an event writer. The nested request wrapper hands the request it holds to
 * whichever writer the HTTP client calls, and the nested model fills itself by calling the reader.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxEventRequest;
import com.zallenor.http.api.client.HttpClienletStaxRequest;
import com.zallenor.utils.xml.StaxUtils;

import java.util.ArrayList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class RejectSharingRequestStaxUtil implements XMLStreamConstants {

    /**
     * Elements are matched by local name only and at any depth, so namespace prefixes are ignored.
     * Reading stops at the end of rejectsharing or when events run out, whichever comes first. For
     * an empty input the token is null and the entry list is empty but not null.
     */
    public static RejectSharingRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        String _temptoken = null;
        ArrayList<String> _tempentryid = new ArrayList<String>();
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();

            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                // Only the one event right after the start tag is taken as the value. For an empty
                // token element that event is the end tag, so the token stays null, and a second
                // token element replaces the first.
                if ("token".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _temptoken = next.asCharacters().getData();
                        }
                    }
                } else if ("entryid".equals(name)) {
                    // Each entryid appends to the list in document order, so two entryid elements
                    // holding a and b yield [a, b]. Duplicates are kept.
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempentryid.add(next.asCharacters().getData());
                        }
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                if ("rejectsharing".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        return new RejectSharingRequest(_temptoken, _tempentryid);
    }

    public static void writeToXMLStream(RejectSharingRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("rejectsharing");
        // A null token or a null entry list leaves the element out, and the reader turns that back
        // into a null token or an empty list.
        if (model.getToken() != null) {
            xmlsw.writeStartElement("token");
            xmlsw.writeCharacters(APIUtils.toString(model.getToken()));
            xmlsw.writeEndElement();
        }
        if (model.getEntryid() != null) {
            for (String value : model.getEntryid()) {
                xmlsw.writeStartElement("entryid");
                xmlsw.writeCharacters(APIUtils.toString(value));
                xmlsw.writeEndElement();
            }
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(RejectSharingRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("rejectsharing"));
        if (model.getToken() != null) {
            StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
        }
        if (model.getEntryid() != null) {
            for (String value : model.getEntryid()) {
                StaxUtils.writeElementAndContent(xmlew, "entryid", value);
            }
        }
        xmlew.add(StaxUtils.createEndElement("rejectsharing"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    public static class RejectSharingRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

        RejectSharingRequest req;

        public RejectSharingRequestStaxRequest(RejectSharingRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw)
                throws XMLStreamException {
            RejectSharingRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            RejectSharingRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }

    public static class RejectSharingRequestStaxModel implements StaxRequestModel {

        private RejectSharingRequest model;

        /**
         * The model stays null until readXMLEvent runs, so getModel returns null before that.
         */
        public RejectSharingRequestStaxModel() {
        }

        @Override
        public void readXMLEvent(XMLEventReader xmler)
                throws XMLStreamException {
            model = RejectSharingRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public RejectSharingRequest getModel() {
            return model;
        }
    }
}
