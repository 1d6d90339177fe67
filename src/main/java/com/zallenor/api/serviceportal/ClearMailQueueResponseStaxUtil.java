/*
 * Converts a ClearMailQueueResponse to and from a clearmailqueue XML element that holds one status
 * child, using StAX. The reader parses the status text as an int. The two writers emit the same
 * document through a stream writer or an event writer. ClearMailQueueResponseStaxResponse lets the
 * HTTP client layer parse a reply into a response. ClearMailQueueResponseStaxModel writes out a
 * response it is given.
 */
package com.zallenor.api.serviceportal;

import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class ClearMailQueueResponseStaxUtil implements javax.xml.stream.XMLStreamConstants {

    /**
     * Reads events until the closing clearmailqueue tag or the end of the reader. A missing status
     * element, or one with no text, leaves status at 0. Text such as "7" gives 7, while text that
     * is not a plain decimal int, surrounding spaces included, makes Integer.parseInt throw
     * NumberFormatException.
     */
    public static ClearMailQueueResponse readFromXMLEvent(XMLEventReader xmler)
            throws XMLStreamException {
        int _tempstatus = 0;

        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();

            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("status".equals(name) && xmler.hasNext()) {
                    XMLEvent tempNext = xmler.nextEvent();
                    if (tempNext.isCharacters()) {
                        String content = tempNext.asCharacters().getData();
                        _tempstatus = Integer.parseInt(content);
                    }
                }

            } else if (e.getEventType() == END_ELEMENT) {
                String name = e.asEndElement().getName().getLocalPart();
                if ("clearmailqueue".equals(name)) {
                    break;
                }
            }
        }

        ClearMailQueueResponse model = new ClearMailQueueResponse(_tempstatus);
        return model;
    }

    public static void writeToXMLStream(ClearMailQueueResponse model, XMLStreamWriter xmlsw)
            throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("clearmailqueue");

        // Status is an int and has no null case, so its element is written unconditionally, unlike
        // the optional string fields of the request.
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(com.zallenor.http.api.APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();

        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(ClearMailQueueResponse model,
            XMLEventWriter xmlew) throws XMLStreamException {

        xmlew.add(com.zallenor.utils.xml.StaxUtils.createStartDocument());
        xmlew.add(com.zallenor.utils.xml.StaxUtils.createStartElement("clearmailqueue"));

        com.zallenor.utils.xml.StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());

        xmlew.add(com.zallenor.utils.xml.StaxUtils.createEndElement("clearmailqueue"));
        xmlew.add(com.zallenor.utils.xml.StaxUtils.createEndDocument());
    }
        
    public static class ClearMailQueueResponseStaxResponse extends HttpClienletStaxResponse {

        /**
         * Filled by readFromXMLEvent; getResponse returns null before that call.
         */
        ClearMailQueueResponse rsp;

        public ClearMailQueueResponseStaxResponse() {
        }

        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws javax.xml.stream.XMLStreamException {
            rsp = ClearMailQueueResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public ClearMailQueueResponse getResponse() {
            return rsp;
        }
    }
    
    public static class ClearMailQueueResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
        /**
         * Supplied at construction and read by both writer methods, which call getStatus on it, so
         * it must not be null.
         */
        private ClearMailQueueResponse model;

        public ClearMailQueueResponseStaxModel(ClearMailQueueResponse model) {
            this.model = model;
        }

        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw)
                throws javax.xml.stream.XMLStreamException {
            ClearMailQueueResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }

        @Override
        public void writeXMLEvent(XMLEventWriter xmlew)
                throws javax.xml.stream.XMLStreamException {
            ClearMailQueueResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }
    }
}
