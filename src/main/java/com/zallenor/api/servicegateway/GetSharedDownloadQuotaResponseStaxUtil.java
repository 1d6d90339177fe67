/*
 * Converts a GetSharedDownloadQuotaResponse to and from XML under a getshareddownloadquota root.
 * The root holds a status element followed by one entry per SharedData item. Each item is read or
 * written by SharedDataStaxUtil, which gets the same reader or writer, so this class only handles
 * the root and the status. The nested model class passes a response to the writers, and the nested
 * response class keeps what the reader returns.
 */
package com.zallenor.api.servicegateway;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.xml.StaxUtils;

import java.util.ArrayList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class GetSharedDownloadQuotaResponseStaxUtil implements XMLStreamConstants {

    public static class GetSharedDownloadQuotaResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {

        private GetSharedDownloadQuotaResponse model;

        public GetSharedDownloadQuotaResponseStaxModel(GetSharedDownloadQuotaResponse model) {
            this.model = model;
        }

        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            GetSharedDownloadQuotaResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }

        @Override
        public void writeXMLEvent(XMLEventWriter xmlsw) throws XMLStreamException {
            GetSharedDownloadQuotaResponseStaxUtil.writeToXMLEvent(model, xmlsw);
        }
    }

    public static class GetSharedDownloadQuotaResponseStaxResponse extends HttpClienletStaxResponse {

        /**
         * Null until readFromXMLEvent has been called on this object.
         */
        GetSharedDownloadQuotaResponse rsp;

        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp = GetSharedDownloadQuotaResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public GetSharedDownloadQuotaResponse getResponse() {
            return rsp;
        }
    }

    /**
     * The list starts empty rather than null, so a reply with no data elements parses to an empty
     * list, while a missing status stays 0. The loop ends at the closing getshareddownloadquota
     * tag or at the end of input.
     */
    public static GetSharedDownloadQuotaResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        int _tempstatus = 0;
        ArrayList<SharedData> _tempdata = new ArrayList<SharedData>();
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == XMLStreamReader.START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("status".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Non-numeric status text makes Integer.parseInt throw
                        // NumberFormatException out of this method.
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                } else if ("data".equals(name) && xmler.hasNext()) {
                    // The item reader picks up right after the data start tag. Whatever it
                    // consumes is never seen by this loop, which carries on from wherever that
                    // reader stops.
                    _tempdata.add(SharedDataStaxUtil.readFromXMLEvent(xmler));
                }
            } else if (e.getEventType() == XMLStreamReader.END_ELEMENT) {
                if ("getshareddownloadquota".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        return new GetSharedDownloadQuotaResponse(_tempstatus, _tempdata);
    }

    public static void writeToXMLStream(GetSharedDownloadQuotaResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("getshareddownloadquota");
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        // A null list writes no items, but the reader always returns a list, so writing and
        // reading back turns null data into an empty list.
        if (model.getData() != null) {
            for (SharedData refmodel : model.getData()) {
                // No wrapper element is written here. For the items to parse back, the element
                // written for each one must be the data element that readFromXMLEvent looks for.
                SharedDataStaxUtil.writeToXMLStream(refmodel, xmlsw);
            }
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(GetSharedDownloadQuotaResponse model, XMLEventWriter xmlsw) throws XMLStreamException {
        xmlsw.add(StaxUtils.createStartDocument());
        xmlsw.add(StaxUtils.createStartElement("getshareddownloadquota"));
        // The event path writes status with writeElementAndContent, while the stream path writes
        // the three parts by hand. Both must keep status before the items.
        StaxUtils.writeElementAndContent(xmlsw, "status", model.getStatus());
        if (model.getData() != null) {
            for (SharedData refmodel : model.getData()) {
                SharedDataStaxUtil.writeToXMLEvent(refmodel, xmlsw);
            }
        }
        xmlsw.add(StaxUtils.createEndElement("getshareddownloadquota"));
        xmlsw.add(StaxUtils.createEndDocument());
    }
}
