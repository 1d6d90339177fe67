/*
 * Converts AlterUserQuotaResponse to and from XML rooted at alteruserquota, the same root name the
 * request uses, holding one status element. The reader builds a response from events, and the two
 * writers emit it through the cursor or event API. The nested StaxModel takes an existing response
 * and writes it through either writer. The nested StaxResponse parses a reply for the client and
 * keeps it for getResponse.
 */
package com.zallenor.api.managerstudio;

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

public class AlterUserQuotaResponseStaxUtil implements XMLStreamConstants {

    /**
     * Starts at 0 and overwrites that only when a status element holds text, so a missing or empty
     * status reads as 0. Non-numeric text throws NumberFormatException. Other elements are
     * ignored, and the loop ends at the root's end tag or at the end of input.
     */
    public static AlterUserQuotaResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        int _tempstatus = 0;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("status".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                if ("alteruserquota".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        return new AlterUserQuotaResponse(_tempstatus);
    }

    /**
     * Unlike the request writer, this writes status unconditionally, because an int cannot be
     * null. The output always has exactly one status element, e.g.
     * <alteruserquota><status>0</status></alteruserquota> after the prolog.
     */
    public static void writeToXMLStream(AlterUserQuotaResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("alteruserquota");
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(AlterUserQuotaResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("alteruserquota"));
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        xmlew.add(StaxUtils.createEndElement("alteruserquota"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    public static class AlterUserQuotaResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {

        private AlterUserQuotaResponse model;

        /**
         * Stores the given response by reference. Both write methods read its status at the time
         * they are called.
         */
        public AlterUserQuotaResponseStaxModel(AlterUserQuotaResponse model) {
            this.model = model;
        }

        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            writeToXMLStream(model, xmlsw);
        }

        @Override
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            writeToXMLEvent(model, xmlew);
        }
    }

    /**
     * getResponse returns null until readFromXMLEvent has run.
     */
    public static class AlterUserQuotaResponseStaxResponse extends HttpClienletStaxResponse {

        AlterUserQuotaResponse rsp;

        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp = AlterUserQuotaResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public AlterUserQuotaResponse getResponse() {
            return rsp;
        }
    }
}
