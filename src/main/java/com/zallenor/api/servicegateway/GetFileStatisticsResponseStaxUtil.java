/*
 * Converts GetFileStatisticsResponse to and from XML under a getfilestatistics root holding
 * status, account, an optional message and repeated statistics elements whose content
 * StatisticsStaxUtil handles. readFromXMLEvent rebuilds a response from a StAX event reader.
 * writeToXMLStream and writeToXMLEvent emit the same element order, one through a cursor writer
 * and one through an event writer. The nested response class stores what the client parses, and
 * the nested model class wraps a response so it can be written through StaxResponseModel or
 * StaxEventResponseModel.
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
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class GetFileStatisticsResponseStaxUtil implements XMLStreamConstants {
    /**
     * Reads until the getfilestatistics end tag or the end of input, matching children by local
     * name. Numbers missing from the XML stay 0, message stays null, and statistics is an empty
     * list, never null. For example, <status>1</status><account>42</account> alone gives status 1,
     * account 42, message null and no entries.
     */
    public static GetFileStatisticsResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        int _tempstatus = 0;
        long _tempaccount = 0L;
        String _tempmessage = null;
        ArrayList<Statistics> _tempstatistics = new ArrayList<Statistics>();

        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();

            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();

                if ("status".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();

                        if (next.isCharacters()) {
                            // Integer.parseInt throws NumberFormatException on text that is not a
                            // plain decimal int, such as text with surrounding spaces or a value
                            // above 2147483647.
                            _tempstatus = Integer.parseInt(next.asCharacters().getData());
                        }
                    }
                }
                else if ("account".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();

                        if (next.isCharacters()) {
                            // Parsed as a long, so values beyond the int range, such as
                            // 5000000000, are accepted; non-numeric text throws
                            // NumberFormatException.
                            _tempaccount = Long.parseLong(next.asCharacters().getData());
                        }
                    }
                }
                else if ("message".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();

                        if (next.isCharacters()) {
                            _tempmessage = next.asCharacters().getData();
                        }
                    }
                }
                else if ("statistics".equals(name)) {
                    if (xmler.hasNext()) {
                        // The reader is passed on just past the statistics start tag.
                        // StatisticsStaxUtil parses that entry from the shared stream, and entries
                        // are added in document order.
                        _tempstatistics.add(StatisticsStaxUtil.readFromXMLEvent(xmler));
                    }
                }
            }
            else if (e.getEventType() == END_ELEMENT) {
                if ("getfilestatistics".equals(e.asEndElement().getName().getLocalPart())) {
                    // Stops at the root end tag so the events after it remain for the caller; the
                    // request reader uses the same root name.
                    break;
                }
            }
        }

        return new GetFileStatisticsResponse(_tempstatus,_tempaccount,_tempmessage,_tempstatistics);
    }
    
    /**
     * Status and account are always written because they are primitives, and message only when it
     * is non-null. Statistics entries are written in list order when the list is non-null, so a
     * null list and an empty list produce the same XML.
     */
    public static void writeToXMLStream(GetFileStatisticsResponse model,XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("getfilestatistics");

        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();

        xmlsw.writeStartElement("account");
        xmlsw.writeCharacters(APIUtils.toString(model.getAccount()));
        xmlsw.writeEndElement();

        if (model.getMessage() != null) {
            xmlsw.writeStartElement("message");
            xmlsw.writeCharacters(APIUtils.toString(model.getMessage()));
            xmlsw.writeEndElement();
        }

        if (model.getStatistics() != null) {
            for (Statistics refmodel:model.getStatistics()) {
                StatisticsStaxUtil.writeToXMLStream(refmodel, xmlsw);
            }
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
        
    }
    
    /**
     * Event-writer form of writeToXMLStream with the same element order, so readFromXMLEvent can
     * read back the output of either writer.
     */
    public static void writeToXMLEvent(GetFileStatisticsResponse model,XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("getfilestatistics"));
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        StaxUtils.writeElementAndContent(xmlew, "account", model.getAccount());
        if (model.getMessage() != null) {
            StaxUtils.writeElementAndContent(xmlew, "message", model.getMessage());
        }
        if (model.getStatistics() != null) {
            for (Statistics refmodel:model.getStatistics()) {
                StatisticsStaxUtil.writeToXMLEvent(refmodel, xmlew);
            }
        }
        xmlew.add(StaxUtils.createEndElement("getfilestatistics"));
        xmlew.add(StaxUtils.createEndDocument());
    }
            
public static class GetFileStatisticsResponseStaxResponse extends HttpClienletStaxResponse {

        /**
         * Null until readFromXMLEvent runs, so getResponse returns null before then.
         */
        GetFileStatisticsResponse rsp;

        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp = GetFileStatisticsResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public GetFileStatisticsResponse getResponse() {
            return rsp;
        }
        
    }
    
    public static class GetFileStatisticsResponseStaxModel implements StaxResponseModel,StaxEventResponseModel {

        /**
         * Keeps the caller's response by reference, so it is written as it stands at the moment a
         * write method is called.
         */
        private GetFileStatisticsResponse model;

        public GetFileStatisticsResponseStaxModel(GetFileStatisticsResponse model) {
            this.model = model;
        }
        
        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            GetFileStatisticsResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }

        @Override
    public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            GetFileStatisticsResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }
        
    }

}
