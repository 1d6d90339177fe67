/*
 * Serializes an IsAgentRequest as a complete XML document with root "isagent" and an optional
 * "agentid" child, and parses such a document back. IsAgentRequestStaxRequest holds a request and
 * passes it to this class's writers when the request is emitted. IsAgentRequestStaxModel builds
 * its model from a reader through readFromXMLEvent. Both writers open and close the document, so
 * each must be the only content written to its output.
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

public class IsAgentRequestStaxUtil implements XMLStreamConstants {
    public static IsAgentRequest readFromXMLEvent(XMLEventReader xmler)
            throws XMLStreamException {
        String _tempagentid = null;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement()
                    .getName()
                    .getLocalPart();
                // Matching uses the local name only, so an "agentid" at any depth or in any
                // namespace is taken, with the last one winning.
                if ("agentid".equals(name)
                        && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    // If the element is empty, the next event is its end tag, and agentid stays
                    // null exactly as if the element were absent.
                    if (next.isCharacters()) {
                        _tempagentid = next.asCharacters()
                            .getData();
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                // Breaks on the closing root tag; if the input ends earlier, the loop exits
                // through hasNext and the partial result is returned.
                if ("isagent".equals(e.asEndElement()
                    .getName()
                    .getLocalPart())) {
                    break;
                }
            }
        }
        return new IsAgentRequest(_tempagentid);
    }
    public static void writeToXMLStream(IsAgentRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("isagent");
        // A null agentid is omitted, and reading that document back yields null again.
        if (model.getAgentid() != null) {
            xmlsw.writeStartElement("agentid");
            xmlsw.writeCharacters(APIUtils.toString(model.getAgentid()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }
    public static void writeToXMLEvent(IsAgentRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("isagent"));
        if (model.getAgentid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "agentid", model.getAgentid());
        }
        xmlew.add(StaxUtils.createEndElement("isagent"));
        xmlew.add(StaxUtils.createEndDocument());
    }
    /**
     * Both methods delegate to the outer writers, so cursor and event output carry the same
     * document.
     */
    public static class IsAgentRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
        IsAgentRequest req;
        public IsAgentRequestStaxRequest(IsAgentRequest req) {
            this.req=req;
        }
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            IsAgentRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            IsAgentRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }
    public static class IsAgentRequestStaxModel implements StaxRequestModel {
        private IsAgentRequest model;
        public IsAgentRequestStaxModel() {
        }
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model = IsAgentRequestStaxUtil.readFromXMLEvent(xmler);
        }
        /**
         * Returns null until readXMLEvent has run.
         */
        public IsAgentRequest getModel() {
            return model;
        }
    }
}
