/*
 * Converts GetActivationInfoResponse to and from XML with StAX. readFromXMLEvent pulls events
 * until the closing getactivationinfo tag and builds the response. writeToXMLStream and
 * writeToXMLEvent emit the same element tree, one through a cursor writer and one through an event
 * writer. In both directions the nested package element is handed to PackageInfoStaxUtil.
 * GetActivationInfoResponseStaxResponse fills its rsp field by calling the reader, and
 * GetActivationInfoResponseStaxModel wraps a finished response for either writer.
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

public class GetActivationInfoResponseStaxUtil implements XMLStreamConstants
{
    /**
     * Start tags at any depth are matched by local name only, so namespaces are ignored and a
     * known name nested inside an unknown element is still read. Elements may come in any order,
     * and a repeated element overwrites the earlier value. Fields never seen keep their defaults,
     * so <getactivationinfo><status>3</status><userid>u1</userid></getactivationinfo> yields
     * status 3, account 0, userid "u1", serviceid 0, and null language, email and package.
     */
    public static GetActivationInfoResponse readFromXMLEvent(XMLEventReader xmler)
            throws XMLStreamException
    {
        
        int _tempstatus = 0;
        long _tempaccount = 0;
        String _tempuserid = null; 
        String _templanguage = null; 
        int _tempserviceid = 0;
        String _tempemail = null; 
        PackageInfo _temppackageinfo = null; 
        while(xmler.hasNext())
        {
            XMLEvent e = xmler.nextEvent(); 
            if(e.getEventType() == START_ELEMENT)
            {
                String name = e.asStartElement().getName().getLocalPart();
                if("status".equals(name) && xmler.hasNext())
                {
                    // Only the single event right after the start tag is taken as the value. An
                    // empty element delivers its END_ELEMENT here, which is dropped and leaves the
                    // default. Text that the reader splits into several character events keeps
                    // only its first piece.
                    XMLEvent next = xmler.nextEvent();
                    if(next.isCharacters())
                    {
                        // The text must be a bare decimal within int range; whitespace or anything
                        // else makes Integer.parseInt throw NumberFormatException out of this
                        // method.
                        _tempstatus = Integer.parseInt(next.asCharacters().getData()); 
                    }
                }
                else if("account".equals(name) && xmler.hasNext())
                {
                    XMLEvent next = xmler.nextEvent();
                    if(next.isCharacters())
                    {
                        // Parsed as long, so values beyond int range such as 3000000000 are
                        // accepted.
                        _tempaccount = Long.parseLong(next.asCharacters().getData()); 
                    }
                }
                else if("userid".equals(name) && xmler.hasNext())
                {
                    XMLEvent next = xmler.nextEvent();
                    if(next.isCharacters())
                    {
                        _tempuserid = next.asCharacters().getData(); 
                    }
                }
                else if("language".equals(name) && xmler.hasNext())
                {
                    XMLEvent next = xmler.nextEvent();
                    if(next.isCharacters())
                    {
                        _templanguage = next.asCharacters().getData(); 
                    }
                }
                else if("serviceid".equals(name) && xmler.hasNext())
                {
                    XMLEvent next = xmler.nextEvent();
                    if(next.isCharacters())
                    {
                        _tempserviceid = Integer.parseInt(next.asCharacters().getData()); 
                    }
                }
                else if("email".equals(name) && xmler.hasNext())
                {
                    XMLEvent next = xmler.nextEvent();
                    if(next.isCharacters())
                    {
                        _tempemail = next.asCharacters().getData(); 
                    }
                }
                else if("package".equals(name) && xmler.hasNext())
                {
                    // The reader is handed over positioned just after the package start tag. Any
                    // events PackageInfoStaxUtil leaves unread are scanned by this loop.
                    _temppackageinfo = PackageInfoStaxUtil.readFromXMLEvent(xmler); 
                }
            }
            else if(e.getEventType() == END_ELEMENT)
            {
                // Breaking here leaves the reader just past the root end tag; without it the loop
                // runs until the reader has no more events.
                if("getactivationinfo".equals(e.asEndElement().getName().getLocalPart()))
                {
                    break;
                }
            }
        }
        return new GetActivationInfoResponse(_tempstatus,
                _tempaccount,
                _tempuserid,
                _templanguage,
                _tempserviceid,
                _tempemail,
                _temppackageinfo);
    }
    
    /**
     * Writes a full document with its XML declaration, in the order status, account, userid,
     * language, serviceid, email, package. Numbers are always written, so a zero status appears as
     * <status>0</status>. Strings and package are written only when non-null, and an empty string
     * becomes an element with no text that the reader turns back into null. The writer is neither
     * flushed nor closed here.
     */
    public static void writeToXMLStream(GetActivationInfoResponse model, XMLStreamWriter xmlsw)
            throws XMLStreamException
    {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("getactivationinfo");
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus())); 
        xmlsw.writeEndElement();
        xmlsw.writeStartElement("account");
        xmlsw.writeCharacters(APIUtils.toString(model.getAccount())); 
        xmlsw.writeEndElement();
        if(model.getUserid() != null)
        {
            xmlsw.writeStartElement("userid");
            xmlsw.writeCharacters(APIUtils.toString(model.getUserid())); 
            xmlsw.writeEndElement();
        }
        if(model.getLanguage() != null)
        {
            xmlsw.writeStartElement("language");
            xmlsw.writeCharacters(APIUtils.toString(model.getLanguage())); 
            xmlsw.writeEndElement();
        }
        xmlsw.writeStartElement("serviceid");
        xmlsw.writeCharacters(APIUtils.toString(model.getServiceid())); 
        xmlsw.writeEndElement();
        if(model.getEmail() != null)
        {
            xmlsw.writeStartElement("email");
            xmlsw.writeCharacters(APIUtils.toString(model.getEmail())); 
            xmlsw.writeEndElement();
        }
        if(model.getPackageinfo() != null)
        {
            PackageInfoStaxUtil.writeToXMLStream(model.getPackageinfo(), xmlsw); 
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }
    
    /**
     * Mirrors writeToXMLStream element for element, with the same order and null rules, through
     * StaxUtils event helpers; the two must change together to keep both outputs alike.
     */
    public static void writeToXMLEvent(GetActivationInfoResponse model, XMLEventWriter xmlew)
            throws XMLStreamException
    {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("getactivationinfo"));
        StaxUtils.writeElementAndContent(xmlew, "status", 
                model.getStatus());
        StaxUtils.writeElementAndContent(xmlew, "account", 
                model.getAccount());
        if(model.getUserid() != null)
        {
            StaxUtils.writeElementAndContent(xmlew, "userid", 
                    model.getUserid());
        }
        if(model.getLanguage() != null)
        {
            StaxUtils.writeElementAndContent(xmlew, "language", 
                    model.getLanguage());
        }
        StaxUtils.writeElementAndContent(xmlew, "serviceid", 
                model.getServiceid());
        if(model.getEmail() != null)
        {
            StaxUtils.writeElementAndContent(xmlew, "email", 
                    model.getEmail());
        }
        if(model.getPackageinfo() != null)
        {
            PackageInfoStaxUtil.writeToXMLEvent(model.getPackageinfo(), xmlew); 
        }
        xmlew.add(StaxUtils.createEndElement("getactivationinfo"));
        xmlew.add(StaxUtils.createEndDocument());
    }  
    
    /**
     * Stax定义的Http Response数据
     */
    public static class GetActivationInfoResponseStaxResponse
            extends HttpClienletStaxResponse
    {
        /**
         * Null until readFromXMLEvent runs; getResponse returns whatever the last read stored.
         */
        GetActivationInfoResponse rsp;
        
        @Override
        public void readFromXMLEvent(XMLEventReader xmler)
                throws XMLStreamException
        {
            rsp = GetActivationInfoResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public GetActivationInfoResponse getResponse()
        {
            return rsp;
        }
    }
    
    /**
     * Stax输出类
     */
    public static class GetActivationInfoResponseStaxModel
            implements StaxResponseModel,StaxEventResponseModel
    {
        /**
         * Set by the constructor and written out unchanged on every call to either write method.
         */
        private GetActivationInfoResponse model;

        public GetActivationInfoResponseStaxModel(GetActivationInfoResponse model)
        {
            this.model = model;
        }

        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw)
                throws XMLStreamException
        {
            GetActivationInfoResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }

        @Override
        public void writeXMLEvent(XMLEventWriter xmlew)
                throws XMLStreamException
        {
            GetActivationInfoResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }
    }

}// end of GetActivationInfoResponseStaxUtil
