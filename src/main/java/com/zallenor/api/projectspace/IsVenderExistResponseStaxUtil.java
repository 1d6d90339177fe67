/*
 * Converts an IsVenderExistResponse to and from XML rooted at an isvenderexist element with status
 * and isexist children. readFromXMLEvent pulls events until the closing root tag and builds a new
 * response from the integers it found. The two writers emit both children through a stream writer
 * or an event writer. IsVenderExistResponseStaxModel wraps a response for writing, and
 * IsVenderExistResponseStaxResponse holds the one a client has read.
 */
package com.zallenor.api.projectspace;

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

/**
 * Implementing XMLStreamConstants lets START_ELEMENT and END_ELEMENT be used unqualified.
 */
public class IsVenderExistResponseStaxUtil implements XMLStreamConstants
{

    /**
     * Matches by local name only and stops at the first isvenderexist end tag or at the end of
     * input. The children may come in either order, and a missing one leaves its value at 0.
     */
    public static IsVenderExistResponse readFromXMLEvent(XMLEventReader xmler)  throws XMLStreamException
    {
        XMLEvent e;
        String name;

        int _tempstatus = 0;
        int _tempisexist = 0;

        while(xmler.hasNext())
        {
            e = xmler.nextEvent();

            if(e.getEventType() == START_ELEMENT)
            {
                name = e.asStartElement().getName().getLocalPart();

                // Reads only the event right after the start tag: <status>3</status> sets 3, and
                // an empty element leaves 0. Text that is not an integer throws
                // NumberFormatException from Integer.parseInt.
                if("status".equals(name) && xmler.hasNext())
                {
                    XMLEvent next = xmler.nextEvent();
                    if(next.isCharacters())
                    {
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                }

                else if("isexist".equals(name) && xmler.hasNext())
                {
                    // Same rule as status: <isexist>1</isexist> sets 1, and an empty element
                    // leaves 0.
                    XMLEvent next = xmler.nextEvent();
                    if(next.isCharacters())
                    {
                        _tempisexist = Integer.parseInt(next.asCharacters().getData());
                    }
                }

            }
            else if(e.getEventType() == END_ELEMENT)
            {
                if("isvenderexist".equals(e.asEndElement().getName().getLocalPart()))
                {
                    break;
                }
            }
        }

        return new IsVenderExistResponse(_tempstatus,
                                   _tempisexist  );
    }

    public static void writeToXMLStream(IsVenderExistResponse model, XMLStreamWriter xmlsw)  throws XMLStreamException
    {
        // Emits a whole document, declaration included, with status followed by isexist, both
        // always present.
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("isvenderexist");
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        xmlsw.writeStartElement("isexist");
        xmlsw.writeCharacters(APIUtils.toString(model.getIsexist()));
        xmlsw.writeEndElement();

        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Event-writer counterpart of writeToXMLStream, writing the same two children in the same
     * order.
     */
    public static void writeToXMLEvent(IsVenderExistResponse model, XMLEventWriter xmlew)  throws XMLStreamException
    {
        xmlew.add( StaxUtils.createStartDocument() );
        xmlew.add( StaxUtils.createStartElement("isvenderexist") );

        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        StaxUtils.writeElementAndContent(xmlew, "isexist", model.getIsexist());
           xmlew.add( StaxUtils.createEndElement("isvenderexist") );
        xmlew.add( StaxUtils.createEndDocument() );
    }

    /**
     * Wraps one response so it can be written through either the stream or the event interface.
     */
    public static class IsVenderExistResponseStaxModel implements StaxResponseModel, StaxEventResponseModel
    {
        private IsVenderExistResponse model;

        public IsVenderExistResponseStaxModel(IsVenderExistResponse model)
        {
            this.model = model;
        }

        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException
        {
            writeToXMLStream(model, xmlsw);
        }
        
        @Override
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException
        {
            writeToXMLEvent(model, xmlew);
        }
    }

    public static class IsVenderExistResponseStaxResponse extends HttpClienletStaxResponse
    {
        /**
         * Null until readFromXMLEvent has been called.
         */
        IsVenderExistResponse rsp;

        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException
        {
            rsp = IsVenderExistResponseStaxUtil.readFromXMLEvent(xmler);
        }
        
        public IsVenderExistResponse getResponse()
        {
            return rsp;
        }
    }
}
