/*
 * Converts an IsFolderSharedResponse to and from XML rooted at an isfoldershared element with
 * status and isshared children. readFromXMLEvent pulls events until the closing root tag and
 * builds a new response from whatever integers it found. The two writers emit both children
 * through a stream writer or an event writer. IsFolderSharedResponseStaxModel wraps a response for
 * writing, and IsFolderSharedResponseStaxResponse holds the one a client has read.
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
public class IsFolderSharedResponseStaxUtil implements XMLStreamConstants
{

    /**
     * Matches by local name only and stops at the first isfoldershared end tag or at the end of
     * input. The children may come in either order, and a missing one leaves its value at 0.
     */
    public static IsFolderSharedResponse readFromXMLEvent(XMLEventReader xmler)  throws XMLStreamException
    {
        XMLEvent e;
        String name;

        int _tempstatus = 0;
        int _tempisshared = 0;

        while(xmler.hasNext())
        {
            e = xmler.nextEvent();

            if(e.getEventType() == START_ELEMENT)
            {
                name = e.asStartElement().getName().getLocalPart();

                // Reads only the event right after the start tag: <status>2</status> sets 2, and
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

                else if("isshared".equals(name) && xmler.hasNext())
                {
                    // Same rule as status: <isshared>1</isshared> sets 1, and an empty element
                    // leaves 0.
                    XMLEvent next = xmler.nextEvent();
                    if(next.isCharacters())
                    {
                        _tempisshared = Integer.parseInt(next.asCharacters().getData());
                    }
                }

            }
            else if(e.getEventType() == END_ELEMENT)
            {
                if("isfoldershared".equals(e.asEndElement().getName().getLocalPart()))
                {
                    break;
                }
            }
        }

        return new IsFolderSharedResponse(_tempstatus,
                                   _tempisshared  );
    }

    public static void writeToXMLStream(IsFolderSharedResponse model, XMLStreamWriter xmlsw)  throws XMLStreamException
    {
        // Emits a whole document, declaration included, with status followed by isshared, both
        // always present.
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("isfoldershared");
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        xmlsw.writeStartElement("isshared");
        xmlsw.writeCharacters(APIUtils.toString(model.getIsshared()));
        xmlsw.writeEndElement();

        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Event-writer counterpart of writeToXMLStream, writing the same two children in the same
     * order.
     */
    public static void writeToXMLEvent(IsFolderSharedResponse model, XMLEventWriter xmlew)  throws XMLStreamException
    {
        xmlew.add( StaxUtils.createStartDocument() );
        xmlew.add( StaxUtils.createStartElement("isfoldershared") );

        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        StaxUtils.writeElementAndContent(xmlew, "isshared", model.getIsshared());
           xmlew.add( StaxUtils.createEndElement("isfoldershared") );
        xmlew.add( StaxUtils.createEndDocument() );
    }

    /**
     * Wraps one response so it can be written through either the stream or the event interface.
     */
    public static class IsFolderSharedResponseStaxModel implements StaxResponseModel, StaxEventResponseModel
    {
        private IsFolderSharedResponse model;

        public IsFolderSharedResponseStaxModel(IsFolderSharedResponse model)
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

    public static class IsFolderSharedResponseStaxResponse extends HttpClienletStaxResponse
    {
        /**
         * Null until readFromXMLEvent has been called.
         */
        IsFolderSharedResponse rsp;

        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException
        {
            rsp = IsFolderSharedResponseStaxUtil.readFromXMLEvent(xmler);
        }
        
        public IsFolderSharedResponse getResponse()
        {
            return rsp;
        }
    }
}
