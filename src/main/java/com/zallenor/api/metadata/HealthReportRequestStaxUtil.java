/*
 * Maps HealthReportRequest to the same checklist XML layout as HealthReportRequestHelper, adapted
 * to StaxRequestModel and HttpClienletStaxRequest. readFromXMLEvent parses an event stream, and
 * writeToXMLStream and writeToXMLEvent produce the same document through a cursor writer or an
 * event writer. Each of them passes the storage subtree to StorageElemForHealthReportStaxUtil on
 * the same reader or writer. The nested StaxModel parses a request into a model that can be
 * fetched later, and the nested StaxRequest wraps a model so it can be sent in either writer
 * style.
 */
package com.zallenor.api.metadata;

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

public class HealthReportRequestStaxUtil implements XMLStreamConstants {

    /**
     * Same parse as HealthReportRequestHelper.loadFromXMLEventReader, but it compares event types
     * with the inherited XMLStreamConstants. It stops at the checklist end tag, reads one text
     * event for each string field, and leaves missing or empty fields null.
     */
    public static HealthReportRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        String _tempmachineid = null;
        String _tempcpu = null;
        String _tempmemory = null;
        StorageElemForHealthReport _tempstorage = null;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("machineid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempmachineid = next.asCharacters().getData();
                    }
                } else if ("cpu".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempcpu = next.asCharacters().getData();
                    }
                } else if ("memory".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempmemory = next.asCharacters().getData();
                    }
                } else if ("storage".equals(name) && xmler.hasNext()) {
                    // The nested parser continues on this reader from just inside storage, and
                    // this loop resumes after the last event it consumed.
                    _tempstorage = StorageElemForHealthReportStaxUtil.readFromXMLEvent(xmler);
                }
            } else if (e.getEventType() == END_ELEMENT) {
                String name = e.asEndElement().getName().getLocalPart();
                if ("checklist".equals(name)) {
                    break;
                }
            }
        }
        return new HealthReportRequest(_tempmachineid,_tempcpu,_tempmemory,_tempstorage);
    }

    /**
     * Opens checklist, writes only the non-null fields in a fixed order, then closes with an
     * unnamed writeEndElement. That final call closes checklist only if the nested storage writer
     * has closed everything it opened. The declaration says utf-8 whatever encoding xmlsw really
     * uses, and nothing is flushed.
     */
    public static void writeToXMLStream(HealthReportRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");

        xmlsw.writeStartElement("checklist");

        if(model.getMachineid() != null){
            xmlsw.writeStartElement("machineid");
            xmlsw.writeCharacters(APIUtils.toString(model.getMachineid()));
            xmlsw.writeEndElement();
        }
        if(model.getCpu() != null){
            xmlsw.writeStartElement("cpu");
            xmlsw.writeCharacters(APIUtils.toString(model.getCpu()));
            xmlsw.writeEndElement();
        }
        if(model.getMemory() != null){
            xmlsw.writeStartElement("memory");
            xmlsw.writeCharacters(APIUtils.toString(model.getMemory()));
            xmlsw.writeEndElement();
        }
        if(model.getStorage() != null){
            StorageElemForHealthReportStaxUtil.writeToXMLStream(model.getStorage(), xmlsw);
        }

        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Event-writer version of writeToXMLStream, with the same element order and null rules; it
     * does not flush, unlike HealthReportRequestHelper.saveToXMLEventWriter.
     */
    public static void writeToXMLEvent(HealthReportRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());

        xmlew.add(StaxUtils.createStartElement("checklist"));

        if(model.getMachineid() != null){
            StaxUtils.writeElementAndContent(xmlew, "machineid", model.getMachineid());
        }
        if(model.getCpu() != null){
            StaxUtils.writeElementAndContent(xmlew, "cpu", model.getCpu());
        }
        if(model.getMemory() != null){
            StaxUtils.writeElementAndContent(xmlew, "memory", model.getMemory());
        }
        if(model.getStorage() != null){
            StorageElemForHealthReportStaxUtil.writeToXMLEvent(model.getStorage(), xmlew);
        }

        xmlew.add(StaxUtils.createEndElement("checklist"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    public static class HealthReportRequestStaxModel implements StaxRequestModel {

        /**
         * Null until readXMLEvent has run; each later call replaces it with a newly parsed
         * request.
         */
        private HealthReportRequest model;

        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model = HealthReportRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public HealthReportRequest getModel() {
            return model;
        }
    }

    public static class HealthReportRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

        /**
         * Written in whichever writer style the caller uses; a null request throws
         * NullPointerException at the first getter call.
         */
        HealthReportRequest req;

        public HealthReportRequestStaxRequest(HealthReportRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            HealthReportRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            HealthReportRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }
}
