/*
 * Converts a send-message response between its model object and XML rooted at pns_sendmsg, in both
 * directions. readFromXMLEvent pulls status and time out of an event stream. writeToXMLStream and
 * writeToXMLEvent emit the same element tree through the cursor and event writer APIs. The two
 * nested classes adapt these static methods to the HTTP client layer: one wraps a model so it can
 * be written, and the other fills itself from a reader and hands back the parsed response.
 */
package com.zallenor.api.asus.devicemanager;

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

public class PNSSendMsgResponseStaxUtil implements XMLStreamConstants {

    /**
     * Both write methods delegate to the static writers, so the output is the same full document
     * whichever writer API the caller uses.
     */
    public static class PNSSendMsgResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {

        private PNSSendMsgResponse model = null;

        public PNSSendMsgResponseStaxModel(PNSSendMsgResponse model) {
            this.model = model;
        }

        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            writeToXMLStream(model, xmlsw);
        }

        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            writeToXMLEvent(model, xmlew);
        }
    }

    public static class PNSSendMsgResponseStaxResponse extends HttpClienletStaxResponse {

        /**
         * Stays null until readFromXMLEvent has been called, so getResponse returns null before
         * then.
         */
        PNSSendMsgResponse rsp;

        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp = PNSSendMsgResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public PNSSendMsgResponse getResponse() {
            return rsp;
        }
    }

    public static PNSSendMsgResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        PNSSendMsgResponse result = null;
        int _tempstatus = 0;
        String _temptime = null;
        // Consumes events until the closing pns_sendmsg tag or the end of the stream, whichever
        // comes first; if neither child appears, the result is still built with status 0 and a
        // null time.
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                // Names are compared by local part only, so any namespace on the element is
                // ignored.
                String name = e.asStartElement().getName().getLocalPart();
                if ("status".equals(name)) {
                    // Only the single event right after the start tag is read; an empty element
                    // yields its end event here instead, so the default stays. For
                    // <status>200</status> that event carries "200" and parseInt gives 200, while
                    // text such as "ok" or " 200" makes parseInt throw NumberFormatException.
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempstatus = Integer.parseInt(next.asCharacters().getData());
                        }
                    }
                } else if ("time".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _temptime = next.asCharacters().getData();
                        }
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                String name = e.asEndElement().getName().getLocalPart();
                if ("pns_sendmsg".equals(name)) {
                    break;
                }
            }
        }
        result = new PNSSendMsgResponse(_tempstatus, _temptime);
        return result;
    }

    public static void writeToXMLStream(PNSSendMsgResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        // Status is an int, so it is always written; time is written only when non-null, and the
        // reader turns its absence back into null.
        xmlsw.writeStartDocument("utf-8", "1.0");
        {
            xmlsw.writeStartElement("pns_sendmsg");
            {
                xmlsw.writeStartElement("status");
                xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
                xmlsw.writeEndElement();
            }
            {
                if (model.getTime() != null) {
                    xmlsw.writeStartElement("time");
                    xmlsw.writeCharacters(APIUtils.toString(model.getTime()));
                    xmlsw.writeEndElement();
                }
            }
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(PNSSendMsgResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        // Mirrors writeToXMLStream element for element, except that the start-document details
        // come from StaxUtils rather than explicit utf-8 and 1.0 arguments.
        xmlew.add(StaxUtils.createStartDocument());
        {
            xmlew.add(StaxUtils.createStartElement("pns_sendmsg"));
            {
                StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
            }
            {
                if (model.getTime() != null) {
                    StaxUtils.writeElementAndContent(xmlew, "time", model.getTime());
                }
            }
            xmlew.add(StaxUtils.createEndElement("pns_sendmsg"));
        }
        xmlew.add(StaxUtils.createEndDocument());
    }

}
