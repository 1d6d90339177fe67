/*
 * Converts an AttachableAreaHeartbeatRequest to and from an XML document rooted at
 * attachableareaheartbeat with optional userid, passwd and areaguid children. readFromXMLEvent
 * builds a request from a reader, and the two writers emit the same document through the cursor
 * and event StAX APIs, skipping null fields. The nested StaxModel parses an incoming request on
 * the server side. The nested StaxRequest wraps an outgoing request so the client HTTP layer can
 * serialize it with either API.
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

public class AttachableAreaHeartbeatRequestStaxUtil implements XMLStreamConstants
{
    /**
     * Collects userid, passwd and areaguid by local name until the attachableareaheartbeat end tag
     * or the end of the stream. A field that is absent, or present as an empty element, stays
     * null, and elements with other names are passed over.
     */
    public static AttachableAreaHeartbeatRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException
    {
        String _tempuserid = null;
        String _temppasswd = null;
        String _tempareaguid = null;

        while (xmler.hasNext())
        {
            XMLEvent e = (XMLEvent) xmler.nextEvent();
            if(e.getEventType() == START_ELEMENT)
            {
                String name = e.asStartElement().getName().getLocalPart();

                                if("userid".equals(name) && xmler.hasNext())
                {
                    // The event after the start tag is consumed whatever it is, but it sets the
                    // field only if it is characters.
                    XMLEvent next = (XMLEvent)xmler.nextEvent();
                    if(next.isCharacters())
                        _tempuserid  = next.asCharacters().getData();
                }
                else if("passwd".equals(name) && xmler.hasNext())
                {
                    XMLEvent next = (XMLEvent)xmler.nextEvent();
                    if(next.isCharacters())
                        _temppasswd  = next.asCharacters().getData();
                }
                else if("areaguid".equals(name) && xmler.hasNext())
                {
                    XMLEvent next = (XMLEvent)xmler.nextEvent();
                    if(next.isCharacters())
                        _tempareaguid  = next.asCharacters().getData();
                }

            }
            else if(e.getEventType() == END_ELEMENT)
            {
                // Stops at the root end tag, so any events after the body stay unread for the
                // caller.
                if("attachableareaheartbeat".equals(e.asEndElement().getName().getLocalPart()))
                    break;
            }
        }

        return new AttachableAreaHeartbeatRequest (_tempuserid,_temppasswd,_tempareaguid);
    }

        /**
         * Writes the XML declaration, the root and one child per non-null field, in the order
         * userid, passwd, areaguid. A null field is left out entirely, and readFromXMLEvent turns
         * that back into null.
         */
        public static void writeToXMLStream(AttachableAreaHeartbeatRequest model,XMLStreamWriter xmlsw) throws XMLStreamException
        {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("attachableareaheartbeat");
        if(model.getUserid()!=null)
        {
        xmlsw.writeStartElement("userid");
        xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
        xmlsw.writeEndElement();
        }
        if(model.getPasswd()!=null)
        {
        xmlsw.writeStartElement("passwd");
        xmlsw.writeCharacters(APIUtils.toString(model.getPasswd()));
        xmlsw.writeEndElement();
        }
        if(model.getAreaguid()!=null)
        {
        xmlsw.writeStartElement("areaguid");
        xmlsw.writeCharacters(APIUtils.toString(model.getAreaguid()));
        xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Writes the same document through the event API, skipping the same null fields, so both
     * writers produce matching element sets.
     */
    public static void writeToXMLEvent(AttachableAreaHeartbeatRequest model,XMLEventWriter xmlew) throws XMLStreamException
    {
        xmlew.add((XMLEvent)StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("attachableareaheartbeat"));
        if(model.getUserid()!=null)
            StaxUtils.writeElementAndContent(xmlew,"userid",model.getUserid());
        if(model.getPasswd()!=null)
            StaxUtils.writeElementAndContent(xmlew,"passwd",model.getPasswd());
        if(model.getAreaguid()!=null)
            StaxUtils.writeElementAndContent(xmlew,"areaguid",model.getAreaguid());
        xmlew.add(StaxUtils.createEndElement("attachableareaheartbeat"));
        xmlew.add((XMLEvent)StaxUtils.createEndDocument());
    }

    /**
     * Server-side holder with no constructor: model is null until readXMLEvent has parsed a
     * request, so getModel has to be called after it.
     */
    public static class AttachableAreaHeartbeatRequestStaxModel implements StaxRequestModel
    {
        private AttachableAreaHeartbeatRequest model;

        public void readXMLEvent(XMLEventReader xmler) throws  XMLStreamException
        {
            model = AttachableAreaHeartbeatRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public AttachableAreaHeartbeatRequest getModel(){ return model; }
    }

    /**
     * Keeps the given request and serializes it with whichever StAX API the HTTP layer calls:
     * sendToXMLStream for the cursor writer, or writeToXMLEvent for the event writer.
     */
    public static class AttachableAreaHeartbeatRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest
    {
        AttachableAreaHeartbeatRequest req;

        public AttachableAreaHeartbeatRequestStaxRequest(AttachableAreaHeartbeatRequest req)
        {
            this.req = req;
        }

        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException
        {
            AttachableAreaHeartbeatRequestStaxUtil.writeToXMLStream(req,xmlsw);
        }

        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException
        {
            AttachableAreaHeartbeatRequestStaxUtil.writeToXMLEvent(req,xmlew);
        }
    }
}
