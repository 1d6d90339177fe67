/*
 * Turns an IsUserExistResponse into a complete XML document and back with StAX. readFromXMLEvent
 * parses the integer text of the status child until the root closes. The writers always emit
 * status, since it is a primitive. IsUserExistResponseStaxModel writes a given response;
 * IsUserExistResponseStaxResponse reads one and hands it out through getResponse.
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

/**
 * Converts an is-user-exist response with root "isuserexist", which it shares with the
 * request, and a "status" child.
 */
public class IsUserExistResponseStaxUtil implements XMLStreamConstants {

    public static IsUserExistResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        // Starts at 0, so a reply with no status element reads the same as one carrying status 0.
        int _tempstatus = 0;

        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if(e.getEventType() == START_ELEMENT){
                String name = e.asStartElement().getName().getLocalPart();
                if("status".equals(name) && xmler.hasNext()){
                    XMLEvent next = xmler.nextEvent();
                    if(next.isCharacters()){
// Integer.parseInt throws NumberFormatException for text such as "ok" or " 1" with a space, so the
// read fails instead of returning; "1" becomes 1.
_tempstatus = Integer.parseInt(next.asCharacters().getData());                    }
                }
            }else if(e.getEventType() == END_ELEMENT){
                String name = e.asEndElement().getName().getLocalPart();
                if("isuserexist".equals(name))
                    break;
            }
        }

        return new IsUserExistResponse(_tempstatus);
    }

    public static void writeToXMLStream(IsUserExistResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("isuserexist");
        // Written with no null check: status is an int, so each response document contains exactly
        // one status element.
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(IsUserExistResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("isuserexist"));
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        xmlew.add(StaxUtils.createEndElement("isuserexist"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    public static class IsUserExistResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {

        private IsUserExistResponse model;

        /**
         * Keeps the given response by reference; it is serialized only when one of the write
         * methods is called.
         */
        public IsUserExistResponseStaxModel(IsUserExistResponse model) {
            this.model = model;
        }

        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            writeToXMLStream(model, xmlsw);
        }

        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            writeToXMLEvent(model, xmlew);
        }
    }

    public static class IsUserExistResponseStaxResponse extends HttpClienletStaxResponse {

        /**
         * Null until readFromXMLEvent has run; getResponse then returns the newly built response.
         */
        IsUserExistResponse rsp;

        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            this.rsp = IsUserExistResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public IsUserExistResponse getResponse() {
            return rsp;
        }
    }
}
