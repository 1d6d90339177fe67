/*
 * Converts GetApInfoResponse to and from a getapinfo XML document with StAX. readFromXMLEvent
 * pulls events until the closing getapinfo tag and builds the response from status, apname and
 * appass. writeToXMLStream and writeToXMLEvent emit the same tree, one through a cursor writer and
 * one through an event writer. GetApInfoResponseStaxResponse stores what the reader returns.
 * GetApInfoResponseStaxModel wraps a finished response for either writer.
 */
package com.zallenor.api.authenticationbroker;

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

public class GetApInfoResponseStaxUtil implements XMLStreamConstants
{
    /**
     * Start tags are matched at any depth by local name, in any order, and later duplicates
     * overwrite earlier ones. Absent elements keep 0 or null, so
     * <getapinfo><apname>ap1</apname></getapinfo> yields status 0, apname "ap1" and appass null. A
     * non-numeric or whitespace-padded status makes Integer.parseInt throw NumberFormatException.
     */
    public static GetApInfoResponse readFromXMLEvent(XMLEventReader xmler)
            throws XMLStreamException
    {
        
        int _tempstatus = 0;
        String _tempapname = null; 
        String _tempappass = null; 
        while(xmler.hasNext())
        {
            XMLEvent e = xmler.nextEvent(); 
            if(e.getEventType() == START_ELEMENT)
            {
                String name = e.asStartElement().getName().getLocalPart();
                if("status".equals(name) && xmler.hasNext())
                {
                    // Only the event right after the start tag is used. An empty element delivers
                    // its END_ELEMENT here, which is discarded, and text split into several
                    // character events keeps only its first piece.
                    XMLEvent next = xmler.nextEvent();
                    if(next.isCharacters())
                    {
                        _tempstatus = Integer.parseInt(next.asCharacters().getData()); 
                    }
                }
                else if("apname".equals(name) && xmler.hasNext())
                {
                    XMLEvent next = xmler.nextEvent();
                    if(next.isCharacters())
                    {
                        _tempapname = next.asCharacters().getData(); 
                    }
                }
                else if("appass".equals(name) && xmler.hasNext())
                {
                    XMLEvent next = xmler.nextEvent();
                    if(next.isCharacters())
                    {
                        _tempappass = next.asCharacters().getData(); 
                    }
                }
            }
            else if(e.getEventType() == END_ELEMENT)
            {
                // GetApInfoRequest uses the same root name. Reading stops here, or earlier if the
                // reader has no more events.
                if("getapinfo".equals(e.asEndElement().getName().getLocalPart()))
                {
                    break;
                }
            }
        }
        return new GetApInfoResponse(_tempstatus,
                _tempapname,
                _tempappass);
    }
    
    /**
     * Writes status, apname and appass in that order inside getapinfo. Status is always written,
     * and each string only when non-null, so a null field reads back as null. An empty string
     * becomes an element with no text and also reads back as null. The writer is not flushed or
     * closed.
     */
    public static void writeToXMLStream(GetApInfoResponse model, XMLStreamWriter xmlsw)
            throws XMLStreamException
    {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("getapinfo");
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus())); 
        xmlsw.writeEndElement();
        if(model.getApname() != null)
        {
            xmlsw.writeStartElement("apname");
            xmlsw.writeCharacters(APIUtils.toString(model.getApname())); 
            xmlsw.writeEndElement();
        }
        if(model.getAppass() != null)
        {
            xmlsw.writeStartElement("appass");
            xmlsw.writeCharacters(APIUtils.toString(model.getAppass())); 
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }
    
    /**
     * Mirrors writeToXMLStream element for element through StaxUtils event helpers; keep the two
     * in step when fields change.
     */
    public static void writeToXMLEvent(GetApInfoResponse model, XMLEventWriter xmlew)
            throws XMLStreamException
    {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("getapinfo"));
        StaxUtils.writeElementAndContent(xmlew, "status", 
                model.getStatus());
        if(model.getApname() != null)
        {
            StaxUtils.writeElementAndContent(xmlew, "apname", 
                    model.getApname());
        }
        if(model.getAppass() != null)
        {
            StaxUtils.writeElementAndContent(xmlew, "appass", 
                    model.getAppass());
        }
        xmlew.add(StaxUtils.createEndElement("getapinfo"));
        xmlew.add(StaxUtils.createEndDocument());
    }  
    
    /**
     * Stax定义的Http Response数据
     */
    public static class GetApInfoResponseStaxResponse
            extends HttpClienletStaxResponse
    {
        /**
         * Stays null until readFromXMLEvent runs.
         */
        GetApInfoResponse rsp;
        
        @Override
        public void readFromXMLEvent(XMLEventReader xmler)
                throws XMLStreamException
        {
            rsp = GetApInfoResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public GetApInfoResponse getResponse()
        {
            return rsp;
        }
    }
    
    /**
     * Stax输出类
     */
    public static class GetApInfoResponseStaxModel
            implements StaxResponseModel,StaxEventResponseModel
    {
        /**
         * Set by the constructor and passed unchanged to both write methods.
         */
        private GetApInfoResponse model;

        public GetApInfoResponseStaxModel(GetApInfoResponse model)
        {
            this.model = model;
        }

        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw)
                throws XMLStreamException
        {
            GetApInfoResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }

        @Override
        public void writeXMLEvent(XMLEventWriter xmlew)
                throws XMLStreamException
        {
            GetApInfoResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }
    }

}// end of GetApInfoResponseStaxUtil
