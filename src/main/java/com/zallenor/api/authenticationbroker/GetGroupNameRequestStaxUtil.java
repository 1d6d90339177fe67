/*
 * Converts GetGroupNameRequest to and from a getgroupname XML document with StAX. readFromXMLEvent
 * pulls events until the closing getgroupname tag and keeps the userid text. writeToXMLStream and
 * writeToXMLEvent emit the same tree, one through a cursor writer and one through an event writer.
 * GetGroupNameRequestStaxRequest wraps a request for the client side to write.
 * GetGroupNameRequestStaxModel keeps the request its readXMLEvent call parses.
 */
package com.zallenor.api.authenticationbroker;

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

public class GetGroupNameRequestStaxUtil implements XMLStreamConstants
{
    /**
     * Takes the text after any userid start tag at any depth, and a later userid replaces an
     * earlier one. The loop ends at the getgroupname end tag or when events run out.
     * <getgroupname><userid>u7</userid></getgroupname> gives "u7", while <getgroupname/> or an
     * empty userid gives null.
     */
    public static GetGroupNameRequest readFromXMLEvent(XMLEventReader xmler)
            throws XMLStreamException
    {
        
        String _tempuserid = null; 
        while(xmler.hasNext())
        {
            XMLEvent e = xmler.nextEvent(); 
            if(e.getEventType() == START_ELEMENT)
            {
                String name = e.asStartElement().getName().getLocalPart();
                if("userid".equals(name) && xmler.hasNext())
                {
                    // The event after the start tag is consumed either way. Only text is kept, so
                    // a value split across several character events keeps just its first part.
                    XMLEvent next = xmler.nextEvent();
                    if(next.isCharacters())
                    {
                        _tempuserid = next.asCharacters().getData(); 
                    }
                }
            }
            else if(e.getEventType() == END_ELEMENT)
            {
                if("getgroupname".equals(e.asEndElement().getName().getLocalPart()))
                {
                    break;
                }
            }
        }
        return new GetGroupNameRequest(_tempuserid);
    }
    
    /**
     * When userid is null, only an empty getgroupname root is written, and it reads back as a null
     * userid. An empty string also reads back as null because its element carries no text. The
     * writer is left open and unflushed.
     */
    public static void writeToXMLStream(GetGroupNameRequest model, XMLStreamWriter xmlsw)
            throws XMLStreamException
    {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("getgroupname");
        if(model.getUserid() != null)
        {
            xmlsw.writeStartElement("userid");
            xmlsw.writeCharacters(APIUtils.toString(model.getUserid())); 
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }
    
    /**
     * Builds the same structure as writeToXMLStream, with the same null rule, from StaxUtils
     * events.
     */
    public static void writeToXMLEvent(GetGroupNameRequest model, XMLEventWriter xmlew)
            throws XMLStreamException
    {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("getgroupname"));
        if(model.getUserid() != null)
        {
            StaxUtils.writeElementAndContent(xmlew, "userid", 
                    model.getUserid());
        }
        xmlew.add(StaxUtils.createEndElement("getgroupname"));
        xmlew.add(StaxUtils.createEndDocument());
    }
    
    /**
     * Stax定义的Http Request数据
     */
    public static class GetGroupNameRequestStaxRequest
            extends HttpClienletStaxRequest
            implements HttpClienletStaxEventRequest
    {
        GetGroupNameRequest req;
        public GetGroupNameRequestStaxRequest(GetGroupNameRequest req)
        {
            this.req = req;
        }
        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException
        {
            GetGroupNameRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }
        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException
        {
            GetGroupNameRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }
    
    /**
     * Stax输入类
     */
    public static class GetGroupNameRequestStaxModel
            implements StaxRequestModel
    {
        /**
         * Null until readXMLEvent runs.
         */
        private GetGroupNameRequest model;
        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException 
        {
            this.model = GetGroupNameRequestStaxUtil.readFromXMLEvent(xmler);
        }
        public GetGroupNameRequest getModel()
        {
            return this.model;
        }
    }

}// end of GetGroupNameRequestStaxUtil
