/*
 * Serializes IsExceedDownloadQuotaRequest to and from XML whose root element isexceeddownloadquota
 * holds entryid and type children. readFromXMLEvent walks the reader's events, fills locals that
 * start at zero, and builds the request when the root closes. The two write methods produce the
 * same elements in the same order through the cursor API and the event API. The nested request
 * class hands a request to the HTTP client for sending. The nested model class parses a request on
 * the receiving side and exposes it through getModel.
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

public class IsExceedDownloadQuotaRequestStaxUtil implements XMLStreamConstants {

    public static IsExceedDownloadQuotaRequest readFromXMLEvent(XMLEventReader xmler)
            throws XMLStreamException {
        // default value
        long _tempentryid = 0l;
        int _temptype = 0;
        // Unknown elements are passed over. If entryid or type appears twice, the later value
        // wins, and a missing element keeps its zero default.
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                // The hasNext guard keeps nextEvent from being called on an exhausted reader. The
                // following event must be character data, so an empty <entryid/> yields its end
                // tag and the value stays 0.
                if ("entryid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Long.parseLong turns "123456789012" into 123456789012L. Text that is not
                        // a plain signed decimal, such as " 12" with a leading space, throws
                        // NumberFormatException out of this method.
                        _tempentryid = Long.parseLong((next.asCharacters().getData()));
                    }
                } else if ("type".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _temptype = Integer.parseInt((next.asCharacters().getData()));
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                // Only the local name is compared. Breaking here keeps the reader positioned just
                // after the root end tag.
                if ("isexceeddownloadquota".equals(e.asEndElement().getName().getLocalPart())) {
                    // detect end condition.
                    break;
                }
            }
        }
        return new IsExceedDownloadQuotaRequest(_tempentryid, _temptype);
    }

    public static void writeToXMLStream(IsExceedDownloadQuotaRequest model, XMLStreamWriter xmlsw)
            throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        // Both children are written every time because they are primitives and always have a
        // value, in the order entryid then type, which matches the event writer below.
        xmlsw.writeStartElement("isexceeddownloadquota");
        xmlsw.writeStartElement("entryid");
        xmlsw.writeCharacters(APIUtils.toString(model.getEntryid()));
        xmlsw.writeEndElement();
        xmlsw.writeStartElement("type");
        xmlsw.writeCharacters(APIUtils.toString(model.getType()));
        xmlsw.writeEndElement();
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(IsExceedDownloadQuotaRequest model, XMLEventWriter xmlew)
            throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("isexceeddownloadquota"));
        StaxUtils.writeElementAndContent(xmlew, "entryid", model.getEntryid());
        StaxUtils.writeElementAndContent(xmlew, "type", model.getType());
        xmlew.add(StaxUtils.createEndElement("isexceeddownloadquota"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    public static class IsExceedDownloadQuotaRequestStaxRequest extends HttpClienletStaxRequest
            implements HttpClienletStaxEventRequest {
        /**
         * Set by the constructor and read by both send methods. It must be non-null by the time
         * either method runs, because its getters are called.
         */
        IsExceedDownloadQuotaRequest req;

        public IsExceedDownloadQuotaRequestStaxRequest(IsExceedDownloadQuotaRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            IsExceedDownloadQuotaRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            IsExceedDownloadQuotaRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }

    public static class IsExceedDownloadQuotaRequestStaxModel implements StaxRequestModel {
        /**
         * Null until readXMLEvent has been called.
         */
        private IsExceedDownloadQuotaRequest model;

        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model = IsExceedDownloadQuotaRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public IsExceedDownloadQuotaRequest getModel() {
            return model;
        }
    }
}
