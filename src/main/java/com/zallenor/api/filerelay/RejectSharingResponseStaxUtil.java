/*
 * Converts a reject-sharing response, whose only field is an int status, between object form and
 * XML with StAX. The reader scans events until the closing rejectsharing tag and takes the status
 * from a status element. The stream writer and the event writer emit the same shape. The nested
 * response class fills itself from the reader when the HTTP client hands it the reply, and the
 * nested model holds a response and passes it to one writer or the other.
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

public class RejectSharingResponseStaxUtil implements XMLStreamConstants {

    /**
     * Names are matched by local part only, and reading ends at the rejectsharing end tag or when
     * events run out. A missing status element, or an empty one with no text, leaves the result at
     * 0.
     */
    public static RejectSharingResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        int _tempstatus = 0;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();

            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("status".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            // Integer.parseInt accepts only a bare signed integer, so text such as
                            // "ok" or " 5" throws an unchecked NumberFormatException out of this
                            // method.
                            _tempstatus = Integer.parseInt(next.asCharacters().getData());
                        }
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                if ("rejectsharing".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        return new RejectSharingResponse(_tempstatus);
    }

    public static void writeToXMLStream(RejectSharingResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("rejectsharing");
        // Status is written every time, even when it is 0, because an int has no null case to
        // skip.
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(RejectSharingResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("rejectsharing"));
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        xmlew.add(StaxUtils.createEndElement("rejectsharing"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    public static class RejectSharingResponseStaxResponse extends HttpClienletStaxResponse {

        RejectSharingResponse rsp;

        /**
         * The response stays null until readFromXMLEvent runs.
         */
        public RejectSharingResponseStaxResponse() {
        }

        @Override
        public void readFromXMLEvent(XMLEventReader xmler)
                throws XMLStreamException {
            this.rsp = RejectSharingResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public RejectSharingResponse getResponse() {
            return this.rsp;
        }
    }

    public static class RejectSharingResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {

        private RejectSharingResponse model;

        /**
         * The model must be non-null when a writer is called, since both writers read its status.
         */
        public RejectSharingResponseStaxModel(RejectSharingResponse model) {
            this.model = model;
        }

        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw)
                throws XMLStreamException {
            RejectSharingResponseStaxUtil.writeToXMLStream(this.model, xmlsw);
        }

        @Override
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            RejectSharingResponseStaxUtil.writeToXMLEvent(this.model, xmlew);
        }
    }
}
