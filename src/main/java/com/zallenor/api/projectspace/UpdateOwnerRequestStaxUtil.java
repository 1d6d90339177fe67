/*
 * Converts UpdateOwnerRequest objects to and from an XML document whose root element is
 * updateowner, using the StAX API. One reader scans events for the userid, folderid and
 * isownervalue children until that root closes, and two writers, one for the cursor API and one
 * for the event API, emit the same structure. The nested classes hold one request object and pass
 * it to these static methods: one for the HTTP client sending side, one for the side that receives
 * and parses a request.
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

public class UpdateOwnerRequestStaxUtil implements XMLStreamConstants {

    /**
     * Stops at the end of the stream or at the first closing updateowner tag; children that never
     * appear keep their defaults of null, null and 0. Text is taken only from the event directly
     * after a matching start tag, so an empty element such as <userid/> leaves the default in
     * place. Names are matched on local part only, so any namespace prefix is ignored.
     */
    public static UpdateOwnerRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        String _tempuserid = null;
        Long _tempfolderid = null;
        int _tempisownervalue = 0;
        while(xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("userid".equals(name)) {
                    if(xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempuserid = next.asCharacters().getData();
                        }
                    }
                } else if ("folderid".equals(name)) {
                    if(xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            // Long.parseLong throws an unchecked NumberFormatException for
                            // non-digit text, including surrounding whitespace such as " 42", and
                            // that exception leaves this method.
                            _tempfolderid =
                                Long.parseLong(next.asCharacters().getData());
                        }
                    }
                } else if ("isownervalue".equals(name)) {
                    if(xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            // Integer.parseInt also rejects values outside the int range; for
                            // example "3000000000" throws instead of wrapping.
                            _tempisownervalue =
                                Integer.parseInt(next.asCharacters().getData());
                        }
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                // Closing tags of the children have other names, so only the root's end stops the
                // loop and leaves any later events unread.
                if ("updateowner".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            } 
        }
        return new UpdateOwnerRequest(_tempuserid, _tempfolderid, _tempisownervalue);
    }

    /**
     * Writes a whole document, XML declaration included. Null userid or folderid is left out,
     * which the reader turns back into null; isownervalue is an int and is always written.
     * Example: userid "u1", folderid null, isownervalue 1 gives
     * <updateowner><userid>u1</userid><isownervalue>1</isownervalue></updateowner>.
     */
    public static void writeToXMLStream(UpdateOwnerRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("updateowner");
        if(model.getUserid() != null) {
            xmlsw.writeStartElement("userid");
            xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
            xmlsw.writeEndElement();
        }
        if(model.getFolderid() != null) {
            xmlsw.writeStartElement("folderid");
            xmlsw.writeCharacters(APIUtils.toString(model.getFolderid()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeStartElement("isownervalue");
        xmlsw.writeCharacters(APIUtils.toString(model.getIsownervalue()));
        xmlsw.writeEndElement();
        // Closes updateowner; it has to come before writeEndDocument.
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Builds the same document as writeToXMLStream through event objects, with the same null
     * checks, so both writers give readers the same fields.
     */
    public static void writeToXMLEvent(UpdateOwnerRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("updateowner"));
        if(model.getUserid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
        }
        if(model.getFolderid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "folderid", model.getFolderid());
        }
        StaxUtils.writeElementAndContent(xmlew, "isownervalue", model.getIsownervalue());
        xmlew.add(StaxUtils.createEndElement("updateowner"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * Holds the request passed to the constructor and serializes it when asked, through either
     * writer API.
     */
    public static class UpdateOwnerRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
        UpdateOwnerRequest req;

        public UpdateOwnerRequestStaxRequest(UpdateOwnerRequest req) {
            this.req = req;
        }

        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            UpdateOwnerRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            UpdateOwnerRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }

    /**
     * Starts empty; getModel returns null until readXMLEvent has run, and each call to
     * readXMLEvent replaces the held request.
     */
    public static class UpdateOwnerRequestStaxModel implements StaxRequestModel {
        private UpdateOwnerRequest model;

        public UpdateOwnerRequestStaxModel() {
        }

        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model = UpdateOwnerRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public UpdateOwnerRequest getModel() {
            return model;
        }
    }
}
