/*
 * Converts an ObtainTokenRequest to and from XML with StAX, using a root element obtaintoken with
 * child elements userid, accesscode, isswitchassigned and isverbos. readFromXMLEvent pulls events
 * from a reader and builds a new request from them. writeToXMLStream and writeToXMLEvent emit the
 * same document, one through the cursor writer API and one through the event writer API. Two
 * nested adapters connect these static methods to the HTTP client classes: one holds a request and
 * writes it, the other reads one and keeps the result.
 */
package com.zallenor.api.servicegateway;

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

/**
 * Implementing XMLStreamConstants brings START_ELEMENT and END_ELEMENT into scope unqualified; the
 * class keeps no state of its own.
 */
public class ObtainTokenRequestStaxUtil  implements XMLStreamConstants {

    public static ObtainTokenRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        String _tempuserid = null;
        String _tempaccesscode = null;
        // These are the values used when a child element is absent or empty: isswitchassigned
        // starts true, isverbos starts false, and the two strings start null.
        boolean _tempisswitchassigned = true;
        boolean _tempisverbos = false;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("userid".equals(name)) {
                    // Only the single event right after the start tag is taken as the value. For
                    // an empty element such as <userid/>, that event is the child's own end tag,
                    // which is consumed and ignored, so the value keeps its default. Elements with
                    // other names are skipped, and names are matched by local part whatever their
                    // namespace. A repeated element overwrites the earlier value.
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempuserid = next.asCharacters().getData();
                        }
                    }
                } else if ("accesscode".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempaccesscode = next.asCharacters().getData();
                        }
                    }
                } else if ("isswitchassigned".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempisswitchassigned = com.zallenor.utils.StringUtils.toBoolean(next.asCharacters().getData());
                        }
                    }
                } else if ("isverbos".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempisverbos = com.zallenor.utils.StringUtils.toBoolean(next.asCharacters().getData());
                        }
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                String name = e.asEndElement().getName().getLocalPart();
                // Parsing stops at the closing obtaintoken tag, or when the reader has no more
                // events. Other end tags fall through and the loop goes on.
                if ("obtaintoken".equals(name)) {
                    break;
                }
            }
        }
        return new ObtainTokenRequest(_tempuserid, _tempaccesscode, _tempisswitchassigned, _tempisverbos);
    }

    /**
     * userid and accesscode are left out when null, and readFromXMLEvent reads them back as null.
     * The two booleans are always written, so the read defaults apply only to XML that came from
     * somewhere else.
     */
    public static void writeToXMLStream(ObtainTokenRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");

        xmlsw.writeStartElement("obtaintoken");

        if (model.getUserid() != null) {
            xmlsw.writeStartElement("userid");
            xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
            xmlsw.writeEndElement();
        }

        if (model.getAccesscode() != null) {
            xmlsw.writeStartElement("accesscode");
            xmlsw.writeCharacters(APIUtils.toString(model.getAccesscode()));
            xmlsw.writeEndElement();
        }

        xmlsw.writeStartElement("isswitchassigned");
        xmlsw.writeCharacters(APIUtils.toString(model.getIsswitchassigned()));
        xmlsw.writeEndElement();

        xmlsw.writeStartElement("isverbos");
        xmlsw.writeCharacters(APIUtils.toString(model.getIsverbos()));
        xmlsw.writeEndElement();
        // This second end tag closes the obtaintoken root; the one before it closes isverbos.
        xmlsw.writeEndElement();

        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(ObtainTokenRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        

        // Writes element for element what writeToXMLStream writes, as events. The start-document
        // event here is created by StaxUtils with no explicit encoding or version argument.
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("obtaintoken"));

        if (model.getUserid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
        }

        if (model.getAccesscode() != null) {
            StaxUtils.writeElementAndContent(xmlew, "accesscode", model.getAccesscode());
        }
        
        StaxUtils.writeElementAndContent(xmlew, "isswitchassigned", model.getIsswitchassigned());
        
        StaxUtils.writeElementAndContent(xmlew, "isverbos", model.getIsverbos());
        
        xmlew.add(StaxUtils.createEndElement("obtaintoken"));
        xmlew.add(StaxUtils.createEndDocument());
    }
    
    public static class ObtainTokenRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest{
        /**
         * The constructor keeps the same request object, not a copy, and every send writes it
         * again, so later changes to it show up in what is written.
         */
        ObtainTokenRequest req;
        
        public ObtainTokenRequestStaxRequest(ObtainTokenRequest req){
            this.req=req;
        }
        
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            ObtainTokenRequestStaxUtil.writeToXMLStream(this.req, xmlsw); 
        }
        
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            ObtainTokenRequestStaxUtil.writeToXMLEvent(this.req, xmlew);
        }
    }
    
    public static class ObtainTokenRequestStaxModel implements StaxRequestModel{
        /**
         * Stays null until readXMLEvent is called; each call replaces it with a newly parsed
         * request.
         */
        private ObtainTokenRequest model;
        
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            this.model=ObtainTokenRequestStaxUtil.readFromXMLEvent(xmler);
        }
        
        public ObtainTokenRequest getModel(){
            return this.model;
        }
    }
}
