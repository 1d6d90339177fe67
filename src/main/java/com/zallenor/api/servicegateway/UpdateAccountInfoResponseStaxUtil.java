/*
 * Converts UpdateAccountInfoResponse to and from an updateaccountinfo element holding one status
 * child. readFromXMLEvent parses that element back into a model. writeToXMLStream and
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
 * UpdateAccountInfoResponseStaxUtil.
 */
public class UpdateAccountInfoResponseStaxUtil implements XMLStreamConstants {
    /** Convert xml to model. **/
    public static UpdateAccountInfoResponse readFromXMLEvent(final XMLEventReader xmler)
        throws XMLStreamException {
        // Status stays 0 when no status element or text is seen, so a missing value reads the same
        // as a real 0.
        int _tmp_status = 0;
        
        while(xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if(e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if("status".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    // Integer.parseInt accepts only plain decimal text. Input such as "5a" or " 5"
                    // throws NumberFormatException, which leaves this method uncaught.
                    if(next.isCharacters()) _tmp_status = Integer.parseInt(next.asCharacters().getData());
                }
            }
            else if(e.getEventType() == END_ELEMENT) {
                // The root name is the same updateaccountinfo used by the request document, so
                // this end tag closes either one.
                if("updateaccountinfo".equals(e.asEndElement().getName().getLocalPart())) break;
            }
        }
        return new UpdateAccountInfoResponse(_tmp_status);
    }
    /** Convert model to xmlstream. **/
    public static void writeToXMLStream(final UpdateAccountInfoResponse model
        , final XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");

        xmlsw.writeStartElement("updateaccountinfo");

        {
            // Status is an int with no null state, so it is always written, including when it is
            // 0.
            xmlsw.writeStartElement("status");
            xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement(); // </updateaccountinfo>

        xmlsw.writeEndDocument();
    }
    public static void writeToXMLEvent(final UpdateAccountInfoResponse model
        , final XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());

        xmlew.add(StaxUtils.createStartElement("updateaccountinfo"));

        {
            StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        }
        xmlew.add(StaxUtils.createEndElement("updateaccountinfo"));

        xmlew.add(StaxUtils.createEndDocument());
    }

    /** Convert xml to model. **/
    public static class UpdateAccountInfoResponseStaxResponse
        extends HttpClienletStaxResponse {
        /**
         * Stays null until readFromXMLEvent has run, and getResponse returns it as is.
         */
        UpdateAccountInfoResponse rsp;

        @Override
        public void readFromXMLEvent(final XMLEventReader xmler)
            throws XMLStreamException {
            rsp = UpdateAccountInfoResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public UpdateAccountInfoResponse getResponse() {
            return rsp;
        }
    }

    public static class UpdateAccountInfoResponseStaxModel
        implements StaxResponseModel, StaxEventResponseModel {
        private UpdateAccountInfoResponse model;

        public UpdateAccountInfoResponseStaxModel(UpdateAccountInfoResponse model) {
            this.model = model;
        }

        @Override
        public void writeXMLStream(final XMLStreamWriter xmlsw) throws XMLStreamException {
            UpdateAccountInfoResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }
        @Override
        public void writeXMLEvent(final XMLEventWriter xmlew) throws XMLStreamException {
            UpdateAccountInfoResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }
    }

}
