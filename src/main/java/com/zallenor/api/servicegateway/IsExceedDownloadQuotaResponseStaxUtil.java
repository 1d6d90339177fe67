/*
 * Reads and writes IsExceedDownloadQuotaResponse as XML under the root isexceeddownloadquota, with
 * status, isexceed and an optional systemtime child. readFromXMLEvent collects the child texts
 * into locals until the root closes, then builds the response. writeToXMLStream and
 * writeToXMLEvent emit the same children in the same order and leave out systemtime when it is
 * null, so a round trip keeps it null. One nested class lets the HTTP client parse and keep a
 * reply, and the other wraps a response for writing through either StAX API.
 */
package com.zallenor.api.servicegateway;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class IsExceedDownloadQuotaResponseStaxUtil implements XMLStreamConstants {

    public static IsExceedDownloadQuotaResponse readFromXMLEvent(XMLEventReader xmler)
            throws XMLStreamException {
        // default value
        int _tempstatus = 0;
        boolean _tempisexceed = false;
        String _tempsystemtime = null;
        // The loop ends at the root's end tag or when the events run out. Unrecognised children
        // are ignored, and repeats overwrite earlier values.
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("status".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempstatus = Integer.parseInt((next.asCharacters().getData()));
                    }
                } else if ("isexceed".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // StringUtils.toBoolean turns the text into the flag. An empty <isexceed/>
                        // produces no character event, so the flag stays false.
                        _tempisexceed = StringUtils.toBoolean((next.asCharacters().getData()));
                    }
                } else if ("systemtime".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Stored as the raw text, with no trimming or parsing. An empty element
                        // leaves it null.
                        _tempsystemtime = (next.asCharacters().getData());
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                // The response root has the same name as the request root, so both readers stop at
                // this tag. Matching is by local name only.
                if ("isexceeddownloadquota".equals(e.asEndElement().getName().getLocalPart())) {
                    // detect end condition.
                    break;
                }
            }
        }
        return new IsExceedDownloadQuotaResponse(_tempstatus, _tempisexceed, _tempsystemtime);
    }

    public static void writeToXMLStream(IsExceedDownloadQuotaResponse model, XMLStreamWriter xmlsw)
            throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("isexceeddownloadquota");
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        xmlsw.writeStartElement("isexceed");
        xmlsw.writeCharacters(APIUtils.toString(model.getIsexceed()));
        xmlsw.writeEndElement();
        // The null check keeps systemtime optional: a null value produces no element at all rather
        // than an empty one, and the reader then leaves it null.
        if (model.getSystemtime() != null) {
            xmlsw.writeStartElement("systemtime");
            xmlsw.writeCharacters(APIUtils.toString(model.getSystemtime()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(IsExceedDownloadQuotaResponse model, XMLEventWriter xmlew)
            throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("isexceeddownloadquota"));
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        StaxUtils.writeElementAndContent(xmlew, "isexceed", model.getIsexceed());
        // Applies the same optional rule as writeToXMLStream, so both writers give the same
        // structure.
        if (model.getSystemtime() != null) {
            StaxUtils.writeElementAndContent(xmlew, "systemtime", model.getSystemtime());
        }
        xmlew.add(StaxUtils.createEndElement("isexceeddownloadquota"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    public static class IsExceedDownloadQuotaResponseStaxResponse extends HttpClienletStaxResponse {
        /**
         * Null until readFromXMLEvent fills it.
         */
        IsExceedDownloadQuotaResponse rsp;

        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp = IsExceedDownloadQuotaResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public IsExceedDownloadQuotaResponse getResponse() {
            return rsp;
        }
    }

    public static class IsExceedDownloadQuotaResponseStaxModel implements StaxResponseModel,
            StaxEventResponseModel {
        private IsExceedDownloadQuotaResponse model;

        public IsExceedDownloadQuotaResponseStaxModel(IsExceedDownloadQuotaResponse model) {
            this.model = model;
        }

        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            IsExceedDownloadQuotaResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }

        @Override
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            IsExceedDownloadQuotaResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }
    }
}
