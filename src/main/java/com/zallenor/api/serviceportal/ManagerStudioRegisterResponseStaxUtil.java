/*
 * Converts a ManagerStudioRegisterResponse to and from XML with a managerstudioregister root
 * holding status and account elements. readFromXMLEvent builds the response from events.
 * writeToXMLStream and writeToXMLEvent emit a full document through a cursor writer or an event
 * writer. The nested classes connect these methods to the HTTP client's response type and to the
 * stream and event response model interfaces.
 */
package com.zallenor.api.serviceportal;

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

public class ManagerStudioRegisterResponseStaxUtil implements XMLStreamConstants {

    /**
     * Reads until the managerstudioregister end tag or the end of input, taking the text event
     * right after each status or account start tag. Missing elements leave 0, so a document with
     * only <status>3</status> gives status 3 and account 0. Non-numeric text makes parseInt or
     * parseLong throw NumberFormatException. The root name is the same one the request uses, so
     * reading stops at the first closing managerstudioregister tag met.
     */
    public static ManagerStudioRegisterResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {

        int _tempstatus = 0;
        long _tempaccount = 0;

        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("status".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempstatus = Integer.parseInt(next.asCharacters().getData());
                        }
                    }
                } else if ("account".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempaccount = Long.parseLong(next.asCharacters().getData());
                        }
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                if ("managerstudioregister".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        return new ManagerStudioRegisterResponse(_tempstatus,_tempaccount);
    }

    /**
     * Both fields are primitives, so both elements are always written, even when 0. The output is
     * a whole document that begins with the declaration.
     */
    public static void writeToXMLStream(ManagerStudioRegisterResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("managerstudioregister");
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        xmlsw.writeStartElement("account");
        xmlsw.writeCharacters(APIUtils.toString(model.getAccount()));
        xmlsw.writeEndElement();
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(ManagerStudioRegisterResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("managerstudioregister"));
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        StaxUtils.writeElementAndContent(xmlew, "account", model.getAccount());
        xmlew.add(StaxUtils.createEndElement("managerstudioregister"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * rsp is null until readFromXMLEvent runs, and getResponse then returns the decoded response.
     */
    public static class ManagerStudioRegisterResponseStaxResponse extends HttpClienletStaxResponse {


        ManagerStudioRegisterResponse rsp;
        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp = ManagerStudioRegisterResponseStaxUtil.readFromXMLEvent(xmler);
        }
        public ManagerStudioRegisterResponse getResponse(){
                    return rsp;
                }
    }

    /**
     * Wraps an existing response so it can be written through either writer interface; model must
     * be non-null when a write method is called.
     */
    public static class ManagerStudioRegisterResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {

        private ManagerStudioRegisterResponse model;

        public ManagerStudioRegisterResponseStaxModel(ManagerStudioRegisterResponse model) {
            this.model = model;
        }

        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            ManagerStudioRegisterResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }

        @Override
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            ManagerStudioRegisterResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }
    }
}
