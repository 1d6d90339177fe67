/*
 * Converts IsSelfActivatableRequest to and from XML rooted at isselfactivatable, with a service
 * text child followed by the provision content. Parsing and both writers hand the provision part
 * to ProvisionStaxUtil, so that element's layout is defined there. Nested adapters connect these
 * static methods to the receiving and sending sides of the HTTP layer.
 */
package com.zallenor.api.serviceportal;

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

public class IsSelfActivatableRequestStaxUtil implements XMLStreamConstants {

    /**
     * Starts from the same defaults as the model, service "1" and a new Provision, so missing
     * elements keep those values. Example:
     * <isselfactivatable><service>2</service></isselfactivatable> gives service 2 with a default
     * Provision.
     */
    public static IsSelfActivatableRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        String _tempservice = "1";
        Provision _tempprovision = new Provision();
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("service".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempservice = next.asCharacters().getData();
                    }
                } else if ("provision".equals(name) && xmler.hasNext()) {
                    // The provision start tag has already been consumed at this point, so
                    // ProvisionStaxUtil continues from the event after it. The main loop then
                    // resumes with whatever events that call left unread.
                    _tempprovision = ProvisionStaxUtil.readFromXMLEvent(xmler);
                }
            } else if (e.getEventType() == END_ELEMENT) {
                String nname = e.asEndElement().getName().getLocalPart();
                // Only this root end tag stops the scan; other end tags, including any left over
                // from the provision read, are passed over.
                if ("isselfactivatable".equals(nname)) {
                    break;
                }
            }
        }
        return new IsSelfActivatableRequest(_tempservice, _tempprovision);
    }

    /**
     * Each child is skipped when null, which the defaults never produce but setters or the field
     * constructor can.
     */
    public static void writeToXMLStream(IsSelfActivatableRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("isselfactivatable");
        if (model.getService() != null) {
            xmlsw.writeStartElement("service");
            xmlsw.writeCharacters(APIUtils.toString(model.getService()));
            xmlsw.writeEndElement();
        }
        if (model.getProvision() != null) {
            ProvisionStaxUtil.writeToXMLStream(model.getProvision(), xmlsw);
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Mirrors writeToXMLStream through the event API, with the same declaration, child order and
     * null checks.
     */
    public static void writeToXMLEvent(IsSelfActivatableRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("isselfactivatable"));
        if (model.getService() != null) {
            StaxUtils.writeElementAndContent(xmlew, "service", model.getService());
        }
        if (model.getProvision() != null) {
            ProvisionStaxUtil.writeToXMLEvent(model.getProvision(), xmlew);
        }
        xmlew.add(StaxUtils.createEndElement("isselfactivatable"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * Keeps the request parsed by readXMLEvent; getModel returns null before that call.
     */
    public static class IsSelfActivatableRequestStaxModel implements StaxRequestModel {

        private IsSelfActivatableRequest model;

        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model = IsSelfActivatableRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public IsSelfActivatableRequest getModel() {
            return model;
        }
    }

    public static class IsSelfActivatableRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

        IsSelfActivatableRequest req;

        public IsSelfActivatableRequestStaxRequest(IsSelfActivatableRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            IsSelfActivatableRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            IsSelfActivatableRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }
}
