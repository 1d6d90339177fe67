/*
 * Serializes a FindUserRequest as a complete XML document whose root is "finduser" with an
 * optional "userid" child, and parses such a document back. FindUserRequestStaxRequest holds a
 * request and passes it to this class's writers when it is emitted. FindUserRequestStaxModel fills
 * itself from a reader through readFromXMLEvent. Both writers open and close the document, so each
 * must be the only content written to its output.
 */
package com.zallenor.api.projectspace;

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

public class FindUserRequestStaxUtil implements XMLStreamConstants {
    public static FindUserRequest readFromXMLEvent(XMLEventReader xmler)
            throws XMLStreamException {
        String _tempuserid = null;
        // Every other event, including the start of the document, is ignored, so the reader may be
        // positioned anywhere before the "userid" element.
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement()
                    .getName()
                    .getLocalPart();
                if ("userid".equals(name)
                        && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    // An empty <userid/> yields its end tag here rather than characters, so userid
                    // stays null, just as when the element is missing.
                    if (next.isCharacters()) {
                        _tempuserid = next.asCharacters()
                            .getData();
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                if ("finduser".equals(e.asEndElement()
                    .getName()
                    .getLocalPart())) {
                    break;
                }
            }
        }
        return new FindUserRequest(_tempuserid);
    }
    public static void writeToXMLStream(FindUserRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        // The declared encoding only labels the output; it does not change how the writer encodes,
        // which is fixed when the writer is created.
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("finduser");
        if (model.getUserid() != null) {
            xmlsw.writeStartElement("userid");
            xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }
    public static void writeToXMLEvent(FindUserRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("finduser"));
        if (model.getUserid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
        }
        xmlew.add(StaxUtils.createEndElement("finduser"));
        xmlew.add(StaxUtils.createEndDocument());
    }
    /**
     * Adapts a request for sending: both methods delegate to the outer writers, so either output
     * style produces the same document.
     */
    public static class FindUserRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
        FindUserRequest req;
        public FindUserRequestStaxRequest(FindUserRequest req) {
            this.req=req;
        }
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            FindUserRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            FindUserRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }
    public static class FindUserRequestStaxModel implements StaxRequestModel {
        private FindUserRequest model;
        public FindUserRequestStaxModel() {
        }
        /**
         * Replaces the model with a freshly parsed request each time it is called.
         */
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model = FindUserRequestStaxUtil.readFromXMLEvent(xmler);
        }
        /**
         * Returns null until readXMLEvent has run.
         */
        public FindUserRequest getModel() {
            return model;
        }
    }
}
