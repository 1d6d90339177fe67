/*
 * Converts GetApInfoRequest to and from a getapinfo XML document with StAX. readFromXMLEvent pulls
 * events until the closing getapinfo tag. writeToXMLStream and writeToXMLEvent emit the same
 * one-child document, one through a cursor writer and one through an event writer.
 * GetApInfoRequestStaxRequest wraps a request so the client side can write it.
 * GetApInfoRequestStaxModel keeps the request parsed by its readXMLEvent call.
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

public class GetApInfoRequestStaxUtil implements XMLStreamConstants
{
    /**
     * Any option start tag at any depth is taken, and a later one overwrites an earlier one.
     * <getapinfo><option>7</option></getapinfo> gives 7, while <getapinfo/> or an empty option
     * gives 0. Non-numeric or whitespace-padded text makes Integer.parseInt throw
     * NumberFormatException.
     */
    public static GetApInfoRequest readFromXMLEvent(XMLEventReader xmler)
            throws XMLStreamException
    {
        
        int _tempoption = 0;
        while(xmler.hasNext())
        {
            XMLEvent e = xmler.nextEvent(); 
            if(e.getEventType() == START_ELEMENT)
            {
                String name = e.asStartElement().getName().getLocalPart();
                if("option".equals(name) && xmler.hasNext())
                {
                    // The event after the start tag is consumed either way; if it is not text,
                    // such as the END_ELEMENT of an empty option, it is dropped.
                    XMLEvent next = xmler.nextEvent();
                    if(next.isCharacters())
                    {
                        _tempoption = Integer.parseInt(next.asCharacters().getData()); 
                    }
                }
            }
            else if(e.getEventType() == END_ELEMENT)
            {
                // GetApInfoResponse uses the same root name, getapinfo, so this reader also stops
                // at the end of a response document.
                if("getapinfo".equals(e.asEndElement().getName().getLocalPart()))
                {
                    break;
                }
            }
        }
        return new GetApInfoRequest(_tempoption);
    }
    
    /**
     * The option is always written, even when 0, so a written request reads back with the same
     * value. The writer is not flushed or closed.
     */
    public static void writeToXMLStream(GetApInfoRequest model, XMLStreamWriter xmlsw)
            throws XMLStreamException
    {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("getapinfo");
        xmlsw.writeStartElement("option");
        xmlsw.writeCharacters(APIUtils.toString(model.getOption())); 
        xmlsw.writeEndElement();
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }
    
    public static void writeToXMLEvent(GetApInfoRequest model, XMLEventWriter xmlew)
            throws XMLStreamException
    {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("getapinfo"));
        StaxUtils.writeElementAndContent(xmlew, "option", 
                model.getOption());
        xmlew.add(StaxUtils.createEndElement("getapinfo"));
        xmlew.add(StaxUtils.createEndDocument());
    }
    
    /**
     * Stax定义的Http Request数据
     */
    public static class GetApInfoRequestStaxRequest
            extends HttpClienletStaxRequest
            implements HttpClienletStaxEventRequest
    {
        GetApInfoRequest req;
        public GetApInfoRequestStaxRequest(GetApInfoRequest req)
        {
            this.req = req;
        }
        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException
        {
            GetApInfoRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }
        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException
        {
            GetApInfoRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }
    
    /**
     * Stax输入类
     */
    public static class GetApInfoRequestStaxModel
            implements StaxRequestModel
    {
        /**
         * Null until readXMLEvent has run.
         */
        private GetApInfoRequest model;
        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException 
        {
            this.model = GetApInfoRequestStaxUtil.readFromXMLEvent(xmler);
        }
        public GetApInfoRequest getModel()
        {
            return this.model;
        }
    }

}// end of GetApInfoRequestStaxUtil
