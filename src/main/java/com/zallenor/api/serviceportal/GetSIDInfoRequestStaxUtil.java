/*
 * Maps GetSIDInfoRequest to and from XML rooted at getsidinfo, which holds one sid element.
 * readFromXMLEvent serves the receiving side through GetSIDInfoRequestStaxModel. The two writers
 * serve the sending side through GetSIDInfoRequestStaxRequest, which offers both the cursor writer
 * API and the event writer API. The response for the same call uses the same root name, so only
 * the child elements tell the two apart.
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

public class GetSIDInfoRequestStaxUtil implements XMLStreamConstants {

    /**
     * Takes the text right after a sid start tag and parses it with Long.parseLong. A missing or
     * textless sid leaves 0, and non-numeric text throws NumberFormatException. Reading stops at
     * the getsidinfo end tag or at end of input; if sid repeats, the last one wins.
     */
    public static GetSIDInfoRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        long _tempsid = 0;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == XMLEvent.START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("sid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempsid = Long.parseLong(next.asCharacters().getData());
                    }
                }
            } else if (e.getEventType() == XMLEvent.END_ELEMENT
                    && "getsidinfo".equals(e.asEndElement().getName().getLocalPart())) {
                break;
            }
        }
        return new GetSIDInfoRequest(_tempsid);
    }

    /**
     * Always emits sid, since a long cannot be null, so the reader gets back the same number. The
     * declaration and document end are written too, making this a complete document.
     */
    public static void writeToXMLStream(GetSIDInfoRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("getsidinfo");
            xmlsw.writeStartElement("sid");
            xmlsw.writeCharacters(APIUtils.toString(model.getSid()));
            xmlsw.writeEndElement();
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(GetSIDInfoRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("getsidinfo"));
        StaxUtils.writeElementAndContent(xmlew, "sid", model.getSid());
        xmlew.add(StaxUtils.createEndElement("getsidinfo"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    public static class GetSIDInfoRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

        GetSIDInfoRequest req;

        public GetSIDInfoRequestStaxRequest(GetSIDInfoRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            GetSIDInfoRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            GetSIDInfoRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }

    }

    /**
     * model is null until readXMLEvent runs, so call readXMLEvent before getModel.
     */
    public static class GetSIDInfoRequestStaxModel implements StaxRequestModel {

        private GetSIDInfoRequest model;

        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model = GetSIDInfoRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public GetSIDInfoRequest getModel() {
            return model;
        }

    }

}
