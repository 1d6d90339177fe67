/*
 * Converts an invite-to-attachable-area request between its InviteToAttachableAreaRequest model
 * and XML rooted at invitetoattachablearea, using StAX. readFromXMLEvent pulls events up to the
 * root's end tag and fills four fields. writeToXMLStream and writeToXMLEvent emit the children in
 * one order (userid, passwd, attachableareaid, inviteeuserid), to a cursor writer or an event
 * writer. Two nested adapters give the HTTP layer access to these methods: one parses an incoming
 * body into a model, and the other holds an outgoing model and writes it on demand.
 */
package com.zallenor.api.serviceportal;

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

public class InviteToAttachableAreaRequestStaxUtil implements XMLStreamConstants {

    /**
     * Scans until the end tag named invitetoattachablearea or until events run out. For each known
     * start tag, only the next event is taken as its text; if that event is not text, as with an
     * empty element, the field keeps its default. Example:
     * <invitetoattachablearea><userid>u1</userid><attachableareaid>42</attachableareaid></invitetoattachablearea>
     * gives userid u1, passwd null, id 42 and invitee null.
     */
    public static InviteToAttachableAreaRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        String _tempuserid = null;
        String _temppasswd = null;
        long _tempattachableareaid = 0;
        String _tempinviteeuserid = null;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                // hasNext is checked first so that nextEvent is not called past the end of the
                // stream, and the text event consumed here is not seen again by the main loop.
                if ("userid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempuserid = next.asCharacters().getData();
                    }
                } else if ("passwd".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _temppasswd = next.asCharacters().getData();
                    }
                } else if ("attachableareaid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Long.parseLong throws NumberFormatException on text with whitespace or
                        // non-digits, and that exception propagates to the caller.
                        _tempattachableareaid = Long.parseLong(next.asCharacters().getData());
                    }
                } else if ("inviteeuserid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempinviteeuserid = next.asCharacters().getData();
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                String nname = e.asEndElement().getName().getLocalPart();
                // End tags of the child elements fall through, so only the root end tag stops the
                // scan.
                if ("invitetoattachablearea".equals(nname)) {
                    break;
                }
            }
        }
        return new InviteToAttachableAreaRequest(_tempuserid, _temppasswd, _tempattachableareaid, _tempinviteeuserid);
    }

    /**
     * Writes a whole document, from a UTF-8, version 1.0 declaration to the end of the document.
     * Null string fields are left out, so reading the output back returns them as null.
     */
    public static void writeToXMLStream(InviteToAttachableAreaRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("invitetoattachablearea");
        if (model.getUserid() != null) {
            xmlsw.writeStartElement("userid");
            xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
            xmlsw.writeEndElement();
        }
        if (model.getPasswd() != null) {
            xmlsw.writeStartElement("passwd");
            xmlsw.writeCharacters(APIUtils.toString(model.getPasswd()));
            xmlsw.writeEndElement();
        }
        // Written with no null check, so this element appears in every document produced here.
        xmlsw.writeStartElement("attachableareaid");
        xmlsw.writeCharacters(APIUtils.toString(Long.valueOf(model.getAttachableareaid())));
        xmlsw.writeEndElement();
        if (model.getInviteeuserid() != null) {
            xmlsw.writeStartElement("inviteeuserid");
            xmlsw.writeCharacters(APIUtils.toString(model.getInviteeuserid()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Event-writer twin of writeToXMLStream, with the same framing, child order and null skipping.
     */
    public static void writeToXMLEvent(InviteToAttachableAreaRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("invitetoattachablearea"));
        if (model.getUserid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
        }
        if (model.getPasswd() != null) {
            StaxUtils.writeElementAndContent(xmlew, "passwd", model.getPasswd());
        }
        StaxUtils.writeElementAndContent(xmlew, "attachableareaid", Long.valueOf(model.getAttachableareaid()));
        if (model.getInviteeuserid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "inviteeuserid", model.getInviteeuserid());
        }
        xmlew.add(StaxUtils.createEndElement("invitetoattachablearea"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * Keeps the request parsed by readXMLEvent; getModel returns null until that call has run.
     */
    public static class InviteToAttachableAreaRequestStaxModel implements StaxRequestModel {

        private InviteToAttachableAreaRequest model;

        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model = InviteToAttachableAreaRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public InviteToAttachableAreaRequest getModel() {
            return model;
        }
    }

    public static class InviteToAttachableAreaRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

        InviteToAttachableAreaRequest req;

        public InviteToAttachableAreaRequestStaxRequest(InviteToAttachableAreaRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            InviteToAttachableAreaRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            InviteToAttachableAreaRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }
}
