/*
 * Converts an IsAgentResponse to and from XML rooted at an isagent element, which holds one status
 * child and zero or more existlist children. ExistListBaseStaxUtil reads and writes the contents
 * of each existlist child. readFromXMLEvent pulls events until the closing isagent tag and builds
 * a new response. The two writers emit the same shape, one through an XMLStreamWriter and one
 * through an XMLEventWriter. The nested classes adapt these static methods to the client and model
 * interfaces, so callers either hand over a response to be written or receive one that was read.
 */
package com.zallenor.api.projectspace;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.xml.StaxUtils;

import java.util.ArrayList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

/**
 * Implementing XMLStreamConstants lets START_ELEMENT and END_ELEMENT be used unqualified in the
 * read loop.
 */
public class IsAgentResponseStaxUtil implements XMLStreamConstants
{

    /**
     * Scans from the reader's current position and matches elements by local name only, so
     * namespaces are ignored. It stops at the first isagent end tag or when the reader runs out. A
     * missing status leaves 0, and the list passed to the constructor is never null, only possibly
     * empty.
     */
    public static IsAgentResponse readFromXMLEvent(XMLEventReader xmler)  throws XMLStreamException
    {
        XMLEvent e;
        String name;

        int _tempstatus = 0;
        ArrayList< ExistListBase > _tempexistlist = new ArrayList<>();

        while(xmler.hasNext())
        {
            e = xmler.nextEvent();

            if(e.getEventType() == START_ELEMENT)
            {
                name = e.asStartElement().getName().getLocalPart();

                // Only the one event right after the start tag is examined: <status>7</status>
                // sets 7, while an empty <status/> yields an end event, which is consumed and
                // leaves 0. Text that is not an integer makes Integer.parseInt throw
                // NumberFormatException.
                if("status".equals(name) && xmler.hasNext())
                {
                    XMLEvent next = xmler.nextEvent();
                    if(next.isCharacters())
                    {
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                }

                else if("existlist".equals(name) && xmler.hasNext())
                {
                    // Each existlist start tag adds exactly one entry, so two such elements give a
                    // list of size two. The child reader is handed the reader just past that start
                    // tag.
                    _tempexistlist.add( ExistListBaseStaxUtil.readFromXMLEvent(xmler) );
                }
            }
            else if(e.getEventType() == END_ELEMENT)
            {
                if("isagent".equals(e.asEndElement().getName().getLocalPart()))
                {
                    break;
                }
            }
        }

        return new IsAgentResponse(_tempstatus,
                                   _tempexistlist  );
    }

    public static void writeToXMLStream(IsAgentResponse model, XMLStreamWriter xmlsw)  throws XMLStreamException
    {
        // Writes a whole document, declaration included, so it has to begin the writer's output.
        // Status is always written, even when it is 0.
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("isagent");
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();

        // A null list writes no existlist elements, which the reader turns back into an empty list
        // rather than null.
        if(model.getExistlist()!=null)
        {
            for(ExistListBase refmodel : model.getExistlist())
            {
                  ExistListBaseStaxUtil.writeToXMLStream(refmodel, xmlsw);
            }
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Event-writer counterpart of writeToXMLStream, with the same order: status, then each
     * existlist entry, then the closing isagent.
     */
    public static void writeToXMLEvent(IsAgentResponse model, XMLEventWriter xmlew)  throws XMLStreamException
    {
        xmlew.add( StaxUtils.createStartDocument() );
        xmlew.add( StaxUtils.createStartElement("isagent") );

        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());

           if(model.getExistlist()!=null)
           {
                for(ExistListBase refmodel : model.getExistlist())
                {
                     ExistListBaseStaxUtil.writeToXMLEvent(refmodel, xmlew);
                }
           }

           xmlew.add( StaxUtils.createEndElement("isagent") );
           xmlew.add( StaxUtils.createEndDocument() );
    }

    public static class IsAgentResponseStaxModel implements StaxResponseModel, StaxEventResponseModel
    {
        private IsAgentResponse model;

        public IsAgentResponseStaxModel(IsAgentResponse model)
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

    public static class IsAgentResponseStaxResponse extends HttpClienletStaxResponse
    {
        /**
         * Null until readFromXMLEvent has been called on this instance.
         */
        IsAgentResponse rsp;

        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException
        {
            rsp = IsAgentResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public IsAgentResponse getResponse()
        {
            return rsp;
        }
    }
}
