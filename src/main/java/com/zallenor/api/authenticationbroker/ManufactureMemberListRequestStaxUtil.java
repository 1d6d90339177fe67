/*
 * Converts a ManufactureMemberListRequest to and from a listmanufacturemember XML document with
 * sourcetype, page and limit children. readFromXMLEvent reads events up to the closing root tag,
 * keeping sourcetype as text and parsing page and limit as ints. Both writers emit the children in
 * the same order, through the cursor API and the event API respectively. The nested StaxModel
 * fills its model from a reader, and the nested StaxRequest passes a stored request to the
 * writers.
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

public class ManufactureMemberListRequestStaxUtil implements XMLStreamConstants{
    /**
     * Each recognized child start tag consumes the following event as its value, and unknown
     * elements are skipped. Defaults are null for sourcetype and 0 for page and limit.
     */
    public static ManufactureMemberListRequest readFromXMLEvent(XMLEventReader xmler)
            throws XMLStreamException{
        String _tempsourcetype = null;
        int _temppage = 0;
        int _templimit = 0;
        XMLEvent e;
        while (xmler.hasNext()) {
            e = xmler.nextEvent();
            if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("sourcetype".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {   
                        _tempsourcetype = next.asCharacters().getData();
                       }
                } else if ("page".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {   
                        // Example: <page>3</page> sets page to 3. <page/> leaves it at 0.
                        // <page>x</page> throws NumberFormatException out of this method.
                        _temppage = Integer.parseInt(next.asCharacters().getData());
                       }
                } else if ("limit".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {   
                        _templimit = Integer.parseInt(next.asCharacters().getData());
                       }
                }
            } else if (e.getEventType() == XMLStreamConstants.END_ELEMENT && "listmanufacturemember".equals(e.asEndElement().getName().getLocalPart())) {
                // Only the listmanufacturemember end tag stops the loop; end tags of the child
                // elements pass through.
                break;
            }
        }
        return new ManufactureMemberListRequest(_tempsourcetype, _temppage, _templimit);
    }
    
    public static void writeToXMLStream(ManufactureMemberListRequest model, XMLStreamWriter xmlsw)
            throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("listmanufacturemember");
        // sourcetype is written only when it is set, while page and limit are always written. A
        // default request therefore becomes
        // <listmanufacturemember><page>0</page><limit>0</limit></listmanufacturemember>.
        if (model.getSourcetype() != null) {
            xmlsw.writeStartElement(("sourcetype"));
            xmlsw.writeCharacters(APIUtils.toString(model.getSourcetype()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeStartElement(("page"));
        xmlsw.writeCharacters(APIUtils.toString(model.getPage()));
        xmlsw.writeEndElement();
        xmlsw.writeStartElement(("limit"));
        xmlsw.writeCharacters(APIUtils.toString(model.getLimit()));
        xmlsw.writeEndElement();
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }
    
    /**
     * Produces the same element order as writeToXMLStream: sourcetype, then page, then limit.
     */
    public static void writeToXMLEvent(ManufactureMemberListRequest model, XMLEventWriter xmlew)
            throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("listmanufacturemember"));
        if (model.getSourcetype() != null) {
            StaxUtils.writeElementAndContent(xmlew, "sourcetype", model.getSourcetype());
        }
        StaxUtils.writeElementAndContent(xmlew, "page", model.getPage());
        StaxUtils.writeElementAndContent(xmlew, "limit", model.getLimit());
        xmlew.add(StaxUtils.createEndElement("listmanufacturemember"));
        xmlew.add(StaxUtils.createEndDocument());
    }
    
/**
 * readXMLEvent must run before getModel; until then getModel returns null.
 */
public static class ManufactureMemberListRequestStaxModel implements StaxRequestModel {

    private ManufactureMemberListRequest model;

    @Override
    public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        this.model = ManufactureMemberListRequestStaxUtil.readFromXMLEvent(xmler);
    }

    public ManufactureMemberListRequest getModel() {
        return model;
    }
}

    /**
     * Keeps the request by reference and serializes it through whichever writer API the caller
     * invokes, so later changes to req appear in what is written.
     */
    public static class ManufactureMemberListRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

        ManufactureMemberListRequest req;

        public ManufactureMemberListRequestStaxRequest(ManufactureMemberListRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter out) throws XMLStreamException {
            ManufactureMemberListRequestStaxUtil.writeToXMLStream(req, out);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            ManufactureMemberListRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }
}
