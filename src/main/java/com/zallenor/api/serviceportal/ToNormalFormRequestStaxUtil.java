/*
 * Writes a ToNormalFormRequest as a complete XML document with root <tonormalform> and an optional
 * <compactsharecode> child, and parses that element back. ToNormalFormRequestStaxRequest wraps a
 * request so the HTTP client can write it through a cursor writer or an event writer.
 * ToNormalFormRequestStaxModel parses incoming events into a request that getModel returns. All of
 * these paths go through the static methods below, so the writers and the reader stay in step.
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

public class ToNormalFormRequestStaxUtil implements XMLStreamConstants
{
    public static class ToNormalFormRequestStaxModel implements StaxRequestModel
    {
        public void readXMLEvent(XMLEventReader xmler)
            throws XMLStreamException
        {
            model = ToNormalFormRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public ToNormalFormRequest getModel()
        {
            return model;
        }

        /**
         * This field stays null until readXMLEvent runs, and each call replaces it with a newly
         * parsed request.
         */
        private ToNormalFormRequest model;

        public ToNormalFormRequestStaxModel()
        {
        }
    }

    public static class ToNormalFormRequestStaxRequest extends HttpClienletStaxRequest
        implements HttpClienletStaxEventRequest
    {
        public void sendToXMLStream(XMLStreamWriter xmlsw)
            throws XMLStreamException
        {
            ToNormalFormRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        public void writeToXMLEvent(XMLEventWriter xmlew)
            throws XMLStreamException
        {
            ToNormalFormRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }

        /**
         * If req is null, both write methods throw NullPointerException when they read its code.
         */
        ToNormalFormRequest req;

        public ToNormalFormRequestStaxRequest(ToNormalFormRequest req)
        {
            this.req = req;
        }
    }


    public ToNormalFormRequestStaxUtil()
    {
    }

    public static ToNormalFormRequest readFromXMLEvent(XMLEventReader xmler)
        throws XMLStreamException
    {
        String _tempcompactsharecode = null;
        while(xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            // Event type 1 is START_ELEMENT. Only the text event right after <compactsharecode> is
            // taken, and a later duplicate overwrites an earlier one.
            if(e.getEventType() == 1) {
                String name = e.asStartElement().getName().getLocalPart();
                if("compactsharecode".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if(next.isCharacters())
                        _tempcompactsharecode = next.asCharacters().getData();
                }
                continue;
            }
            // Event type 2 is END_ELEMENT. Reading stops at </tonormalform>, or when the events
            // run out, and the code stays null if none was found.
            if(e.getEventType() == 2 && "tonormalform".equals(e.asEndElement().getName().getLocalPart()))
                break;
        }
        return new ToNormalFormRequest(_tempcompactsharecode);
    }

    public static void writeToXMLStream(ToNormalFormRequest model, XMLStreamWriter xmlsw)
        throws XMLStreamException
    {
        // This writes a full document: an XML declaration with utf-8 encoding, the root, the
        // optional child, then the end of the document. The event variant below follows the same
        // steps.
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("tonormalform");
        if(model.getCompactsharecode() != null) {
            xmlsw.writeStartElement("compactsharecode");
            xmlsw.writeCharacters(APIUtils.toString(model.getCompactsharecode()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(ToNormalFormRequest model, XMLEventWriter xmlew)
        throws XMLStreamException
    {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("tonormalform"));
        // A null code is left out, giving an empty <tonormalform/> root that reads back with a
        // null code.
        if(model.getCompactsharecode() != null)
            StaxUtils.writeElementAndContent(xmlew, "compactsharecode", model.getCompactsharecode());
        xmlew.add(StaxUtils.createEndElement("tonormalform"));
        xmlew.add(StaxUtils.createEndDocument());
    }
}
