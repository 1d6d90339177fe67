/*
 * Converts a ManufactureMemberDeleteRequest to and from a deletemanufacturemember XML document
 * using StAX. readFromXMLEvent pulls events until it reaches the closing deletemanufacturemember
 * tag, and builds the request from the userid text. writeToXMLStream and writeToXMLEvent emit that
 * same document, one through the cursor writer API and one through the event writer API. The
 * nested StaxModel fills its model by calling the reader, and the nested StaxRequest keeps a
 * request and passes it to one of the two writers.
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

public class ManufactureMemberDeleteRequestStaxUtil implements XMLStreamConstants{
    /**
     * Elements are matched by local name only, so a namespace prefix does not change the result.
     * If the stream ends before the closing root tag, the method returns whatever it has found so
     * far.
     */
    public static ManufactureMemberDeleteRequest readFromXMLEvent(XMLEventReader xmler)
            throws XMLStreamException{
        String _tempuserid = null;
        XMLEvent e;
        while (xmler.hasNext()) {
            e = xmler.nextEvent();
            if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                // The value comes from the single event right after the userid start tag. For
                // <userid/> that event is the end tag, so userid stays null, just as it does when
                // the element is absent.
                if ("userid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    // Any other kind of event here, such as a nested start tag, is consumed and
                    // ignored.
                    if (next.isCharacters()) {   
                        _tempuserid = next.asCharacters().getData();
                       }
                }
            } else if (e.getEventType() == XMLStreamConstants.END_ELEMENT && "deletemanufacturemember".equals(e.asEndElement().getName().getLocalPart())) {
                // Stopping at the closing root tag leaves any later events in the reader for the
                // caller to consume.
                break;
            }
        }
        // Example: <deletemanufacturemember><userid>abc</userid></deletemanufacturemember> gives a
        // request whose userid is "abc".
        return new ManufactureMemberDeleteRequest(_tempuserid);
    }
    
    public static void writeToXMLStream(ManufactureMemberDeleteRequest model, XMLStreamWriter xmlsw)
            throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("deletemanufacturemember");
        // A null userid is left out rather than written as an empty element, and the reader turns
        // a missing element back into null.
        if (model.getUserid() != null) {
            xmlsw.writeStartElement(("userid"));
            xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }
    
    public static void writeToXMLEvent(ManufactureMemberDeleteRequest model, XMLEventWriter xmlew)
            throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("deletemanufacturemember"));
        if (model.getUserid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
        }
        xmlew.add(StaxUtils.createEndElement("deletemanufacturemember"));
        xmlew.add(StaxUtils.createEndDocument());
    }
    
/**
 * model stays null until readXMLEvent has been called, so getModel must come after it.
 */
public static class ManufactureMemberDeleteRequestStaxModel implements StaxRequestModel {

    private ManufactureMemberDeleteRequest model;

    @Override
    public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        this.model = ManufactureMemberDeleteRequestStaxUtil.readFromXMLEvent(xmler);
    }

    public ManufactureMemberDeleteRequest getModel() {
        return model;
    }
}

    /**
     * req is stored by reference, not copied, so changes made to it before writing show up in the
     * output.
     */
    public static class ManufactureMemberDeleteRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

        ManufactureMemberDeleteRequest req;

        public ManufactureMemberDeleteRequestStaxRequest(ManufactureMemberDeleteRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter out) throws XMLStreamException {
            ManufactureMemberDeleteRequestStaxUtil.writeToXMLStream(req, out);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            ManufactureMemberDeleteRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }
}
