/*
 * Maps an InviteToAttachableAreaResponse to and from XML whose root, like the request's, is named
 * invitetoattachablearea and whose one child is status. The reader fills the status field from the
 * event stream, and the two writers emit the same document through a cursor writer or an event
 * writer. Nested adapters expose the writers to a model that sends the response and the reader to
 * one that receives it.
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

public class InviteToAttachableAreaResponseStaxUtil implements XMLStreamConstants {

    /**
     * Status stays 0 when no status element is seen or the element is empty, while text such as
     * "abc" makes Integer.parseInt throw NumberFormatException. Example:
     * <invitetoattachablearea><status>3</status></invitetoattachablearea> gives status 3. The loop
     * stops at the root end tag or when events run out.
     */
    public static InviteToAttachableAreaResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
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
                String nname = e.asEndElement().getName().getLocalPart();
                if ("invitetoattachablearea".equals(nname)) {
                    break;
                }
            }
        }
        return new InviteToAttachableAreaResponse(_tempstatus);
    }

    /**
     * Always writes status, because the model stores it as an int; for status 0 the output is the
     * root element wrapping <status>0</status>.
     */
    public static void writeToXMLStream(InviteToAttachableAreaResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("invitetoattachablearea");
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(Integer.valueOf(model.getStatus())));
        xmlsw.writeEndElement();
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(InviteToAttachableAreaResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("invitetoattachablearea"));
        StaxUtils.writeElementAndContent(xmlew, "status", Integer.valueOf(model.getStatus()));
        xmlew.add(StaxUtils.createEndElement("invitetoattachablearea"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * Holds the response given at construction and writes it through either kind of writer on
     * request.
     */
    public static class InviteToAttachableAreaResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {

        private InviteToAttachableAreaResponse model;

        public InviteToAttachableAreaResponseStaxModel(InviteToAttachableAreaResponse model) {
            this.model = model;
        }

        @Override
        public void writeXMLStream(XMLStreamWriter writer) throws XMLStreamException {
            InviteToAttachableAreaResponseStaxUtil.writeToXMLStream(model, writer);
        }

        @Override
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            InviteToAttachableAreaResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }
    }

    /**
     * Parses a received body into rsp; getResponse returns null until readFromXMLEvent has been
     * called.
     */
    public static class InviteToAttachableAreaResponseStaxResponse extends HttpClienletStaxResponse {

        InviteToAttachableAreaResponse rsp;

        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp = InviteToAttachableAreaResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public InviteToAttachableAreaResponse getResponse() {
            return rsp;
        }
    }
}
