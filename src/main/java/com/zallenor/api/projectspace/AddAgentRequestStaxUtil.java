/*
 * Maps AddAgentRequest to and from an addagent XML document and adapts it to the HTTP API request
 * interfaces. readFromXMLEvent builds a request from parsed events, and writeToXMLStream and
 * writeToXMLEvent emit the same elements through the two StAX writer styles.
 * AddAgentRequestStaxModel receives a request by reading one, while AddAgentRequestStaxRequest
 * wraps a request to be written out.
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

public class AddAgentRequestStaxUtil implements XMLStreamConstants {
    /**
     * Collects userid, folderid and isowner by local name until </addagent> or the end of input;
     * absent values stay null, null and 0. Example:
     * <addagent><folderid>42</folderid><isowner>1</isowner></addagent> gives userid null, folderid
     * 42 and isowner 1.
     */
    public static AddAgentRequest readFromXMLEvent(XMLEventReader xmler) throws
        XMLStreamException {
        String _tempuserid = null;
        Long _tempfolderid = null;
        int _tempisowner = 0;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("userid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // An empty <userid/> leaves userid null, because the event after its start
                        // tag is then its end tag, not characters.
                        _tempuserid = next.asCharacters().getData();
                    }
                } else if ("folderid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Long.parseLong here and Integer.parseInt below throw
                        // NumberFormatException on non-numeric text or values out of range.
                        _tempfolderid = Long.parseLong(next.asCharacters().getData());
                    }
                } else if ("isowner".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempisowner = Integer.parseInt(next.asCharacters().getData());
                    }
                }
            } else if (e.getEventType() == END_ELEMENT &&
                       "addagent".equals(e.asEndElement().getName().getLocalPart())) {
                break;
            }
        }
        return new AddAgentRequest(_tempuserid, _tempfolderid, _tempisowner);
    }

    public static void writeToXMLStream(AddAgentRequest model, XMLStreamWriter xmlsw) throws
        XMLStreamException {
        // The prolog declares utf-8 whatever encoding xmlsw actually uses, so the caller must
        // create the writer to match.
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("addagent");
        // Null userid and folderid are omitted, and the reader turns their absence back into null.
        // isowner has no null case and is always written.
        if (model.getUserid() != null) {
            xmlsw.writeStartElement("userid");
            xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
            xmlsw.writeEndElement();
        }
        if (model.getFolderid() != null) {
            xmlsw.writeStartElement("folderid");
            xmlsw.writeCharacters(APIUtils.toString(model.getFolderid()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeStartElement("isowner");
        xmlsw.writeCharacters(APIUtils.toString(model.getIsowner()));
        xmlsw.writeEndElement();
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(AddAgentRequest model, XMLEventWriter xmlew) throws
        XMLStreamException {
        // Writes the same elements in the same order as writeToXMLStream, but does not flush
        // xmlew.
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("addagent"));
        if (model.getUserid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
        }
        if (model.getFolderid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "folderid", model.getFolderid());
        }
        StaxUtils.writeElementAndContent(xmlew, "isowner", model.getIsowner());
        xmlew.add(StaxUtils.createEndElement("addagent"));
        xmlew.add(StaxUtils.createEndDocument());

    }

    /**
     * model is null until readXMLEvent runs, and each later call replaces it with a newly parsed
     * request.
     */
    public static class AddAgentRequestStaxModel implements StaxRequestModel {
        private AddAgentRequest model;

        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model = readFromXMLEvent(xmler);
        }

        public AddAgentRequest getModel() {
            return model;
        }
    }

    /**
     * Holds the request by reference and offers both writer styles; both produce the same addagent
     * document from it.
     */
    public static class AddAgentRequestStaxRequest extends HttpClienletStaxRequest
        implements HttpClienletStaxEventRequest {
        AddAgentRequest req;

        public AddAgentRequestStaxRequest(AddAgentRequest req) {
            this.req = req;
        }

        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            writeToXMLStream(req, xmlsw);
        }

        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            AddAgentRequestStaxUtil.writeToXMLEvent(this.req, xmlew);
        }

    }
}
