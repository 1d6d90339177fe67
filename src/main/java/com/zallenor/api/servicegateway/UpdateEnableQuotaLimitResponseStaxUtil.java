/*
 * Converts UpdateEnableQuotaLimitResponse to and from an updateenablequotalimit element holding
 * one status child. readFromXMLEvent parses that element back into a model. writeToXMLStream and
 * writeToXMLEvent produce the same document through the two StAX writer APIs. The nested response
 * class fills a response from a reader and exposes it through getResponse. The nested model class
 * wraps an existing response so it can be written with either writer.
 */
package com.zallenor.api.servicegateway;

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

/**
 * UpdateEnableQuotaLimitResponseStaxUtil.
 */
public class UpdateEnableQuotaLimitResponseStaxUtil implements XMLStreamConstants {
    /** Convert xml to model. **/
    public static UpdateEnableQuotaLimitResponse readFromXMLEvent(final XMLEventReader xmler)
        throws XMLStreamException {
        // Status stays 0 when no status element or text is seen, so a missing value cannot be told
        // apart from a real 0.
        int _tmp_status = 0;
        
        while(xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if(e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if("status".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    // Integer.parseInt accepts only plain decimal text. Input such as "2x" or " 2"
                    // throws NumberFormatException, which leaves this method uncaught.
                    if(next.isCharacters()) _tmp_status = Integer.parseInt(next.asCharacters().getData());
                }
            }
            else if(e.getEventType() == END_ELEMENT) {
                // Matches the local name updateenablequotalimit, the same root the request
                // document uses. If the end tag is missing, the loop runs to the end of the
                // stream.
                if("updateenablequotalimit".equals(e.asEndElement().getName().getLocalPart())) break;
            }
        }
        return new UpdateEnableQuotaLimitResponse(_tmp_status);
    }
    /** Convert model to xmlstream. **/
    public static void writeToXMLStream(final UpdateEnableQuotaLimitResponse model
        , final XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");

        xmlsw.writeStartElement("updateenablequotalimit");

        {
            // Status is an int with no null state, so it is always written, including when it is
            // 0.
            xmlsw.writeStartElement("status");
            xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement(); // </updateenablequotalimit>

        xmlsw.writeEndDocument();
    }
    public static void writeToXMLEvent(final UpdateEnableQuotaLimitResponse model
        , final XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());

        xmlew.add(StaxUtils.createStartElement("updateenablequotalimit"));

        {
            StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        }
        xmlew.add(StaxUtils.createEndElement("updateenablequotalimit"));

        xmlew.add(StaxUtils.createEndDocument());
    }

    /** Convert xml to model. **/
    public static class UpdateEnableQuotaLimitResponseStaxResponse
        extends HttpClienletStaxResponse {
        /**
         * Stays null until readFromXMLEvent has run, and getResponse returns it as is.
         */
        UpdateEnableQuotaLimitResponse rsp;

        @Override
        public void readFromXMLEvent(final XMLEventReader xmler)
            throws XMLStreamException {
            rsp = UpdateEnableQuotaLimitResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public UpdateEnableQuotaLimitResponse getResponse() {
            return rsp;
        }
    }

    public static class UpdateEnableQuotaLimitResponseStaxModel
        implements StaxResponseModel, StaxEventResponseModel {
        private UpdateEnableQuotaLimitResponse model;

        public UpdateEnableQuotaLimitResponseStaxModel(UpdateEnableQuotaLimitResponse model) {
            this.model = model;
        }

        @Override
        public void writeXMLStream(final XMLStreamWriter xmlsw) throws XMLStreamException {
            UpdateEnableQuotaLimitResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }
        @Override
        public void writeXMLEvent(final XMLEventWriter xmlew) throws XMLStreamException {
            UpdateEnableQuotaLimitResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }
    }

}
