/*
 * Converts DeleteAttachableAreaMemberRequest to and from an XML document whose root is
 * "deleteattachableareamember", with userid, password and attachableareaid children and one
 * memberuserid element per list entry. readFromXMLEvent builds a request from a StAX event reader.
 * writeToXMLStream and writeToXMLEvent produce the same element layout through a stream writer or
 * an event writer, and both leave out null fields. Two nested adapters connect this to the API
 * interfaces. The StaxRequest wraps an existing request and delegates its two write methods here.
 * The StaxModel parses a request from a reader and hands it out through getModel.
 */
package com.zallenor.api.serviceportal;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxEventRequest;
import com.zallenor.http.api.client.HttpClienletStaxRequest;
import com.zallenor.utils.xml.StaxUtils;

import java.util.ArrayList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class DeleteAttachableAreaMemberRequestStaxUtil implements XMLStreamConstants {

    /**
     * Pulls events until the root end element or the end of input. For each start element with a
     * known local name, only the next event is examined, and its text is kept only if that event
     * is character data. An empty element such as <userid/> therefore leaves the value null. Only
     * the first character event of an element's text is read. Unknown elements are skipped. A
     * repeated userid, password or attachableareaid replaces the earlier value, while each
     * memberuserid is appended.
     */
    public static DeleteAttachableAreaMemberRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        String _tempuserid = null;
        String _temppassword = null;
        Long _tempattachableareaid = null;
        // Starts empty rather than null, so a document without memberuserid elements yields an
        // empty list.
        ArrayList<String> _tempmemberuserid = new ArrayList<String>();
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("userid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempuserid = next.asCharacters().getData();
                    }
                } else if ("password".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _temppassword = next.asCharacters().getData();
                    }
                } else if ("attachableareaid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Long.parseLong throws NumberFormatException for text that is not a plain
                        // decimal long, for example "12a" or " 12" with a space. That exception is
                        // not an XMLStreamException and passes straight to the caller.
                        _tempattachableareaid = Long.parseLong(next.asCharacters().getData());
                    }
                } else if ("memberuserid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempmemberuserid.add(next.asCharacters().getData());
                    }
                }
            } else {
                if (e.getEventType() == END_ELEMENT) {
                    // The loop stops on any end element with this local name, regardless of
                    // namespace.
                    if ("deleteattachableareamember".equals(e.asEndElement().getName().getLocalPart())) {
                        break;
                    }
                }
            }
        }
        // If the input runs out before the root closes, whatever was collected so far is still
        // returned.
        return new DeleteAttachableAreaMemberRequest(
                _tempuserid,
                _temppassword,
                _tempattachableareaid,
                _tempmemberuserid);
    }

    /**
     * Writes a complete document, with an XML declaration using utf-8 and version 1.0, so the
     * writer must not already hold a document. Children are written in the order userid, password,
     * attachableareaid, memberuserid. The reader accepts any order. A null field produces no
     * element and reads back as null.
     */
    public static void writeToXMLStream(DeleteAttachableAreaMemberRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("deleteattachableareamember");
        if (model.getUserid() != null) {
            xmlsw.writeStartElement("userid");
            xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
            xmlsw.writeEndElement();
        }
        if (model.getPassword() != null) {
            xmlsw.writeStartElement("password");
            xmlsw.writeCharacters(APIUtils.toString(model.getPassword()));
            xmlsw.writeEndElement();
        }
        if (model.getAttachableareaid() != null) {
            xmlsw.writeStartElement("attachableareaid");
            xmlsw.writeCharacters(APIUtils.toString(model.getAttachableareaid()));
            xmlsw.writeEndElement();
        }
        // A null list and an empty list both produce no memberuserid elements, so either one reads
        // back as an empty list. A list ["a", "b"] produces two memberuserid elements, which read
        // back in the same order.
        if (model.getMemberuserid() != null) {
            for (String value : model.getMemberuserid()) {
                xmlsw.writeStartElement("memberuserid");
                xmlsw.writeCharacters(APIUtils.toString(value));
                xmlsw.writeEndElement();
            }
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Produces the same element names and order as writeToXMLStream, so output from either writer
     * can be parsed by readFromXMLEvent.
     */
    public static void writeToXMLEvent(DeleteAttachableAreaMemberRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("deleteattachableareamember"));
        if (model.getUserid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
        }
        if (model.getPassword() != null) {
            StaxUtils.writeElementAndContent(xmlew, "password", model.getPassword());
        }
        if (model.getAttachableareaid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "attachableareaid", model.getAttachableareaid());
        }
        if (model.getMemberuserid() != null) {
            for (String value : model.getMemberuserid()) {
                StaxUtils.writeElementAndContent(xmlew, "memberuserid", value);
            }
        }
        xmlew.add(StaxUtils.createEndElement("deleteattachableareamember"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    public static class DeleteAttachableAreaMemberRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

        /**
         * Set once by the constructor. It holds the caller's object, so changes made to it before
         * a write show up in the output.
         */
        DeleteAttachableAreaMemberRequest req;

        public DeleteAttachableAreaMemberRequestStaxRequest(DeleteAttachableAreaMemberRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            DeleteAttachableAreaMemberRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            DeleteAttachableAreaMemberRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }

    /**
     * model stays null until readXMLEvent has run, so calling getModel first returns null.
     */
    public static class DeleteAttachableAreaMemberRequestStaxModel implements StaxRequestModel {

        private DeleteAttachableAreaMemberRequest model;

        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            // Each call parses a fresh request and replaces the previous one.
            model = (DeleteAttachableAreaMemberRequestStaxUtil.readFromXMLEvent(xmler));
        }

        public DeleteAttachableAreaMemberRequest getModel() {
            return model;
        }
    }
}
