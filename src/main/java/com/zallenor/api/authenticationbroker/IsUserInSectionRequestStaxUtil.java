/*
 * Converts an IsUserInSectionRequest to and from an XML element named isuserinsection, which holds
 * optional userid and sectionid text children. readFromXMLEvent walks StAX events until that
 * element closes. writeToXMLStream and writeToXMLEvent produce the same document shape, one
 * through a stream writer and one through an event writer. The two nested adapters connect these
 * static methods to the HTTP layer: one fills a model from an incoming reader, and the other wraps
 * an outgoing request so either writer can send it.
 */
package com.zallenor.api.authenticationbroker;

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

public class IsUserInSectionRequestStaxUtil implements XMLStreamConstants {
    /**
     * Child elements are matched by local name only, so namespace prefixes make no difference. A
     * value is taken only if the event right after the child's start tag is character data. An
     * empty element such as <userid/> is followed by its end tag, so the field stays null. Only
     * that first character event is kept.
     */
    public static IsUserInSectionRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        String _tempuserid = null;
        String _tempsectionid = null;

        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("userid".equals(name) && xmler.hasNext()) {
                    // Consuming the text event here means the loop next sees the child's end tag,
                    // which matches neither branch and is skipped.
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempuserid = next.asCharacters().getData();
                    }
                } else if ("sectionid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempsectionid = next.asCharacters().getData();
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                String name = e.asEndElement().getName().getLocalPart();
                if ("isuserinsection".equals(name)) {
                    // Breaking on the closing tag leaves the reader just past this element, so the
                    // caller can keep reading any events that follow.
                    break; // end of node
                }
            }
        }

        // Any child that was missing or empty comes back as null.
        return new IsUserInSectionRequest(_tempuserid, _tempsectionid);
    }

    /**
     * A null field leaves out its element entirely, so reading the output back gives null again
     * rather than an empty string. userid is written before sectionid, although the reader accepts
     * the two in either order.
     */
    public static void writeToXMLStream(IsUserInSectionRequest model, XMLStreamWriter xmlsw)
            throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("isuserinsection");
        if (model.getUserid() != null) {
            xmlsw.writeStartElement("userid");
            xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
            xmlsw.writeEndElement();
        }

        if (model.getSectionid() != null) {
            xmlsw.writeStartElement("sectionid");
            xmlsw.writeCharacters(APIUtils.toString(model.getSectionid()));
            xmlsw.writeEndElement();
        }

        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(IsUserInSectionRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("isuserinsection"));

        if (model.getUserid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
        }

        if (model.getSectionid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "sectionid", model.getSectionid());
        }

        xmlew.add(StaxUtils.createEndElement("isuserinsection"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * readXMLEvent must run before getModel; until then getModel returns null.
     */
    public static class IsUserInSectionRequestStaxModel implements StaxRequestModel {
        private IsUserInSectionRequest model;

        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model = IsUserInSectionRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public IsUserInSectionRequest getModel() {
            return model;
        }
    }

    /**
     * Both send paths delegate to the static writers, so the request body is the same whichever
     * path the client uses.
     */
    public static class IsUserInSectionRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
        IsUserInSectionRequest req;

        public IsUserInSectionRequestStaxRequest(IsUserInSectionRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            IsUserInSectionRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            IsUserInSectionRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }
}
