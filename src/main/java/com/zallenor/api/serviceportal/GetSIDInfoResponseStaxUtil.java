/*
 * Maps GetSIDInfoResponse to and from XML rooted at getsidinfo, which holds a status element and
 * any number of SIDData entries. Each entry is read and written by SIDDataStaxUtil, which this
 * class calls once per entry in list order. The nested classes let the HTTP client parse a
 * response and let the response model interfaces write one.
 */
package com.zallenor.api.serviceportal;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.xml.StaxUtils;

import java.util.LinkedList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class GetSIDInfoResponseStaxUtil implements XMLStreamConstants {

    /**
     * The list starts empty rather than null, so a document with no data elements gives an empty
     * list. Each data start tag adds one entry, in document order. A status with no text keeps 0,
     * and text that Integer.parseInt rejects throws NumberFormatException.
     */
    public static GetSIDInfoResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        int _tempstatus = 0;
        LinkedList<SIDData> _tempdata = new LinkedList<SIDData>();
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == XMLEvent.START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("status".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                } else if ("data".equals(name) && xmler.hasNext()) {
                    // The data start tag is already consumed, so SIDDataStaxUtil.readFromXMLEvent
                    // begins reading inside that element from the same reader.
                    _tempdata.add(SIDDataStaxUtil.readFromXMLEvent(xmler));
                }
            } else if (e.getEventType() == XMLEvent.END_ELEMENT
                    && "getsidinfo".equals(e.asEndElement().getName().getLocalPart())) {
                break;
            }
        }
        return new GetSIDInfoResponse(_tempstatus, _tempdata);
    }

    /**
     * status is always written. A null data list writes no entries, which the reader turns into an
     * empty list, so null does not survive a round trip.
     */
    public static void writeToXMLStream(GetSIDInfoResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("getsidinfo");
            xmlsw.writeStartElement("status");
            xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
            xmlsw.writeEndElement();
            if (model.getData() != null) {
                for (SIDData refmodel : model.getData()) {
                    SIDDataStaxUtil.writeToXMLStream(refmodel, xmlsw);
                }
            }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Same layout and null rule as writeToXMLStream, built from events instead.
     */
    public static void writeToXMLEvent(GetSIDInfoResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("getsidinfo"));
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        if (model.getData() != null) {
            for (SIDData refmodel : model.getData()) {
                SIDDataStaxUtil.writeToXMLEvent(refmodel, xmlew);
            }
        }
        xmlew.add(StaxUtils.createEndElement("getsidinfo"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * rsp is null until readFromXMLEvent has parsed a body.
     */
    public static class GetSIDInfoResponseStaxResponse extends HttpClienletStaxResponse {

        GetSIDInfoResponse rsp;

        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp = GetSIDInfoResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public GetSIDInfoResponse getResponse() {
            return rsp;
        }
    }

    /**
     * Keeps the given model by reference and writes it through whichever writer API is asked for.
     */
    public static class GetSIDInfoResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {


        private GetSIDInfoResponse model;

        public GetSIDInfoResponseStaxModel(GetSIDInfoResponse model) {
            this.model = model;
        }

        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            GetSIDInfoResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }

        @Override
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            GetSIDInfoResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }

    }
}
