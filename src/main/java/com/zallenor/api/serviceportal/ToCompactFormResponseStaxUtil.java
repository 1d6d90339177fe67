/*
 * Converts a ToCompactFormResponse to and from a document whose root is <tocompactform>, holding a
 * <status> child and an optional <compactsharecode> child. ToCompactFormResponseStaxModel is the
 * writing side: it wraps a response for output through a cursor writer or an event writer.
 * ToCompactFormResponseStaxResponse is the reading side: it is filled by readFromXMLEvent and then
 * queried with getResponse. The request document uses the same root name, so only the child
 * elements tell the two apart.
 */
package com.zallenor.api.serviceportal;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class ToCompactFormResponseStaxUtil implements XMLStreamConstants
{
    public static class ToCompactFormResponseStaxModel implements StaxResponseModel, StaxEventResponseModel
    {
        public void writeXMLStream(XMLStreamWriter xmlsw)
            throws XMLStreamException
        {
            ToCompactFormResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }

        public void writeXMLEvent(XMLEventWriter xmlew)
            throws XMLStreamException
        {
            ToCompactFormResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }

        /**
         * This field is set once by the constructor. If it is null, both write methods throw
         * NullPointerException on the first getter call.
         */
        private ToCompactFormResponse model;

        public ToCompactFormResponseStaxModel(ToCompactFormResponse model)
        {
            this.model = model;
        }
    }

    public static class ToCompactFormResponseStaxResponse extends HttpClienletStaxResponse
    {
        public void readFromXMLEvent(XMLEventReader xmler)
            throws XMLStreamException
        {
            rsp = ToCompactFormResponseStaxUtil.readFromXMLEvent(xmler);
        }

        /**
         * Returns null until readFromXMLEvent has been called.
         */
        public ToCompactFormResponse getResponse()
        {
            return rsp;
        }

        ToCompactFormResponse rsp;

        public ToCompactFormResponseStaxResponse()
        {
        }
    }


    public ToCompactFormResponseStaxUtil()
    {
    }

    public static ToCompactFormResponse readFromXMLEvent(XMLEventReader xmler)
        throws XMLStreamException
    {
        int _tempstatus = 0;
        String _tempcompactsharecode = null;
        while(xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            // Children are read by local name until </tocompactform>. A missing <status> leaves 0,
            // so a reply without one looks the same as status 0.
            if(e.getEventType() == 1) {
                String name = e.asStartElement().getName().getLocalPart();
                if("status".equals(name) && xmler.hasNext()) {
                    // Status text must parse as an int. Anything else, including surrounding
                    // whitespace, makes Integer.parseInt throw NumberFormatException out of the
                    // reader.
                    XMLEvent next = xmler.nextEvent();
                    if(next.isCharacters())
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                } else
                if("compactsharecode".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if(next.isCharacters())
                        _tempcompactsharecode = next.asCharacters().getData();
                }
                continue;
            }
            if(e.getEventType() == 2 && "tocompactform".equals(e.asEndElement().getName().getLocalPart()))
                break;
        }
        return new ToCompactFormResponse(_tempstatus, _tempcompactsharecode);
    }

    public static void writeToXMLStream(ToCompactFormResponse model, XMLStreamWriter xmlsw)
        throws XMLStreamException
    {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("tocompactform");
        // Status is a primitive int, so it is written every time, even when it is 0.
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        if(model.getCompactsharecode() != null) {
            xmlsw.writeStartElement("compactsharecode");
            xmlsw.writeCharacters(APIUtils.toString(model.getCompactsharecode()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(ToCompactFormResponse model, XMLEventWriter xmlew)
        throws XMLStreamException
    {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("tocompactform"));
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        // Leaving out a null code keeps the event output the same as the output of
        // writeToXMLStream.
        if(model.getCompactsharecode() != null)
            StaxUtils.writeElementAndContent(xmlew, "compactsharecode", model.getCompactsharecode());
        xmlew.add(StaxUtils.createEndElement("tocompactform"));
        xmlew.add(StaxUtils.createEndDocument());
    }
}
