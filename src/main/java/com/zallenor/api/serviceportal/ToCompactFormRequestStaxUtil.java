/*
 * Writes a ToCompactFormRequest as a complete XML document with root <tocompactform> and an
 * optional <sharecode> child, and parses that element back. ToCompactFormRequestStaxRequest wraps
 * a request so the HTTP client layer can write it through either a cursor writer or an event
 * writer. ToCompactFormRequestStaxModel is the receiving side: it parses incoming events into a
 * request. Both nested classes delegate to the static methods here, so the two paths produce and
 * accept the same shape.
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

public class ToCompactFormRequestStaxUtil implements XMLStreamConstants
{
    public static class ToCompactFormRequestStaxModel implements StaxRequestModel
    {
        public void readXMLEvent(XMLEventReader xmler)
            throws XMLStreamException
        {
            model = ToCompactFormRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public ToCompactFormRequest getModel()
        {
            return model;
        }

        /**
         * This field stays null until readXMLEvent has run, and each later call replaces it with a
         * newly parsed request.
         */
        private ToCompactFormRequest model;

        public ToCompactFormRequestStaxModel()
        {
        }
    }

    public static class ToCompactFormRequestStaxRequest extends HttpClienletStaxRequest
        implements HttpClienletStaxEventRequest
    {
        public void sendToXMLStream(XMLStreamWriter xmlsw)
            throws XMLStreamException
        {
            ToCompactFormRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        public void writeToXMLEvent(XMLEventWriter xmlew)
            throws XMLStreamException
        {
            ToCompactFormRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }

        /**
         * If req is null, both write methods throw NullPointerException on their first
         * getSharecode call.
         */
        ToCompactFormRequest req;

        public ToCompactFormRequestStaxRequest(ToCompactFormRequest req)
        {
            this.req = req;
        }
    }


    public ToCompactFormRequestStaxUtil()
    {
    }

    public static ToCompactFormRequest readFromXMLEvent(XMLEventReader xmler)
        throws XMLStreamException
    {
        String _tempsharecode = null;
        while(xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            // The values 1 and 2 are the StAX START_ELEMENT and END_ELEMENT constants. A
            // <sharecode> nested anywhere is accepted, and the last one seen wins.
            if(e.getEventType() == 1) {
                String name = e.asStartElement().getName().getLocalPart();
                if("sharecode".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if(next.isCharacters())
                        _tempsharecode = next.asCharacters().getData();
                }
                continue;
            }
            // Reading ends at </tocompactform> or at the end of the stream. If no <sharecode> text
            // was found, the request carries a null code.
            if(e.getEventType() == 2 && "tocompactform".equals(e.asEndElement().getName().getLocalPart()))
                break;
        }
        return new ToCompactFormRequest(_tempsharecode);
    }

    public static void writeToXMLStream(ToCompactFormRequest model, XMLStreamWriter xmlsw)
        throws XMLStreamException
    {
        // This writer owns the whole document: it adds an XML declaration with utf-8 encoding
        // before the root and ends the document after it.
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("tocompactform");
        if(model.getSharecode() != null) {
            xmlsw.writeStartElement("sharecode");
            xmlsw.writeCharacters(APIUtils.toString(model.getSharecode()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(ToCompactFormRequest model, XMLEventWriter xmlew)
        throws XMLStreamException
    {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("tocompactform"));
        // A null code produces an empty <tocompactform/> root, which reads back as a null code.
        if(model.getSharecode() != null)
            StaxUtils.writeElementAndContent(xmlew, "sharecode", model.getSharecode());
        xmlew.add(StaxUtils.createEndElement("tocompactform"));
        xmlew.add(StaxUtils.createEndDocument());
    }
}
