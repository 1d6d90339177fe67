/*
 * Converts an AttachableAreaHeartbeatResponse to and from an XML document rooted at
 * attachableareaheartbeat. The root holds status and attachableareastate ints, repeated
 * sharetouser elements and repeated notconfirmyetinvitee strings. Each sharetouser element is read
 * and written by ShareToUserStaxUtil, with the same reader or writer passed through. The nested
 * StaxModel lets server code write a response through either StAX API, and the nested StaxResponse
 * keeps a parsed response for the client.
 */
package com.zallenor.api.serviceportal;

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

public class AttachableAreaHeartbeatResponseStaxUtil implements XMLStreamConstants
{
    /**
     * Scans events until the attachableareaheartbeat end tag or the end of the stream, dispatching
     * on the local element name. Repeated status or state elements overwrite each other, while
     * repeated list elements accumulate in document order.
     */
    public static AttachableAreaHeartbeatResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException
    {
        int _tempstatus = 0;
        int _tempattachableareastate = 0;
        // Lists start empty rather than null, so a document with no sharetouser or
        // notconfirmyetinvitee elements yields empty lists.
        ArrayList<ShareToUser> _tempsharetouser = new ArrayList<ShareToUser>();
        ArrayList<String> _tempnotconfirmyetinvitee = new ArrayList<String>();

        while (xmler.hasNext())
        {
            XMLEvent e = (XMLEvent) xmler.nextEvent();
            if(e.getEventType() == START_ELEMENT)
            {
                String name = e.asStartElement().getName().getLocalPart();

                                if("status".equals(name) && xmler.hasNext())
                {
                    XMLEvent next = (XMLEvent)xmler.nextEvent();
                    // Must be plain decimal int text, e.g. 2; other text makes Integer.parseInt
                    // throw NumberFormatException, and an empty element leaves the value 0. The
                    // same holds for attachableareastate below.
                    if(next.isCharacters())
                        _tempstatus  = Integer.parseInt(next.asCharacters().getData());
                }
                else if("attachableareastate".equals(name) && xmler.hasNext())
                {
                    XMLEvent next = (XMLEvent)xmler.nextEvent();
                    if(next.isCharacters())
                        _tempattachableareastate  = Integer.parseInt(next.asCharacters().getData());
                }
                else if("sharetouser".equals(name) && xmler.hasNext())
                {
                    // Hands the same reader, now just past the sharetouser start tag, to
                    // ShareToUserStaxUtil.readFromXMLEvent and appends its result. This loop then
                    // resumes with whatever event that call has not consumed.
                    _tempsharetouser.add(ShareToUserStaxUtil.readFromXMLEvent(xmler));
                }
                else if("notconfirmyetinvitee".equals(name) && xmler.hasNext())
                {
                    XMLEvent next = (XMLEvent)xmler.nextEvent();
                    // Only a characters event directly after the tag adds an entry, so an empty
                    // notconfirmyetinvitee element adds nothing.
                    if(next.isCharacters())
                        _tempnotconfirmyetinvitee.add(next.asCharacters().getData());
                }

            }
            else if(e.getEventType() == END_ELEMENT)
            {
                // This root name is the same one AttachableAreaHeartbeatRequestStaxUtil uses for
                // the request document.
                if("attachableareaheartbeat".equals(e.asEndElement().getName().getLocalPart()))
                    break;
            }
        }

        return new AttachableAreaHeartbeatResponse (_tempstatus  , _tempattachableareastate  , _tempsharetouser  , _tempnotconfirmyetinvitee );
    }

        /**
         * Emits status and state unconditionally, then each ShareToUser through
         * ShareToUserStaxUtil.writeToXMLStream, then one notconfirmyetinvitee element per string.
         * A null list and an empty list both write nothing, and readFromXMLEvent turns either back
         * into an empty list. For invitees a and b the output holds two notconfirmyetinvitee
         * elements in list order.
         */
        public static void writeToXMLStream(AttachableAreaHeartbeatResponse model,XMLStreamWriter xmlsw) throws XMLStreamException
        {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("attachableareaheartbeat");
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        xmlsw.writeStartElement("attachableareastate");
        xmlsw.writeCharacters(APIUtils.toString(model.getAttachableareastate()));
        xmlsw.writeEndElement();
        if(model.getSharetouser()!=null)
        {
            for(ShareToUser refmodel:model.getSharetouser())
            {
                        ShareToUserStaxUtil.writeToXMLStream(refmodel,xmlsw);
                    }
        }
        if(model.getNotconfirmyetinvitee()!=null)
        {
            for(String value:model.getNotconfirmyetinvitee())
            {
                xmlsw.writeStartElement("notconfirmyetinvitee");
                xmlsw.writeCharacters(APIUtils.toString(value));
                xmlsw.writeEndElement();
            }
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Event-API counterpart emitting the same elements in the same order, with each share entry
     * delegated to ShareToUserStaxUtil.writeToXMLEvent.
     */
    public static void writeToXMLEvent(AttachableAreaHeartbeatResponse model,XMLEventWriter xmlew) throws XMLStreamException
    {
        xmlew.add((XMLEvent)StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("attachableareaheartbeat"));
        StaxUtils.writeElementAndContent(xmlew,"status",model.getStatus());
        StaxUtils.writeElementAndContent(xmlew,"attachableareastate",model.getAttachableareastate());
        if(model.getSharetouser()!=null)
        {
            for(ShareToUser refmodel:model.getSharetouser())
            {
                        ShareToUserStaxUtil.writeToXMLEvent(refmodel,xmlew);
                    }
        }
        if(model.getNotconfirmyetinvitee()!=null)
        {
            for(String value:model.getNotconfirmyetinvitee())
            {
                StaxUtils.writeElementAndContent(xmlew,"notconfirmyetinvitee",value);
            }
        }
        xmlew.add(StaxUtils.createEndElement("attachableareaheartbeat"));
        xmlew.add((XMLEvent)StaxUtils.createEndDocument());
    }

    /**
     * Server-side wrapper that delegates both write methods to the static writers above for the
     * response given to its constructor.
     */
    public static class AttachableAreaHeartbeatResponseStaxModel implements StaxResponseModel,StaxEventResponseModel
    {
        private AttachableAreaHeartbeatResponse model;
        public AttachableAreaHeartbeatResponseStaxModel(AttachableAreaHeartbeatResponse model)
        {
            this.model = model;
        }

        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException
        {
            AttachableAreaHeartbeatResponseStaxUtil.writeToXMLStream(model,xmlsw);
        }

        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException
        {
            AttachableAreaHeartbeatResponseStaxUtil.writeToXMLEvent(model,xmlew);
        }
    }

    /**
     * Client-side holder; getResponse returns null until the HTTP layer has called
     * readFromXMLEvent.
     */
    public static class AttachableAreaHeartbeatResponseStaxResponse extends HttpClienletStaxResponse
    {
        AttachableAreaHeartbeatResponse rsp;
        public void readFromXMLEvent(XMLEventReader xmler) throws  XMLStreamException
        {
            rsp = AttachableAreaHeartbeatResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public AttachableAreaHeartbeatResponse getResponse(){ return rsp; }
    }
}
