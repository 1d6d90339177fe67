/*
 * Converts DeleteContactRequest to and from XML whose root is "deletecontact", with an optional
 * service child and one contactuserid element per list entry. readFromXMLEvent builds the request
 * from an event reader. The two writers emit the same layout and leave out a null service or list.
 * The nested StaxRequest wraps a request and delegates its write methods here. The StaxModel
 * parses a request from a reader and exposes it through getModel.
 */
package com.zallenor.api.serviceportal;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxEventRequest;
import com.zallenor.http.api.client.HttpClienletStaxRequest;
import com.zallenor.utils.xml.StaxUtils;

import java.util.LinkedList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class DeleteContactRequestStaxUtil implements XMLStreamConstants {

    /**
     * Reads events until the deletecontact end element or the end of input. A known start element
     * contributes a value only when the very next event is character data, so <service/> leaves
     * service null. A repeated service replaces the earlier value. Unknown elements are ignored.
     */
    public static DeleteContactRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        String _tempservice = null;
        // Starts empty rather than null, so a document without contactuserid elements still yields
        // a non-null empty list.
        LinkedList<String> _tempcontactuserid = new LinkedList<String>();
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("service".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempservice = next.asCharacters().getData();
                    }
                } else if ("contactuserid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Appended in document order, so
                        // <contactuserid>a</contactuserid><contactuserid>b</contactuserid> gives
                        // [a, b].
                        _tempcontactuserid.add(next.asCharacters().getData());
                    }
                }
            } else {
                if (e.getEventType() == END_ELEMENT) {
                    // Matches on local name only, so the loop stops at any closing element named
                    // deletecontact, whatever its namespace.
                    if ("deletecontact".equals(e.asEndElement().getName().getLocalPart())) {
                        break;
                    }
                }
            }
        }
        return new DeleteContactRequest(
                _tempservice,
                _tempcontactuserid);
    }

    /**
     * Writes a whole document starting with a utf-8, version 1.0 declaration, so it needs a writer
     * with nothing written yet. Service is written before the contact ids.
     */
    public static void writeToXMLStream(DeleteContactRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("deletecontact");
        if (model.getService() != null) {
            xmlsw.writeStartElement("service");
            xmlsw.writeCharacters(APIUtils.toString(model.getService()));
            xmlsw.writeEndElement();
        }
        // A null list and an empty list both write no contactuserid elements, and both read back
        // as an empty list.
        if (model.getContactuserid() != null) {
            for (String value : model.getContactuserid()) {
                xmlsw.writeStartElement("contactuserid");
                xmlsw.writeCharacters(APIUtils.toString(value));
                xmlsw.writeEndElement();
            }
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Keeps the same element names and order as writeToXMLStream, so both outputs parse
     * identically.
     */
    public static void writeToXMLEvent(DeleteContactRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("deletecontact"));
        if (model.getService() != null) {
            StaxUtils.writeElementAndContent(xmlew, "service", model.getService());
        }
        if (model.getContactuserid() != null) {
            for (String value : model.getContactuserid()) {
                StaxUtils.writeElementAndContent(xmlew, "contactuserid", value);
            }
        }
        xmlew.add(StaxUtils.createEndElement("deletecontact"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    public static class DeleteContactRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

        DeleteContactRequest req;

        public DeleteContactRequestStaxRequest(DeleteContactRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            DeleteContactRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            DeleteContactRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }

    /**
     * model is null until readXMLEvent has run, and each later call replaces it.
     */
    public static class DeleteContactRequestStaxModel implements StaxRequestModel {

        private DeleteContactRequest model;

        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model = (DeleteContactRequestStaxUtil.readFromXMLEvent(xmler));
        }

        public DeleteContactRequest getModel() {
            return model;
        }
    }
}
